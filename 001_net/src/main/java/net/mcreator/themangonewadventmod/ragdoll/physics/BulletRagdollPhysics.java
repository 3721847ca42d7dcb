/*
 * Simulates a seven-body ragdoll with the JBullet physics library inside a private dynamics world
 * whose coordinates are stored relative to the feet position given at construction. The
 * constructor builds the scaled bodies and joints once. Each game tick the caller runs step, which
 * rebuilds static terrain boxes from the level's collision shapes when they change, applies drag,
 * advances Bullet by one twentieth of a second and then records impact speeds and fall distance.
 * The push, impact, roll and lightweight methods change velocities between steps. The query
 * methods turn Bullet state back into world positions and into velocities per tick.
 */
package net.mcreator.themangonewadventmod.ragdoll.physics;

import com.bulletphysics.collision.broadphase.DbvtBroadphase;
import com.bulletphysics.collision.dispatch.CollisionDispatcher;
import com.bulletphysics.collision.dispatch.DefaultCollisionConfiguration;
import com.bulletphysics.collision.shapes.BoxShape;
import com.bulletphysics.collision.shapes.CapsuleShape;
import com.bulletphysics.collision.shapes.CollisionShape;
import com.bulletphysics.dynamics.DiscreteDynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;
import com.bulletphysics.dynamics.RigidBodyConstructionInfo;
import com.bulletphysics.dynamics.constraintsolver.Generic6DofConstraint;
import com.bulletphysics.dynamics.constraintsolver.SequentialImpulseConstraintSolver;
import com.bulletphysics.linearmath.DefaultMotionState;
import com.bulletphysics.linearmath.Transform;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.vecmath.Matrix3f;
import javax.vecmath.Vector3f;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Not thread safe: every method reads or writes the same Bullet world, the part array and the fall
 * and impact fields, so calls must all come from the thread that calls step.
 */
final class BulletRagdollPhysics {
    /**
     * Indices into parts. Pelvis, chest and head are boxes, and the four limbs are capsules.
     * BODY_COUNT sizes every per-body array and loop.
     */
    private static final int PELVIS_BODY = 0;
    private static final int CHEST_BODY = 1;
    private static final int HEAD_BODY = 2;
    private static final int RIGHT_ARM_BODY = 3;
    private static final int LEFT_ARM_BODY = 4;
    private static final int RIGHT_LEG_BODY = 5;
    private static final int LEFT_LEG_BODY = 6;
    private static final int BODY_COUNT = 7;

    /**
     * One game tick lasts 1/20 s. FIXED_STEP is 1/120 s, so each step runs exactly six internal
     * substeps, and MAX_SUBSTEPS of 6 lets Bullet run all of them without dropping time.
     */
    private static final float TICK_SECONDS = 1.0F / 20.0F;
    private static final float FIXED_STEP = 1.0F / 120.0F;
    private static final int MAX_SUBSTEPS = 6;
    /**
     * Gravity along Bullet's y axis in units per second squared; at 20 ticks per second this is
     * 0.08 blocks per tick per tick.
     */
    private static final float GRAVITY = -32.0F;

    /**
     * Masses also weight bodyCenter and turn the velocity changes in applyPush into impulses, so
     * changing one moves the centre and the push response of that body.
     */
    private static final float PELVIS_MASS = 8.0F;
    private static final float CHEST_MASS = 10.5F;
    private static final float HEAD_MASS = 4.5F;
    private static final float ARM_MASS = 2.6F;
    private static final float LEG_MASS = 4.8F;

    /**
     * Tip-to-tip lengths at a height scale of 1; the capsule cylinder heights and the marker half
     * lengths are both derived from them.
     */
    private static final float BASE_ARM_TOTAL_LENGTH = 0.64F;
    private static final float BASE_LEG_TOTAL_LENGTH = 0.68F;

    /**
     * Bullet origin in world space. Every Bullet position is this point subtracted from a world
     * position, so float precision holds far from the world's zero.
     */
    private final Vec3 worldOrigin;
    private final float horizontalScale;
    private final float verticalScale;
    /**
     * Capsule radius factor, taken from the smaller of the two scales so that a wide but short
     * entity does not get limbs thicker than its height allows.
     */
    private final float radiusScale;
    private final float armTotalLength;
    private final float legTotalLength;
    /**
     * Distance from the pelvis centre down to the feet, used by recoveryFeetPosition.
     */
    private final double standingFeetOffset;

    /**
     * Joint anchors in the chest and pelvis frames. copyPositions reuses them as the shoulder and
     * hip markers, so a marker always sits exactly on its joint.
     */
    private final Vec3 rightShoulderLocal;
    private final Vec3 leftShoulderLocal;
    private final Vec3 rightHipLocal;
    private final Vec3 leftHipLocal;

    /**
     * Bullet world parts. They are created once in the constructor and live as long as this
     * object.
     */
    private final DefaultCollisionConfiguration collisionConfiguration;
    private final CollisionDispatcher dispatcher;
    private final DbvtBroadphase broadphase;
    private final SequentialImpulseConstraintSolver solver;
    private final DiscreteDynamicsWorld world;

    private final Part[] parts = new Part[BODY_COUNT];
    /**
     * Records every joint added to the world; nothing in this class reads the list back after
     * adding.
     */
    private final List<Generic6DofConstraint> joints = new ArrayList<>();
    /**
     * Static terrain bodies in the world, removed and refilled together whenever
     * rebuildTerrainIfNeeded sees changed terrain.
     */
    private final List<RigidBody> terrainBodies = new ArrayList<>();
    private final List<CollisionShape> terrainShapes = new ArrayList<>();

    /**
     * Null until the first step, so the first call to rebuildTerrainIfNeeded never matches and
     * always builds terrain.
     */
    private TerrainKey terrainKey;
    /**
     * Collision boxes behind the current terrain bodies, compared by value with each tick's new
     * query.
     */
    private List<AABB> terrainBoxes = List.of();
    /**
     * Height lost since the last counted landing. updateFallDistance moves it into
     * pendingFallDistance on a hard landing.
     */
    private double airborneFallDistance;
    /**
     * Largest landed fall not yet read; consumeFallDistance returns it and resets it to zero.
     */
    private double pendingFallDistance;
    /**
     * Centre height from the previous tick. The constructor sets it, so the first step already has
     * a finite value to compare against.
     */
    private double previousCenterY = Double.NaN;
    /**
     * Largest per-part impact speeds in the last step, in blocks per tick; step resets both to
     * zero before simulating.
     */
    private double tickWallImpactSpeed;
    private double tickGroundImpactSpeed;
    /**
     * Set by setCorpseLightweight; applyPush reads it to pick its scaling and its speed limit.
     */
    private boolean corpseLightweight;

