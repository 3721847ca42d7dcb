/*
 * Every method forwards unchanged to the one BulletRagdollPhysics built in the constructor, so
 * RagdollBody holds no simulation state of its own and calls on it act on that one shared
 * instance. The node constants give names to indices into the position array; they describe it but
 * have no part in the forwarding.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Ragdoll handle that delegates all simulation to BulletRagdollPhysics.
 *
 * The node index constants describe the order of the 11 positions returned by copyPositions().
 */
public final class RagdollBody {
	/**
	 * The indices run 0 to 10 with no gaps, so NODE_COUNT (11) is one past the highest index and
	 * can bound loops over every node.
	 */
	public static final int PELVIS = 0;
	public static final int CHEST = 1;
	public static final int HEAD = 2;
	public static final int RIGHT_SHOULDER = 3;
	public static final int LEFT_SHOULDER = 4;
	public static final int RIGHT_HAND = 5;
	public static final int LEFT_HAND = 6;
	public static final int RIGHT_HIP = 7;
	public static final int LEFT_HIP = 8;
	public static final int RIGHT_FOOT = 9;
	public static final int LEFT_FOOT = 10;
	public static final int NODE_COUNT = 11;

	/**
	 * This is final and set exactly once by whichever constructor runs, so the body can never
	 * switch to a different simulation.
	 */
	private final BulletRagdollPhysics physics;

	/**
	 * This constructor passes no entity width or height; only the six-argument form forwards those
	 * dimensions.
	 */
	public RagdollBody(Vec3 feetPosition, Vec3 inheritedVelocity, float yaw, long seed) {
		this.physics = new BulletRagdollPhysics(feetPosition, inheritedVelocity, yaw, seed);
	}

	public RagdollBody(Vec3 feetPosition, Vec3 inheritedVelocity, float yaw, long seed, float entityWidth, float entityHeight) {
		this.physics = new BulletRagdollPhysics(feetPosition, inheritedVelocity, yaw, seed, entityWidth, entityHeight);
	}

	/**
	 * The level and collision owner pass straight through, so each call advances the shared
	 * simulation once with whatever world the caller supplies.
	 */
	public void step(Level level, Entity collisionOwner) {
		this.physics.step(level, collisionOwner);
	}

	public void applyRollControl(Vec3 requestedDirection) {
		this.physics.applyRollControl(requestedDirection);
	}

	public void applyImpact(Vec3 impactOrigin, Vec3 direction, double strength, RagdollImpactType type) {
		this.physics.applyImpact(impactOrigin, direction, strength, type);
	}

	public void applyPush(Vec3 impactOrigin, Vec3 velocityChange, double twistStrength) {
		this.physics.applyPush(impactOrigin, velocityChange, twistStrength);
	}

	public void setCorpseLightweight(boolean corpseLightweight) {
		this.physics.setCorpseLightweight(corpseLightweight);
	}

	public Vec3 bodyCenter() {
		return this.physics.bodyCenter();
	}

	public Vec3[] copyPositions() {
		return this.physics.copyPositions();
	}

	public Vec3 pelvisPosition() {
		return this.physics.pelvisPosition();
	}

	public Vec3 pelvisVelocity() {
		return this.physics.pelvisVelocity();
	}

	public Vec3 recoveryFeetPosition() {
		return this.physics.recoveryFeetPosition();
	}

	public double standingFeetOffset() {
		return this.physics.standingFeetOffset();
	}

	public double lowestSurfaceY() {
		return this.physics.lowestSurfaceY();
	}

	public AABB worldBounds() {
		return this.physics.worldBounds();
	}

	/**
	 * This is paired with consumeFallDistance below; both act on the same physics instance, so
	 * what one records is what the other reads back.
	 */
	public void inheritFallDistance(double fallDistance) {
		this.physics.inheritFallDistance(fallDistance);
	}

	public double consumeFallDistance() {
		return this.physics.consumeFallDistance();
	}

	public double wallImpactSpeed() {
		return this.physics.wallImpactSpeed();
	}

	public double groundImpactSpeed() {
		return this.physics.groundImpactSpeed();
	}
}
