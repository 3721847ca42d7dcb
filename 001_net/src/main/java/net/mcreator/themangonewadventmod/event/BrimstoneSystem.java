/*
 * Runs a server-side charge-and-release beam for players who wear both the Isaac's head and the
 * Brimstone curio. Client input arrives through handleInput as press, hold or release codes, which
 * start, refresh or end a charge in a per-player State kept in a concurrent map keyed by UUID.
 * onPlayerTick then advances the charge once per tick and cancels it when input goes stale. While
 * firing, it rebuilds a possibly homing path each tick and damages living entities along it on
 * most ticks. Each change of state is broadcast as a numbered visual action, and the entry is
 * dropped when idle, on cancel or on logout.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.item.BrimstoneItem;
import net.mcreator.themangonewadventmod.network.BrimstoneNetwork;
import net.mcreator.themangonewadventmod.util.LaserHomingSystem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BrimstoneSystem {
	public static final double ISAAC_BASE_DAMAGE = 3.5D;
	public static final double ISAAC_BASE_FIRE_RATE = 2.73D;
	public static final double BRIMSTONE_FIRE_RATE = 0.91D;

	/**
	 * Works out to ceil(20 / 0.91) = ceil(21.98) = 22 ticks of holding before a release fires.
	 */
	public static final int CHARGE_TICKS = (int) Math.ceil(20.0D / BRIMSTONE_FIRE_RATE);
	public static final int FIRE_TICKS = 13;
	public static final int DAMAGE_TICKS = 9;
	public static final int OVERCHARGE_VISUAL_TICKS = 20;

	public static final double BEAM_RANGE = 18.0D;
	public static final float DAMAGE_PER_TICK = (float) ISAAC_BASE_DAMAGE;
	public static final float BEAM_RADIUS = 0.36F;
	public static final double HOMING_STRENGTH = 0.13D;
	public static final double PATH_STEP = 1.4D;

	/**
	 * A charge survives only while press or hold keeps refreshing lastInputTick at least every 12
	 * game ticks.
	 */
	private static final long INPUT_TIMEOUT_TICKS = 12L;
	private static final double MOUTH_FORWARD_OFFSET = 0.58D;
	/**
	 * getMouthPosition subtracts this value, so -0.03 moves the mouth 0.03 blocks up.
	 */
	private static final double MOUTH_DOWN_OFFSET = -0.03D;

	/**
	 * A player has an entry only while charging, firing, or holding leftover chargeTicks;
	 * onPlayerTick removes it once all three are cleared.
	 */
	private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

	private BrimstoneSystem() {
	}

	/**
	 * False when the player has no Curios inventory at all; true as soon as any slot holds a
	 * BrimstoneItem.
	 */
	public static boolean hasBrimstone(Player player) {
		return CuriosApi.getCuriosInventory(player)
				.resolve()
				.map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof BrimstoneItem).isPresent())
				.orElse(false);
	}

	// Input actions: 0 = press, 1 = hold, 2 = release.
	// Visual actions: 0 = charge start, 1 = charge full, 2 = charge cancelled, 3 = fire, 4 = fire end.
	public static void handleInput(ServerPlayer player, int action) {
		// Losing the head or the curio mid-charge drops the state and tells clients the charge or
		// beam ended.
		if (!canUse(player)) {
			cancel(player);
			return;
		}

		State state = STATES.computeIfAbsent(player.m_20148_(), id -> new State());
		// Game time, not wall time, so the input timeout counts server ticks.
		long now = player.m_9236_().m_46467_();

		if (action == 0) {
			// A press while the beam is still firing is ignored, so a new charge cannot overlap a
			// shot.
			if (state.firingTicks > 0)
				return;

			if (!state.charging) {
				state.charging = true;
				state.chargeTicks = 0;
				state.fullSent = false;
				state.lastInputTick = now;
				sendVisual(player, 0);
			} else {
				state.lastInputTick = now;
			}
			return;
		}

		// Holds only keep an existing charge alive; they never start one.
		if (action == 1) {
			if (state.charging)
				state.lastInputTick = now;
			return;
		}

		if (action == 2) {
			if (!state.charging)
				return;

			state.charging = false;

			// Firing leaves chargeTicks as it is until the beam ends, which keeps the state in the
			// map for the 13 firing ticks.
			if (state.chargeTicks >= CHARGE_TICKS) {
				state.firingTicks = FIRE_TICKS;
				playBrimstoneShot(player);
				sendVisual(player, 3);
			} else {
				state.chargeTicks = 0;
				state.fullSent = false;
				sendVisual(player, 2);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// END phase only, so each server tick advances the state once.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;

		State state = STATES.get(player.m_20148_());
		if (state == null)
			return;

		if (!canUse(player)) {
			cancel(player);
			return;
		}

		long now = player.m_9236_().m_46467_();

		if (state.charging) {
			// Example: last input at tick 100, at tick 113 the gap is 13 > 12 and the charge is
			// cancelled.
			if (now - state.lastInputTick > INPUT_TIMEOUT_TICKS) {
				cancel(player);
				return;
			}

			// Caps the counter at 22 + 20 + 200 = 242 so a long hold cannot grow it without bound.
			if (state.chargeTicks < CHARGE_TICKS + OVERCHARGE_VISUAL_TICKS + 200) {
				state.chargeTicks++;
			}

			// fullSent makes the full-charge visual go out only once per charge.
			if (!state.fullSent && state.chargeTicks >= CHARGE_TICKS) {
				state.fullSent = true;
				sendVisual(player, 1);
			}
		}

		if (state.firingTicks > 0) {
			// firingTicks counts 13 down to 1, so fireAge runs 0 to 12 over the shot.
			int fireAge = FIRE_TICKS - state.firingTicks;
			fireBeam(player, fireAge);
			state.firingTicks--;

			if (state.firingTicks <= 0) {
				state.chargeTicks = 0;
				state.fullSent = false;
				sendVisual(player, 4);
			}
		}

		// Only a player who is fully idle is removed; a cancelled charge has already been removed
		// by cancel.
		if (!state.charging && state.firingTicks <= 0 && state.chargeTicks <= 0) {
			STATES.remove(player.m_20148_());
		}
	}

	private static void fireBeam(ServerPlayer player, int fireAge) {
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;

		Vec3 start = getMouthPosition(player, 1.0F);
		Vec3 view = player.m_20252_(1.0F);
		// The path is rebuilt every firing tick, even on non-damage ticks, so it follows the
		// current aim and homing.
		LaserHomingSystem.BeamPath path = LaserHomingSystem.buildPath(
				level,
				player,
				start,
				view,
				BEAM_RANGE,
				LaserHomingSystem.hasHoming(player),
				HOMING_STRENGTH,
				PATH_STEP
		);

		// Ages 2, 5, 8 and 11 fail the modulo test, leaving 9 of the 13 ages that deal damage.
		boolean damageTick = fireAge >= 0
				&& fireAge < FIRE_TICKS
				&& Math.floorMod(fireAge, 3) != 2;

		if (!damageTick)
			return;

		damagePath(level, player, path);
	}

	private static void damagePath(ServerLevel level, ServerPlayer player, LaserHomingSystem.BeamPath path) {
		float damagePerTick = getBrimstoneDamagePerTick(player);
		// Entity ids already hit this tick, so a target crossing several segments is damaged once.
		Set<Integer> damaged = new HashSet<>();

		// Walks consecutive point pairs; a path with fewer than two points yields no segments and
		// no damage.
		for (int i = 0; i < path.points().size() - 1; i++) {
			Vec3 from = path.points().get(i);
			Vec3 to = path.points().get(i + 1);

			AABB search = new AABB(from, to).m_82400_(BEAM_RADIUS);

			for (LivingEntity target : level.m_6443_(LivingEntity.class, search, entity -> isValidTarget(player, entity))) {
				// The clip finds only where a segment enters, so a segment starting inside the box
				// (a mob right in front of the mouth) is checked apart.
				AABB hitBox = target.m_20191_().m_82400_(BEAM_RADIUS);
				// Inflating the target box by the beam radius makes the beam act as a tube 0.36
				// blocks thick.
				if (!hitBox.m_82390_(from) && hitBox.m_82371_(from, to).isEmpty())
					continue;

				if (!damaged.add(target.m_19879_()))
					continue;

				// Invulnerability time is cleared before the hit so the previous tick's hit does
				// not block it, and after so the next tick's hit lands too.
				target.f_19802_ = 0;
				target.m_6598_(player);
				target.m_6469_(player.m_269291_().m_269075_(player), damagePerTick);
				target.f_19802_ = 0;
			}
		}
	}

	/**
	 * Recomputes the attack damage attribute while skipping the main-hand item's modifiers, so a
	 * held weapon does not boost the beam. Example: base 1 plus a +3 addition gives 4; with no
	 * multipliers the bonus is 3 and the result is 3.5 + 0.75 = 4.25.
	 */
	private static float getBrimstoneDamagePerTick(ServerPlayer player) {
		AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
		// Without the attribute the beam falls back to the flat 3.5.
		if (attackDamage == null)
			return DAMAGE_PER_TICK;

		Set<UUID> mainHandModifierIds = new HashSet<>();
		ItemStack mainHand = player.m_21205_();
		for (AttributeModifier modifier : mainHand.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
			mainHandModifierIds.add(modifier.m_22209_());
		}

		double added = attackDamage.m_22115_();

		for (AttributeModifier modifier : attackDamage.m_22122_()) {
			if (mainHandModifierIds.contains(modifier.m_22209_()))
				continue;
			if (modifier.m_22217_() != AttributeModifier.Operation.ADDITION)
				continue;
			added += modifier.m_22218_();
		}

		// The multiply-base modifiers each add a fraction of the summed value, and the
		// multiply-total modifiers then scale the result, in that order.
		double multipliedBase = added;
		for (AttributeModifier modifier : attackDamage.m_22122_()) {
			if (mainHandModifierIds.contains(modifier.m_22209_()))
				continue;
			if (modifier.m_22217_() != AttributeModifier.Operation.MULTIPLY_BASE)
				continue;
			multipliedBase += added * modifier.m_22218_();
		}

		double finalAttackDamage = multipliedBase;
		for (AttributeModifier modifier : attackDamage.m_22122_()) {
			if (mainHandModifierIds.contains(modifier.m_22209_()))
				continue;
			if (modifier.m_22217_() != AttributeModifier.Operation.MULTIPLY_TOTAL)
				continue;
			finalAttackDamage *= 1.0D + modifier.m_22218_();
		}

		finalAttackDamage = Math.max(0.0D, finalAttackDamage);
		// Only attack damage above 1 counts, at a quarter per point.
		double bonusAttackDamage = Math.max(0.0D, finalAttackDamage - 1.0D);
		return (float) (DAMAGE_PER_TICK + bonusAttackDamage * 0.25D);
	}

	/**
	 * Skips the shooter and checks liveness, removal, spectator state and alliance in both
	 * directions.
	 */
	private static boolean isValidTarget(Player player, LivingEntity target) {
		return target != player
				&& target.m_6084_()
				&& !target.m_213877_()
				&& !target.m_5833_()
				&& !player.m_7307_(target)
				&& !target.m_7307_(player);
	}

	private static boolean canUse(ServerPlayer player) {
		return player.m_6084_()
				&& !player.m_5833_()
				&& IsaacsHeadCombatHandler.hasIsaacsHead(player)
				&& hasBrimstone(player);
	}

	/**
	 * Nothing is sent when no state exists, so repeated cancels stay silent.
	 */
	private static void cancel(ServerPlayer player) {
		State previous = STATES.remove(player.m_20148_());
		if (previous == null)
			return;

		if (previous.firingTicks > 0) {
			sendVisual(player, 4);
		} else {
			sendVisual(player, 2);
		}
	}

	private static void playBrimstoneShot(ServerPlayer player) {
		// Looked up by id on each shot; if the sound is not registered, the shot is silent.
		var sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "brimstone_shot"));
		if (sound == null)
			return;

		// A null player argument means the shooter hears the sound along with everyone nearby.
		player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
	}

	/**
	 * Goes to the player and every client tracking them, carrying the entity id and the action
	 * code.
	 */
	private static void sendVisual(ServerPlayer player, int action) {
		TheMangoNewAdventModMod.PACKET_HANDLER.send(
				PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new BrimstoneNetwork.VisualMessage(player.m_19879_(), action)
		);
	}

	public static Vec3 getMouthPosition(LivingEntity entity, float partialTick) {
		Vec3 view = entity.m_20252_(partialTick);
		// A near-zero view vector cannot be normalised, so it falls back to +Z.
		if (view.m_82556_() < 1.0E-6D) {
			view = new Vec3(0.0D, 0.0D, 1.0D);
		} else {
			view = view.m_82541_();
		}

		return entity.m_20299_(partialTick)
				.m_82549_(view.m_82490_(MOUTH_FORWARD_OFFSET))
				.m_82520_(0.0D, -MOUTH_DOWN_OFFSET, 0.0D);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Removes the entry without sending visuals, since the player is leaving.
		STATES.remove(event.getEntity().m_20148_());
	}

	/**
	 * Mutable per-player beam state, touched only from handleInput, onPlayerTick and cancel.
	 */
	private static final class State {
		private boolean charging;
		private int chargeTicks;
		private boolean fullSent;
		private int firingTicks;
		private long lastInputTick;
	}
}