    /**
     * Uses a 0.6 by 1.8 entity size, which gives all scales of 1.
     */
    BulletRagdollPhysics(Vec3 feetPosition, Vec3 inheritedVelocity, float yaw, long seed) {
        this(feetPosition, inheritedVelocity, yaw, seed, 0.6F, 1.8F);
    }

    BulletRagdollPhysics(Vec3 feetPosition, Vec3 inheritedVelocity, float yaw, long seed, float entityWidth, float entityHeight) {
        this.worldOrigin = feetPosition;

        // A non-finite size, or one of 0.05 or less, falls back to the default. For example, a
        // width of 0.02 becomes 0.6.
        float safeWidth = Float.isFinite(entityWidth) && entityWidth > 0.05F ? entityWidth : 0.6F;
        float safeHeight = Float.isFinite(entityHeight) && entityHeight > 0.05F ? entityHeight : 1.8F;
        // The scales are size ratios against 0.6 wide and 1.8 tall, passed through Mth.m_14036_
        // with the bounds shown. For example, a 0.9 by 2.7 entity gives 1.5 for both, an arm
        // length of 0.96, a leg length of 1.02 and a feet offset of 1.29.
        this.horizontalScale = Mth.m_14036_(safeWidth / 0.6F, 0.35F, 4.0F);
        this.verticalScale = Mth.m_14036_(safeHeight / 1.8F, 0.30F, 4.0F);
        this.radiusScale = Mth.m_14036_(Math.min(this.horizontalScale, this.verticalScale), 0.30F, 3.0F);
        this.armTotalLength = BASE_ARM_TOTAL_LENGTH * this.verticalScale;
        this.legTotalLength = BASE_LEG_TOTAL_LENGTH * this.verticalScale;
        this.standingFeetOffset = 0.86D * this.verticalScale;
        // Shoulder and hip anchors on the chest and pelvis. The limb-side anchors in createJoints
        // land on these same points when the body is spawned.
        this.rightShoulderLocal = scaledLocal(-0.255D, 0.03D, 0.0D);
        this.leftShoulderLocal = scaledLocal(0.255D, 0.03D, 0.0D);
        this.rightHipLocal = scaledLocal(-0.145D, -0.160D, 0.0D);
        this.leftHipLocal = scaledLocal(0.145D, -0.160D, 0.0D);

        // The world needs its dispatcher, broadphase and solver, so they are built before it;
        // gravity is set before any body is added.
        this.collisionConfiguration = new DefaultCollisionConfiguration();
        this.dispatcher = new CollisionDispatcher(this.collisionConfiguration);
        this.broadphase = new DbvtBroadphase();
        this.solver = new SequentialImpulseConstraintSolver();
        this.world = new DiscreteDynamicsWorld(this.dispatcher, this.broadphase, this.solver, this.collisionConfiguration);
        this.world.setGravity(new Vector3f(0.0F, GRAVITY, 0.0F));

        // Joints need both bodies to exist already, so createBodies must run before createJoints.
        createBodies(inheritedVelocity, yaw, seed);
        createJoints();
        // Seeds the fall tracking with the spawn centre height so the first step measures a real
        // drop and not a jump from NaN.
        this.previousCenterY = bodyCenter().f_82480_;
    }

    /**
     * Places every body from its local position rotated by the yaw basis, gives all bodies the
     * entity's inherited velocity and adds a small seeded spin so the same seed always gives the
     * same fall.
     */
    private void createBodies(Vec3 inheritedVelocity, float yaw, long seed) {
        Matrix3f bodyBasis = minecraftBasis(yaw);
        // The inherited velocity is in blocks per tick and becomes units per second here.
        Vector3f baseVelocity = toBulletVelocity(inheritedVelocity);

        // The box centres stack at heights 0.88, 1.28 and 1.67, scaled by the height scale and
        // measured from the feet position.
        parts[PELVIS_BODY] = createBoxPart(scaledLocal(0.0D, 0.88D, 0.0D), scaledExtents(0.16F, 0.15F, 0.10F), PELVIS_MASS, 0.72F, 0.035F, 0.12F, bodyBasis, baseVelocity);
        parts[CHEST_BODY] = createBoxPart(scaledLocal(0.0D, 1.28D, 0.0D), scaledExtents(0.19F, 0.19F, 0.11F), CHEST_MASS, 0.68F, 0.030F, 0.11F, bodyBasis, baseVelocity);
        parts[HEAD_BODY] = createBoxPart(scaledLocal(0.0D, 1.67D, 0.0D), scaledExtents(0.17F, 0.17F, 0.17F), HEAD_MASS, 0.62F, 0.040F, 0.12F, bodyBasis, baseVelocity);
        // Capsule cylinder height is the total length minus two radii, so the full capsule spans
        // the total length. At scale 1 an arm gets 0.64 − 0.18 = 0.46 of cylinder plus two 0.09
        // caps. The last argument, half the length, puts the end marker at the tip.
        parts[RIGHT_ARM_BODY] = createCapsulePart(scaledLocal(-0.30D, 0.97D, 0.0D), 0.09F * this.radiusScale, Math.max(0.04F, this.armTotalLength - 0.18F * this.radiusScale), ARM_MASS, 0.58F, 0.115F, 0.10F, bodyBasis, baseVelocity, this.armTotalLength * 0.5F);
        parts[LEFT_ARM_BODY] = createCapsulePart(scaledLocal(0.30D, 0.97D, 0.0D), 0.09F * this.radiusScale, Math.max(0.04F, this.armTotalLength - 0.18F * this.radiusScale), ARM_MASS, 0.58F, 0.115F, 0.10F, bodyBasis, baseVelocity, this.armTotalLength * 0.5F);
        parts[RIGHT_LEG_BODY] = createCapsulePart(scaledLocal(-0.18D, 0.38D, 0.0D), 0.10F * this.radiusScale, Math.max(0.04F, this.legTotalLength - 0.20F * this.radiusScale), LEG_MASS, 0.70F, 0.060F, 0.10F, bodyBasis, baseVelocity, this.legTotalLength * 0.5F);
        parts[LEFT_LEG_BODY] = createCapsulePart(scaledLocal(0.18D, 0.38D, 0.0D), 0.10F * this.radiusScale, Math.max(0.04F, this.legTotalLength - 0.20F * this.radiusScale), LEG_MASS, 0.70F, 0.060F, 0.10F, bodyBasis, baseVelocity, this.legTotalLength * 0.5F);

        // A fixed seed makes the random spin repeatable for a given ragdoll.
        Random random = new Random(seed);
        float inheritedHorizontal = (float) Math.sqrt(inheritedVelocity.f_82479_ * inheritedVelocity.f_82479_ + inheritedVelocity.f_82481_ * inheritedVelocity.f_82481_);
        // Horizontal inherited speed, times 0.45 and bounded to 0 to 0.08, adds spin on the chest
        // and a smaller opposite spin on the pelvis. For example, a speed of 0.1 blocks per tick
        // gives 0.045.
        float movementSpin = Mth.m_14036_(inheritedHorizontal * 0.45F, 0.0F, 0.080F);

        setAngularVelocity(parts[CHEST_BODY], randomSigned(random, 0.035F), randomSigned(random, 0.020F), randomSigned(random, 0.035F) + movementSpin);
        setAngularVelocity(parts[PELVIS_BODY], randomSigned(random, 0.022F), randomSigned(random, 0.012F), randomSigned(random, 0.022F) - movementSpin * 0.35F);
        setAngularVelocity(parts[HEAD_BODY], randomSigned(random, 0.018F), randomSigned(random, 0.018F), randomSigned(random, 0.018F));
        setAngularVelocity(parts[RIGHT_ARM_BODY], randomSigned(random, 0.025F), randomSigned(random, 0.018F), randomSigned(random, 0.025F));
        setAngularVelocity(parts[LEFT_ARM_BODY], randomSigned(random, 0.025F), randomSigned(random, 0.018F), randomSigned(random, 0.025F));
        setAngularVelocity(parts[RIGHT_LEG_BODY], randomSigned(random, 0.018F), randomSigned(random, 0.012F), randomSigned(random, 0.018F));
        setAngularVelocity(parts[LEFT_LEG_BODY], randomSigned(random, 0.018F), randomSigned(random, 0.012F), randomSigned(random, 0.018F));
    }

