/*
 * Runs a server-side katana combo for players holding a ParryMansKatanaItem. Clients report
 * attack-button presses and releases with AttackHeldMessage. The server keeps an AttackState per
 * player in STATES and advances each swing in onPlayerTick, applying damage through performSlash
 * during a per-combo tick window. It chains up to five swings and then plays a recovery phase.
 * Each swing start and recovery start is sent to the player and to clients tracking them, and
 * ParryMansKatanaClient plays it. Guarding or posture break through SekiroPostureSystem cancels
 * the attack, and logging out drops the player's state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.ParryMansKatanaClient;
import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ParryMansKatanaCombatHandler {
	/**
	 * Attribute value at which animationSpeed is 1.0, one animation tick per game tick; an
	 * attribute of 3.2 gives speed 2.0.
	 */
	public static final double BASE_ATTACK_SPEED = 1.6;
	/**
	 * Animation tick at which a swing ends and either the next combo starts or recovery begins; at
	 * speed 1.0 a swing lasts 15 game ticks.
	 */
	public static final double CHAIN_TICK = 15.0;
	/**
	 * Recovery length in animation ticks, also advanced by animationSpeed, so 8 game ticks at
	 * speed 1.0.
	 */
	public static final double RECOVERY_LENGTH = 8.0;

	/**
	 * Game ticks after the last finished or cancelled attack within which a fresh press continues
	 * the combo number instead of restarting at 1.
	 */
	private static final long COMBO_RESET_TICKS = 20;
	/**
	 * Horizontal radius of the search box and the largest allowed horizontal distance to a
	 * target's center.
	 */
	private static final double REACH = 5.5;
	private static final double VERTICAL_REACH = 2.5;
	/**
	 * Half-width of the hit arc in degrees; cos(72°) ≈ 0.309, so targets within a 144° wedge ahead
	 * of the player qualify.
	 */
	private static final double ARC_HALF_ANGLE = 72.0;

	/**
	 * Entries are created on a player's first reported press and removed on logout.
	 */
	private static final Map<UUID, AttackState> STATES = new HashMap<>();

	private static final String PROTOCOL = "1";
	/**
	 * Peers must report the same protocol string in both directions or the channel rejects them.
	 */
	private static final SimpleChannel KATANA_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "parry_mans_katana"), () -> PROTOCOL,
			v -> PROTOCOL.equals(v), v -> PROTOCOL.equals(v));

	static {
		KATANA_CHANNEL.registerMessage(0, AttackHeldMessage.class, AttackHeldMessage::encode, AttackHeldMessage::decode, AttackHeldMessage::handle);
		KATANA_CHANNEL.registerMessage(1, AnimationMessage.class, AnimationMessage::encode, AnimationMessage::decode, AnimationMessage::handle);
		KATANA_CHANNEL.registerMessage(2, RecoveryMessage.class, RecoveryMessage::encode, RecoveryMessage::decode, RecoveryMessage::handle);
	}

	private ParryMansKatanaCombatHandler() {
	}

	/**
	 * Client-side entry point; the server only starts or queues a swing on a transition from
	 * released to held.
	 */
	public static void sendAttackHeld(boolean held) {
		KATANA_CHANNEL.sendToServer(new AttackHeldMessage(held));
	}

	/**
	 * Always stores the new held flag, except that a non-katana item, guarding or posture break
	 * forces it to false and stops there. A press during recovery is only remembered; the end of
	 * recovery reads holdingAttack. A press during a swing sets queued so the swing chains into
	 * the next one.
	 */
	private static void setAttackHeld(ServerPlayer player, boolean held) {
		AttackState state = STATES.computeIfAbsent(player.m_20148_(), id -> new AttackState());
		if (!(player.m_21205_().m_41720_() instanceof ParryMansKatanaItem) || SekiroPostureSystem.isGuarding(player) || SekiroPostureSystem.isPostureBroken(player)) {
			state.holdingAttack = false;
			return;
		}

		boolean wasHolding = state.holdingAttack;
		state.holdingAttack = held;
		if (!held || wasHolding) {
			return;
		}
		if (state.recovering) {
			return;
		}
		if (state.active) {
			state.queued = true;
			return;
		}
		long now = player.m_9236_().m_46467_();
		// With lastFinishedTick 100, a press at tick 121 gives 21 > 20 and restarts at combo 1; at
		// tick 120 a combo of 3 continues to 4.
		if (state.lastFinishedTick < 0 || now - state.lastFinishedTick > COMBO_RESET_TICKS) {
			state.combo = 0;
		}
		startAttack(player, state, nextCombo(state.combo));
	}

	/**
	 * ratio scales the animation: an attribute value of 0.8 gives 0.5, so one swing lasts 30 game
	 * ticks. NaN, infinite, zero or negative ratios fall back to 1.0.
	 */
	private static void startAttack(ServerPlayer player, AttackState state, int combo) {
		double actualSpeed = player.m_21133_(Attributes.f_22283_);
		double ratio = actualSpeed / BASE_ATTACK_SPEED;
		if (!Double.isFinite(ratio) || ratio <= 0.0) {
			ratio = 1.0;
		}
		// Clamp so a very low attack speed still advances the animation.
		ratio = Math.max(0.05, ratio);

		player.m_36334_();
		state.combo = combo;
		state.animationTick = 0.0;
		state.animationSpeed = ratio;
		state.active = true;
		state.recovering = false;
		state.queued = false;
		state.soundPlayed = false;
		// Cleared per swing so each target can take one hit from every swing.
		state.hitEntities.clear();
		KATANA_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new AnimationMessage(player.m_19879_(), combo, (float) ratio));
	}

	/**
	 * Keeps the finished swing's combo and speed so clients play that combo's recovery at the same
	 * rate.
	 */
	private static void startRecovery(ServerPlayer player, AttackState state) {
		state.animationTick = 0.0;
		state.active = true;
		state.recovering = true;
		state.queued = false;
		state.soundPlayed = false;
		state.hitEntities.clear();
		KATANA_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new RecoveryMessage(player.m_19879_(), state.combo, (float) state.animationSpeed));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Works once per tick, at END, and only for players that pass the level check and are
		// ServerPlayer instances.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
			return;
		}
		if (!(event.player instanceof ServerPlayer player)) {
			return;
		}

		AttackState state = STATES.get(player.m_20148_());
		if (state == null || !state.active) {
			return;
		}

		// Same eligibility test as setAttackHeld plus one more player check; failing any of them
		// cancels the swing or recovery outright.
		if (!player.m_6084_() || !(player.m_21205_().m_41720_() instanceof ParryMansKatanaItem) || SekiroPostureSystem.isGuarding(player) || SekiroPostureSystem.isPostureBroken(player)) {
			cancelAttack(state, player.m_9236_().m_46467_());
			return;
		}

		// active stays true through recovery. At speed 1.0 recovery ends after 8 ticks; if the
		// button is still held, the combo restarts at 1 at once.
		if (state.recovering) {
			state.animationTick += state.animationSpeed;
			if (state.animationTick < RECOVERY_LENGTH) {
				return;
			}

			state.recovering = false;
			state.active = false;
			state.lastFinishedTick = player.m_9236_().m_46467_();
			if (state.holdingAttack) {
				state.combo = 0;
				startAttack(player, state, 1);
			}
			return;
		}

		// The hit test covers the step from oldTick to newTick, so fast swings cannot skip the
		// window. With combo 2 (window 9–11) at speed 3, the steps 6→9 and 9→12 both intersect, so
		// performSlash runs twice and hitEntities stops the second run from hitting anyone already
		// hit.
		double oldTick = state.animationTick;
		double newTick = oldTick + state.animationSpeed;
		if (intersects(oldTick, newTick, getHitStart(state.combo), getHitEnd(state.combo))) {
			if (!state.soundPlayed) {
				state.soundPlayed = true;
				// The sound plays once per swing even when the window spans several ticks.
				playSlashSound(player);
			}
			performSlash(player, state);
		}
		state.animationTick = newTick;

		// A swing chains only while combo is below 5 and the button is held or was pressed again;
		// otherwise, including after combo 5, recovery starts.
		if (state.animationTick < CHAIN_TICK) {
			return;
		}

		boolean keepChaining = state.holdingAttack || state.queued;
		if (state.combo < 5 && keepChaining) {
			startAttack(player, state, state.combo + 1);
		} else {
			startRecovery(player, state);
		}
	}

	/**
	 * Gathers living entities in a box grown by REACH and VERTICAL_REACH, then drops those already
	 * hit, more than VERTICAL_REACH above or below the player's mid-height, beyond REACH
	 * horizontally, outside the arc, or failing the player's check on the target. Looking almost
	 * straight up or down gives a flat forward vector near zero length, so nothing is hit. A
	 * target within 0.001 horizontally skips the arc test.
	 */
	private static void performSlash(ServerPlayer player, AttackState state) {
		AABB searchBox = player.m_20191_().m_82377_(REACH, VERTICAL_REACH, REACH);
		Vec3 look = player.m_20154_();
		Vec3 forward = new Vec3(look.f_82479_, 0.0, look.f_82481_);
		if (forward.m_82556_() < 1.0e-4) {
			return;
		}
		forward = forward.m_82541_();
		double minDot = Math.cos(Math.toRadians(ARC_HALF_ANGLE));
		Vec3 origin = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_());

		for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, searchBox, e -> e.m_6084_() && e != player)) {
			if (state.hitEntities.contains(target.m_19879_())) {
				continue;
			}

			Vec3 targetCenter = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
			Vec3 delta = targetCenter.m_82546_(origin);
			if (Math.abs(delta.f_82480_) > VERTICAL_REACH) {
				continue;
			}

			Vec3 horizontal = new Vec3(delta.f_82479_, 0.0, delta.f_82481_);
			double horizontalDistance = horizontal.m_82553_();
			if (horizontalDistance > REACH) {
				continue;
			}
			if (horizontalDistance > 1.0e-3) {
				Vec3 toTarget = horizontal.m_82490_(1.0 / horizontalDistance);
				if (forward.m_82526_(toTarget) < minDot) {
					continue;
				}
			}

			if (!player.m_142582_(target)) {
				continue;
			}

			// Clear invulnerability frames so the slash can land; restore them if the hit was rejected.
			float damage = (float) player.m_21133_(Attributes.f_22281_);
			int previousInvulnerability = target.f_19802_;
			target.f_19802_ = 0;
			// A target is recorded only after a successful hit, so one that rejected the damage
			// can still be hit on a later tick of the window.
			boolean damaged = target.m_6469_(player.m_269291_().m_269075_(player), damage);
			if (damaged) {
				state.hitEntities.add(target.m_19879_());
			} else {
				target.f_19802_ = previousInvulnerability;
			}
		}
	}

	private static void playSlashSound(ServerPlayer player) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "katana_slash"));
		if (sound == null) {
			return;
		}
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
	}

	/**
	 * True when the step (oldTick, newTick] reaches start before oldTick has passed end; for
	 * window 13–15, the step 12.5→13 intersects and 15→15.5 does not.
	 */
	private static boolean intersects(double oldTick, double newTick, double start, double end) {
		return newTick >= start && oldTick < end;
	}

	/**
	 * Hit windows in animation ticks for combos 1–5; any other combo value uses the 9–11 window.
	 */
	private static double getHitStart(int combo) {
		return switch (combo) {
			case 1 -> 13.0;
			case 2 -> 9.0;
			case 3 -> 9.0;
			case 4 -> 9.0;
			case 5 -> 11.0;
			default -> 9.0;
		};
	}

	private static double getHitEnd(int combo) {
		return switch (combo) {
			case 1 -> 15.0;
			case 2 -> 11.0;
			case 3 -> 11.0;
			case 4 -> 11.0;
			case 5 -> 13.0;
			default -> 11.0;
		};
	}

	/**
	 * Combo 5 wraps to 1; 0, as set after a reset, gives 1.
	 */
	private static int nextCombo(int combo) {
		return combo >= 5 ? 1 : combo + 1;
	}

	/**
	 * Does nothing for a player who has never reported a press.
	 */
	public static void cancelForGuard(ServerPlayer player) {
		AttackState state = STATES.get(player.m_20148_());
		if (state != null) {
			cancelAttack(state, player.m_9236_().m_46467_());
		}
	}

	/**
	 * Sets lastFinishedTick so a press within COMBO_RESET_TICKS continues from the kept combo
	 * number; soundPlayed is left as is because startAttack resets it.
	 */
	private static void cancelAttack(AttackState state, long time) {
		state.active = false;
		state.recovering = false;
		state.queued = false;
		state.holdingAttack = false;
		state.animationTick = 0.0;
		state.lastFinishedTick = time;
		state.hitEntities.clear();
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		STATES.remove(event.getEntity().m_20148_());
	}

	/**
	 * active is true during both a swing and recovery, and recovering tells them apart;
	 * lastFinishedTick of -1 means no attack has finished yet.
	 */
	private static final class AttackState {
		private int combo = 0;
		private double animationTick = 0.0;
		private double animationSpeed = 1.0;
		private boolean active = false;
		private boolean recovering = false;
		private boolean queued = false;
		private boolean holdingAttack = false;
		private boolean soundPlayed = false;
		private long lastFinishedTick = -1L;
		/**
		 * Holds entity ids, not UUIDs, of targets already damaged by the current swing.
		 */
		private final Set<Integer> hitEntities = new HashSet<>();
	}

	/**
	 * Client-to-server packet carrying only the held flag; packets without a sending player are
	 * dropped.
	 */
	public static final class AttackHeldMessage {
		private final boolean held;

		public AttackHeldMessage(boolean held) {
			this.held = held;
		}

		public static void encode(AttackHeldMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.held);
		}

		public static AttackHeldMessage decode(FriendlyByteBuf buffer) {
			return new AttackHeldMessage(buffer.readBoolean());
		}

		public static void handle(AttackHeldMessage message, Supplier<NetworkEvent.Context> context) {
			NetworkEvent.Context ctx = context.get();
			ServerPlayer player = ctx.getSender();
			if (player != null) {
				// Deferred with enqueueWork so the state change runs on the main server thread
				// rather than the network thread.
				ctx.enqueueWork(() -> setAttackHeld(player, message.held));
			}
			ctx.setPacketHandled(true);
		}
	}

	/**
	 * Server-to-client packet; encode and decode must keep the order entity id, combo, speed.
	 */
	public static final class AnimationMessage {
		private final int entityId;
		private final int combo;
		private final float speed;

		public AnimationMessage(int entityId, int combo, float speed) {
			this.entityId = entityId;
			this.combo = combo;
			this.speed = speed;
		}

		public static void encode(AnimationMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeInt(message.combo);
			buffer.writeFloat(message.speed);
		}

		public static AnimationMessage decode(FriendlyByteBuf buffer) {
			return new AnimationMessage(buffer.readInt(), buffer.readInt(), buffer.readFloat());
		}

		public static void handle(AnimationMessage message, Supplier<NetworkEvent.Context> context) {
			NetworkEvent.Context ctx = context.get();
			// unsafeRunWhenOn limits the client-class call to the client distribution.
			ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> ParryMansKatanaClient.handleAnimation(message.entityId, message.combo, message.speed)));
			ctx.setPacketHandled(true);
		}
	}

	/**
	 * Same layout as AnimationMessage, but ParryMansKatanaClient handles it as a recovery.
	 */
	public static final class RecoveryMessage {
		private final int entityId;
		private final int combo;
		private final float speed;

		public RecoveryMessage(int entityId, int combo, float speed) {
			this.entityId = entityId;
			this.combo = combo;
			this.speed = speed;
		}

		public static void encode(RecoveryMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeInt(message.combo);
			buffer.writeFloat(message.speed);
		}

		public static RecoveryMessage decode(FriendlyByteBuf buffer) {
			return new RecoveryMessage(buffer.readInt(), buffer.readInt(), buffer.readFloat());
		}

		public static void handle(RecoveryMessage message, Supplier<NetworkEvent.Context> context) {
			NetworkEvent.Context ctx = context.get();
			ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> ParryMansKatanaClient.handleRecovery(message.entityId, message.combo, message.speed)));
			ctx.setPacketHandled(true);
		}
	}
}
