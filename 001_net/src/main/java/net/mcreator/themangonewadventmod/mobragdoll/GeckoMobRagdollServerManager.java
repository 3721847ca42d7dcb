/*
 * Runs ragdoll simulations on the server for non-player living entities, holding one State per
 * entity UUID in a concurrent map that is shared by all levels. start, startCorpse and resume each
 * build a RagdollBody from the entity, lock the entity and copy a few flags into the entity's
 * persistent data so that resume can rebuild the State later. tickLevel then steps each body of
 * one level, moves the entity to follow it and sends pose packets to tracking players. The damage,
 * death and explosion hooks only add impulses to a body that is already active. stop, remove and
 * expireCorpse end a ragdoll by clearing the saved keys and sending an inactive packet; only stop
 * can hand control back to the entity.
 */
package net.mcreator.themangonewadventmod.mobragdoll;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollNetwork;
import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollPosePacket;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollBody;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollImpactType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class GeckoMobRagdollServerManager {
	/**
	 * Every persistent-data key below starts with this prefix, and clearSavedState removes all
	 * five by name.
	 */
	private static final String PREFIX = "gecko_mob_ragdoll_";
	private static final String ACTIVE = PREFIX + "active";
	private static final String CORPSE = PREFIX + "corpse";
	private static final String REMAINING_TICKS = PREFIX + "remaining_ticks";
	private static final String PREVIOUS_NO_AI = PREFIX + "previous_no_ai";
	private static final String PREVIOUS_NO_PHYSICS = PREFIX + "previous_no_physics";

	/**
	 * calculateEntityAnchor adds this to the lowest surface under the body, so the entity is
	 * placed 0.015 blocks above it.
	 */
	private static final double GROUND_CLEARANCE = 0.015D;
	/**
	 * The map holds entries for every level at once, so tickLevel, corpseCount and applyExplosion
	 * each filter by level.
	 */
	private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

	private GeckoMobRagdollServerManager() {
	}

	/**
	 * Matches only the type checks in start; the other guards there can still make start return
	 * false.
	 */
	public static boolean supports(Entity entity) {
		return entity instanceof LivingEntity living && !(living instanceof Player);
	}

	public static boolean start(Entity entity, int durationTicks) {
		if (!(entity instanceof LivingEntity living) || living instanceof Player || living.m_9236_().f_46443_ || living.m_213877_() || living.m_21224_())
			return false;
		return startInternal(living, durationTicks, false);
	}

	/**
	 * Leaves out the m_21224_ check that start makes, so a corpse ragdoll can begin on an entity
	 * that start would refuse.
	 */
	public static boolean startCorpse(LivingEntity living, int durationTicks) {
		if (living instanceof Player || living.m_9236_().f_46443_ || living.m_213877_())
			return false;
		return startInternal(living, durationTicks, true);
	}

	/**
	 * The duration is clamped to 1..12000 ticks, so 0 becomes 1 and 20000 becomes 12000. An entity
	 * that already has a State keeps its existing body and has only its timer reset. The corpse
	 * flag can only be switched on this way, never back off.
	 */
	private static boolean startInternal(LivingEntity living, int durationTicks, boolean corpse) {
		int clampedDurationTicks = Math.max(1, Math.min(12000, durationTicks));
		State existingState = STATES.get(living.m_20148_());
		if (existingState != null) {
			existingState.remainingTicks = clampedDurationTicks;
			existingState.corpse = existingState.corpse || corpse;
			existingState.body.setCorpseLightweight(existingState.corpse);
			saveState(existingState);
			lockEntity(existingState);
			sendPose(existingState);
			return true;
		}

		CompoundTag data = living.getPersistentData();
		// These flags are read before lockEntity changes them, and restoreEntity writes them back
		// later. A repeated start takes the branch above, so the values saved on the first start
		// are never replaced by locked ones.
		boolean previousNoAi = living instanceof Mob mob && mob.m_21525_();
		boolean previousNoPhysics = living.f_19794_;
		// Written before the State exists, so a saved entity already has everything resume needs
		// to rebuild it.
		data.m_128379_(ACTIVE, true);
		data.m_128379_(CORPSE, corpse);
		data.m_128405_(REMAINING_TICKS, clampedDurationTicks);
		data.m_128379_(PREVIOUS_NO_AI, previousNoAi);
		data.m_128379_(PREVIOUS_NO_PHYSICS, previousNoPhysics);

		State state = createState(living, clampedDurationTicks, previousNoAi, previousNoPhysics, corpse);
		STATES.put(living.m_20148_(), state);
		lockEntity(state);
		sendPose(state);
		TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] server START entity={} type={} uuid={} duration={} corpse={}", living.m_7755_().getString(), living.m_6095_(),
				living.m_20148_(), clampedDurationTicks, corpse);
		return true;
	}

	/**
	 * Rebuilds a State from the saved keys alone. The body starts over from the entity's current
	 * position and motion, and simulationTick restarts at 0. A saved zero tick count is raised to
	 * 1, so the resumed ragdoll still reaches the end check in tickLevel.
	 */
	public static void resume(Entity entity) {
		if (!(entity instanceof LivingEntity living) || living instanceof Player || living.m_9236_().f_46443_ || living.m_213877_())
			return;
		CompoundTag data = living.getPersistentData();
		if (!data.m_128471_(ACTIVE))
			return;
		int remainingTicks = Math.max(1, data.m_128451_(REMAINING_TICKS));
		State state = createState(living, remainingTicks, data.m_128471_(PREVIOUS_NO_AI), data.m_128471_(PREVIOUS_NO_PHYSICS), data.m_128471_(CORPSE));
		STATES.put(living.m_20148_(), state);
		lockEntity(state);
		sendPose(state);
	}

	private static State createState(LivingEntity living, int remainingTicks, boolean previousNoAi, boolean previousNoPhysics, boolean corpse) {
		// XORs the two halves of the UUID with the level's m_46467_ value, so the same entity gets
		// a different seed on different ticks.
		long seed = (living.m_20148_().getMostSignificantBits() ^ living.m_20148_().getLeastSignificantBits()) ^ living.m_9236_().m_46467_();
		RagdollBody body = new RagdollBody(living.m_20182_(), living.m_20184_(), living.m_146908_(), seed, living.m_20205_(), living.m_20206_());
		body.inheritFallDistance(living.f_19789_);
		body.setCorpseLightweight(corpse);
		return new State(living, body, remainingTicks, previousNoAi, previousNoPhysics, corpse, living.m_9236_().m_46467_());
	}

	/**
	 * Returns false when nothing is active, but still clears any saved keys. The entity is
	 * restored only when it is not a corpse and m_21224_ is false; otherwise it stays where the
	 * body left it.
	 */
	public static boolean stop(Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return false;
		State state = STATES.remove(living.m_20148_());
		if (state == null) {
			clearSavedState(living);
			return false;
		}
		if (!state.corpse && !living.m_21224_())
			restoreEntity(state);
		clearSavedState(living);
		sendInactive(living);
		TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] server STOP entity={} type={} uuid={} corpse={}", living.m_7755_().getString(), living.m_6095_(), living.m_20148_(),
				state.corpse);
		return true;
	}

	/**
	 * Drops the State without restoring the entity; tickLevel uses this for entities that can no
	 * longer be restored.
	 */
	public static void remove(Entity entity) {
		State state = STATES.remove(entity.m_20148_());
		if (state != null) {
			clearSavedState(state.entity);
			sendInactive(state.entity);
		}
	}

	/**
	 * Iterates over a copy of the map because remove, stop and expireCorpse delete entries during
	 * the loop. For each State the order is save, lock, push, step, fall damage, follow, then
	 * send.
	 */
	public static void tickLevel(ServerLevel level) {
		for (State state : new ArrayList<>(STATES.values())) {
			LivingEntity living = state.entity;
			if (living.m_9236_() != level)
				continue;
			if (living.m_213877_()) {
				remove(living);
				continue;
			}
			if (!state.corpse && living.m_21224_()) {
				remove(living);
				continue;
			}
			// The counter is decremented before it is checked, so a duration of N gives N-1
			// physics steps; with a duration of 1 the ragdoll ends on its first tick without
			// stepping.
			if (--state.remainingTicks <= 0) {
				if (state.corpse)
					expireCorpse(state);
				else
					stop(living);
				continue;
			}
			// Saving every tick keeps the persisted remaining ticks in line with the counter for
			// resume, and the lock is applied again in case the entity's fields were changed
			// between ticks.
			saveState(state);
			lockEntity(state);
			// Pushes are applied before step so the same tick integrates them. Only corpses can be
			// pushed by other entities.
			boolean pushed = state.corpse && applyCorpseEntityPushes(level, state);
			state.body.step(level, living);
			applyPhysicsFallDamage(state);
			followBody(state);
			state.simulationTick++;
			// Poses are sent on even simulation ticks, which is every second tick, and also right
			// away on any tick with a push, so clients see contact without delay.
			if (pushed || (state.simulationTick & 1) == 0)
				sendPose(state);
		}
	}

	/**
	 * Returns true if at least one nearby entity added speed to the body this tick.
	 */
	private static boolean applyCorpseEntityPushes(ServerLevel level, State state) {
		// Living entities and pushable entities that walk into the corpse push it along
		// instead of passing through it.
		AABB bodyBounds = calculateCorpseBounds(state.body);
		// Grows the body's box by 0.30 sideways and 0.14 vertically to find candidates that are
		// close but not yet overlapping.
		AABB pushBounds = bodyBounds.m_82377_(0.30D, 0.14D, 0.30D);
		Vec3 bodyCenter = state.body.bodyCenter();
		Vec3 bodyVelocity = state.body.pelvisVelocity();
		boolean pushed = false;
		for (Entity source : level.m_6249_(state.entity, pushBounds, candidate -> candidate != state.entity && !candidate.m_213877_() && candidate.m_6084_()
				&& !candidate.m_5833_() && !(candidate instanceof Projectile) && (candidate instanceof LivingEntity || candidate.m_6094_()))) {
			AABB sourceBounds = source.m_20191_();
			// Skips a source whose top is more than 0.10 below the body's bottom, or whose bottom
			// is more than 0.45 above the body's top.
			if (sourceBounds.f_82292_ < bodyBounds.f_82289_ - 0.10D || sourceBounds.f_82289_ > bodyBounds.f_82292_ + 0.45D)
				continue;
			Vec3 sourceVelocity = actualEntityMotion(source);
			Vec3 horizontalVelocity = new Vec3(sourceVelocity.f_82479_, 0.0D, sourceVelocity.f_82481_);
			double speed = horizontalVelocity.m_82553_();
			Vec3 sourceCenter = sourceBounds.m_82399_();
			// The horizontal gap from the source's centre to the body's box on each axis, zero
			// when the centre lies inside the box's span; a box spanning x 0..1 and a centre at x
			// 1.2 give dx 0.2.
			double dx = sourceCenter.f_82479_ < bodyBounds.f_82288_ ? bodyBounds.f_82288_ - sourceCenter.f_82479_ : sourceCenter.f_82479_ > bodyBounds.f_82291_ ? sourceCenter.f_82479_ - bodyBounds.f_82291_ : 0.0D;
			double dz = sourceCenter.f_82481_ < bodyBounds.f_82290_ ? bodyBounds.f_82290_ - sourceCenter.f_82481_ : sourceCenter.f_82481_ > bodyBounds.f_82293_ ? sourceCenter.f_82481_ - bodyBounds.f_82293_ : 0.0D;
			double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
			double contactX = Math.min(bodyBounds.f_82291_, sourceBounds.f_82291_) - Math.max(bodyBounds.f_82288_, sourceBounds.f_82288_);
			double contactZ = Math.min(bodyBounds.f_82293_, sourceBounds.f_82293_) - Math.max(bodyBounds.f_82290_, sourceBounds.f_82290_);
			// A negative overlap is a gap, so the two count as touching while the gap on both axes
			// is under 0.045.
			boolean horizontallyTouching = contactX > -0.045D && contactZ > -0.045D;
			// A source that is neither touching nor moving at 0.0025 or more has nothing to push
			// with.
			if (speed < 0.0025D && !horizontallyTouching)
				continue;
			if (horizontalDistance > 0.34D && !horizontallyTouching)
				continue;
			Vec3 awayDirection = new Vec3(bodyCenter.f_82479_ - sourceCenter.f_82479_, 0.0D, bodyCenter.f_82481_ - sourceCenter.f_82481_);
			// If the centres line up exactly, the source's own motion is used, or +X if it is
			// standing still.
			if (awayDirection.m_82556_() < 1.0E-8D)
				awayDirection = speed >= 0.0025D ? horizontalVelocity : new Vec3(1.0D, 0.0D, 0.0D);
			awayDirection = awayDirection.m_82541_();
			Vec3 pushDirection;
			if (speed >= 0.0025D) {
				Vec3 movingDirection = horizontalVelocity.m_82490_(1.0D / speed);
				// Blends 82% of the source's direction of travel with 18% of the away direction.
				// If the result points less than about 63 degrees from the travel direction (dot
				// under 0.45), plain travel direction is used.
				pushDirection = movingDirection.m_82490_(0.82D).m_82549_(awayDirection.m_82490_(0.18D));
				pushDirection = pushDirection.m_82556_() < 1.0E-8D || pushDirection.m_82526_(movingDirection) < 0.45D ? movingDirection : pushDirection.m_82541_();
			} else {
				pushDirection = awayDirection;
			}
			// A gap of 0.17 gives proximity 0.5; adding an overlap of 0.1 gives 0.5 + 0.24 = 0.74,
			// and the result is kept between 0.18 and 1.
			double proximity = Math.max(0.0D, Math.min(1.0D, 1.0D - horizontalDistance / 0.34D));
			double penetration = Math.max(0.0D, Math.min(contactX, contactZ));
			double contactStrength = Math.max(0.18D, Math.min(1.0D, proximity + penetration * 2.4D));
			// Width times the square root of height (at least 0.75), clamped to 0.85..1.90; width
			// 0.6 and height 1.8 give 0.805, which rises to 0.85.
			double sizeMultiplier = Math.max(0.85D, Math.min(1.90D, source.m_20205_() * Math.sqrt(Math.max(0.75D, source.m_20206_()))));
			double sprintingBoost = source.m_20142_() ? 1.22D : 1.0D;
			// With speed 0.1, contact 0.74, size 0.85 and no sprint: (0.055 + 0.21 + 0.0962) ×
			// 0.85 ≈ 0.307, which is under the 0.56 cap.
			double desiredSpeed = Math.min(0.56D, (0.055D + speed * 2.10D + contactStrength * 0.13D) * sizeMultiplier * sprintingBoost);
			double currentSpeedAlongPush = new Vec3(bodyVelocity.f_82479_, 0.0D, bodyVelocity.f_82481_).m_82526_(pushDirection);
			// Only the gap between the target speed and the body's current speed along the push is
			// added, capped at 0.32, so a body already moving that fast gets nothing.
			double addedSpeed = Math.max(0.0D, Math.min(0.32D, desiredSpeed - currentSpeedAlongPush));
			// While touching, at least 0.035 scaled by contact strength is added, so a slow or
			// standing source still nudges the body.
			if (horizontallyTouching && addedSpeed < 0.035D)
				addedSpeed = 0.035D * contactStrength;
			if (addedSpeed <= 0.0005D)
				continue;
			Vec3 contactPoint = closestBodyPoint(state.body, sourceCenter);
			double torque = Math.min(0.95D, 0.30D + speed * 2.35D + contactStrength * 0.30D);
			state.body.applyPush(contactPoint, pushDirection.m_82490_(addedSpeed), torque);
			// Both are read again after each push so the next source works from the updated body.
			bodyVelocity = state.body.pelvisVelocity();
			bodyCenter = state.body.bodyCenter();
			pushed = true;
		}
		return pushed;
	}

	/**
	 * Compares the velocity with the offsets from two stored earlier positions, because a moving
	 * entity can report a small velocity. If any component is not finite, a zero vector is
	 * returned.
	 */
	private static Vec3 actualEntityMotion(Entity entity) {
		Vec3 velocity = entity.m_20184_();
		Vec3 interpolationDelta = new Vec3(entity.m_20185_() - entity.f_19790_, entity.m_20186_() - entity.f_19791_, entity.m_20189_() - entity.f_19792_);
		Vec3 tickDelta = new Vec3(entity.m_20185_() - entity.f_19854_, entity.m_20186_() - entity.f_19855_, entity.m_20189_() - entity.f_19856_);
		// Takes whichever of the velocity and the two position deltas moves the most,
		// horizontally and vertically on their own.
		Vec3 horizontalMotion = velocity;
		double horizontalSpeedSqr = horizontalMotion.f_82479_ * horizontalMotion.f_82479_ + horizontalMotion.f_82481_ * horizontalMotion.f_82481_;
		double interpolationHorizontalSpeedSqr = interpolationDelta.f_82479_ * interpolationDelta.f_82479_ + interpolationDelta.f_82481_ * interpolationDelta.f_82481_;
		if (interpolationHorizontalSpeedSqr > horizontalSpeedSqr) {
			horizontalMotion = interpolationDelta;
			horizontalSpeedSqr = interpolationHorizontalSpeedSqr;
		}
		double tickHorizontalSpeedSqr = tickDelta.f_82479_ * tickDelta.f_82479_ + tickDelta.f_82481_ * tickDelta.f_82481_;
		if (tickHorizontalSpeedSqr > horizontalSpeedSqr)
			horizontalMotion = tickDelta;
		double motionY = velocity.f_82480_;
		if (Math.abs(interpolationDelta.f_82480_) > Math.abs(motionY))
			motionY = interpolationDelta.f_82480_;
		if (Math.abs(tickDelta.f_82480_) > Math.abs(motionY))
			motionY = tickDelta.f_82480_;
		double x = horizontalMotion.f_82479_;
		double z = horizontalMotion.f_82481_;
		return Double.isFinite(x) && Double.isFinite(motionY) && Double.isFinite(z) ? new Vec3(x, motionY, z) : Vec3.f_82478_;
	}

	private static AABB calculateCorpseBounds(RagdollBody body) {
		return body.worldBounds();
	}

	/**
	 * Starts from the body centre and replaces it with any finite joint position that is closer;
	 * null or non-finite points are skipped.
	 */
	private static Vec3 closestBodyPoint(RagdollBody body, Vec3 point) {
		Vec3[] points = body.copyPositions();
		Vec3 best = body.bodyCenter();
		double bestDistanceSqr = best.m_82557_(point);
		for (Vec3 candidate : points) {
			if (candidate == null || !Double.isFinite(candidate.f_82479_) || !Double.isFinite(candidate.f_82480_) || !Double.isFinite(candidate.f_82481_))
				continue;
			double candidateDistanceSqr = candidate.m_82557_(point);
			if (candidateDistanceSqr < bestDistanceSqr) {
				best = candidate;
				bestDistanceSqr = candidateDistanceSqr;
			}
		}
		return best;
	}

	/**
	 * Removes the entry directly instead of calling stop, so restoreEntity never runs, then calls
	 * m_146870_ if the m_213877_ check is false.
	 */
	private static void expireCorpse(State state) {
		LivingEntity living = state.entity;
		STATES.remove(living.m_20148_());
		clearSavedState(living);
		sendInactive(living);
		if (!living.m_213877_())
			living.m_146870_();
	}

	/**
	 * Called on every start and every tick, so the entity stays locked even if other code changes
	 * these fields between ticks.
	 */
	private static void lockEntity(State state) {
		LivingEntity living = state.entity;
		living.f_19794_ = true;
		living.m_6858_(false);
		living.m_8127_();
		if (living instanceof Mob mob) {
			mob.m_21557_(true);
			mob.m_21573_().m_26573_();
			mob.m_6710_(null);
		}
	}

	/**
	 * The fall distance is consumed before the checks, so a fall taken as a corpse, or one of 3.0
	 * or less, is thrown away instead of adding up.
	 */
	private static void applyPhysicsFallDamage(State state) {
		LivingEntity living = state.entity;
		double fallDistance = state.body.consumeFallDistance();
		if (state.corpse || fallDistance <= 3.0D || !living.m_6084_() || living.m_21224_())
			return;
		// The entity's own fall distance is cleared while it follows the body, so the
		// physics body's fall distance is used instead.
		living.m_142535_((float) fallDistance, 1.0F, living.m_269291_().m_268989_());
	}

	/**
	 * Sets motion to zero and places the entity at the anchor, so only the body moves it while the
	 * ragdoll lasts.
	 */
	private static void followBody(State state) {
		LivingEntity living = state.entity;
		Vec3 entityPosition = calculateEntityAnchor(state.body);
		living.f_19794_ = true;
		living.f_19789_ = 0.0F;
		living.m_20256_(Vec3.f_82478_);
		living.m_6034_(entityPosition.f_82479_, entityPosition.f_82480_, entityPosition.f_82481_);
		living.f_19864_ = true;
	}

	/**
	 * Gives the body's pelvis velocity to the entity, so it keeps moving in the direction the
	 * ragdoll was going.
	 */
	private static void restoreEntity(State state) {
		LivingEntity living = state.entity;
		Vec3 entityPosition = calculateEntityAnchor(state.body);
		Vec3 velocity = state.body.pelvisVelocity();
		if (living instanceof Mob mob)
			mob.m_21557_(state.previousNoAi);
		living.f_19794_ = state.previousNoPhysics;
		living.m_6034_(entityPosition.f_82479_, entityPosition.f_82480_, entityPosition.f_82481_);
		living.m_20256_(velocity);
		living.f_19789_ = 0.0F;
		living.f_19864_ = true;
	}

	private static Vec3 calculateEntityAnchor(RagdollBody body) {
		// Places the entity below the pelvis at standing height, but never below the lowest
		// surface the body rests on.
		Vec3 pelvisPosition = body.pelvisPosition();
		double baselineY = pelvisPosition.f_82480_ - body.standingFeetOffset();
		double collidingFeetY = body.lowestSurfaceY();
		if (!Double.isFinite(collidingFeetY))
			collidingFeetY = baselineY;
		// With the pelvis at y 65.0, a standing offset of 0.9 and a surface at 64.2, the baseline
		// is 64.1 and the result is 64.215. When no finite surface is found, the result is
		// baseline + 0.015.
		double entityY = Math.max(baselineY, collidingFeetY + GROUND_CLEARANCE);
		return new Vec3(pelvisPosition.f_82479_, entityY, pelvisPosition.f_82481_);
	}

	private static void sendPose(State state) {
		// The packet carries simulationTick together with a copy of the joint positions.
		GeckoMobRagdollNetwork.sendToTracking(state.entity, GeckoMobRagdollPosePacket.active(state.entity.m_20148_(), state.simulationTick, state.body.copyPositions()));
	}

	private static void sendInactive(LivingEntity living) {
		GeckoMobRagdollNetwork.sendToTracking(living, GeckoMobRagdollPosePacket.inactive(living.m_20148_()));
	}

	/**
	 * Sends the current pose to one player; does nothing if the target has no active ragdoll.
	 */
	public static void syncTo(ServerPlayer viewer, Entity target) {
		State state = STATES.get(target.m_20148_());
		if (state == null)
			return;
		GeckoMobRagdollNetwork.sendToPlayer(viewer, GeckoMobRagdollPosePacket.active(state.entity.m_20148_(), state.simulationTick, state.body.copyPositions()));
	}

	public static boolean isActive(Entity entity) {
		return STATES.containsKey(entity.m_20148_());
	}

	public static boolean isCorpse(Entity entity) {
		State state = STATES.get(entity.m_20148_());
		return state != null && state.corpse;
	}

	public static int remainingTicks(Entity entity) {
		State state = STATES.get(entity.m_20148_());
		return state == null ? 0 : state.remainingTicks;
	}

	/**
	 * A linear scan of the map, counting only corpses in the given level.
	 */
	public static int corpseCount(ServerLevel level) {
		int count = 0;
		for (State state : STATES.values()) {
			if (state.corpse && state.entity.m_9236_() == level)
				count++;
		}
		return count;
	}

	/**
	 * A negative maximum counts as 0, which removes every corpse in the level. Each pass expires
	 * the corpse with the smallest createdGameTime, so 5 corpses with a maximum of 3 lose their
	 * two oldest.
	 */
	public static void trimCorpses(ServerLevel level, int maximum) {
		int clampedMaximum = Math.max(0, maximum);
		while (corpseCount(level) > clampedMaximum) {
			State oldest = STATES.values().stream().filter(state -> state.corpse && state.entity.m_9236_() == level).min(Comparator.comparingLong(state -> state.createdGameTime)).orElse(null);
			if (oldest == null)
				return;
			expireCorpse(oldest);
		}
	}

	/**
	 * Skips sources with the tag that classifyImpact maps to EXPLOSION; applyExplosion covers
	 * those. The impact point falls back from the source position to the direct entity, then the
	 * causing entity, then a point above the body centre.
	 */
	public static void applyDamageImpact(LivingEntity living, DamageSource source, float damage) {
		State state = STATES.get(living.m_20148_());
		if (state == null || source.m_269533_(DamageTypeTags.f_268415_))
			return;
		Vec3 impactPoint = source.m_7270_();
		if (impactPoint == null && source.m_7640_() != null)
			impactPoint = source.m_7640_().m_20182_();
		if (impactPoint == null && source.m_7639_() != null)
			impactPoint = source.m_7639_().m_20182_();
		if (impactPoint == null)
			impactPoint = state.body.bodyCenter().m_82520_(0.0D, Math.max(0.5D, living.m_20206_() * 0.5D), 0.0D);
		RagdollImpactType type = classifyImpact(source);
		// Points from the impact toward the body centre, or straight down for a fall.
		Vec3 direction = type == RagdollImpactType.FALL ? new Vec3(0.0D, -1.0D, 0.0D) : state.body.bodyCenter().m_82546_(impactPoint);
		// Damage 4 gives 0.07 + 0.22 = 0.29, and damage 1 gives 0.125, which rises to the 0.14
		// floor.
		double magnitude = Math.max(0.14D, 0.07D + damage * 0.055D);
		if (type == RagdollImpactType.FALL)
			magnitude *= 1.20D;
		state.body.applyImpact(impactPoint, direction, magnitude, type);
		sendPose(state);
	}

	/**
	 * Uses a fixed strength for each impact type, unaffected by the amount of damage.
	 */
	public static void applyDeathImpact(LivingEntity living, DamageSource source) {
		State state = STATES.get(living.m_20148_());
		if (state == null || source == null)
			return;
		Vec3 impactPoint = source.m_7270_();
		if (impactPoint == null && source.m_7640_() != null)
			impactPoint = source.m_7640_().m_20182_();
		if (impactPoint == null && source.m_7639_() != null)
			impactPoint = source.m_7639_().m_20182_();
		RagdollImpactType type = classifyImpact(source);
		if (impactPoint == null) {
			if (type == RagdollImpactType.EXPLOSION) {
				Vec3 velocity = living.m_20184_();
				// With no known position, the point is placed 1.5 behind the body centre along the
				// entity's motion, or along (0, 0.2, 1) when it is barely moving.
				Vec3 awayFromSource = velocity.m_82556_() > 1.0E-6D ? velocity.m_82541_() : new Vec3(0.0D, 0.20D, 1.0D).m_82541_();
				impactPoint = state.body.bodyCenter().m_82546_(awayFromSource.m_82490_(1.50D));
			} else if (type == RagdollImpactType.FALL) {
				impactPoint = state.body.recoveryFeetPosition();
			} else {
				// Other deaths without a known position get no extra push.
				return;
			}
		}
		Vec3 direction = type == RagdollImpactType.FALL ? new Vec3(0.0D, -1.0D, 0.0D) : state.body.bodyCenter().m_82546_(impactPoint);
		double magnitude = switch (type) {
			case EXPLOSION -> 2.35D;
			case PROJECTILE -> 0.82D;
			case FALL -> 0.95D;
			case MELEE -> 0.72D;
		};
		state.body.applyImpact(impactPoint, direction, magnitude, type);
		sendPose(state);
	}

	/**
	 * Checked in order: the explosion tag, then a direct entity that is a Projectile, then the
	 * three listed damage types. Anything else is treated as MELEE.
	 */
	private static RagdollImpactType classifyImpact(DamageSource source) {
		if (source.m_269533_(DamageTypeTags.f_268415_))
			return RagdollImpactType.EXPLOSION;
		if (source.m_7640_() instanceof Projectile)
			return RagdollImpactType.PROJECTILE;
		if (source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268669_) || source.m_276093_(DamageTypes.f_268576_))
			return RagdollImpactType.FALL;
		return RagdollImpactType.MELEE;
	}

	/**
	 * Reaches bodies within 10 blocks of the centre. At distance 5 the factor is 0.5, 0.5^0.72 ≈
	 * 0.607, so the intensity is 0.6 + 1.82 = 2.42; at exposure 0.5 it is multiplied by 0.71,
	 * giving about 1.72.
	 */
	public static void applyExplosion(ServerLevel level, Vec3 center) {
		for (State state : new ArrayList<>(STATES.values())) {
			LivingEntity living = state.entity;
			if (living.m_9236_() != level || living.m_213877_())
				continue;
			final double range = 10.0D;
			double distance = state.body.bodyCenter().m_82554_(center);
			if (distance > range)
				continue;
			double exposure = Explosion.m_46064_(center, living);
			// Bodies with almost no exposure to the centre are skipped entirely instead of getting
			// the 42% floor.
			if (exposure <= 0.01D)
				continue;
			double distanceFactor = Math.max(0.0D, 1.0D - distance / range);
			double intensity = 0.60D + 3.00D * Math.pow(distanceFactor, 0.72D);
			// Occlusion scales the impulse down, but never below 42%.
			intensity *= 0.42D + exposure * 0.58D;
			state.body.applyImpact(center, state.body.bodyCenter().m_82546_(center), Math.min(4.0D, intensity), RagdollImpactType.EXPLOSION);
			sendPose(state);
		}
	}

	/**
	 * The previous flags are not written here; only startInternal stores them, once, on the first
	 * start.
	 */
	private static void saveState(State state) {
		CompoundTag data = state.entity.getPersistentData();
		data.m_128379_(ACTIVE, true);
		data.m_128379_(CORPSE, state.corpse);
		data.m_128405_(REMAINING_TICKS, state.remainingTicks);
	}

	/**
	 * Removes all five keys, including the previous flags, so a later resume finds nothing to
	 * rebuild.
	 */
	private static void clearSavedState(LivingEntity living) {
		CompoundTag data = living.getPersistentData();
		data.m_128473_(ACTIVE);
		data.m_128473_(CORPSE);
		data.m_128473_(REMAINING_TICKS);
		data.m_128473_(PREVIOUS_NO_AI);
		data.m_128473_(PREVIOUS_NO_PHYSICS);
	}

	/**
	 * Per-entity ragdoll record; the entity, body and previous flags are fixed, while the corpse
	 * flag and counters change.
	 */
	private static final class State {
		private final LivingEntity entity;
		private final RagdollBody body;
		private final boolean previousNoAi;
		private final boolean previousNoPhysics;
		/**
		 * Used by trimCorpses to choose the oldest corpse; a resumed State records the time it was
		 * rebuilt.
		 */
		private final long createdGameTime;
		private boolean corpse;
		private int remainingTicks;
		/**
		 * Counts physics steps; it goes into every pose packet and decides which ticks send a
		 * pose.
		 */
		private int simulationTick;

		private State(LivingEntity entity, RagdollBody body, int remainingTicks, boolean previousNoAi, boolean previousNoPhysics, boolean corpse, long createdGameTime) {
			this.entity = entity;
			this.body = body;
			this.remainingTicks = remainingTicks;
			this.previousNoAi = previousNoAi;
			this.previousNoPhysics = previousNoPhysics;
			this.corpse = corpse;
			this.createdGameTime = createdGameTime;
		}
	}
}