    private Part createBoxPart(Vec3 localPosition, Vector3f halfExtents, float mass, float friction, float linearDamping, float angularDamping, Matrix3f basis, Vector3f velocity) {
        BoxShape shape = new BoxShape(new Vector3f(halfExtents));
        // Small collision margin, so the boxes behave almost at their stated size.
        shape.setMargin(0.006F);
        return createPart(localPosition, shape, mass, friction, linearDamping, angularDamping, basis, velocity, 0.0F);
    }

    private Part createCapsulePart(Vec3 localPosition, float radius, float cylinderHeight, float mass, float friction, float linearDamping, float angularDamping, Matrix3f basis, Vector3f velocity, float markerHalfLength) {
        CapsuleShape shape = new CapsuleShape(radius, cylinderHeight);
        shape.setMargin(0.004F);
        return createPart(localPosition, shape, mass, friction, linearDamping, angularDamping, basis, velocity, markerHalfLength);
    }

    /**
     * Creates a dynamic body at the rotated local position, computes its inertia from its mass and
     * shape, sets its contact, damping, sleep and CCD values and adds it to the world.
     */
    private Part createPart(Vec3 localPosition, CollisionShape shape, float mass, float friction, float linearDamping, float angularDamping, Matrix3f basis, Vector3f velocity, float markerHalfLength) {
        Transform transform = new Transform();
        transform.setIdentity();
        // Every part starts with the same yaw orientation, so the joint frames line up at spawn.
        transform.basis.set(basis);
        transform.origin.set(toBulletPoint(this.worldOrigin.m_82549_(rotateLocal(localPosition, basis))));

        // calculateLocalInertia fills this vector; a body built with zero inertia would not
        // rotate.
        Vector3f inertia = new Vector3f(0.0F, 0.0F, 0.0F);
        shape.calculateLocalInertia(mass, inertia);

        DefaultMotionState motionState = new DefaultMotionState(transform);
        RigidBodyConstructionInfo info = new RigidBodyConstructionInfo(mass, motionState, shape, inertia);
        // additionalDamping turns on Bullet's extra damping of slow motion, which helps the
        // ragdoll settle.
        info.additionalDamping = true;

        RigidBody rigidBody = new RigidBody(info);
        rigidBody.setFriction(friction);
        rigidBody.setRestitution(0.035F);
        rigidBody.setDamping(linearDamping, angularDamping);
        // Once a body stays under the sleeping thresholds, linear 0.18 and angular 0.28, for 1.35
        // s, Bullet may deactivate it.
        rigidBody.setDeactivationTime(1.35F);
        rigidBody.setSleepingThresholds(0.18F, 0.28F);
        // CCD sweeps a 0.055 sphere when a body moves more than 0.075 in one substep, so fast
        // limbs do not pass through thin terrain.
        rigidBody.setCcdMotionThreshold(0.075F);
        rigidBody.setCcdSweptSphereRadius(0.055F);
        rigidBody.setLinearVelocity(new Vector3f(velocity));

        this.world.addRigidBody(rigidBody);
        return new Part(rigidBody, motionState, shape, mass, markerHalfLength);
    }

    /**
     * The parent anchor and the child anchor of each joint name the same point at spawn. For
     * example, the pelvis anchor 0.88 + 0.175 and the chest anchor 1.28 − 0.225 both give 1.055,
     * so no joint snaps on the first step.
     */
    private void createJoints() {
        addJoint(parts[PELVIS_BODY], parts[CHEST_BODY], scaledLocal(0.0D, 0.175D, 0.0D), scaledLocal(0.0D, -0.225D, 0.0D), degrees(-24.0F, -16.0F, -26.0F), degrees(24.0F, 16.0F, 26.0F));
        addJoint(parts[CHEST_BODY], parts[HEAD_BODY], scaledLocal(0.0D, 0.205D, 0.0D), scaledLocal(0.0D, -0.185D, 0.0D), degrees(-42.0F, -34.0F, -38.0F), degrees(48.0F, 34.0F, 38.0F));

        // The shoulders allow ±105° about two axes and ±70° about the third; the hips allow −88°
        // to 82° and ±42° and ±48°.
        addJoint(parts[CHEST_BODY], parts[RIGHT_ARM_BODY], rightShoulderLocal, scaledLocal(0.045D, 0.340D, 0.0D), degrees(-105.0F, -70.0F, -105.0F), degrees(105.0F, 70.0F, 105.0F));
        addJoint(parts[CHEST_BODY], parts[LEFT_ARM_BODY], leftShoulderLocal, scaledLocal(-0.045D, 0.340D, 0.0D), degrees(-105.0F, -70.0F, -105.0F), degrees(105.0F, 70.0F, 105.0F));

        addJoint(parts[PELVIS_BODY], parts[RIGHT_LEG_BODY], rightHipLocal, scaledLocal(0.035D, 0.340D, 0.0D), degrees(-88.0F, -42.0F, -48.0F), degrees(82.0F, 42.0F, 48.0F));
        addJoint(parts[PELVIS_BODY], parts[LEFT_LEG_BODY], leftHipLocal, scaledLocal(-0.035D, 0.340D, 0.0D), degrees(-88.0F, -42.0F, -48.0F), degrees(82.0F, 42.0F, 48.0F));
    }

