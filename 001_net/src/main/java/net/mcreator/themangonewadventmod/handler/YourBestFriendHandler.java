/*
 * Runs a three-phase charge, dash and block ability for players who wear a YourBestFriendItem in a
 * Curios slot and have both hands empty. Client actions reach handleAction: START_HOLD adds an
 * entry to STATES, and RELEASE_HOLD or CANCEL_HOLD change or remove it while it is still charging.
 * The end-of-tick player hook then moves each entry forward, from CHARGING to DASHING, and to
 * BLOCKING if the player is attacked mid-dash. Removing the entry ends the ability, which happens
 * in cancelHold, finishDash, the end of blocking, death and logout; animations and sounds are
 * triggered at each step.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.item.YourBestFriendItem;
import net.mcreator.themangonewadventmod.network.YourBestFriendNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class YourBestFriendHandler {
	/**
	 * Cooldown applied to the equipped item when a dash or block ends; startHold refuses to start
	 * while the item is on cooldown.
	 */
	private static final int COOLDOWN_TICKS = 40;
	/**
	 * Charging ticks before "jarona_move_started" plays; a dash cannot begin any earlier than
	 * this.
	 */
	private static final int START_TO_STARTED_TICKS = 9;
	private static final int ON_TO_ING_TICKS = 1;
	private static final int BLOCK_TICKS = 30;
	/**
	 * Upper bound for a dash's computed length in ticks; 7 is the lower bound used in beginDash.
	 */
	private static final int MAX_DASH_TICKS = 34;

	private static final double TARGET_RANGE = 32.0D;
	private static final double DEFAULT_DASH_DISTANCE = 10.0D;
	/**
	 * Horizontal speed per tick, and also the divisor that turns dash distance into a tick count.
	 */
	private static final double DASH_SPEED = 1.35D;
	/**
	 * Height above the starting Y that the dash velocity steers toward.
	 */
	private static final double HOVER_HEIGHT = 0.34D;
	private static final float DASH_DAMAGE = 18.0F;

	/**
	 * One entry per player UUID; an entry means the ability is active, and its phase decides which
	 * tick method runs.
	 */
	private static final Map<UUID, AbilityState> STATES = new HashMap<>();

	/**
	 * Uses the same Curios search as getEquippedItem: the first curio whose stack holds a
	 * YourBestFriendItem.
	 */
	public static boolean isEquipped(Player player) {
		return CuriosApi.getCuriosInventory(player).resolve().flatMap(handler -> handler.findFirstCurio((Predicate<ItemStack>) stack -> stack.m_41720_() instanceof YourBestFriendItem)).isPresent();
	}

	/**
	 * Returns the item instance so the cooldown can be set on it, or null when no matching curio
	 * is found.
	 */
	private static Item getEquippedItem(Player player) {
		return CuriosApi.getCuriosInventory(player).resolve().flatMap(handler -> handler.findFirstCurio((Predicate<ItemStack>) stack -> stack.m_41720_() instanceof YourBestFriendItem)).map(slot -> slot.stack().m_41720_())
				.orElse(null);
	}

	/**
	 * Does nothing when the item has been unequipped, so a dash ended by unequipping puts no
	 * cooldown on the item.
	 */
	private static void applyCooldown(ServerPlayer player) {
		Item item = getEquippedItem(player);

		if (item != null)
			player.m_36335_().m_41524_(item, COOLDOWN_TICKS);
	}

	/**
	 * Entry point for the three client actions; each handler checks the current phase itself, so
	 * repeated or out-of-order actions are ignored.
	 */
	public static void handleAction(ServerPlayer player, YourBestFriendNetwork.Action action) {
		switch (action) {
			case START_HOLD -> startHold(player);
			case RELEASE_HOLD -> releaseHold(player);
			case CANCEL_HOLD -> cancelHold(player);
		}
	}

	/**
	 * Every guard must pass before a state is created: the m_6084_ check, item equipped, empty
	 * hands, no existing entry and item not on cooldown.
	 */
	private static void startHold(ServerPlayer player) {
		UUID uuid = player.m_20148_();

		if (!player.m_6084_())
			return;

		if (!isEquipped(player))
			return;

		if (!handsEmpty(player))
			return;

		// An existing entry in any phase blocks a new hold, so holding again mid-dash or mid-block
		// has no effect.
		if (STATES.containsKey(uuid))
			return;

		Item item = getEquippedItem(player);

		if (item == null)
			return;

		if (player.m_36335_().m_41519_(item))
			return;

		// Starts at tick 0; tickCharging raises the count and plays "jarona_move_started" at
		// START_TO_STARTED_TICKS.
		AbilityState state = new AbilityState();
		state.phase = Phase.CHARGING;
		state.ticks = 0;
		state.startedPlayed = false;
		state.releaseRequested = false;

		STATES.put(uuid, state);

		playSound(player, "cardrive");
		playSound(player, "flowery_power_up");
		YourBestFriendNetwork.playAnimation(player, "jarona_move_start");
	}

	/**
	 * Only acts while charging. A release after the dash has started, or with no entry, is
	 * ignored.
	 */
	private static void releaseHold(ServerPlayer player) {
		AbilityState state = STATES.get(player.m_20148_());

		if (state == null)
			return;

		if (state.phase != Phase.CHARGING)
			return;

		// Losing the item or filling a hand during the charge cancels it instead of dashing.
		if (!isEquipped(player) || !handsEmpty(player)) {
			cancelHold(player);
			return;
		}

		// Released before the start animation finished: dash once it has played
		if (!state.startedPlayed) {
			state.releaseRequested = true;
			return;
		}

		beginDash(player, state);
	}

	/**
	 * Only a charging hold can be cancelled, so a cancel arriving mid-dash does not cut the dash
	 * short.
	 */
	private static void cancelHold(ServerPlayer player) {
		AbilityState state = STATES.get(player.m_20148_());

		if (state == null)
			return;

		if (state.phase != Phase.CHARGING)
			return;

		STATES.remove(player.m_20148_());
		YourBestFriendNetwork.playAnimation(player, "stop");
	}

	@SubscribeEvent
	public static void playerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per player tick in the END phase, and only for server-side players.
		if (event.phase != TickEvent.Phase.END)
			return;

		if (!(event.player instanceof ServerPlayer player))
			return;

		AbilityState state = STATES.get(player.m_20148_());

		if (state == null)
			return;

		// Drops the entry without any cooldown or "stop" animation when the m_6084_ check fails.
		if (!player.m_6084_()) {
			STATES.remove(player.m_20148_());
			return;
		}

		switch (state.phase) {
			case CHARGING -> tickCharging(player, state);
			case DASHING -> tickDashing(player, state);
			case BLOCKING -> tickBlocking(player, state);
		}
	}

	/**
	 * Counts charge ticks with no upper limit; the hold stays in CHARGING until it is released or
	 * cancelled.
	 */
	private static void tickCharging(ServerPlayer player, AbilityState state) {
		if (!isEquipped(player) || !handsEmpty(player)) {
			cancelHold(player);
			return;
		}

		state.ticks++;

		// A release that came early is acted on here. For example, if the release arrives at tick
		// 4, the dash starts at tick 9, right after the started animation.
		if (!state.startedPlayed && state.ticks >= START_TO_STARTED_TICKS) {
			state.startedPlayed = true;
			YourBestFriendNetwork.playAnimation(player, "jarona_move_started");

			if (state.releaseRequested)
				beginDash(player, state);
		}
	}

	/**
	 * Aims at the living entity under the crosshair if there is one, otherwise along the look
	 * vector for DEFAULT_DASH_DISTANCE, and fixes the dash length from that distance.
	 */
	private static void beginDash(ServerPlayer player, AbilityState state) {
		LivingEntity target = findLookTarget(player);
		Vec3 direction;
		double distance;

		if (target != null) {
			Vec3 toTarget = getCenter(target).m_82546_(getCenter(player));
			distance = toTarget.m_82553_();
			// When the two centers almost coincide, normalising the tiny offset would give no
			// usable direction, so the look vector is used instead.
			direction = distance < 0.001D ? player.m_20154_().m_82541_() : toTarget.m_82541_();
			state.targetId = target.m_19879_();
		} else {
			direction = player.m_20154_().m_82541_();
			distance = DEFAULT_DASH_DISTANCE;
			// -1 marks "no target", which makes updateTargetDirection leave the direction
			// unchanged.
			state.targetId = -1;
		}

		state.phase = Phase.DASHING;
		state.ticks = 0;
		state.direction = direction;
		// The hover height is fixed from the Y position at dash start, not from ground level.
		state.hoverY = player.m_20186_() + HOVER_HEIGHT;
		// Example with no target: ceil(10 / 1.35) = 8, plus 4 gives 12 ticks, which lies within 7
		// and MAX_DASH_TICKS.
		state.maxDashTicks = Mth.m_14045_((int) Math.ceil(distance / DASH_SPEED) + 4, 7, MAX_DASH_TICKS);
		state.dashStartGameTime = player.m_9236_().m_46467_();

		// Picks one of the sounds jarona_1 to jarona_4 from m_188503_(4) plus one.
		int soundIndex = player.m_217043_().m_188503_(4) + 1;
		playSound(player, "jarona_" + soundIndex);
		YourBestFriendNetwork.playAnimation(player, "jarona_move_on");
		// The first-tick velocity forces at least 0.20 upward, so the player lifts off straight
		// away.
		Vec3 dashVelocity = createDashVelocity(player, state, true);
		player.m_20256_(dashVelocity);
		player.f_19789_ = 0.0F;
		player.f_19864_ = true;
		player.f_19812_ = true;
	}

	/**
	 * Each tick it steers toward the target, checks for a hit, stops on the f_19862_ condition,
	 * and otherwise sets the velocity until maxDashTicks.
	 */
	private static void tickDashing(ServerPlayer player, AbilityState state) {
		if (!isEquipped(player)) {
			finishDash(player);
			return;
		}
		// Skip the tick in which the dash was started
		if (player.m_9236_().m_46467_() <= state.dashStartGameTime)
			return;

		// Counted ticks start at 1 on the first game tick after beginDash.
		state.ticks++;

		if (state.ticks == ON_TO_ING_TICKS)
			YourBestFriendNetwork.playAnimation(player, "jarona_move_ing");

		// Steering happens before the velocity is built, so the hit check uses this tick's
		// direction.
		updateTargetDirection(player, state);

		Vec3 velocity = createDashVelocity(player, state, false);
		LivingEntity hit = findDashHit(player, velocity);

		// Only the nearest entity found is hit. Damage, knockback and finishDash all happen in the
		// same tick, so each dash hits at most once.
		if (hit != null) {
			YourBestFriendNetwork.showDamageNumbers(hit);
			YourBestFriendNetwork.playImpactFx(player);
			hit.m_6469_(player.m_269291_().m_269075_(player), DASH_DAMAGE);

			// Knockback follows the dash's horizontal direction. The components are negated for
			// m_147240_, and the direct velocity push adds 0.42 of the direction plus 0.22 upward.
			Vec3 knock = getHorizontalDirection(state.direction, player.m_20154_());
			hit.m_147240_(1.65D, -knock.f_82479_, -knock.f_82481_);
			hit.m_20256_(hit.m_20184_().m_82520_(knock.f_82479_ * 0.42D, 0.22D, knock.f_82481_ * 0.42D));
			hit.f_19864_ = true;
			finishDash(player);
			return;
		}

		// The f_19862_ check only ends the dash after counted tick 2, so the first ticks can pass
		// it while leaving the ground.
		if (player.f_19862_ && state.ticks > 2) {
			finishDash(player);
			return;
		}

		player.m_20256_(velocity);
		player.f_19789_ = 0.0F;
		player.f_19864_ = true;
		player.f_19812_ = true;

		// Reaching the limit ends the dash even if the target was never reached.
		if (state.ticks >= state.maxDashTicks)
			finishDash(player);
	}

	/**
	 * Homes in gently: the old direction gets weight 0.68 and the direction to the target 0.32,
	 * then the sum is normalised. A dead or missing target leaves the direction as it was.
	 */
	private static void updateTargetDirection(ServerPlayer player, AbilityState state) {
		if (state.targetId < 0)
			return;

		Entity entity = player.m_9236_().m_6815_(state.targetId);

		if (!(entity instanceof LivingEntity target))
			return;

		if (!target.m_6084_())
			return;

		Vec3 toTarget = getCenter(target).m_82546_(getCenter(player));

		if (toTarget.m_82556_() < 0.0001D)
			return;

		Vec3 nextDirection = toTarget.m_82541_();
		Vec3 blended = state.direction.m_82490_(0.68D).m_82549_(nextDirection.m_82490_(0.32D));

		if (blended.m_82556_() > 0.0001D)
			state.direction = blended.m_82541_();
	}

	/**
	 * Horizontal speed is always DASH_SPEED along the flattened direction. Y combines a pull
	 * toward hoverY with lift from the direction's own Y.
	 */
	private static Vec3 createDashVelocity(ServerPlayer player, AbilityState state, boolean isFirstTick) {
		Vec3 horizontal = getHorizontalDirection(state.direction, player.m_20154_());

		// Example: on the first tick the player is 0.34 below hoverY, which gives 0.34 * 0.42 =
		// 0.1428. With a level direction the lift is 0, and the first-tick floor raises Y to 0.20.
		double hoverCorrection = (state.hoverY - player.m_20186_()) * 0.42D;
		hoverCorrection = Mth.m_14008_(hoverCorrection, -0.10D, 0.15D);
		double directionLift = state.direction.f_82480_ * DASH_SPEED * 0.28D;
		directionLift = Mth.m_14008_(directionLift, -0.12D, 0.16D);
		double y = hoverCorrection + directionLift;

		// Minimum upward speeds: 0.20 on the launch tick and 0.08 during counted ticks 1 to 3, so
		// the player clears the ground early in the dash.
		if (isFirstTick) {
			y = Math.max(y, 0.20D);
		} else if (state.ticks <= 3) {
			y = Math.max(y, 0.08D);
		}

		// Final bounds -0.13 and 0.20, applied after the minimums, so no tick's vertical speed
		// goes past these.
		y = Mth.m_14008_(y, -0.13D, 0.20D);

		return new Vec3(horizontal.f_82479_ * DASH_SPEED, y, horizontal.f_82481_ * DASH_SPEED);
	}

	/**
	 * An attack during DASHING is cancelled and turns the dash into a block. In CHARGING or
	 * BLOCKING, attacks are not cancelled.
	 */
	@SubscribeEvent
	public static void attacked(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		AbilityState state = STATES.get(player.m_20148_());

		// Only the dash phase triggers the block, so a second attack while blocking still goes
		// through.
		if (state == null || state.phase != Phase.DASHING)
			return;

		state.phase = Phase.BLOCKING;
		state.ticks = 0;
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		player.f_19864_ = true;
		player.f_19812_ = true;

		applyCooldown(player);
		// The cooldown starts when the block begins, not when it ends.
		event.setCanceled(true);

		YourBestFriendNetwork.playAnimation(player, "jarona_move_block");
	}

	/**
	 * Holds the player's velocity at zero for BLOCK_TICKS ticks, then removes the entry; the
	 * cooldown was already applied in attacked.
	 */
	private static void tickBlocking(ServerPlayer player, AbilityState state) {
		state.ticks++;
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		player.f_19864_ = true;

		if (state.ticks >= BLOCK_TICKS) {
			STATES.remove(player.m_20148_());
			YourBestFriendNetwork.playAnimation(player, "stop");
		}
	}

	/**
	 * Removes the entry first, so later tick events find no state. Then damps the motion, applies
	 * the cooldown and stops the animation.
	 */
	private static void finishDash(ServerPlayer player) {
		STATES.remove(player.m_20148_());

		Vec3 movement = player.m_20184_();
		// Keeps 12% of the horizontal speed and drops any upward part. For example, (1.35, 0.2, 0)
		// becomes (0.162, 0, 0).
		player.m_20334_(movement.f_82479_ * 0.12D, Math.min(movement.f_82480_, 0.0D), movement.f_82481_ * 0.12D);
		player.f_19789_ = 0.0F;
		player.f_19864_ = true;
		player.f_19812_ = true;

		applyCooldown(player);

		YourBestFriendNetwork.playAnimation(player, "stop");
	}

	/**
	 * Casts a ray up to TARGET_RANGE that stops at block colliders and ignores fluids, then
	 * searches for entities only along the unblocked part. Returns null if no living entity
	 * qualifies.
	 */
	private static LivingEntity findLookTarget(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		Vec3 eye = player.m_146892_();
		Vec3 look = player.m_20252_(1.0F);
		Vec3 end = eye.m_82549_(look.m_82490_(TARGET_RANGE));
		BlockHitResult blockHit = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		// Limits the entity search to the point where a block was struck, so targets behind walls
		// are not chosen.
		Vec3 targetView = blockHit.m_6662_() == HitResult.Type.MISS ? end : blockHit.m_82450_();
		AABB searchArea = player.m_20191_().m_82369_(targetView.m_82546_(eye)).m_82400_(1.25D);
		// Candidates must be living, not the player, and pass the m_6084_ and m_6087_ checks and a
		// false m_5833_ check.
		EntityHitResult entityHit = ProjectileUtil.m_37287_(player, eye, targetView, searchArea, entity -> entity instanceof LivingEntity living && living.m_6084_() && entity != player
				&& entity.m_6087_() && !entity.m_5833_(), eye.m_82557_(targetView));

		if (entityHit == null)
			return null;

		return entityHit.m_82443_() instanceof LivingEntity living ? living : null;
	}

	/**
	 * Builds a box from the player's bounds, this tick's movement and margins of 0.7, 0.4 and 0.7.
	 * Among the qualifying living entities in it, returns the one with the smallest m_20280_ value
	 * from the player, or null.
	 */
	private static LivingEntity findDashHit(ServerPlayer player, Vec3 movement) {
		AABB area = player.m_20191_().m_82369_(movement).m_82377_(0.7D, 0.4D, 0.7D);

		return player.m_9236_().m_6443_(LivingEntity.class, area,
				entity -> entity != player && entity.m_6084_() && !entity.m_5833_()).stream().min(Comparator.comparingDouble(player::m_20280_)).orElse(null);
	}

	/**
	 * Uses the entity's position raised by half of m_20206_ as its center for aiming.
	 */
	private static Vec3 getCenter(LivingEntity entity) {
		return new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5D, entity.m_20189_());
	}

	/**
	 * Drops Y. If the direction is almost vertical it uses the fallback's horizontal part, and if
	 * that is also nearly zero it uses +Z, so the result never comes from normalising a near-zero
	 * vector.
	 */
	private static Vec3 getHorizontalDirection(Vec3 direction, Vec3 fallback) {
		Vec3 horizontal = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);

		if (horizontal.m_82556_() < 0.0001D)
			horizontal = new Vec3(fallback.f_82479_, 0.0D, fallback.f_82481_);

		if (horizontal.m_82556_() < 0.0001D)
			horizontal = new Vec3(0.0D, 0.0D, 1.0D);

		return horizontal.m_82541_();
	}

	/**
	 * Both the main and offhand stacks must pass m_41619_.
	 */
	private static boolean handsEmpty(Player player) {
		return player.m_21205_().m_41619_() && player.m_21206_().m_41619_();
	}

	/**
	 * Looks the name up in the mod's namespace and silently skips names that are not registered.
	 */
	private static void playSound(ServerPlayer player, String name) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", name));

		if (sound == null)
			return;

		player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
	}

	/**
	 * Removes the entry on logout so a rejoining player starts with no ability state.
	 */
	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		STATES.remove(event.getEntity().m_20148_());
	}

	/**
	 * CHARGING leads to DASHING, and DASHING may lead to BLOCKING; the ability ends by removing
	 * the entry, not by another phase.
	 */
	private enum Phase {
		CHARGING, DASHING, BLOCKING
	}

	/**
	 * Mutable per-player record. `ticks` restarts at 0 on each phase change and counts ticks
	 * within the current phase.
	 */
	private static class AbilityState {
		private Phase phase;
		private int ticks;
		private boolean startedPlayed;
		private boolean releaseRequested;
		private int maxDashTicks;
		/**
		 * -1 means the dash has no target to home in on.
		 */
		private int targetId = -1;
		private double hoverY;
		private Vec3 direction = Vec3.f_82478_;
		private long dashStartGameTime;
	}
}
