/*
 * Runs a server-side ragdoll simulation for players under the ragdoll effect, keeping one State
 * per player UUID in a shared concurrent map. tick drives each player's lifecycle: it creates
 * state when the effect appears and ends it when the effect is gone or the m_21224_ check passes.
 * Otherwise it feeds in strafe input, steps the body, deals fall and wall damage, pins the player
 * to the body and sends poses. The damage and explosion hooks push impulses into an existing body
 * and send a pose at once. stop, remove and resetForDimension drop the entry and restore the flag
 * saved in previousNoPhysics.
 */
package net.mcreator.themangonewadventmod.ragdoll;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollNetwork;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollPosePacket;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollBody;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollImpactType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class RagdollServerManager {
	/**
	 * Keyed by player UUID; whether a key is present is exactly what isActive, syncTo and the
	 * server branch of isLocked report.
	 */
	private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

	private RagdollServerManager() {
	}

	/**
	 * Start runs before the m_21224_ check, so a player who gains the effect while that check
	 * passes is created and removed in the same call.
	 */
	public static void tick(ServerPlayer player) {
		boolean hasEffect = RagdollPhysicsMobEffect.hasEffect(player);
		State state = STATES.get(player.m_20148_());
		if (hasEffect && state == null)
			state = start(player);
		if (player.m_21224_() && state != null) {
			remove(player);
			RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.inactive(player.m_20148_()));
			return;
		}
		if (!hasEffect && state != null) {
			stop(player);
			return;
		}
		if (state == null)
			return;

		applyControlInput(player, state);
		state.body.step(player.m_9236_(), player);
		applyPhysicsCollisionDamage(player, state);
		// The m_21224_ check is repeated here because the damage dealt by
		// applyPhysicsCollisionDamage can make it pass during this tick.
		if (player.m_21224_()) {
			remove(player);
			RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.inactive(player.m_20148_()));
			return;
		}

		lockActions(player, state);
		followBody(player, state);
		// The post-increment puts the old counter in the packet and the new one in the parity
		// test: a packet for tick 0 leaves the counter at 1 and goes only to self, while tick 1
		// leaves it at 2 and also reaches trackers.
		RagdollPosePacket packet = RagdollPosePacket.active(player.m_20148_(), state.simulationTick++, state.body.copyPositions());
		RagdollNetwork.sendToSelf(player, packet);
		// other players only receive every second pose
		if ((state.simulationTick & 1) == 0)
			RagdollNetwork.sendToTracking(player, packet);
	}

	private static State start(ServerPlayer player) {
		// XOR of both UUID halves with the game time gives different seeds to different players
		// and to different start times.
		long seed = player.m_20148_().getMostSignificantBits() ^ player.m_20148_().getLeastSignificantBits() ^ player.m_9236_().m_46467_();
		RagdollBody body = new RagdollBody(player.m_20182_(), player.m_20184_(), player.m_146908_(), seed);
		body.inheritFallDistance(player.f_19789_);
		State state = new State(body, player.f_19794_, player.m_150109_().f_35977_);
		STATES.put(player.m_20148_(), state);
		player.m_8127_();
		player.f_19794_ = true;
		return state;
	}

	/**
	 * Runs every active tick after the physics step, keeping the player entity at the body's
	 * recovery feet position with velocity and fall distance cleared.
	 */
	private static void followBody(ServerPlayer player, State state) {
		Vec3 feet = state.body.recoveryFeetPosition();
		player.f_19794_ = true;
		player.f_19789_ = 0;
		player.m_20256_(Vec3.f_82478_);
		// Drift has to be measured before the move on the next line, otherwise it compares the
		// feet position with itself and is always false.
		boolean drifted = player.m_20182_().m_82557_(feet) > 9.0;
		player.m_6034_(feet.f_82479_, feet.f_82480_, feet.f_82481_);
		// resync the client when it drifted more than three blocks away
		if (drifted)
			player.f_8906_.m_9774_(feet.f_82479_, feet.f_82480_, feet.f_82481_, player.m_146908_(), player.m_146909_());
		player.f_19864_ = true;
	}

	/**
	 * Re-selects the slot saved at start, so any slot change during the ragdoll is undone on the
	 * next tick.
	 */
	private static void lockActions(ServerPlayer player, State state) {
		player.m_6858_(false);
		player.m_20260_(false);
		player.m_5810_();
		if (player.m_150109_().f_35977_ != state.lockedSlot)
			player.m_150109_().f_35977_ = state.lockedSlot;
	}

	/**
	 * Ignored when the player has no ragdoll state; non-finite axes become 0 and a non-finite yaw
	 * falls back to the player's current yaw.
	 */
	public static void setControlInput(ServerPlayer player, float forward, float strafe, float yaw) {
		State state = STATES.get(player.m_20148_());
		if (state == null)
			return;
		state.controlForward = clampInput(forward);
		state.controlStrafe = clampInput(strafe);
		state.controlYaw = Float.isFinite(yaw) ? yaw : player.m_146908_();
		state.lastControlGameTime = player.m_9236_().m_46467_();
	}

	/**
	 * Only the strafe axis moves the body, and only when the last input arrived at most five game
	 * ticks ago.
	 */
	private static void applyControlInput(ServerPlayer player, State state) {
		long age = player.m_9236_().m_46467_() - state.lastControlGameTime;
		if (age > 5)
			return;
		float strafeInput = state.controlStrafe;
		// Before any input arrives controlStrafe is still zero, so this return also covers a fresh
		// state.
		if (Math.abs(strafeInput) < 0.001F)
			return;
		Vec3 forward = Vec3.m_82498_(0.0F, state.controlYaw).m_82542_(1.0, 0.0, 1.0);
		if (forward.m_82556_() < 0.000001)
			return;
		forward = forward.m_82541_();
		// Rotating the flat forward vector a quarter turn gives the sideways axis: forward (0, 0,
		// 1) gives right (-1, 0, 0), then it is scaled by strafe in [-1, 1].
		Vec3 right = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
		state.body.applyRollControl(right.m_82490_(strafeInput));
	}

	/**
	 * Maps NaN and infinities to 0 and clamps everything else to [-1, 1], e.g. 2.5 becomes 1.
	 */
	private static float clampInput(float value) {
		if (!Float.isFinite(value))
			return 0.0F;
		return Math.max(-1.0F, Math.min(1.0F, value));
	}

	public static void applyExplosionImpact(ServerPlayer player, Vec3 explosionPosition) {
		State state = STATES.get(player.m_20148_());
		if (state == null || explosionPosition == null)
			return;
		Vec3 center = state.body.bodyCenter();
		double maximumRange = 10.0;
		double distance = center.m_82554_(explosionPosition);
		if (distance > maximumRange)
			return;

		double exposure = Explosion.m_46064_(explosionPosition, player);
		if (exposure <= 0.01)
			return;

		double distanceFactor = Math.max(0.0, 1.0 - distance / maximumRange);
		// Example at distance 5 with exposure 1: factor 0.5, 0.5^0.72 is about 0.607, so strength
		// is 0.72 + 2.03 = 2.75 and the exposure multiplier 0.42 + 0.58 is 1. At distance 0 it
		// reaches 4.07 + 0.42 = 4.49 and is clamped to 4.25.
		double strength = 0.72 + 3.35 * Math.pow(distanceFactor, 0.72);
		strength *= 0.42 + exposure * 0.58;
		if (distance <= 3.0)
			strength += 0.42 * (1.0 - distance / 3.0);
		strength = Math.max(0.58, Math.min(4.25, strength));

		state.body.applyImpact(explosionPosition, center.m_82546_(explosionPosition), strength, RagdollImpactType.EXPLOSION);
		sendImmediatePose(player, state);
	}

	/**
	 * Reuses the current counter without advancing it and sends to trackers as well as self,
	 * regardless of the even-tick rule in tick.
	 */
	private static void sendImmediatePose(ServerPlayer player, State state) {
		RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.active(player.m_20148_(), state.simulationTick, state.body.copyPositions()));
	}

	public static void applyDamageImpact(ServerPlayer player, DamageSource source, float finalDamage) {
		State state = STATES.get(player.m_20148_());
		if (state == null || finalDamage <= 0.0F)
			return;

		boolean explosion = source.m_269533_(DamageTypeTags.f_268415_);
		boolean projectile = source.m_269533_(DamageTypeTags.f_268524_);
		boolean fall = source.m_269533_(DamageTypeTags.f_268549_);
		// fall damage caused by the ragdoll itself was already handled
		if (fall && state.suppressFallImpactTicks > 0)
			return;

		Entity direct = source.m_7640_();
		Entity attacker = source.m_7639_();
		// A hit with none of the three tags and no source entity gives no impulse.
		if (!(explosion || projectile || fall || direct != null || attacker != null))
			return;

		Vec3 bodyCenter = state.body.pelvisPosition().m_165921_(state.body.copyPositions()[1], 0.62);
		Vec3 sourcePosition = source.m_7270_();
		Vec3 explosionPosition = sourcePosition;
		// An explosion with no source position falls back to the direct entity's position, then
		// the attacker's.
		if (explosion && explosionPosition == null) {
			if (direct != null)
				explosionPosition = direct.m_20182_();
			else if (attacker != null)
				explosionPosition = attacker.m_20182_();
		}

		Vec3 direction;
		Vec3 hitPosition = bodyCenter;
		// Direction priority: a moving projectile's velocity, then away from the explosion, the
		// source position or the attacker, then mostly downward for falls, else toward the back of
		// the player's facing yaw.
		if (projectile && direct != null && direct.m_20184_().m_82556_() > 0.000001) {
			direction = direct.m_20184_().m_82541_();
			hitPosition = direct.m_20182_();
		} else if (explosion && explosionPosition != null) {
			direction = bodyCenter.m_82546_(explosionPosition);
			hitPosition = explosionPosition;
		} else if (sourcePosition != null) {
			direction = bodyCenter.m_82546_(sourcePosition);
			hitPosition = closestPointOnBody(state.body.copyPositions(), sourcePosition);
		} else if (attacker != null) {
			direction = bodyCenter.m_82546_(attacker.m_20182_());
		} else if (fall) {
			direction = new Vec3(player.m_20184_().f_82479_, -1.0, player.m_20184_().f_82481_);
		} else {
			direction = Vec3.m_82498_(0.0F, player.m_146908_() + 180.0F);
		}
		// A zero-length direction would give no usable push, so a fixed mostly horizontal one
		// replaces it.
		if (direction.m_82556_() < 0.000001)
			direction = new Vec3(0.0, 0.15, 1.0);

		double damage = Math.min(40.0, finalDamage);
		// Damage is capped at 40. For 10 damage the base is 0.08 + 0.6 = 0.68; an explosion raises
		// it to max(0.90, 1.87) = 1.87, a projectile to about 0.76, a fall to about 0.49.
		double strength = 0.08 + damage * 0.060;
		RagdollImpactType type = RagdollImpactType.MELEE;
		if (explosion) {
			type = RagdollImpactType.EXPLOSION;
			strength = Math.max(0.90, strength * 2.75);
		} else if (projectile) {
			type = RagdollImpactType.PROJECTILE;
			strength *= 1.12;
		} else if (fall) {
			type = RagdollImpactType.FALL;
			strength *= 0.72;
		}

		Vec3 impactOrigin = hitPosition;
		// Reaching the else branch means the source position, direct entity and attacker were all
		// absent, so the origin is placed two units back along the direction from the body center.
		if (explosion) {
			if (explosionPosition != null)
				impactOrigin = explosionPosition;
			else
				impactOrigin = bodyCenter.m_82546_(direction.m_82541_().m_82490_(2.0));
		}
		state.body.applyImpact(impactOrigin, direction, strength, type);
		sendImmediatePose(player, state);
	}

	/**
	 * Starts from index 1 and replaces only on strictly smaller squared distance, so ties keep the
	 * earlier point; the array needs at least two entries.
	 */
	private static Vec3 closestPointOnBody(Vec3[] positions, Vec3 sourcePosition) {
		Vec3 closest = positions[1];
		double best = closest.m_82557_(sourcePosition);
		for (Vec3 position : positions) {
			double distance = position.m_82557_(sourcePosition);
			if (distance < best) {
				best = distance;
				closest = position;
			}
		}
		return closest;
	}

	private static void applyPhysicsCollisionDamage(ServerPlayer player, State state) {
		if (state.collisionDamageCooldown > 0)
			state.collisionDamageCooldown--;
		// Both counters drop at the start of each tick, so a cooldown of 6 set at tick T allows
		// wall damage again at tick T + 6.
		if (state.suppressFallImpactTicks > 0)
			state.suppressFallImpactTicks--;
		double fallDistance = state.body.consumeFallDistance();
		if (fallDistance > 3.0 && player.m_6084_()) {
			// The fall damage dealt on the next line comes back through applyDamageImpact; this
			// window makes it skip that fall impulse.
			state.suppressFallImpactTicks = 2;
			player.m_142535_((float) fallDistance, 1.0F, player.m_269291_().m_268989_());
		}
		double wallImpact = state.body.wallImpactSpeed();
		if (wallImpact <= 1.15 || state.collisionDamageCooldown > 0 || !player.m_6084_())
			return;
		// Example: an impact speed of 2.0 gives (2.0 - 1.0) * 4.5 = 4.5 damage; 1.2 gives 0.9,
		// raised to the floor of 1; speeds from about 5.45 up give the cap of 20.
		float damage = (float) Math.min(20.0, Math.max(1.0, (wallImpact - 1.0) * 4.50));
		// The cooldown starts only when the damage call returns true.
		if (player.m_6469_(player.m_269291_().m_269515_(), damage))
			state.collisionDamageCooldown = 6;
	}

	/**
	 * Discards the old body and, if the effect is still present, starts a new one from the
	 * player's current position and motion.
	 */
	public static void resetForDimension(ServerPlayer player) {
		State state = STATES.remove(player.m_20148_());
		if (state == null)
			return;
		player.f_19794_ = state.previousNoPhysics;
		if (RagdollPhysicsMobEffect.hasEffect(player))
			start(player);
	}

	public static void stop(ServerPlayer player) {
		State state = STATES.remove(player.m_20148_());
		if (state == null)
			return;
		// The body's state is read before anything else changes: the feet position for a standing
		// spot and 45% of the pelvis velocity as the player's motion.
		Vec3 recovery = findSafePosition(player, state.body.recoveryFeetPosition());
		Vec3 inheritedVelocity = state.body.pelvisVelocity().m_82490_(0.45);
		player.f_19794_ = state.previousNoPhysics;
		player.f_8906_.m_9774_(recovery.f_82479_, recovery.f_82480_, recovery.f_82481_, player.m_146908_(), player.m_146909_());
		player.m_20256_(inheritedVelocity);
		player.f_19789_ = 0F;
		player.f_19864_ = true;
		RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.inactive(player.m_20148_()));
	}

	/**
	 * Sends no packet; the callers in tick send the inactive pose themselves.
	 */
	public static void remove(ServerPlayer player) {
		State state = STATES.remove(player.m_20148_());
		if (state != null)
			player.f_19794_ = state.previousNoPhysics;
	}

	// looks up to four blocks above the preferred spot for room to stand
	private static Vec3 findSafePosition(ServerPlayer player, Vec3 preferred) {
		ServerLevel level = player.m_284548_();
		for (int offset = 0; offset <= 4; offset++) {
			Vec3 candidate = preferred.m_82520_(0.0, offset, 0.0);
			// A box 0.6 wide and 1.8 tall centered on the candidate; the search tries offsets 0 to
			// 4 and otherwise returns one block up.
			AABB box = new AABB(candidate.f_82479_ - 0.30, candidate.f_82480_, candidate.f_82481_ - 0.30, candidate.f_82479_ + 0.30, candidate.f_82480_ + 1.80, candidate.f_82481_ + 0.30);
			if (level.m_45756_(player, box))
				return candidate;
		}
		return preferred.m_82520_(0.0, 1.0, 0.0);
	}

	/**
	 * The client side has no map entries, so it relies on the effect alone.
	 */
	public static boolean isLocked(Player player) {
		if (player.m_9236_().f_46443_)
			return RagdollPhysicsMobEffect.hasEffect(player);
		return STATES.containsKey(player.m_20148_());
	}

	public static boolean isActive(ServerPlayer player) {
		return STATES.containsKey(player.m_20148_());
	}

	/**
	 * Sends the target's current pose to one viewer only; does nothing when the target is not
	 * ragdolled.
	 */
	public static void syncTo(ServerPlayer viewer, ServerPlayer target) {
		State state = STATES.get(target.m_20148_());
		if (state == null)
			return;
		RagdollNetwork.sendToPlayer(viewer, RagdollPosePacket.active(target.m_20148_(), state.simulationTick, state.body.copyPositions()));
	}

	private static final class State {
		private final RagdollBody body;
		private final boolean previousNoPhysics;
		/**
		 * Slot selected when the ragdoll started, forced back each tick by lockActions.
		 */
		private final int lockedSlot;
		private int simulationTick;
		private int collisionDamageCooldown;
		private int suppressFallImpactTicks;
		private float controlForward;
		private float controlStrafe;
		private float controlYaw;
		/**
		 * Game time of the last setControlInput call, compared against the current game time by
		 * applyControlInput.
		 */
		private long lastControlGameTime = Long.MIN_VALUE;

		private State(RagdollBody body, boolean previousNoPhysics, int lockedSlot) {
			this.body = body;
			this.previousNoPhysics = previousNoPhysics;
			this.lockedSlot = lockedSlot;
		}
	}
}