    /**
     * Joins two bodies at one shared point: all linear limits are zero, so the anchors stay
     * together, and the angular limits bound rotation about each frame axis.
     */
    private void addJoint(Part first, Part second, Vec3 anchorFirst, Vec3 anchorSecond, Vector3f angularLower, Vector3f angularUpper) {
        Transform frameA = new Transform();
        frameA.setIdentity();
        frameA.origin.set((float) anchorFirst.f_82479_, (float) anchorFirst.f_82480_, (float) anchorFirst.f_82481_);

        Transform frameB = new Transform();
        frameB.setIdentity();
        frameB.origin.set((float) anchorSecond.f_82479_, (float) anchorSecond.f_82480_, (float) anchorSecond.f_82481_);

        // Both frames use identity rotation, so the angle limits are measured along the bodies'
        // own local axes.
        Generic6DofConstraint joint = new Generic6DofConstraint(first.body, second.body, frameA, frameB, true);
        joint.setLinearLowerLimit(new Vector3f(0.0F, 0.0F, 0.0F));
        joint.setLinearUpperLimit(new Vector3f(0.0F, 0.0F, 0.0F));
        joint.setAngularLowerLimit(angularLower);
        joint.setAngularUpperLimit(angularUpper);
        // True disables collision between the two joined bodies, so touching neighbours such as
        // the chest and the arms do not push each other apart.
        this.world.addConstraint(joint, true);
        this.joints.add(joint);
    }

    /**
     * Call once per game tick. The terrain must be current before stepping, and the impact speeds
     * are reset first so the getters report only this tick.
     */
    void step(Level level, Entity collisionOwner) {
        rebuildTerrainIfNeeded(level, collisionOwner);
        this.tickWallImpactSpeed = 0.0D;
        this.tickGroundImpactSpeed = 0.0D;

        // Velocities before the step, which measureImpacts compares against afterwards.
        Vector3f[] before = new Vector3f[BODY_COUNT];
        for (int i = 0; i < BODY_COUNT; i++) {
            before[i] = linearVelocity(parts[i]);
        }

        // The drag force is applied before stepping so that it acts during this tick's substeps.
        applyAerodynamicDrag();
        this.world.stepSimulation(TICK_SECONDS, MAX_SUBSTEPS, FIXED_STEP);
        measureImpacts(before);
        updateFallDistance();
        // Clamping runs last so that no later read in this tick sees a runaway speed.
        clampExtremeVelocities();
    }

    /**
     * Quadratic drag: each body gets a force of −c·speed·v, whose size is c·speed². For example,
     * an arm at 10 units/s feels 0.01 × 100 = 1.0 against its motion. The limbs have the largest
     * coefficients, so they trail behind the torso.
     */
    private void applyAerodynamicDrag() {
        for (int i = 0; i < BODY_COUNT; i++) {
            Part part = parts[i];
            Vector3f velocity = linearVelocity(part);
            float speed = velocity.length();
            // Slow bodies skip drag; their force would be negligible.
            if (speed < 0.05F) {
                continue;
            }
            float speedCoefficient;
            switch (i) {
                case CHEST_BODY:
                    speedCoefficient = 0.0045F;
                    break;
                case HEAD_BODY:
                    speedCoefficient = 0.0055F;
                    break;
                case RIGHT_ARM_BODY:
                case LEFT_ARM_BODY:
                    speedCoefficient = 0.0100F;
                    break;
                case RIGHT_LEG_BODY:
                case LEFT_LEG_BODY:
                    speedCoefficient = 0.0060F;
                    break;
                default:
                    speedCoefficient = 0.0035F;
                    break;
            }
            float coefficient = speedCoefficient;
            Vector3f force = new Vector3f(velocity);
            force.scale(-coefficient * speed);
            part.body.applyCentralForce(force);
        }
    }

    /**
     * The largest horizontal velocity change of any part in one tick counts as a wall hit. For
     * example, going from 6 to 0 units/s gives 0.3 blocks per tick. Both speeds take the maximum
     * over parts, not the sum.
     */
    private void measureImpacts(Vector3f[] before) {
        for (int i = 0; i < BODY_COUNT; i++) {
            Vector3f after = linearVelocity(parts[i]);
            Vector3f old = before[i];
            float horizontalChangeX = after.x - old.x;
            float horizontalChangeZ = after.z - old.z;
            // Bullet velocities are per second; divide by 20 to get blocks per tick.
            double horizontalChange = Math.sqrt(horizontalChangeX * horizontalChangeX + horizontalChangeZ * horizontalChangeZ) / 20.0D;
            this.tickWallImpactSpeed = Math.max(this.tickWallImpactSpeed, horizontalChange);

            // A ground hit needs a part falling faster than 2 units/s whose downward speed then
            // drops by more than 2. For example, −10 to −1 records 10/20 = 0.5 blocks per tick.
            if (old.y < -2.0F && after.y - old.y > 2.0F) {
                this.tickGroundImpactSpeed = Math.max(this.tickGroundImpactSpeed, (-old.y) / 20.0D);
            }
        }
    }

    /**
     * Adds each tick's drop in centre height to the running fall, turns it into a pending fall on
     * a hard landing, and gives back height when the body rises fast.
     */
    private void updateFallDistance() {
        double centerY = bodyCenter().f_82480_;
        if (Double.isFinite(this.previousCenterY)) {
            double drop = this.previousCenterY - centerY;
            if (drop > 0.0D) {
                this.airborneFallDistance += drop;
            }
        }

        // Both thresholds are needed: a light bump, or a hard hit after almost no drop, does not
        // register a fall.
        if (this.tickGroundImpactSpeed > 0.20D && this.airborneFallDistance > 0.20D) {
            this.pendingFallDistance = Math.max(this.pendingFallDistance, this.airborneFallDistance);
            this.airborneFallDistance = 0.0D;
        } else if (centerY > this.previousCenterY + 0.15D) {
            this.airborneFallDistance = Math.max(0.0D, this.airborneFallDistance - (centerY - this.previousCenterY));
        }

        this.previousCenterY = centerY;
    }

    /**
     * Caps linear speed at 95 units/s, which is 4.75 blocks per tick, and angular speed at 28
     * rad/s while keeping direction, so one bad solver step cannot throw a body across the world.
     */
    private void clampExtremeVelocities() {
        for (Part part : parts) {
            Vector3f velocity = linearVelocity(part);
            float speed = velocity.length();
            if (speed > 95.0F) {
                velocity.scale(95.0F / speed);
                part.body.setLinearVelocity(velocity);
            }

            Vector3f angular = angularVelocity(part);
            float angularSpeed = angular.length();
            if (angularSpeed > 28.0F) {
                angular.scale(28.0F / angularSpeed);
                part.body.setAngularVelocity(angular);
            }
        }
    }

    /**
     * Queries the level for collision shapes around the ragdoll every tick and replaces all static
     * terrain bodies only when the rounded bounds or the boxes differ.
     */
    private void rebuildTerrainIfNeeded(Level level, Entity collisionOwner) {
        AABB search = terrainSearchBounds();
        TerrainKey nextKey = TerrainKey.from(search);
        List<AABB> boxes = new ArrayList<>();
        // Collision is queried with collisionOwner, so the level decides from that entity which
        // shapes to return.
        for (VoxelShape voxelShape : level.m_186434_(collisionOwner, search)) {
            boxes.addAll(voxelShape.m_83299_());
        }
        // The key holds the search bounds rounded to whole blocks. Movement inside the same block
        // range over the same blocks reuses the existing terrain bodies; a block broken or placed
        // there rebuilds them. The first call always rebuilds because terrainKey starts null.
        if (nextKey.equals(this.terrainKey) && boxes.equals(this.terrainBoxes)) {
            return;
        }

        // All old terrain bodies are removed before the new ones are added, so no duplicate boxes
        // ever overlap.
        this.terrainKey = nextKey;
        this.terrainBoxes = boxes;
        for (RigidBody body : this.terrainBodies) {
            this.world.removeRigidBody(body);
        }
        this.terrainBodies.clear();
        this.terrainShapes.clear();

        for (AABB box : boxes) {
            addTerrainBox(box);
        }
        // A resting body sleeps and would stay on a removed block, so all are woken.
        wakeAll();
    }

    /**
     * Builds the search bounds from the 11 marker points, so the limb tips are covered as well as
     * the body centres.
     */
    private AABB terrainSearchBounds() {
        Vec3[] nodes = copyPositions();
        double minX = Double.POSITIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;
        double maxZ = Double.NEGATIVE_INFINITY;

        for (Vec3 node : nodes) {
            minX = Math.min(minX, node.f_82479_);
            minY = Math.min(minY, node.f_82480_);
            minZ = Math.min(minZ, node.f_82481_);
            maxX = Math.max(maxX, node.f_82479_);
            maxY = Math.max(maxY, node.f_82480_);
            maxZ = Math.max(maxZ, node.f_82481_);
        }

        // Padding of 4 sideways, 6 below and 3 above, so ground under a fast fall is present
        // before the body reaches it.
        return new AABB(minX - 4.0D, minY - 6.0D, minZ - 4.0D, maxX + 4.0D, maxY + 3.0D, maxZ + 4.0D);
    }

    /**
     * Adds one world box as a static body of mass zero, centred on the box and with the box's half
     * extents.
     */
    private void addTerrainBox(AABB box) {
        double sizeX = box.f_82291_ - box.f_82288_;
        double sizeY = box.f_82292_ - box.f_82289_;
        double sizeZ = box.f_82293_ - box.f_82290_;
        // Boxes 0.0005 or thinner along any axis are skipped, because they cannot form a usable
        // Bullet box.
        if (sizeX <= 0.0005D || sizeY <= 0.0005D || sizeZ <= 0.0005D) {
            return;
        }

        BoxShape shape = new BoxShape(new Vector3f((float) (sizeX * 0.5D), (float) (sizeY * 0.5D), (float) (sizeZ * 0.5D)));
        shape.setMargin(0.0025F);

        Vec3 center = new Vec3((box.f_82288_ + box.f_82291_) * 0.5D, (box.f_82289_ + box.f_82292_) * 0.5D, (box.f_82290_ + box.f_82293_) * 0.5D);
        Transform transform = new Transform();
        transform.setIdentity();
        transform.origin.set(toBulletPoint(center));

        DefaultMotionState motionState = new DefaultMotionState(transform);
        RigidBodyConstructionInfo info = new RigidBodyConstructionInfo(0.0F, motionState, shape, new Vector3f(0.0F, 0.0F, 0.0F));
        RigidBody body = new RigidBody(info);
        body.setFriction(0.82F);
        body.setRestitution(0.025F);
        this.world.addRigidBody(body);

        this.terrainBodies.add(body);
        this.terrainShapes.add(shape);
    }

    /**
     * Pushes the chest along the horizontal part of the requested direction and adds a torque, so
     * the ragdoll rolls that way. A null or purely vertical request does nothing.
     */
    void applyRollControl(Vec3 requestedDirection) {
        if (requestedDirection == null) {
            return;
        }
        Vec3 horizontal = new Vec3(requestedDirection.f_82479_, 0.0D, requestedDirection.f_82481_);
        if (horizontal.m_82556_() < 1.0E-8D) {
            return;
        }
        horizontal = horizontal.m_82541_();
        wakeAll();

        // An impulse of 4.2 horizontal and 0.2 up. On the 10.5 chest this is 0.4 units/s sideways
        // before the joints pass it on to the other bodies.
        Vector3f impulse = new Vector3f((float) (horizontal.f_82479_ * 4.20D), 0.20F, (float) (horizontal.f_82481_ * 4.20D));
        parts[CHEST_BODY].body.applyCentralImpulse(impulse);

        // The torque axis is built from the up vector and the direction, so the chest spins about
        // a horizontal axis at right angles to the roll.
        Vec3 torqueAxis = new Vec3(0.0D, 1.0D, 0.0D).m_82537_(horizontal);
        parts[CHEST_BODY].body.applyTorqueImpulse(new Vector3f((float) (torqueAxis.f_82479_ * 1.60D), (float) (torqueAxis.f_82480_ * 1.60D), (float) (torqueAxis.f_82481_ * 1.60D)));
    }

    /**
     * Raising solver iterations and enabling split impulse help keep light, low-friction bodies
     * stable. Passing false resets only the solver values; body friction, damping and sleep values
     * set earlier remain.
     */
    void setCorpseLightweight(boolean lightweight) {
        this.corpseLightweight = lightweight;
        this.world.getSolverInfo().numIterations = lightweight ? 16 : 10;
        this.world.getSolverInfo().splitImpulse = lightweight;
        this.world.getSolverInfo().splitImpulsePenetrationThreshold = lightweight ? -0.010F : -0.020F;
        this.world.getSolverInfo().erp = lightweight ? 0.24F : 0.20F;
        this.world.getSolverInfo().erp2 = lightweight ? 0.18F : 0.10F;
        // In lightweight mode friction drops from about 0.6–0.7 to 0.12 and the sleep thresholds
        // get lower, so the corpse slides further before it settles.
        for (Part part : parts) {
            if (part == null) {
                continue;
            }
            if (lightweight) {
                part.body.setFriction(0.12F);
                part.body.setRestitution(0.045F);
                part.body.setDamping(0.018F, 0.060F);
                part.body.setDeactivationTime(1.65F);
                part.body.setSleepingThresholds(0.055F, 0.100F);
            }
        }
        if (lightweight) {
            wakeAll();
        }
    }

    /**
     * Adds the same velocity change to every part, so the whole ragdoll moves together, then
     * optionally adds a twist at the part nearest the impact. Non-finite input is ignored.
     */
    void applyPush(Vec3 impactOrigin, Vec3 velocityChange, double twistStrength) {
        if (velocityChange == null || !Double.isFinite(velocityChange.f_82479_) || !Double.isFinite(velocityChange.f_82480_) || !Double.isFinite(velocityChange.f_82481_)) {
            return;
        }

        // In lightweight mode the horizontal change is scaled by 1.55 and a downward vertical
        // change is dropped. For example, (0.4, −0.2, 0) becomes (0.62, 0, 0).
        Vec3 requestedVelocityChange = this.corpseLightweight ? new Vec3(velocityChange.f_82479_ * 1.55D, Math.max(0.0D, velocityChange.f_82480_), velocityChange.f_82481_ * 1.55D) : velocityChange;
        double speed = requestedVelocityChange.m_82553_();
        if (speed < 1.0E-5D) {
            return;
        }

        // Total speed is capped while keeping direction. For example, a normal (0.4, 0, 0.3) has a
        // length of 0.5 and is scaled to 0.34.
        double maximumSpeed = this.corpseLightweight ? 0.72D : 0.34D;
        Vec3 safeVelocityChange = requestedVelocityChange;
        if (speed > maximumSpeed) {
            safeVelocityChange = requestedVelocityChange.m_82490_(maximumSpeed / speed);
            speed = maximumSpeed;
        }
        wakeAll();

        Vector3f bulletDeltaVelocity = toBulletVelocity(safeVelocityChange);

        // Impulse is mass times Δv, so every body gains the same velocity whatever its mass.
        for (Part part : parts) {
            Vector3f impulse = new Vector3f(bulletDeltaVelocity);
            impulse.scale(part.mass);
            part.body.applyCentralImpulse(impulse);
        }

        if (impactOrigin == null || twistStrength <= 0.0D) {
            return;
        }

        // The lever runs from the nearest part's centre to the impact. If the impact sits on that
        // centre, the ragdoll centre is used instead, and the lever is capped at 0.55.
        Part target = nearestPart(impactOrigin);
        Vec3 targetCenter = center(target);
        Vec3 lever = impactOrigin.m_82546_(targetCenter);
        if (lever.m_82556_() < 1.0E-6D) {
            lever = impactOrigin.m_82546_(bodyCenter());
        }
        if (lever.m_82553_() > 0.55D) {
            lever = lever.m_82541_().m_82490_(0.55D);
        }

        Vec3 pushDirection = safeVelocityChange.m_82541_();
        // A push along the lever gives no axis, and then no twist is applied.
        Vec3 torqueAxis = lever.m_82537_(pushDirection);
        if (torqueAxis.m_82556_() < 1.0E-7D) {
            return;
        }

        // Torque is (0.35 + 6.5·speed) times the twist strength, bounded to 0–1.5, and capped at
        // 2.4. For example, speed 0.1 with strength 1 gives 1.0, while speed 0.34 gives 2.56,
        // which is capped to 2.4.
        double torqueMagnitude = Math.min(2.40D, (0.35D + speed * 6.5D) * Math.max(0.0D, Math.min(1.50D, twistStrength)));
        Vec3 torque = torqueAxis.m_82541_().m_82490_(torqueMagnitude);
        target.body.applyTorqueImpulse(new Vector3f((float) torque.f_82479_, (float) torque.f_82480_, (float) torque.f_82481_));
    }

    /**
     * Hits the part nearest the impact with an off-centre impulse, or hands explosions to
     * applyExplosion. FALL impacts are ignored, since landing is tracked by the fall fields.
     */
    void applyImpact(Vec3 impactOrigin, Vec3 direction, double strength, RagdollImpactType type) {
        if (direction == null || type == null || !Double.isFinite(strength) || strength <= 0.0D) {
            return;
        }
        if (type == RagdollImpactType.FALL) {
            return;
        }

        // A zero direction falls back to mostly forward with a slight upward tilt.
        Vec3 normalized = direction.m_82556_() < 1.0E-8D ? new Vec3(0.0D, 0.15D, 1.0D).m_82541_() : direction.m_82541_();
        wakeAll();

        if (type == RagdollImpactType.EXPLOSION) {
            applyExplosion(impactOrigin, normalized, strength);
            return;
        }

        Part target = nearestPart(impactOrigin == null ? bodyCenter() : impactOrigin);
        Vec3 center = center(target);
        Vec3 hitPoint = impactOrigin == null ? center : impactOrigin;
        Vec3 relative = hitPoint.m_82546_(center);
        // The hit offset from the part centre is capped at 0.42, which limits the spin added by
        // applyImpulse.
        if (relative.m_82553_() > 0.42D) {
            relative = relative.m_82541_().m_82490_(0.42D);
        }

        // The impulse is strength × part mass × 0.62 for projectiles or 0.48 otherwise. For
        // example, strength 2 on the 10.5 chest as a projectile gives 13.02, or about 1.24 units/s
        // of Δv at the centre.
        double coefficient = type == RagdollImpactType.PROJECTILE ? 0.62D : 0.48D;
        double magnitude = strength * target.mass * coefficient;
        Vector3f impulse = new Vector3f((float) (normalized.f_82479_ * magnitude), (float) (normalized.f_82480_ * magnitude), (float) (normalized.f_82481_ * magnitude));
        target.body.applyImpulse(impulse, toVector(relative));
    }

    /**
     * Pushes every part away from the origin with an impulse that falls off with distance and
     * scales with the part's mass.
     */
    private void applyExplosion(Vec3 impactOrigin, Vec3 fallbackDirection, double strength) {
        // With no origin, the blast is placed 1.5 behind the centre along the direction, so the
        // push still points along it.
        Vec3 origin = impactOrigin == null ? bodyCenter().m_82546_(fallbackDirection.m_82490_(1.5D)) : impactOrigin;
        for (Part part : parts) {
            Vec3 center = center(part);
            Vec3 radial = center.m_82546_(origin);
            // The distance has a floor of 0.35, so a part at the origin does not get an unbounded
            // push, and a part exactly at the origin uses the fallback direction.
            double distance = Math.max(0.35D, radial.m_82553_());
            Vec3 direction = radial.m_82556_() < 1.0E-8D ? fallbackDirection : radial.m_82541_();
            // For example, a distance of 2 gives 1/(0.8 + 0.84) ≈ 0.61, so strength 1 on the 4.5
            // head gives 4.5 × 0.72 × 0.61 ≈ 1.98.
            double attenuation = 1.0D / (0.80D + distance * 0.42D);
            double magnitude = strength * part.mass * 0.72D * attenuation;
            Vector3f impulse = new Vector3f((float) (direction.f_82479_ * magnitude), (float) (direction.f_82480_ * magnitude), (float) (direction.f_82481_ * magnitude));
            // The impulse is applied at 18% of the part's offset from the body centre, adding a
            // tumble away from the middle.
            Vec3 offset = center.m_82546_(bodyCenter()).m_82490_(0.18D);
            part.body.applyImpulse(impulse, toVector(offset));
        }
    }

    /**
     * Mass-weighted mean of the part centres, in world space.
     */
    Vec3 bodyCenter() {
        Vec3 sum = Vec3.f_82478_;
        double mass = 0.0D;
        for (Part part : parts) {
            Vec3 center = center(part);
            sum = sum.m_82549_(center.m_82490_(part.mass));
            mass += part.mass;
        }
        // The masses are positive constants, so the worldOrigin fallback is reached only if they
        // are changed to zero.
        return mass <= 0.0D ? this.worldOrigin : sum.m_82490_(1.0D / mass);
    }

    /**
     * Returns 11 world points in a fixed order: pelvis, chest, head, right and left shoulder,
     * right and left hand tip, right and left hip, right and left foot tip. Callers depend on
     * these indices.
     */
    Vec3[] copyPositions() {
        Vec3[] result = new Vec3[11];
        result[0] = center(parts[PELVIS_BODY]);
        result[1] = center(parts[CHEST_BODY]);
        result[2] = center(parts[HEAD_BODY]);
        result[3] = worldPoint(parts[CHEST_BODY], this.rightShoulderLocal);
        result[4] = worldPoint(parts[CHEST_BODY], this.leftShoulderLocal);
        // Each tip lies half the total length down the capsule's local y axis from its centre,
        // which is the capsule's end.
        result[5] = worldPoint(parts[RIGHT_ARM_BODY], new Vec3(0.0D, -parts[RIGHT_ARM_BODY].markerHalfLength, 0.0D));
        result[6] = worldPoint(parts[LEFT_ARM_BODY], new Vec3(0.0D, -parts[LEFT_ARM_BODY].markerHalfLength, 0.0D));
        result[7] = worldPoint(parts[PELVIS_BODY], this.rightHipLocal);
        result[8] = worldPoint(parts[PELVIS_BODY], this.leftHipLocal);
        result[9] = worldPoint(parts[RIGHT_LEG_BODY], new Vec3(0.0D, -parts[RIGHT_LEG_BODY].markerHalfLength, 0.0D));
        result[10] = worldPoint(parts[LEFT_LEG_BODY], new Vec3(0.0D, -parts[LEFT_LEG_BODY].markerHalfLength, 0.0D));
        return result;
    }

    Vec3 pelvisPosition() {
        return center(parts[PELVIS_BODY]);
    }

    /**
     * Bullet's units per second are divided by 20 to give blocks per tick, the inverse of
     * toBulletVelocity.
     */
    Vec3 pelvisVelocity() {
        Vector3f velocity = linearVelocity(parts[PELVIS_BODY]);
        return new Vec3(velocity.x / 20.0D, velocity.y / 20.0D, velocity.z / 20.0D);
    }

    /**
     * Where the feet would be if the body stood up with its current pelvis. The offset of 0.86 is
     * slightly less than the 0.88 spawn height, so for an upright pelvis the feet come out just
     * above the original feet.
     */
    Vec3 recoveryFeetPosition() {
        return pelvisPosition().m_82520_(0.0D, -this.standingFeetOffset, 0.0D);
    }

    double standingFeetOffset() {
        return this.standingFeetOffset;
    }

    double lowestSurfaceY() {
        return worldBounds().f_82289_;
    }

    /**
     * Union of every part's Bullet bounding box, shifted into world space. The boxes come from
     * each shape and its transform and include the collision margins.
     */
    AABB worldBounds() {
        double minX = Double.POSITIVE_INFINITY;
        double minY = Double.POSITIVE_INFINITY;
        double minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY;
        double maxY = Double.NEGATIVE_INFINITY;
        double maxZ = Double.NEGATIVE_INFINITY;
        Vector3f aabbMin = new Vector3f();
        Vector3f aabbMax = new Vector3f();

        for (Part part : parts) {
            Transform transform = transform(part);
            part.shape.getAabb(transform, aabbMin, aabbMax);
            minX = Math.min(minX, this.worldOrigin.f_82479_ + aabbMin.x);
            minY = Math.min(minY, this.worldOrigin.f_82480_ + aabbMin.y);
            minZ = Math.min(minZ, this.worldOrigin.f_82481_ + aabbMin.z);
            maxX = Math.max(maxX, this.worldOrigin.f_82479_ + aabbMax.x);
            maxY = Math.max(maxY, this.worldOrigin.f_82480_ + aabbMax.y);
            maxZ = Math.max(maxZ, this.worldOrigin.f_82481_ + aabbMax.z);
        }

        // Math.min and Math.max pass NaN through, so a single broken body leads to a 0.5 box
        // around the centre instead of a NaN box.
        if (!Double.isFinite(minX) || !Double.isFinite(minY) || !Double.isFinite(minZ) || !Double.isFinite(maxX) || !Double.isFinite(maxY) || !Double.isFinite(maxZ)) {
            Vec3 center = bodyCenter();
            return new AABB(center.f_82479_ - 0.25D, center.f_82480_ - 0.25D, center.f_82481_ - 0.25D, center.f_82479_ + 0.25D, center.f_82480_ + 0.25D, center.f_82481_ + 0.25D);
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Carries over a fall already under way. It only raises the running fall and never lowers it.
     */
    void inheritFallDistance(double fallDistance) {
        if (Double.isFinite(fallDistance) && fallDistance > 0.0D) {
            this.airborneFallDistance = Math.max(this.airborneFallDistance, fallDistance);
        }
    }

    /**
     * Returns the pending fall once and resets it to zero, so a landing is reported on exactly one
     * call.
     */
    double consumeFallDistance() {
        double value = this.pendingFallDistance;
        this.pendingFallDistance = 0.0D;
        return value;
    }

    /**
     * These are only the values from the most recent step.
     */
    double wallImpactSpeed() {
        return this.tickWallImpactSpeed;
    }

    double groundImpactSpeed() {
        return this.tickGroundImpactSpeed;
    }

    /**
     * Compares squared distances and starts from the chest, so on ties or non-finite distances the
     * chest is chosen.
     */
    private Part nearestPart(Vec3 point) {
        Part nearest = parts[CHEST_BODY];
        double best = center(nearest).m_82557_(point);
        for (Part part : parts) {
            double distance = center(part).m_82557_(point);
            if (distance < best) {
                best = distance;
                nearest = part;
            }
        }
        return nearest;
    }

    /**
     * Reactivates every part, so impulses on sleeping bodies take effect and the bodies respond to
     * changed terrain.
     */
    private void wakeAll() {
        for (Part part : parts) {
            part.body.activate();
        }
    }

    /**
     * Reads the pose from the part's motion state and converts its origin to world space.
     */
    private Vec3 center(Part part) {
        Transform transform = transform(part);
        return bulletToWorld(transform.origin);
    }

    private Vec3 worldPoint(Part part, Vec3 localPoint) {
        Transform transform = transform(part);
        Vector3f point = new Vector3f((float) localPoint.f_82479_, (float) localPoint.f_82480_, (float) localPoint.f_82481_);
        transform.basis.transform(point);
        point.add(transform.origin);
        return bulletToWorld(point);
    }

    private Transform transform(Part part) {
        Transform transform = new Transform();
        part.motionState.getWorldTransform(transform);
        return transform;
    }

    private Vector3f linearVelocity(Part part) {
        Vector3f out = new Vector3f();
        part.body.getLinearVelocity(out);
        return out;
    }

    private Vector3f angularVelocity(Part part) {
        Vector3f out = new Vector3f();
        part.body.getAngularVelocity(out);
        return out;
    }

    private void setAngularVelocity(Part part, float x, float y, float z) {
        part.body.setAngularVelocity(new Vector3f(x, y, z));
    }

    /**
     * World to Bullet: subtracting the feet position. bulletToWorld below adds it back.
     */
    private Vector3f toBulletPoint(Vec3 worldPoint) {
        return new Vector3f((float) (worldPoint.f_82479_ - this.worldOrigin.f_82479_), (float) (worldPoint.f_82480_ - this.worldOrigin.f_82480_), (float) (worldPoint.f_82481_ - this.worldOrigin.f_82481_));
    }

    private Vec3 bulletToWorld(Vector3f point) {
        return new Vec3(this.worldOrigin.f_82479_ + point.x, this.worldOrigin.f_82480_ + point.y, this.worldOrigin.f_82481_ + point.z);
    }

    /**
     * Blocks per tick times 20 gives units per second. A null velocity counts as zero.
     */
    private static Vector3f toBulletVelocity(Vec3 minecraftVelocity) {
        Vec3 safe = minecraftVelocity == null ? Vec3.f_82478_ : minecraftVelocity;
        return new Vector3f((float) (safe.f_82479_ * 20.0D), (float) (safe.f_82480_ * 20.0D), (float) (safe.f_82481_ * 20.0D));
    }

    private static Vector3f toVector(Vec3 vector) {
        return new Vector3f((float) vector.f_82479_, (float) vector.f_82480_, (float) vector.f_82481_);
    }

    /**
     * Local x and z use the width scale and y uses the height scale.
     */
    private Vec3 scaledLocal(double x, double y, double z) {
        return new Vec3(x * this.horizontalScale, y * this.verticalScale, z * this.horizontalScale);
    }

    private Vector3f scaledExtents(float x, float y, float z) {
        return new Vector3f(x * this.horizontalScale, y * this.verticalScale, z * this.horizontalScale);
    }

    private static Vec3 rotateLocal(Vec3 local, Matrix3f basis) {
        Vector3f value = new Vector3f((float) local.f_82479_, (float) local.f_82480_, (float) local.f_82481_);
        basis.transform(value);
        return new Vec3(value.x, value.y, value.z);
    }

    /**
     * Builds a rotation whose columns are right, up and forward, with forward the yaw direction
     * flattened onto the horizontal plane. Should that flattening leave no length, forward falls
     * back to +z.
     */
    private static Matrix3f minecraftBasis(float yaw) {
        Vec3 forward = Vec3.m_82498_(0.0F, yaw).m_82542_(1.0D, 0.0D, 1.0D);
        if (forward.m_82556_() < 1.0E-8D) {
            forward = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            forward = forward.m_82541_();
        }
        // Right comes from up and forward, so right, up and forward form an orthonormal frame.
        Vec3 right = new Vec3(0.0D, 1.0D, 0.0D).m_82537_(forward).m_82541_();
        // The constructor takes the values row by row, so each column here holds one axis: right,
        // then up, then forward.
        return new Matrix3f((float) right.f_82479_, 0.0F, (float) forward.f_82479_, (float) right.f_82480_, 1.0F, (float) forward.f_82480_, (float) right.f_82481_, 0.0F, (float) forward.f_82481_);
    }

    /**
     * Bullet's angular limits are in radians, so the degree values are converted here.
     */
    private static Vector3f degrees(float x, float y, float z) {
        return new Vector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }

    /**
     * Uniform in [−maximum, maximum).
     */
    private static float randomSigned(Random random, float maximum) {
        return (random.nextFloat() * 2.0F - 1.0F) * maximum;
    }

    /**
     * The search bounds reduced to whole-block ints, so the terrain check compares whole cells
     * rather than doubles.
     */
    private record TerrainKey(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        private static TerrainKey from(AABB box) {
            return new TerrainKey(Mth.m_14107_(box.f_82288_), Mth.m_14107_(box.f_82289_), Mth.m_14107_(box.f_82290_), Mth.m_14107_(box.f_82291_), Mth.m_14107_(box.f_82292_), Mth.m_14107_(box.f_82293_));
        }
    }

    /**
     * One ragdoll body with the state the queries need: its Bullet body, the motion state that
     * holds its pose, its shape for bounds, its mass for weighting and its half length for tip
     * markers.
     */
    private static final class Part {
        private final RigidBody body;
        private final DefaultMotionState motionState;
        private final CollisionShape shape;
        private final float mass;
        /**
         * Zero for the boxes; copyPositions uses it only for the four limbs.
         */
        private final float markerHalfLength;

        private Part(RigidBody body, DefaultMotionState motionState, CollisionShape shape, float mass, float markerHalfLength) {
            this.body = body;
            this.motionState = motionState;
            this.shape = shape;
            this.mass = mass;
            this.markerHalfLength = markerHalfLength;
        }
    }
}
