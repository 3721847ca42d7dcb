/*
 * Builds a hostile multipart creature that walks on floors, climbs walls and ceilings, and places
 * two feet with a step solver. Each server tick sets rage-scaled attributes and runs the base
 * entity tick. It then chooses a target and a support surface and runs one action: chase, slam,
 * probe through a hole, retract, or open a door. After that it runs the foot-step solver and moves
 * the body, head and foot hitbox parts. The server writes surface, action, crouch, probe, door and
 * foot values into synced entity data, and the client reads them back for smoothing and posing.
 * Model-local points are turned into world space through a per-surface basis rotated by the render
 * yaw, and the part boxes feed back into the surface contact tests.
 */
package net.mcreator.themangonewadventmod.entity;

import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Health runs from 100, with rage growing below 50. Targets come both from the registered target
 * goals and from the server tick's own nearest-player scan, which can override them. Most
 * locomotion writes motion directly, and path navigation is used only while chasing on the floor.
 */
public class IktestmobEntity extends Monster {
	/**
	 * Action ids are stored in DATA_ACTION. Any value other than 1 to 4 falls into the chase
	 * branch of the action switch.
	 */
	public static final int ACTION_CHASE = 0;
	/**
	 * Below this health, rage progress grows linearly to 1 at zero health. With the max health of
	 * 100 set in createAttributes, rage begins at half health.
	 */
	private static final float RAGE_START_HEALTH = 50.0F;
	/**
	 * Base values that updateRageAttributes multiplies by the rage curves. createAttributes also
	 * registers them as the attribute defaults.
	 */
	private static final double BASE_MOVEMENT_SPEED = 0.16D;
	private static final double BASE_ATTACK_DAMAGE = 5.0D;
	/**
	 * At full rage, speed is multiplied by 1 + 2.20 = 3.2 and attack damage by 1 + 2.00 = 3.
	 * Incoming damage is cut by 88%.
	 */
	private static final double MAX_RAGE_SPEED_BONUS = 2.20D;
	private static final double MAX_RAGE_ATTACK_DAMAGE_BONUS = 2.00D;
	private static final float MAX_RAGE_DAMAGE_REDUCTION = 0.88F;
	/**
	 * Last base values written to the two attributes. -1 means nothing has been written yet, which
	 * forces the first write.
	 */
	private double lastAppliedRageSpeed = -1.0D;
	private double lastAppliedRageAttackDamage = -1.0D;
	public static final int ACTION_SLAM = 1;
	public static final int ACTION_PROBE = 2;
	public static final int ACTION_RETRACT = 3;
	public static final int ACTION_DOOR = 4;

	/**
	 * Synced values. Surface and probe directions are Direction 3D data values. The blend counters
	 * count ticks: the surface blend runs 0 to 18 and the crouch blend 0 to 6. Probe and door
	 * positions are block coordinates. Foot X/Y/Z are offsets from the mob position, written by
	 * the foot solver.
	 */
	private static final EntityDataAccessor<Integer> DATA_SURFACE = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_PREV_SURFACE = SynchedEntityData.m_135353_(IktestmobEntity.class,
			EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_SURFACE_BLEND = SynchedEntityData.m_135353_(IktestmobEntity.class,
			EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Float> DATA_SURFACE_YAW = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Boolean> DATA_ATTACHED = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_TARGET_ID = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_ACTION = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_ACTION_TICK = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> DATA_CROUCHING = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_CROUCH_BLEND = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_PROBE_X = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_PROBE_Y = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_PROBE_Z = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_PROBE_DIR = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> DATA_PROBE_LEFT = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_DOOR_X = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_DOOR_Y = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_DOOR_Z = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> DATA_DOOR_LEFT = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Float> DATA_LEFT_FOOT_X = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> DATA_LEFT_FOOT_Y = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> DATA_LEFT_FOOT_Z = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> DATA_RIGHT_FOOT_X = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> DATA_RIGHT_FOOT_Y = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> DATA_RIGHT_FOOT_Z = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Integer> DATA_NEG_FOOT_SURFACE = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> DATA_POS_FOOT_SURFACE = SynchedEntityData.m_135353_(IktestmobEntity.class, EntityDataSerializers.f_135028_);

		/**
		 * Core hitbox returned by the dimensions override. The crouch pair replaces it while
		 * crouchedCollision is set.
		 */
		private static final float CORE_STANDING_WIDTH = 0.26F;
		private static final float CORE_STANDING_HEIGHT = 0.42F;
		private static final float CORE_CROUCH_WIDTH = 0.22F;
		private static final float CORE_CROUCH_HEIGHT = 0.28F;

		// The parent's own hitbox is a small core; the visible body size below is only
		// used to test whether the mob has room to stand.
		private static final float VISUAL_STANDING_WIDTH = 0.72F;
		private static final float VISUAL_STANDING_HEIGHT = 2.14F;
		/**
		 * Crouched body box. canStepOnto accepts a ledge when even this box alone fits on top of
		 * it.
		 */
		private static final float CROUCH_WIDTH = 0.62F;
		private static final float CROUCH_HEIGHT = 0.88F;
	/**
	 * Ranges for keeping and finding targets. Comparisons use squared distances, e.g. 192 × 192 =
	 * 36864 for players.
	 */
	private static final double PLAYER_DETECTION_RANGE = 192.0D;
	private static final double VILLAGER_DETECTION_RANGE = 96.0D;

	/**
	 * Copy of DATA_CROUCHING that the dimensions override reads. The server sets it directly, and
	 * the client copies it when the synced flag changes.
	 */
	private boolean crouchedCollision;
	/**
	 * Ticks an attachment survives after contact is lost. Refilled to 5 on each contact, or 6 when
	 * tunnelling.
	 */
	private int surfaceGraceTicks;
	/**
	 * Ticks before a new slam or probe may start. Set to 34 after a slam and 20 after a retract.
	 */
	private int attackCooldown;
	/**
	 * Probe ticks since the leg last touched a living entity. Reaching 200 ends the probe.
	 */
	private int probeQuietTicks;
	/**
	 * Gap between probe hits. Set to 10 ticks after a touch that dealt damage.
	 */
	private int probeDamageCooldown;
	/**
	 * How long ground movement has pushed into a tall obstacle, capped at 40. A targeted climb
	 * from the ground needs at least 6.
	 */
	private int groundBlockedTicks;
	/**
	 * Remaining ticks of an untargeted wall climb. While it is positive, any touched wall may be
	 * climbed.
	 */
	private int wallWanderTicks;
	/**
	 * Counted down each server tick. Set to 12, 16 or 18 when the surface is set.
	 */
	private int surfaceLockTicks;

	/**
	 * Foot thresholds in blocks of error, both shrunk by the gait scale. A planted foot steps when
	 * its error passes the step trigger. The force trigger lets a foot step while the other foot
	 * is still moving.
	 */
	private static final double FOOT_STEP_TRIGGER = 0.52D;
	private static final double FOOT_FORCE_STEP_TRIGGER = 1.02D;
	/**
	 * Default step length in ticks. Faster gaits shorten it, down to 3.6.
	 */
	private static final int FOOT_STEP_TICKS = 11;
	/**
	 * Peak lift of a stepping foot along the surface normal. Short steps raise it by up to 24%.
	 */
	private static final double FOOT_STEP_ARC = 0.26D;
	/**
	 * Hip-to-foot distance limit. 0.94 of it gives 1.815375 blocks.
	 */
	private static final double LEG_MAX_REACH_BLOCKS = 1.93125D;
	// A planted foot farther than this from its hip is made to step.
	private static final double LEG_SAFE_REACH_BLOCKS = LEG_MAX_REACH_BLOCKS * 0.94D;

	/**
	 * Foot solver state. leftFootState holds the negative-X foot and rightFootState the positive-X
	 * foot, matching the true/false side flags passed through the solver.
	 */
	private final ServerFootState leftFootState = new ServerFootState();
	private final ServerFootState rightFootState = new ServerFootState();
	/**
	 * False until the first solver tick snaps both feet onto their terrain targets.
	 */
	private boolean serverFootSolverInitialized;
	private Direction serverFootSurface = Direction.DOWN;
	/**
	 * Decides which foot steps when both need to and their errors lie within 0.09 of each other.
	 * It flips after each finished step.
	 */
	private boolean nextFootLeft = true;

	/**
	 * Client copies of the synced foot offsets for this tick and the previous one, lerped by
	 * partial tick when read.
	 */
	private Vec3 clientPrevLeftFootOffset = Vec3.f_82478_;
	private Vec3 clientLeftFootOffset = Vec3.f_82478_;
	private Vec3 clientPrevRightFootOffset = Vec3.f_82478_;
	private Vec3 clientRightFootOffset = Vec3.f_82478_;
	private Direction clientNegFootSurface = Direction.DOWN;
	private Direction clientPosFootSurface = Direction.DOWN;
	/**
	 * Client render yaw, smoothed toward the movement direction. The previous tick's value is kept
	 * for partial-tick interpolation.
	 */
	private float clientPrevRenderSurfaceYaw;
	private float clientRenderSurfaceYaw;
	private boolean clientRenderSurfaceYawInitialized;

	/**
	 * Hitbox parts placed each tick by updateMultipartParts. The negative-X foot drives
	 * rightFootPart and the positive-X foot drives leftFootPart.
	 */
	private final IktestmobPart bodyPart;
	private final IktestmobPart headPart;
	private final IktestmobPart leftFootPart;
	private final IktestmobPart rightFootPart;
	/**
	 * The same four parts in a fixed order. Each part's index sets its entity id offset.
	 */
	private final PartEntity<?>[] multipartParts;

	/**
	 * Spawn-packet constructor. It ignores the packet contents and builds the entity from the
	 * registered type.
	 */
	public IktestmobEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.IKTESTMOB.get(), world);
	}

	/**
	 * Sets experience to zero, keeps the AI active and marks the mob persistent. It then creates
	 * the four parts.
	 */
	public IktestmobEntity(EntityType<IktestmobEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.35F);
		this.f_21364_ = 0; // XP given on death
		this.m_21557_(false);
		this.m_21530_();

		// Child parts for the body, the head and the two feet.
		this.bodyPart = new IktestmobPart(this, "body", 0.78F, 0.56F);
		this.headPart = new IktestmobPart(this, "head", 0.58F, 0.58F);
		this.leftFootPart = new IktestmobPart(this, "left_foot", 0.28F, 0.20F);
		this.rightFootPart = new IktestmobPart(this, "right_foot", 0.28F, 0.20F);
		this.multipartParts = new PartEntity<?>[] { this.bodyPart, this.headPart, this.leftFootPart, this.rightFootPart };
		// Refreshes dimensions once the parts exist. This applies the standing core size, since
		// crouchedCollision starts false.
		this.m_6210_();
	}

	/**
	 * Registers each synced value with its starting state: floor surface with a finished blend of
	 * 18, no target (-1), chase action, standing, and zeroed probe, door and foot data.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_SURFACE, Direction.DOWN.m_122411_());
		this.f_19804_.m_135372_(DATA_PREV_SURFACE, Direction.DOWN.m_122411_());
		this.f_19804_.m_135372_(DATA_SURFACE_BLEND, 18);
		this.f_19804_.m_135372_(DATA_SURFACE_YAW, 0.0F);
		this.f_19804_.m_135372_(DATA_ATTACHED, false);
		this.f_19804_.m_135372_(DATA_TARGET_ID, -1);
		this.f_19804_.m_135372_(DATA_ACTION, ACTION_CHASE);
		this.f_19804_.m_135372_(DATA_ACTION_TICK, 0);
		this.f_19804_.m_135372_(DATA_CROUCHING, false);
		this.f_19804_.m_135372_(DATA_CROUCH_BLEND, 0);
		this.f_19804_.m_135372_(DATA_PROBE_X, 0);
		this.f_19804_.m_135372_(DATA_PROBE_Y, 0);
		this.f_19804_.m_135372_(DATA_PROBE_Z, 0);
		this.f_19804_.m_135372_(DATA_PROBE_DIR, Direction.NORTH.m_122411_());
		this.f_19804_.m_135372_(DATA_PROBE_LEFT, true);
		this.f_19804_.m_135372_(DATA_DOOR_X, 0);
		this.f_19804_.m_135372_(DATA_DOOR_Y, 0);
		this.f_19804_.m_135372_(DATA_DOOR_Z, 0);
		this.f_19804_.m_135372_(DATA_DOOR_LEFT, true);
		this.f_19804_.m_135372_(DATA_LEFT_FOOT_X, 0.0F);
		this.f_19804_.m_135372_(DATA_LEFT_FOOT_Y, 0.0F);
		this.f_19804_.m_135372_(DATA_LEFT_FOOT_Z, 0.0F);
		this.f_19804_.m_135372_(DATA_RIGHT_FOOT_X, 0.0F);
		this.f_19804_.m_135372_(DATA_RIGHT_FOOT_Y, 0.0F);
		this.f_19804_.m_135372_(DATA_RIGHT_FOOT_Z, 0.0F);
		this.f_19804_.m_135372_(DATA_NEG_FOOT_SURFACE, Direction.DOWN.m_122411_());
		this.f_19804_.m_135372_(DATA_POS_FOOT_SURFACE, Direction.DOWN.m_122411_());
	}

	/**
	 * Keeps crouchedCollision equal to the synced crouch flag. Dimensions are refreshed only when
	 * the value actually changes.
	 */
	@Override
	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
		if (DATA_CROUCHING.equals(key)) {
			boolean shouldCrouch = this.f_19804_.m_135370_(DATA_CROUCHING);
			if (this.crouchedCollision != shouldCrouch) {
				this.crouchedCollision = shouldCrouch;
				this.m_6210_();
			}
		}
	}

	/**
	 * Returns only the small core box. The visible body is covered by the parts and by the
	 * standing-room checks.
	 */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		if (this.crouchedCollision) {
			return EntityDimensions.m_20395_(CORE_CROUCH_WIDTH, CORE_CROUCH_HEIGHT);
		}
		return EntityDimensions.m_20395_(CORE_STANDING_WIDTH, CORE_STANDING_HEIGHT);
	}

	/**
	 * Full visible body size, used only for room checks in canSafelyStandAlong and canStepOnto.
	 */
	private EntityDimensions getConfiguredStandingDimensions() {
		return EntityDimensions.m_20395_(VISUAL_STANDING_WIDTH, VISUAL_STANDING_HEIGHT);
	}

	/**
	 * Ground navigation allowed to open and pass doors and to float. It uses a node search
	 * multiplier of 8 for long routes.
	 */
	@Override
	protected PathNavigation m_6037_(Level level) {
		GroundPathNavigation navigation = new GroundPathNavigation(this, level);
		navigation.m_26477_(true);
		navigation.m_148214_(true);
		navigation.m_7008_(true);
		navigation.m_255224_(true);
		navigation.m_26529_(8.0F);
		return navigation;
	}

	/**
	 * Uses the Forge spawning packet, so the client builds the entity through the packet
	 * constructor.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public PartEntity<?>[] getParts() {
		return this.multipartParts;
	}

	/**
	 * Gives the parts consecutive ids after the parent, e.g. parent id 40 yields 41, 42, 43 and
	 * 44. The null check guards any call made before the parts array is assigned.
	 */
	@Override
	public void m_20234_(int id) {
		super.m_20234_(id);
		if (this.multipartParts != null) {
			for (int i = 0; i < this.multipartParts.length; i++) {
				this.multipartParts[i].m_20234_(id + i + 1);
			}
		}
	}

	/**
	 * Own goals cover only floating, idle strolling at 0.72 speed and looking around. Attacks are
	 * driven by the procedural tick, not by goals.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.72D));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Players are targeted unless they are creative or spectators. Villagers rank below
		// hurt-by and player targeting.
		this.f_21346_.m_25352_(2,
				new NearestAttackableTargetGoal<>(this, Player.class, 1, false, false,
						living -> living instanceof Player player && !player.m_7500_() && !player.m_5833_()));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Villager.class, 2, false, false, null));
	}

	/**
	 * On the server, rage attributes are set before the base tick moves the mob with them. After
	 * the base tick the parts are placed once, then the server runs the AI and the foot solver and
	 * places the parts again.
	 */
	@Override
	public void m_8119_() {
		if (this.m_9236_().m_5776_()) {
			// Store the parts' previous positions and read this tick's synced
			// foot/surface values before the parts are moved again.
			this.beginClientMultipartTick();
			this.clientPrevLeftFootOffset = this.clientLeftFootOffset;
			this.clientPrevRightFootOffset = this.clientRightFootOffset;
			this.clientLeftFootOffset = this.readSyncedFootOffset(true);
			this.clientRightFootOffset = this.readSyncedFootOffset(false);
			this.clientNegFootSurface = Direction.m_122376_(this.f_19804_.m_135370_(DATA_NEG_FOOT_SURFACE));
			this.clientPosFootSurface = Direction.m_122376_(this.f_19804_.m_135370_(DATA_POS_FOOT_SURFACE));
			this.clientPrevRenderSurfaceYaw = this.clientRenderSurfaceYaw;
		}

		if (!this.m_9236_().m_5776_()) {
			this.updateRageAttributes();
		}
		super.m_8119_();

		// The render yaw is smoothed after the regular entity tick has moved the mob.
		if (this.m_9236_().m_5776_()) {
			this.updateClientRenderSurfaceYaw();
		}

		// First placement. On the server it brings the part boxes up to date before
		// isTouchingSurface reads them in the procedural tick.
		this.updateMultipartParts();
		if (!this.m_9236_().m_5776_()) {
			this.serverProceduralTick();
			this.updateServerFootSolver();
			// Second placement, applying the foot positions the solver just produced.
			this.updateMultipartParts();
		}
	}

	/**
	 * Each part saves its current position as its previous one. This only takes effect on the
	 * client.
	 */
	private void beginClientMultipartTick() {
		for (PartEntity<?> part : this.multipartParts) {
			if (part instanceof IktestmobPart ikPart) {
				ikPart.beginParentClientTick();
			}
		}
	}

	/**
	 * Turns the render yaw 46% of the way toward the desired yaw each tick, along the shortest
	 * angle. The first call snaps both current and previous values so the model does not spin in
	 * from 0.
	 */
	private void updateClientRenderSurfaceYaw() {
		float target = this.computeDesiredRenderSurfaceYaw();
		if (!this.clientRenderSurfaceYawInitialized) {
			this.clientRenderSurfaceYawInitialized = true;
			this.clientRenderSurfaceYaw = target;
			this.clientPrevRenderSurfaceYaw = target;
			return;
		}
		this.clientRenderSurfaceYaw = Mth.m_14189_(0.46F, this.clientRenderSurfaceYaw, target);
	}

	/**
	 * The desired yaw follows the movement since last tick, or the motion vector when the mob did
	 * not move. When the mob is still or not chasing, it returns the synced surface yaw, so action
	 * poses keep their facing.
	 */
	private float computeDesiredRenderSurfaceYaw() {
		Direction surface = this.getSurfaceDirection();
		Vec3 actualMove = new Vec3(this.m_20185_() - this.f_19854_, this.m_20186_() - this.f_19855_, this.m_20189_() - this.f_19856_);
		Vec3 tangent = this.projectToSurface(actualMove, surface);
		if (tangent.m_82556_() < 1.0E-5D) {
			tangent = this.projectToSurface(this.m_20184_(), surface);
		}
		if (tangent.m_82556_() > 1.0E-5D && this.getActionState() == ACTION_CHASE) {
			return this.computeSurfaceYaw(tangent.m_82541_(), surface);
		}
		return this.getSurfaceYaw();
	}

	/**
	 * Server AI per tick, in order: cooldowns, target upkeep, surface choice, crouch and hitbox,
	 * then either untargeted wandering or the current action.
	 */
	private void serverProceduralTick() {
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		if (this.probeDamageCooldown > 0)
			this.probeDamageCooldown--;
		if (this.surfaceLockTicks > 0)
			this.surfaceLockTicks--;

		// Drops a target that died, was removed, turned creative or spectator, or left its range.
		LivingEntity target = this.m_5448_();
		if (target != null && !this.isTargetStillValid(target)) {
			this.m_6710_(null);
			target = null;
		}

		// Players always have priority; a villager is only chosen when no player is in range.
		if (target == null || this.f_19797_ % 5 == 0) {
			// A found candidate replaces the current target only if its squared distance plus 16
			// is smaller. E.g. a current target at 10 blocks (100) loses to one at 9 blocks, since
			// 81 + 16 = 97.
			LivingEntity priority = this.findPriorityTarget();
			if (priority != null && (target == null || priority.m_20280_(this) + 16.0D < target.m_20280_(this))) {
				this.m_6710_(priority);
				target = priority;
			}
		}

		// Publishes the target id so the client can aim the head. -1 means none, and the write is
		// skipped when the id is unchanged.
		int targetId = target != null ? target.m_19879_() : -1;
		if (this.f_19804_.m_135370_(DATA_TARGET_ID) != targetId) {
			this.f_19804_.m_135381_(DATA_TARGET_ID, targetId);
		}
		if (target != null) {
			// Looks at the target and cancels any untargeted wall climb.
			this.m_21563_().m_24960_(target, 120.0F, 120.0F);
			this.wallWanderTicks = 0;
		}

		// The surface is chosen before the crouch check, so the hitbox test sees this tick's
		// surface.
		this.updateSurface(target);
		this.updateSurfaceBlend();
		if (target != null) {
			this.updateAdaptiveHitbox(target);
		}

		// Without a target the mob stands up, returns to chase, and may start or continue a wall
		// wander before facing its movement.
		if (target == null) {
			this.setProceduralCrouching(false);
			this.updateCrouchBlend();
			if (this.getActionState() != ACTION_CHASE) {
				this.setActionState(ACTION_CHASE);
			}
			if (this.getSurfaceDirection() == Direction.DOWN) {
				this.m_20242_(false);
				// While blocked horizontally on the floor, there is a 1 in 120 chance per tick of
				// climbing the wall ahead for 70 to 119 ticks, unless it counts as a low step.
				// groundBlockedTicks is preset and updateSurface runs at once, so the climb starts
				// this tick.
				if (this.wallWanderTicks <= 0 && this.f_19862_ && this.m_217043_().m_188503_(120) == 0) {
					Direction facing = Direction.m_122364_(this.m_146908_());
					if (!this.isLowStepObstacle(facing) && this.isTouchingSurface(facing)) {
						this.wallWanderTicks = 70 + this.m_217043_().m_188503_(50);
						this.groundBlockedTicks = 8;
						this.updateSurface(null);
					}
				}
			} else if (this.wallWanderTicks > 0) {
				// On a wall or ceiling with wander time left, keep climbing. Once it runs out, the
				// next branch drops the mob to the floor surface, detached.
				this.wallWanderTicks--;
				this.tickWallWander();
			} else {
				this.setAttachedToSurface(false);
				this.setSurfaceDirection(Direction.DOWN);
				this.m_20242_(false);
			}
			this.faceMovementDirection();
			return;
		}

		// Dispatches on the synced action. Each action advances its own tick counter and sets
		// chase again when it finishes.
		switch (this.getActionState()) {
		case ACTION_SLAM -> this.tickSlam(target);
		case ACTION_PROBE -> this.tickProbe();
		case ACTION_RETRACT -> this.tickRetract();
		case ACTION_DOOR -> this.tickDoor(target);
		default -> this.tickChase(target);
		}

		// Do not overwrite the action pose with the locomotion facing update.
		if (this.getActionState() == ACTION_CHASE) {
			this.faceMovementDirection();
		}
		// The crouch blend moves one step per tick toward 6 when crouching, or toward 0 otherwise.
		this.updateCrouchBlend();
	}

	/**
	 * Players stay valid up to 192 blocks while not creative or spectators. Other targets must be
	 * attackable and within 96 blocks.
	 */
	private boolean isTargetStillValid(LivingEntity target) {
		if (target == null || !target.m_6084_() || target.m_213877_()) {
			return false;
		}
		if (target instanceof Player player) {
			if (player.m_5833_() || player.m_7500_()) {
				return false;
			}
			return this.m_20280_(player) <= PLAYER_DETECTION_RANGE * PLAYER_DETECTION_RANGE;
		}
		return this.m_6779_(target) && this.m_20280_(target) <= VILLAGER_DETECTION_RANGE * VILLAGER_DETECTION_RANGE;
	}

	/**
	 * The nearest live, non-creative, non-spectator player in the level within 192 blocks wins.
	 * Only when there is none are villagers searched, inside a box grown by 96, keeping the
	 * nearest within 96 blocks.
	 */
	private LivingEntity findPriorityTarget() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return null;
		}

		Player closestPlayer = null;
		double bestPlayerDistance = PLAYER_DETECTION_RANGE * PLAYER_DETECTION_RANGE;
		for (ServerPlayer player : serverLevel.m_6907_()) {
			if (!player.m_6084_() || player.m_5833_() || player.m_7500_()) {
				continue;
			}
			double distance = this.m_20280_(player);
			if (distance < bestPlayerDistance) {
				bestPlayerDistance = distance;
				closestPlayer = player;
			}
		}
		if (closestPlayer != null) {
			return closestPlayer;
		}

		AABB search = this.m_20191_().m_82400_(VILLAGER_DETECTION_RANGE);
		List<Villager> villagers = this.m_9236_().m_6443_(Villager.class, search, villager -> villager.m_6084_() && this.m_6779_(villager));
		Villager closestVillager = null;
		double bestVillagerDistance = VILLAGER_DETECTION_RANGE * VILLAGER_DETECTION_RANGE;
		for (Villager villager : villagers) {
			double distance = this.m_20280_(villager);
			if (distance < bestVillagerDistance) {
				bestVillagerDistance = distance;
				closestVillager = villager;
			}
		}
		return closestVillager;
	}

	/**
	 * Chase priority: a closed door close by, then a probe hole when the target is hidden, then a
	 * slam when the target is close and visible, and otherwise movement toward the target.
	 */
	private void tickChase(LivingEntity target) {
		this.setActionTick(0);

		// Closed doors are only handled when the mob is already near them.
		BlockPos nearbyDoor = this.findClosedDoorNearBody();
		if (nearbyDoor != null) {
			this.startDoor(nearbyDoor);
			return;
		}

		if (this.canStartProbe(target)) {
			BlockPos hole = this.findProbeHole(target);
			if (hole != null) {
				this.startProbe(hole, this.horizontalDirectionTo(target));
				return;
			}
		}

		if (this.canStartSlam(target)) {
			this.setProceduralCrouching(false);
			this.setActionState(ACTION_SLAM);
			this.setActionTick(0);
			// Motion is cleared so the slam begins from a standstill.
			this.m_20256_(Vec3.f_82478_);
			return;
		}

		this.chaseTargetOnSurface(target);
	}

	/**
	 * Scans a 5x4x5 block area around the mob for closed non-iron doors, only while on the floor.
	 * Each door is measured from its lower block center plus 0.5 up to the mob box center. The
	 * nearest within 1.8 blocks is returned as its lower block.
	 */
	private BlockPos findClosedDoorNearBody() {
		if (this.getSurfaceDirection() != Direction.DOWN) {
			return null;
		}
		BlockPos center = this.m_20183_();
		BlockPos best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int y = -1; y <= 2; y++) {
			for (int x = -2; x <= 2; x++) {
				for (int z = -2; z <= 2; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = this.m_9236_().m_8055_(pos);
					if (!(state.m_60734_() instanceof DoorBlock door)) {
						continue;
					}
					// Iron doors and doors that are already open are skipped.
					if (state.m_60713_(Blocks.f_50166_) || door.m_52815_(state)) {
						continue;
					}
					// Upper halves are folded down to the lower block, so both halves give the
					// same position.
					BlockPos lower = state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
					Vec3 doorCenter = Vec3.m_82512_(lower).m_82520_(0.0D, 0.5D, 0.0D);
					double distance = doorCenter.m_82557_(this.m_20191_().m_82399_());
					if (distance > 1.80D * 1.80D) {
						continue;
					}
					if (distance < bestDistance) {
						bestDistance = distance;
						best = lower;
					}
				}
			}
		}
		return best;
	}

	/**
	 * Stops pathing and stores the door's lower block. It records whether the door lies at local X
	 * >= 0, which picks the reaching leg.
	 */
	private void startDoor(BlockPos doorPos) {
		this.m_21573_().m_26573_();
		this.f_19804_.m_135381_(DATA_DOOR_X, doorPos.m_123341_());
		this.f_19804_.m_135381_(DATA_DOOR_Y, doorPos.m_123342_());
		this.f_19804_.m_135381_(DATA_DOOR_Z, doorPos.m_123343_());
		Vec3 local = this.worldToModelLocal(Vec3.m_82512_(doorPos).m_82520_(0.0D, 0.75D, 0.0D));
		this.f_19804_.m_135381_(DATA_DOOR_LEFT, local.f_82479_ >= 0.0D);
		this.setProceduralCrouching(false);
		this.setActionState(ACTION_DOOR);
		this.setActionTick(0);
		this.m_20256_(Vec3.f_82478_);
	}

	/**
	 * Door timeline: the mob faces the door each tick, opens it at tick 8, and at tick 18 returns
	 * to chase and re-paths to the target. Motion stays zero throughout.
	 */
	private void tickDoor(LivingEntity target) {
		this.setProceduralCrouching(false);
		this.m_21573_().m_26573_();
		this.m_20256_(Vec3.f_82478_);
		int tick = this.getActionTick() + 1;
		this.setActionTick(tick);
		BlockPos doorPos = this.getDoorBlockPos();
		BlockState state = this.m_9236_().m_8055_(doorPos);
		Vec3 lookAt = Vec3.m_82512_(doorPos).m_82520_(0.0D, 0.80D, 0.0D);
		this.m_21563_().m_24950_(lookAt.f_82479_, lookAt.f_82480_, lookAt.f_82481_, 120.0F, 120.0F);
		Vec3 towardDoor = lookAt.m_82546_(this.m_20191_().m_82399_());
		Vec3 tangent = this.projectToSurface(towardDoor, this.getSurfaceDirection());
		if (tangent.m_82556_() > 1.0E-4D) {
			float yaw = this.computeSurfaceYaw(tangent.m_82541_(), this.getSurfaceDirection());
			this.setSurfaceYaw(yaw);
			this.m_146922_(yaw);
			this.f_20883_ = yaw;
		}
		// The block is read again each tick, so a door that was broken or replaced is skipped. The
		// open call runs once, because the tick equals 8 only once.
		if (tick == 8 && state.m_60734_() instanceof DoorBlock door && !state.m_60713_(Blocks.f_50166_)) {
			door.m_153165_(this, this.m_9236_(), state, doorPos, true);
		}
		if (tick >= 18) {
			this.setActionState(ACTION_CHASE);
			this.setActionTick(0);
			if (target != null && target.m_6084_()) {
				this.m_21573_().m_5624_(target, 1.08D);
			}
		}
	}

	/**
	 * A slam needs no cooldown, line of sight, and the target within 3 blocks (squared 9).
	 */
	private boolean canStartSlam(LivingEntity target) {
		if (this.attackCooldown > 0) {
			return false;
		}
		if (!this.m_142582_(target)) {
			return false;
		}
		return this.m_20280_(target) <= 3.0D * 3.0D;
	}

	/**
	 * Slam timeline: the mob turns to face the target each tick, hits at tick 16 if the target is
	 * still within 3.5 blocks, and ends at tick 30 with a 34-tick cooldown. Ticks 4 to 16 line up
	 * with the lift and strike curves that pose the parts.
	 */
	private void tickSlam(LivingEntity target) {
		this.setProceduralCrouching(false);
		int tick = this.getActionTick() + 1;
		this.setActionTick(tick);
		this.m_20256_(Vec3.f_82478_);
		Vec3 towardTarget = target.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_());
		Vec3 tangent = this.projectToSurface(towardTarget, this.getSurfaceDirection());
		if (tangent.m_82556_() > 1.0E-4D) {
			float yaw = this.computeSurfaceYaw(tangent.m_82541_(), this.getSurfaceDirection());
			this.setSurfaceYaw(yaw);
			this.m_146922_(yaw);
			this.f_20883_ = yaw;
			this.f_20885_ = yaw;
		}
		if (tick == 16 && target.m_6084_() && this.m_20280_(target) <= 3.5D * 3.5D) {
			float damage = (float) this.m_21133_(Attributes.f_22281_);
			// Knockback only follows a hit that landed. It is a 0.48 horizontal push away from the
			// mob plus 0.18 upward.
			if (target.m_6469_(this.m_269291_().m_269333_(this), damage)) {
				Vec3 push = target.m_20182_().m_82546_(this.m_20182_());
				if (push.m_82556_() > 1.0E-4D) {
					push = push.m_82541_().m_82490_(0.48D);
					target.m_5997_(push.f_82479_, 0.18D, push.f_82481_);
				}
			}
		}
		if (tick >= 30) {
			this.attackCooldown = 34;
			this.setActionState(ACTION_CHASE);
			this.setActionTick(0);
		}
	}

	/**
	 * Probing needs no cooldown, the floor surface while attached, no line of sight, and a target
	 * between 1.5 and 8 blocks away.
	 */
	private boolean canStartProbe(LivingEntity target) {
		if (this.attackCooldown > 0)
			return false;
		if (this.getSurfaceDirection() != Direction.DOWN || !this.isAttachedToSurface())
			return false;
		// Probing is only used when the target is out of sight.
		if (this.m_142582_(target))
			return false;
		double d = this.m_20280_(target);
		return d >= 1.5D * 1.5D && d <= 8.0D * 8.0D;
	}

	/**
	 * Stores the hole, the forward direction and which leg reaches. It then starts the probe with
	 * both probe counters cleared and motion stopped.
	 */
	private void startProbe(BlockPos hole, Direction forward) {
		this.f_19804_.m_135381_(DATA_PROBE_X, hole.m_123341_());
		this.f_19804_.m_135381_(DATA_PROBE_Y, hole.m_123342_());
		this.f_19804_.m_135381_(DATA_PROBE_Z, hole.m_123343_());
		this.f_19804_.m_135381_(DATA_PROBE_DIR, forward.m_122411_());
		Vec3 toHole = Vec3.m_82512_(hole).m_82546_(this.m_20182_());
		Vec3 right = new Vec3(-forward.m_122431_(), 0.0D, forward.m_122429_());
		// True when the hole lies opposite the (-forward.z, 0, forward.x) side, e.g. west of the
		// mob when forward is NORTH. A hole straight ahead gives 0 and counts as true.
		this.f_19804_.m_135381_(DATA_PROBE_LEFT, toHole.m_82526_(right) <= 0.0D);
		this.probeQuietTicks = 0;
		this.probeDamageCooldown = 0;
		this.setProceduralCrouching(false);
		this.setActionState(ACTION_PROBE);
		this.setActionTick(0);
		this.m_20256_(Vec3.f_82478_);
	}

	/**
	 * Contact is checked from tick 10. Quiet ticks count only from tick 12 and reset on any touch,
	 * so the probe ends after 200 untouched ticks, which is 10 seconds at 20 ticks per second.
	 */
	private void tickProbe() {
		this.setProceduralCrouching(false);
		int tick = this.getActionTick() + 1;
		this.setActionTick(tick);
		this.m_20256_(Vec3.f_82478_);
		boolean touched = false;
		if (tick >= 10) {
			touched = this.doProbeContactAndDamage();
		}
		if (touched) {
			this.probeQuietTicks = 0;
		} else if (tick >= 12) {
			this.probeQuietTicks++;
		}
		if (this.probeQuietTicks >= 10 * 20) {
			this.setActionState(ACTION_RETRACT);
			this.setActionTick(0);
		}
	}

	/**
	 * The retract lasts 14 ticks, matching the 14-tick fall in getProbeExtension. It then sets a
	 * 20-tick cooldown.
	 */
	private void tickRetract() {
		this.setProceduralCrouching(false);
		int tick = this.getActionTick() + 1;
		this.setActionTick(tick);
		this.m_20256_(Vec3.f_82478_);
		if (tick >= 14) {
			this.attackCooldown = 20;
			this.setActionState(ACTION_CHASE);
			this.setActionTick(0);
		}
	}

	/**
	 * Treats the probing leg as a segment from a hip 31/16 up to the foot tip. A living entity
	 * inside the grown box is touched when its center lies within max(0.32, half width + 0.18) of
	 * that segment. All touched entities are damaged on the same tick, after which a 10-tick gap
	 * starts.
	 */
	private boolean doProbeContactAndDamage() {
		Vec3 tip = this.getProbeFootTarget(0.0F);
		boolean left = this.isProbeLeft();
		double hipX = left ? 5.0D / 16.0D : -5.0D / 16.0D;
		Vec3 hip = this.m_20182_().m_82549_(this.modelLocalToWorldOffset(hipX, 31.0D / 16.0D, 0.0D));
		AABB search = new AABB(Math.min(hip.f_82479_, tip.f_82479_), Math.min(hip.f_82480_, tip.f_82480_), Math.min(hip.f_82481_, tip.f_82481_),
				Math.max(hip.f_82479_, tip.f_82479_), Math.max(hip.f_82480_, tip.f_82480_), Math.max(hip.f_82481_, tip.f_82481_)).m_82400_(0.55D);
		List<LivingEntity> victims = this.m_9236_().m_6443_(LivingEntity.class, search, e -> e != this && e.m_6084_() && !this.m_7307_(e));
		boolean touched = false;
		for (LivingEntity victim : victims) {
			Vec3 center = victim.m_20191_().m_82399_();
			double radius = Math.max(0.32D, victim.m_20205_() * 0.5D + 0.18D);
			if (distancePointToSegment(center, hip, tip) <= radius) {
				touched = true;
				if (this.probeDamageCooldown <= 0) {
					float damage = (float) this.m_21133_(Attributes.f_22281_);
					victim.m_6469_(this.m_269291_().m_269333_(this), damage);
				}
			}
		}
		if (touched && this.probeDamageCooldown <= 0) {
			this.probeDamageCooldown = 10;
		}
		return touched;
	}

	/**
	 * Projects the point onto ab, clamps the fraction to 0..1 and measures to that point. E.g. for
	 * a = (0,0,0), b = (2,0,0) and point (3,1,0), t = 1.5 clamps to 1, giving distance √2. A
	 * segment of near-zero length uses the distance to a.
	 */
	private static double distancePointToSegment(Vec3 point, Vec3 a, Vec3 b) {
		Vec3 ab = b.m_82546_(a);
		double len2 = ab.m_82556_();
		if (len2 < 1.0E-8D)
			return point.m_82554_(a);
		double t = Mth.m_14008_(point.m_82546_(a).m_82526_(ab) / len2, 0.0D, 1.0D);
		Vec3 closest = a.m_82549_(ab.m_82490_(t));
		return point.m_82554_(closest);
	}

	/**
	 * Moves toward the target in one of three modes: detached (steering horizontally), on the
	 * floor (pathfinding, with direct pushes when blocked), or on a wall or ceiling (motion along
	 * the surface plane).
	 */
	private void chaseTargetOnSurface(LivingEntity target) {
		Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_());
		Direction surface = this.getSurfaceDirection();

		// Not attached to any surface: steer directly toward the target horizontally.
		if (!this.isAttachedToSurface()) {
			Vec3 horizontal = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
			if (horizontal.m_82556_() > 1.0E-4D) {
				horizontal = horizontal.m_82541_();
				this.updateCrouchForDirection(horizontal);
				// Yaw from the horizontal direction: (0,0,1) gives 0 degrees and (1,0,0) gives -90
				// degrees.
				float yaw = (float) Math.toDegrees(Math.atan2(-horizontal.f_82479_, horizontal.f_82481_));
				this.setSurfaceYaw(yaw);
				this.m_146922_(yaw);
				this.f_20883_ = yaw;
				double speed = this.movementSpeedForDirectMotion();
				if (this.isProceduralCrouching()) {
					speed *= this.getTunnelPullSpeedScale();
				}
				// Against a tall obstacle, the mob pushes at 82% speed with at least 0.055 upward
				// motion and counts blocked ticks toward a climb.
				if (this.f_19862_) {
					Direction obstacle = this.horizontalDirection(horizontal);
					if (!this.isLowStepObstacle(obstacle) && !this.canStepOnto(obstacle)) {
						this.groundBlockedTicks = Math.min(40, this.groundBlockedTicks + 1);
						this.m_20334_(horizontal.f_82479_ * speed * 0.82D, Math.max(0.055D, this.m_20184_().f_82480_), horizontal.f_82481_ * speed * 0.82D);
					} else {
						this.groundBlockedTicks = 0;
						this.m_21573_().m_26573_();
						// Low obstacles are walked over with a small upward push.
						this.m_20334_(horizontal.f_82479_ * speed, Math.max(0.115D, this.m_20184_().f_82480_), horizontal.f_82481_ * speed);
					}
				} else {
					this.groundBlockedTicks = Math.max(0, this.groundBlockedTicks - 2);
					this.m_20334_(horizontal.f_82479_ * speed, this.m_20184_().f_82480_, horizontal.f_82481_ * speed);
				}
			}
			return;
		}

		// Direction to the target, flattened onto the surface plane.
		Vec3 tangent = this.projectToSurface(toTarget, surface);
		if (tangent.m_82556_() < 0.01D && surface.m_122434_().m_122479_()) {
			// When the target is straight through a vertical wall the projection is
			// almost zero, so climb up or down toward the target's height instead.
			double sign = target.m_20186_() + target.m_20206_() * 0.5D >= this.m_20186_() + this.m_20206_() * 0.5D ? 1.0D : -1.0D;
			tangent = new Vec3(0.0D, sign, 0.0D);
		}
		// With the target straight along the normal of a floor or ceiling, there is no direction
		// to move, so the mob stops.
		if (tangent.m_82556_() < 1.0E-4D) {
			this.m_20256_(Vec3.f_82478_);
			return;
		}
		tangent = tangent.m_82541_();
		float yaw = this.computeSurfaceYaw(tangent, surface);
		this.setSurfaceYaw(yaw);
		this.m_146922_(yaw);
		this.f_20883_ = yaw;

		double speed = this.movementSpeedForDirectMotion();
		// Unit vector pointing into the supporting surface.
		Vec3 support = this.directionVector(surface);
		if (surface == Direction.DOWN) {
			this.updateCrouchForDirection(tangent);
			this.m_20242_(false);
			Vec3 flat = new Vec3(tangent.f_82479_, 0.0D, tangent.f_82481_);
			if (flat.m_82556_() > 1.0E-4D)
				flat = flat.m_82541_();
			if (this.f_19862_ && flat.m_82556_() > 1.0E-4D) {
				// Blocked horizontally: keep pushing into tall obstacles, step over low ones.
				Direction obstacle = this.horizontalDirection(flat);
				if (!this.isLowStepObstacle(obstacle) && !this.canStepOnto(obstacle)) {
					this.groundBlockedTicks = Math.min(40, this.groundBlockedTicks + 1);
					this.m_20334_(flat.f_82479_ * speed * 0.82D, Math.max(0.055D, this.m_20184_().f_82480_), flat.f_82481_ * speed * 0.82D);
				} else {
					this.groundBlockedTicks = 0;
					this.m_21573_().m_26573_();
					this.m_20334_(flat.f_82479_ * speed, Math.max(0.115D, this.m_20184_().f_82480_), flat.f_82481_ * speed);
				}
			} else {
				this.groundBlockedTicks = Math.max(0, this.groundBlockedTicks - 2);
				// The path is refreshed every third tick or once the old path is done. While a
				// path is active it drives the movement, and direct motion is skipped.
				if (this.f_19797_ % 3 == 0 || this.m_21573_().m_26571_()) {
					this.m_21573_().m_5624_(target, 1.08D);
				}
				if (!this.m_21573_().m_26571_()) {
					return;
				}
				if (flat.m_82556_() > 1.0E-4D) {
					this.m_20334_(flat.f_82479_ * speed, this.m_20184_().f_82480_, flat.f_82481_ * speed);
				}
			}
		} else {
			// On walls and ceilings gravity is turned off and fall distance cleared, so no fall
			// distance builds up while clinging.
			this.m_21573_().m_26573_();
			this.setProceduralCrouching(false);
			this.m_20242_(true);
			this.f_19789_ = 0.0F;
			// The blend runs from 0 to 1 over 18 ticks after a surface change. Right after a
			// switch the tangent factor is 0.34 and the inward push 0.035. Once settled they are
			// 0.82 and 0.075.
			double transition = this.getSurfaceBlend(0.0F);
			// Move along the surface with a small push into it so the mob stays attached.
			double tangentScale = 0.34D + 0.48D * transition;
			double clingScale = 0.035D + 0.040D * transition;
			Vec3 clingMotion = tangent.m_82490_(speed * tangentScale).m_82549_(support.m_82490_(clingScale));
			this.m_20256_(clingMotion);
		}
	}

	/**
	 * Points body and head along the actual movement. When the mob is still it returns early, so
	 * the last facing stays.
	 */
	private void faceMovementDirection() {
		Direction surface = this.getSurfaceDirection();
		Vec3 actualMove = new Vec3(this.m_20185_() - this.f_19854_, this.m_20186_() - this.f_19855_, this.m_20189_() - this.f_19856_);
		Vec3 tangent = this.projectToSurface(actualMove, surface);
		if (tangent.m_82556_() < 1.0E-5D) {
			tangent = this.projectToSurface(this.m_20184_(), surface);
		}
		if (tangent.m_82556_() < 1.0E-5D)
			return;
		tangent = tangent.m_82541_();
		float yaw = this.computeSurfaceYaw(tangent, surface);
		this.setSurfaceYaw(yaw);
		this.m_146922_(yaw);
		this.f_20883_ = yaw;
		this.f_20884_ = yaw;
		this.f_20885_ = yaw;
		this.f_20886_ = yaw;
	}

	/**
	 * Untargeted climbing: straight up on walls, or along the surface forward axis on a ceiling.
	 * It moves at 62% speed with a 0.075 push into the surface.
	 */
	private void tickWallWander() {
		Direction surface = this.getSurfaceDirection();
		if (surface == Direction.DOWN)
			return;
		this.m_21573_().m_26573_();
		this.m_20242_(true);
		this.f_19789_ = 0.0F;
		double speed = this.movementSpeedForDirectMotion() * 0.62D;
		Vec3 support = this.directionVector(surface);
		Vec3 tangent;
		if (surface.m_122434_().m_122479_()) {
			tangent = new Vec3(0.0D, 1.0D, 0.0D);
		} else {
			tangent = getSurfaceBasisZ(surface);
			if (tangent.m_82556_() > 1.0E-4D)
				tangent = tangent.m_82541_();
		}
		float yaw = this.computeSurfaceYaw(tangent, surface);
		this.setSurfaceYaw(yaw);
		this.m_146922_(yaw);
		this.f_20883_ = yaw;
		this.f_20885_ = yaw;
		this.m_20256_(tangent.m_82490_(speed).m_82549_(support.m_82490_(0.075D)));
	}

	/**
	 * Looks at the block next to the mob's block position. If that block is open, the block below
	 * it is checked instead. When that lower block is solid, the headroom read is the open block
	 * itself, so plain floor ahead also returns true. A one-block ledge with air above returns
	 * true; a two-high wall returns false.
	 */
	private boolean isLowStepObstacle(Direction direction) {
		if (!direction.m_122434_().m_122479_())
			return false;
		BlockPos front = this.m_20183_().m_121945_(direction);
		if (!this.isSolidCollision(front)) {
			BlockPos lowerFront = front.m_7495_();
			if (!this.isSolidCollision(lowerFront)) {
				return false;
			}
			front = lowerFront;
		}
		// A blocker counts as a low step only if the space above it is free.
		return !this.isSolidCollision(front.m_7494_());
	}

		/**
		 * Decides whether a touched horizontal wall may be climbed from the floor. With a target,
		 * it requires ground movement blocked for 6 or more ticks and either a wall facing the
		 * target or a finished path.
		 */
		private boolean shouldBeginWallClimb(Direction direction, LivingEntity target) {
		if (!direction.m_122434_().m_122479_())
			return false;
		// Never climb an obstacle that can be walked or stepped over.
		if (this.isLowStepObstacle(direction) || this.canStepOnto(direction)) {
			return false;
		}

		// An active wall wander always allows climbing.
		if (this.wallWanderTicks > 0) {
			return true;
		}

		if (target == null) {
			return false;
		}

		// Only climb after ground movement has been blocked for several ticks.
		if (this.groundBlockedTicks < 6) {
			return false;
		}

		Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_());
		Direction towardTarget = this.horizontalDirection(new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_));
		// Climb the wall facing the target, or any wall once pathfinding has given up.
		if (direction != towardTarget && !this.m_21573_().m_26571_()) {
			return false;
		}

		return true;
	}

	/**
	 * Snaps to the dominant horizontal axis. A tie goes to the Z axis, e.g. (1,0,1) gives SOUTH.
	 */
	private Direction horizontalDirection(Vec3 direction) {
		if (Math.abs(direction.f_82479_) > Math.abs(direction.f_82481_)) {
			return direction.f_82479_ >= 0.0D ? Direction.EAST : Direction.WEST;
		}
		return direction.f_82481_ >= 0.0D ? Direction.SOUTH : Direction.NORTH;
	}

	/**
	 * Converts the speed attribute into motion per tick: 0.09 for every 0.30 of speed. The base
	 * 0.16 gives 0.048; the full-rage 0.512 gives 0.1536.
	 */
	private double movementSpeedForDirectMotion() {
		double attribute = this.m_21133_(Attributes.f_22279_);
		return 0.090D * (attribute / 0.30D);
	}

	// Crouching is decided from the shape of the gap ahead.
	private boolean updateCrouchForDirection(Vec3 moveDirection) {
		// Away from the floor, crouching is cleared. Every path through this method returns true.
		if (this.getSurfaceDirection() != Direction.DOWN) {
			this.setProceduralCrouching(false);
			return true;
		}
		Vec3 flat = new Vec3(moveDirection.f_82479_, 0.0D, moveDirection.f_82481_);
		if (flat.m_82556_() < 1.0E-4D)
			return true;
		flat = flat.m_82541_();
		boolean needsCrouch = this.needsCrouchAlong(flat);
		if (needsCrouch) {
			this.setProceduralCrouching(true);
		} else if (this.crouchedCollision && this.canSafelyStandAlong(flat)) {
			// Stand up only once there is room for the full body; otherwise stay crouched.
			this.setProceduralCrouching(false);
		}
		return true;
	}

	/**
	 * Makes the same crouch decision as updateCrouchForDirection, but along the direction to the
	 * target. It runs on every targeted tick, before the action logic.
	 */
	private void updateAdaptiveHitbox(LivingEntity target) {
		if (this.getSurfaceDirection() != Direction.DOWN) {
			if (this.crouchedCollision) {
				this.setProceduralCrouching(false);
			}
			return;
		}
		Vec3 toward = target.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_());
		Vec3 flat = new Vec3(toward.f_82479_, 0.0D, toward.f_82481_);
		if (flat.m_82556_() < 1.0E-4D)
			return;
		flat = flat.m_82541_();
		if (this.needsCrouchAlong(flat)) {
			this.setProceduralCrouching(true);
		} else if (this.crouchedCollision && this.canSafelyStandAlong(flat)) {
			this.setProceduralCrouching(false);
		}
	}

	private boolean needsCrouchAlong(Vec3 flat) {
		if (this.getSurfaceDirection() != Direction.DOWN)
			return false;
		Vec3 forward = new Vec3(flat.f_82479_, 0.0D, flat.f_82481_);
		if (forward.m_82556_() < 1.0E-5D)
			return false;
		forward = forward.m_82541_();

		// Inspect the tunnel shape ahead: a one-block-high opening has free space just
		// above the floor, a ceiling at about floor+1 and walls on both sides.
		double[] probes = { 0.32D, 0.58D, 0.82D };
		// Tries three distances ahead. The first one-block tunnel found forces a crouch.
		for (double ahead : probes) {
			double x = this.m_20185_() + forward.f_82479_ * ahead;
			double z = this.m_20189_() + forward.f_82481_ * ahead;
			double floorY = this.findWalkableFloorY(x, this.m_20186_(), z);
			if (!Double.isNaN(floorY) && this.isOneBlockTunnelOpening(x, floorY, z, forward)) {
				return true;
			}
		}

		// Already crouched: also check the tunnel at the current position.
		if (this.crouchedCollision) {
			double floorY = this.findWalkableFloorY(this.m_20185_(), this.m_20186_(), this.m_20189_());
			if (!Double.isNaN(floorY) && this.isOneBlockTunnelOpening(this.m_20185_(), floorY, this.m_20189_(), forward)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * All four checks must pass: a 0.52-wide box from just above the floor to 0.82 up is free; the
	 * same box 0.30 further ahead is free; a box from 1.06 to 1.72 above the floor is blocked; and
	 * boxes 0.64 to either side are blocked.
	 */
	private boolean isOneBlockTunnelOpening(double x, double floorY, double z, Vec3 forward) {
		Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);

		AABB lowerOpening = new AABB(x - 0.26D, floorY + 0.035D, z - 0.26D,
				x + 0.26D, floorY + 0.82D, z + 0.26D);
		if (!this.m_9236_().m_45756_(this, lowerOpening)) {
			return false;
		}

		Vec3 deeper = new Vec3(x, floorY, z).m_82549_(forward.m_82490_(0.30D));
		AABB deeperOpening = new AABB(deeper.f_82479_ - 0.25D, floorY + 0.035D, deeper.f_82481_ - 0.25D,
				deeper.f_82479_ + 0.25D, floorY + 0.82D, deeper.f_82481_ + 0.25D);
		if (!this.m_9236_().m_45756_(this, deeperOpening)) {
			return false;
		}

		AABB ceilingProbe = new AABB(x - 0.24D, floorY + 1.06D, z - 0.24D,
				x + 0.24D, floorY + 1.72D, z + 0.24D);
		if (this.m_9236_().m_45756_(this, ceilingProbe)) {
			return false;
		}

		Vec3 leftCenter = new Vec3(x, floorY + 0.48D, z).m_82546_(right.m_82490_(0.64D));
		Vec3 rightCenter = new Vec3(x, floorY + 0.48D, z).m_82549_(right.m_82490_(0.64D));
		AABB leftWallProbe = new AABB(leftCenter.f_82479_ - 0.15D, floorY + 0.12D, leftCenter.f_82481_ - 0.15D,
				leftCenter.f_82479_ + 0.15D, floorY + 0.88D, leftCenter.f_82481_ + 0.15D);
		AABB rightWallProbe = new AABB(rightCenter.f_82479_ - 0.15D, floorY + 0.12D, rightCenter.f_82481_ - 0.15D,
				rightCenter.f_82479_ + 0.15D, floorY + 0.88D, rightCenter.f_82481_ + 0.15D);

		// Both sides of the opening must be walled in.
		boolean leftBlocked = !this.m_9236_().m_45756_(this, leftWallProbe);
		// Open sides mean a low overhang rather than a tunnel, so the mob does not crouch.
		boolean rightBlocked = !this.m_9236_().m_45756_(this, rightWallProbe);
		return leftBlocked && rightBlocked;
	}

	/**
	 * Standing is allowed only if the full 0.72 x 2.14 box fits at the mob and at 0.18 and 0.36
	 * ahead, each on its own floor height. A probe point with no floor uses the mob's Y.
	 */
	private boolean canSafelyStandAlong(Vec3 flat) {
		EntityDimensions standing = this.getConfiguredStandingDimensions();
		double[] probes = { 0.0D, 0.18D, 0.36D };
		for (double ahead : probes) {
			double probeX = this.m_20185_() + flat.f_82479_ * ahead;
			double probeZ = this.m_20189_() + flat.f_82481_ * ahead;
			double floorY = ahead == 0.0D ? this.m_20186_() : this.findWalkableFloorY(probeX, this.m_20186_(), probeZ);
			if (Double.isNaN(floorY)) {
				floorY = this.m_20186_();
			}
			AABB standingBox = makeBoxAt(probeX, floorY, probeZ, standing.f_20377_, standing.f_20378_);
			if (!this.m_9236_().m_45756_(this, standingBox)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the Y of the walkable floor near aroundY, or NaN. Hits more than 1.26 above aroundY
	 * are rejected. The first ray runs from 1.45 above down to 1.35 below. Under a low ceiling
	 * that ray stops on the ceiling, so a second ray starts at 0.78.
	 */
	private double findWalkableFloorY(double x, double aroundY, double z) {
		// Primary scan from well above the current height.
		Vec3 end = new Vec3(x, aroundY - 1.35D, z);
		BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(new Vec3(x, aroundY + 1.45D, z), end,
				ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() != HitResult.Type.MISS) {
			double y = hit.m_82450_().f_82480_;
			if (y - aroundY <= 1.26D)
				return y;
		}

		// Low-ceiling fallback: cast again from a lower start point.
		hit = this.m_9236_().m_45547_(new ClipContext(new Vec3(x, aroundY + 0.78D, z), end,
				ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() == HitResult.Type.MISS)
			return Double.NaN;
		double y = hit.m_82450_().f_82480_;
		return y - aroundY <= 1.26D ? y : Double.NaN;
	}

	/**
	 * Box whose bottom center is (x, y, z), laid out like an entity box.
	 */
	private static AABB makeBoxAt(double x, double y, double z, float width, float height) {
		double half = width * 0.5D;
		return new AABB(x - half, y, z - half, x + half, y + height, z + half);
	}

	/**
	 * Writes the synced flag only when it changes. The local field and dimensions are updated
	 * right away, so the server uses the new hitbox on this tick.
	 */
	private void setProceduralCrouching(boolean crouching) {
		if (this.f_19804_.m_135370_(DATA_CROUCHING) == crouching)
			return;
		this.f_19804_.m_135381_(DATA_CROUCHING, crouching);
		this.crouchedCollision = crouching; // server side refresh before the synced refresh arrives
		this.m_6210_();
	}

	private void updateCrouchBlend() {
		int current = this.f_19804_.m_135370_(DATA_CROUCH_BLEND);
		int target = this.f_19804_.m_135370_(DATA_CROUCHING) ? 6 : 0;
		if (current < target) {
			this.f_19804_.m_135381_(DATA_CROUCH_BLEND, current + 1);
		} else if (current > target) {
			this.f_19804_.m_135381_(DATA_CROUCH_BLEND, current - 1);
		}
	}

	/**
	 * Searches 27 cells: 1 to 3 blocks toward the target, 0 to 2 up, and one block to either side,
	 * nested in that order. It returns the first cell that is a one-high gap with solid blocks
	 * above and below.
	 */
	private BlockPos findProbeHole(LivingEntity target) {
		Direction forward = this.horizontalDirectionTo(target);
		Direction side = forward.m_122427_();
		BlockPos base = this.m_20183_();
		Vec3 forwardVec = this.directionVector(forward);
		for (int distance = 1; distance <= 3; distance++) {
			for (int dy = 0; dy <= 2; dy++) {
				for (int sideOffset = -1; sideOffset <= 1; sideOffset++) {
					BlockPos p = base.m_5484_(forward, distance).m_5484_(side, sideOffset).m_6630_(dy);
					if (!this.isPassable(p) || !this.isSolidCollision(p.m_7494_()) || !this.isSolidCollision(p.m_7495_())) {
						continue;
					}
					// The gap must be open on both ends along the forward direction, so the leg
					// can pass straight through.
					if (!this.isPassable(p.m_121945_(forward.m_122424_())) || !this.isPassable(p.m_121945_(forward))) {
						continue;
					}
					int sideWalls = 0;
					if (this.isSolidCollision(p.m_121945_(side)))
						sideWalls++;
					if (this.isSolidCollision(p.m_121945_(side.m_122424_())))
						sideWalls++;
					// At least one side wall is required, so open ground next to a single block
					// does not count as a hole.
					if (sideWalls < 1) {
						continue;
					}
					Vec3 holeCenter = Vec3.m_82512_(p);
					// The hole center must be within 3.25 blocks of the mob's position, inside the
					// leg's probing reach.
					if (holeCenter.m_82554_(this.m_20182_()) > 3.25D) {
						continue;
					}
					Vec3 targetBeyond = target.m_20191_().m_82399_().m_82546_(holeCenter);
					// The target must lie past the hole along forward (positive dot product),
					// otherwise the probe would reach away from it.
					if (targetBeyond.m_82526_(forwardVec) <= 0.0D) {
						continue;
					}
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Open means an empty collision shape. isSolidCollision is its negation, so any non-empty
	 * shape, such as a slab, counts as solid.
	 */
	private boolean isPassable(BlockPos pos) {
		BlockState state = this.m_9236_().m_8055_(pos);
		return state.m_60812_(this.m_9236_(), pos).m_83281_();
	}

	private boolean isSolidCollision(BlockPos pos) {
		BlockState state = this.m_9236_().m_8055_(pos);
		return !state.m_60812_(this.m_9236_(), pos).m_83281_();
	}

	private Direction horizontalDirectionTo(LivingEntity target) {
		double dx = target.m_20185_() - this.m_20185_();
		double dz = target.m_20189_() - this.m_20189_();
		if (Math.abs(dx) > Math.abs(dz)) {
			return dx >= 0.0D ? Direction.EAST : Direction.WEST;
		}
		return dz >= 0.0D ? Direction.SOUTH : Direction.NORTH;
	}

	/**
	 * Picks the support surface. Crouching pins it to the floor. On the floor with ground contact,
	 * a touched wall that passes shouldBeginWallClimb is chosen by score; otherwise the mob stays
	 * on the floor. On a wall or ceiling that is still touched, the surface is kept. Every other
	 * case falls through to a general scan of all touched directions.
	 */
	private void updateSurface(LivingEntity target) {
		Direction current = this.getSurfaceDirection();
		if (this.isProceduralCrouching()) {
			// While crouching the mob always stays on the ground.
			this.forceGroundSurfaceForTunnel();
			return;
		}
		if (current == Direction.DOWN) {
			if (this.isTouchingSurface(Direction.DOWN)) {
				Direction climb = null;
				double climbScore = -Double.MAX_VALUE;
				for (Direction direction : new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST }) {
					if (!this.isTouchingSurface(direction) || !this.shouldBeginWallClimb(direction, target)) {
						continue;
					}
					// The score favors walls along the current motion (weight 1.5) and walls
					// facing the target (weight 2.0).
					double score = 0.0D;
					Vec3 motion = this.m_20184_();
					if (motion.m_82556_() > 1.0E-4D) {
						score += motion.m_82541_().m_82526_(this.directionVector(direction)) * 1.5D;
					}
					if (target != null) {
						Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_());
						if (toTarget.m_82556_() > 1.0E-4D) {
							score += toTarget.m_82541_().m_82526_(this.directionVector(direction)) * 2.0D;
						}
					}
					if (score > climbScore) {
						climbScore = score;
						climb = direction;
					}
				}
					// A chosen wall locks for 12 ticks and sets the surface, which restarts the
					// 18-tick transition blend.
					if (climb != null) {
						this.surfaceGraceTicks = 5;
						this.surfaceLockTicks = 12;
						this.setAttachedToSurface(true);
						this.setSurfaceDirection(climb);
					this.f_19789_ = 0.0F;
					this.m_20242_(true);
					return;
				}
				// No wall to climb: keep walking on the ground.
				this.surfaceGraceTicks = 5;
				this.setAttachedToSurface(true);
				this.setSurfaceDirection(Direction.DOWN);
				this.m_20242_(false);
				return;
			}
		} else if (this.isTouchingSurface(current)) {
			this.surfaceGraceTicks = 5;
			this.setAttachedToSurface(true);
			this.m_20242_(true);
			if (this.surfaceLockTicks > 0) {
				return;
			}
			return;
		}

		// General scan: keeping the current surface scores 1.40, the floor adds 1.0, and 1.25
		// times the alignment with the target is added. E.g. when a wall is lost while floor and
		// ceiling are touched and the target is straight above, the floor scores 1 - 1.25 = -0.25
		// and the ceiling 1.25, so the ceiling wins.
		Direction best = null;
		double bestScore = -Double.MAX_VALUE;
		Vec3 targetDirection = null;
		if (target != null) {
			targetDirection = target.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_());
			if (targetDirection.m_82556_() > 1.0E-4D)
				targetDirection = targetDirection.m_82541_();
			else
				targetDirection = null;
		}
		for (Direction direction : Direction.values()) {
			if (!this.isTouchingSurface(direction))
				continue;
			// From the floor, the ceiling is never chosen directly.
			if (current == Direction.DOWN && direction == Direction.UP)
				continue;
			// Walls reached from the ground have to pass the same climb rules as above.
			else if (direction.m_122434_().m_122479_() && current == Direction.DOWN && !this.shouldBeginWallClimb(direction, target)) {
				continue;
			}
			double score = direction == current ? 1.40D : 0.0D;
			if (direction == Direction.DOWN)
				score += 1.0D;
			if (targetDirection != null) {
				score += targetDirection.m_82526_(this.directionVector(direction)) * 1.25D;
			}
			if (score > bestScore) {
				bestScore = score;
				best = direction;
			}
		}
			if (best != null) {
				// setSurfaceDirection then overwrites this 16-tick lock with its own 16 when the
				// surface actually changes.
				this.surfaceGraceTicks = 5;
				this.surfaceLockTicks = 16;
				this.setAttachedToSurface(true);
				this.setSurfaceDirection(best);
			this.f_19789_ = 0.0F;
			this.m_20242_(best != Direction.DOWN);
		} else if (this.surfaceGraceTicks > 0 && this.isAttachedToSurface()) {
			// With nothing touched, the surface is held for the grace ticks. After that the mob
			// falls back to the floor, detached, with gravity on.
			this.surfaceGraceTicks--;
			this.m_20242_(current != Direction.DOWN);
		} else {
			this.setAttachedToSurface(false);
			this.setSurfaceDirection(Direction.DOWN);
			this.m_20242_(false);
		}
	}

	/**
	 * Tests whether the ledge one step ahead can be stood on. The probe point is at least 0.70
	 * out, since the core width gives 0.13 + 0.28 = 0.41. A ray from 1.4 above the feet to 0.1
	 * below must find a top 0.08 to 1.31 higher, and either the standing or the crouched box must
	 * fit on it.
	 */
	private boolean canStepOnto(Direction direction) {
		if (!direction.m_122434_().m_122479_())
			return false;
		double edge = Math.max(this.m_20205_() * 0.5D + 0.28D, 0.70D);
		double x = this.m_20185_() + direction.m_122429_() * edge;
		double z = this.m_20189_() + direction.m_122431_() * edge;
		Vec3 start = new Vec3(x, this.m_20186_() + 1.4D, z);
		Vec3 end = new Vec3(x, this.m_20186_() - 0.1D, z);
		BlockHitResult hit = this.m_9236_()
				.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() == HitResult.Type.MISS)
			return false;
		double stepHeight = hit.m_82450_().f_82480_ - this.m_20186_();
		if (stepHeight < 0.08D || stepHeight > 1.31D) {
			return false;
		}
		EntityDimensions standing = this.getConfiguredStandingDimensions();
		AABB standBox = makeBoxAt(x, hit.m_82450_().f_82480_, z, standing.f_20377_, standing.f_20378_);
		AABB crouchBox = makeBoxAt(x, hit.m_82450_().f_82480_, z, Math.min(standing.f_20377_, CROUCH_WIDTH), CROUCH_HEIGHT);
		return this.m_9236_().m_45756_(this, standBox) || this.m_9236_().m_45756_(this, crouchBox);
	}

	/**
	 * Contact along a direction counts if the core box moved 0.14 touches a block, or either foot
	 * part moved 0.10 does. For walls and ceilings only, the body part (0.09) or head part (0.08)
	 * also counts.
	 */
	private boolean isTouchingSurface(Direction direction) {
		Vec3 step = this.directionVector(direction).m_82490_(0.14D);
		AABB moved = this.m_20191_().m_82383_(step);
		if (this.hasBlockCollision(moved))
			return true;
		if (this.partTouchesSurface(this.leftFootPart, direction, 0.10D) || this.partTouchesSurface(this.rightFootPart, direction, 0.10D))
			return true;
		// Body and head contacts only count for walls and ceilings.
		if (direction == Direction.DOWN)
			return false;
		return this.partTouchesSurface(this.bodyPart, direction, 0.09D) || this.partTouchesSurface(this.headPart, direction, 0.08D);
	}

	/**
	 * The part box is shifted along the direction and grown by 0.015, so faces that just touch
	 * still register.
	 */
	private boolean partTouchesSurface(IktestmobPart part, Direction direction, double distance) {
		if (part == null)
			return false;
		AABB probe = part.m_20191_().m_82386_(direction.m_122429_() * distance, direction.m_122430_() * distance, direction.m_122431_() * distance)
				.m_82400_(0.015D);
		return this.hasBlockCollision(probe);
	}

	private boolean hasBlockCollision(AABB box) {
		return this.m_9236_().m_186434_(this, box).iterator().hasNext();
	}

	/**
	 * Sets both surfaces to the floor with a finished blend. Unlike setSurfaceDirection, it does
	 * not restart the transition, so the pose does not blend while tunnelling.
	 */
	private void forceGroundSurfaceForTunnel() {
		Direction down = Direction.DOWN;
		this.f_19804_.m_135381_(DATA_PREV_SURFACE, down.m_122411_());
		this.f_19804_.m_135381_(DATA_SURFACE, down.m_122411_());
		this.f_19804_.m_135381_(DATA_SURFACE_BLEND, 18);
		this.surfaceGraceTicks = 6;
		this.surfaceLockTicks = 18;
		this.setAttachedToSurface(true);
		this.m_20242_(false);
		this.f_19789_ = 0.0F;
	}

	/**
	 * On a real change, records the old surface, restarts the 18-tick blend at 0 and locks for 16
	 * ticks. Calls with the same surface leave the running blend alone.
	 */
	private void setSurfaceDirection(Direction direction) {
		Direction old = this.getSurfaceDirection();
		if (old == direction)
			return;
		this.f_19804_.m_135381_(DATA_PREV_SURFACE, old.m_122411_());
		this.f_19804_.m_135381_(DATA_SURFACE, direction.m_122411_());
		this.f_19804_.m_135381_(DATA_SURFACE_BLEND, 0);
		this.surfaceLockTicks = 16;
	}

	/**
	 * Counts up one per tick and stops at 18.
	 */
	private void updateSurfaceBlend() {
		int blend = this.f_19804_.m_135370_(DATA_SURFACE_BLEND);
		if (blend < 18) {
			this.f_19804_.m_135381_(DATA_SURFACE_BLEND, blend + 1);
		}
	}

	private void setAttachedToSurface(boolean attached) {
		if (this.f_19804_.m_135370_(DATA_ATTACHED) != attached) {
			this.f_19804_.m_135381_(DATA_ATTACHED, attached);
		}
	}

	/**
	 * Removes the component along the surface normal. On the floor, (1,2,3) becomes (1,0,3).
	 */
	private Vec3 projectToSurface(Vec3 vector, Direction surface) {
		Vec3 support = directionVector(surface);
		return vector.m_82546_(support.m_82490_(vector.m_82526_(support)));
	}

	/**
	 * Yaw measured in the surface's own X/Z basis, using the same convention as world yaw on the
	 * floor: +Z gives 0 degrees and +X gives -90 degrees.
	 */
	private float computeSurfaceYaw(Vec3 tangent, Direction surface) {
		Vec3 basisX = getSurfaceBasisX(surface);
		Vec3 basisZ = getSurfaceBasisZ(surface);
		double localX = tangent.m_82526_(basisX);
		double localZ = tangent.m_82526_(basisZ);
		return (float) Math.toDegrees(Math.atan2(-localX, localZ));
	}

	/**
	 * Wrapped to the range -180..180 before syncing.
	 */
	private void setSurfaceYaw(float yaw) {
		this.f_19804_.m_135381_(DATA_SURFACE_YAW, Mth.m_14177_(yaw));
	}

	private static Vec3 directionVector(Direction direction) {
		return new Vec3(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
	}

	/**
	 * Surface up is the opposite of the support direction, e.g. (0,1,0) on the floor.
	 */
	private static Vec3 getSurfaceUp(Direction surface) {
		return directionVector(surface).m_82490_(-1.0D);
	}

	private static Vec3 getSurfaceBasisX(Direction surface) {
		// Cross product of surface-up with this basis Z. This is the moving body's
		// horizontal side vector, not a fixed world-axis mirror.
		return switch (surface) {
		case EAST -> new Vec3(0.0D, 1.0D, 0.0D);
		case WEST -> new Vec3(0.0D, -1.0D, 0.0D);
		default -> new Vec3(1.0D, 0.0D, 0.0D);
		};
	}

	/**
	 * Surface forward axis. On north and south walls it is vertical; on east and west walls it is
	 * world Z.
	 */
	private static Vec3 getSurfaceBasisZ(Direction surface) {
		return switch (surface) {
		case DOWN -> new Vec3(0.0D, 0.0D, 1.0D);
		case UP -> new Vec3(0.0D, 0.0D, -1.0D);
		case SOUTH -> new Vec3(0.0D, 1.0D, 0.0D);
		case NORTH -> new Vec3(0.0D, -1.0D, 0.0D);
		case EAST, WEST -> new Vec3(0.0D, 0.0D, 1.0D);
		};
	}

	// Converts a model-local offset into a world offset on the current surface.
	public Vec3 modelLocalToWorldOffset(double localX, double up, double localZ) {
		Direction surface = this.getSurfaceDirection();
		Vec3 basisX = getSurfaceBasisX(surface);
		Vec3 basisZ = getSurfaceBasisZ(surface);
		Vec3 surfaceUp = getSurfaceUp(surface);

		// Mirror the model's X axis, then rotate by the render surface yaw.
		double theta = Math.toRadians(180.0D - this.getRenderSurfaceYaw());
		double c = Math.cos(theta);
		double s = Math.sin(theta);
		double mirroredX = -localX;
		double x1 = c * mirroredX + s * localZ;
		double z1 = -s * mirroredX + c * localZ;

		// Worked example on the floor at yaw 0: theta is 180, so c = -1 and s = 0. Local (1, 0,
		// -1) then becomes world (1, 0, 1). The model's -Z is its forward, which points south at
		// yaw 0.
		return basisX.m_82490_(x1).m_82549_(basisZ.m_82490_(z1)).m_82549_(surfaceUp.m_82490_(up));
	}

	public Vec3 worldToModelLocal(Vec3 worldPoint) {
		Direction surface = this.getSurfaceDirection();
		Vec3 basisX = getSurfaceBasisX(surface);
		Vec3 basisZ = getSurfaceBasisZ(surface);
		Vec3 surfaceUp = getSurfaceUp(surface);
		// Measured from the mob position, so the input is a point, not a direction.
		// worldVectorToModelLocal handles directions.
		Vec3 delta = worldPoint.m_82546_(this.m_20182_());
		double x1 = delta.m_82526_(basisX);
		double z1 = delta.m_82526_(basisZ);
		double up = delta.m_82526_(surfaceUp);

		// Inverse of modelLocalToWorldOffset(): rotate back, then undo the X mirror.
		double theta = Math.toRadians(180.0D - this.getRenderSurfaceYaw());
		double c = Math.cos(theta);
		double s = Math.sin(theta);
		double preMirrorX = c * x1 - s * z1;
		double localZ = s * x1 + c * z1;
		double localX = -preMirrorX;
		return new Vec3(localX, up, localZ);
	}

	/**
	 * Terrain target for one foot, using that foot's solver state as the fallback.
	 */
	public Vec3 getTerrainFootTarget(boolean negativeXSide, double localForward) {
		ServerFootState foot = negativeXSide ? this.leftFootState : this.rightFootState;
		return getTerrainFootTargetData(negativeXSide, localForward, foot).point;
	}

	/**
	 * The desired spot sits beside the body at 0.56, plus up to 0.16 from the forward lead, plus
	 * 0.18 when fully crouched. E.g. standing with a lead of 0.5, the spread is 0.56 + 0.11 =
	 * 0.67. A contact found by the foot part wins first, then the ray grid, and otherwise the foot
	 * keeps its current spot.
	 */
	private FootTarget getTerrainFootTargetData(boolean negativeXSide, double localForward, ServerFootState foot) {
		double crouchSpread = this.getCrouchProgress() * 0.18D;
		double movementSpread = Math.min(0.16D, Math.abs(localForward) * 0.22D);
		double spread = 0.56D + movementSpread + crouchSpread;
		double localX = negativeXSide ? -spread : spread;
		Vec3 desired = this.m_20182_().m_82549_(this.modelLocalToWorldOffset(localX, 0.0D, localForward));
		Vec3 fallback = foot != null && foot.initialized ? this.getServerFootPosition(foot, 0.0F) : desired;
		Direction fallbackSurface = foot != null && foot.initialized ? this.getServerFootSurface(foot, 0.0F) : this.getSurfaceDirection();

		FootTarget contact = this.findFootContactTarget(negativeXSide, desired, fallback);
		if (contact != null) {
			return contact;
		}

		Direction currentSurface = this.getSurfaceDirection();
		Vec3 surfaceUp = getSurfaceUp(currentSurface);
		Vec3 support = this.directionVector(currentSurface);
		Vec3 sideAxis = this.modelLocalToWorldOffset(1.0D, 0.0D, 0.0D);
		Vec3 forwardAxis = this.modelLocalToWorldOffset(0.0D, 0.0D, 1.0D);
		if (sideAxis.m_82556_() > 1.0E-6D)
			sideAxis = sideAxis.m_82541_();
		if (forwardAxis.m_82556_() > 1.0E-6D)
			forwardAxis = forwardAxis.m_82541_();

		// Cast a 3x3 grid of rays around the desired foot position and keep the closest reachable hit.
		double[] offsets = { -0.20D, 0.0D, 0.20D };
		FootTarget best = null;
		double bestScore = Double.MAX_VALUE;
		for (double sideOffset : offsets) {
			for (double forwardOffset : offsets) {
				Vec3 sample = desired.m_82549_(sideAxis.m_82490_(sideOffset)).m_82549_(forwardAxis.m_82490_(forwardOffset));
				// Each ray runs from 1.38 above the sample, along the surface up, to 1.48 into the
				// surface.
				BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(sample.m_82549_(surfaceUp.m_82490_(1.38D)),
						sample.m_82549_(support.m_82490_(1.48D)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
				if (hit.m_6662_() == HitResult.Type.MISS) {
					continue;
				}
				Vec3 point = hit.m_82450_();
				// The hit face is the block side facing the foot, so its opposite is the direction
				// the foot presses into.
				Direction supportSurface = hit.m_82434_().m_122424_();
				if (!this.isFootTargetReachable(negativeXSide, point)) {
					continue;
				}
				// The hit closest to the desired spot wins. Changing the foot's surface adds
				// 0.055, so a same-surface hit is preferred when distances are close.
				double score = point.m_82557_(desired);
				if (supportSurface != fallbackSurface) {
					score += 0.055D;
				}
				if (score < bestScore) {
					bestScore = score;
					best = new FootTarget(point, supportSurface);
				}
			}
		}
		if (best != null) {
			return best;
		}
		return new FootTarget(fallback, fallbackSurface);
	}

	/**
	 * Looks for footholds in blocks the foot part touches or is about to touch. Every collision
	 * box overlapping the probe region yields candidates.
	 */
	private FootTarget findFootContactTarget(boolean negativeXSide, Vec3 desired, Vec3 fallback) {
		// The negative-X side reads rightFootPart, which updateMultipartParts places at the
		// negative-X foot.
		IktestmobPart part = negativeXSide ? this.rightFootPart : this.leftFootPart;
		if (part == null)
			return null;

		Vec3 movement = this.projectToSurface(this.m_20184_(), this.getSurfaceDirection());
		if (movement.m_82556_() > 1.0E-6D) {
			movement = movement.m_82541_();
		} else {
			movement = this.modelLocalToWorldOffset(0.0D, 0.0D, -1.0D);
			if (movement.m_82556_() > 1.0E-6D)
				movement = movement.m_82541_();
		}

		AABB footBox = part.m_20191_();
		// The probe is the foot box grown by 0.065 and stretched 0.34 along the movement, or along
		// model forward when the mob is still.
		AABB probe = footBox.m_82400_(0.065D).m_82369_(movement.m_82490_(0.34D));
		int minX = Mth.m_14107_(probe.f_82288_);
		int minY = Mth.m_14107_(probe.f_82289_);
		int minZ = Mth.m_14107_(probe.f_82290_);
		int maxX = Mth.m_14107_(probe.f_82291_);
		int maxY = Mth.m_14107_(probe.f_82292_);
		int maxZ = Mth.m_14107_(probe.f_82293_);
		Vec3 footCenter = footBox.m_82399_();
		FootTarget best = null;
		double bestScore = Double.MAX_VALUE;
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = this.m_9236_().m_8055_(pos);
					VoxelShape shape = state.m_60812_(this.m_9236_(), pos);
					if (shape.m_83281_()) {
						continue;
					}
					for (AABB localBox : shape.m_83299_()) {
						AABB box = localBox.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
						if (!box.m_82400_(0.055D).m_82381_(probe)) {
							continue;
						}

						// On the floor, block tops within step range are candidate footholds.
						if (this.getSurfaceDirection() == Direction.DOWN) {
							double topDelta = box.f_82292_ - this.m_20186_();
							if (topDelta >= -0.18D && topDelta <= 1.22D) {
								Vec3 top = new Vec3(Mth.m_14008_(desired.f_82479_, box.f_82288_ + 0.035D, box.f_82291_ - 0.035D), box.f_82292_,
										Mth.m_14008_(desired.f_82481_, box.f_82290_ + 0.035D, box.f_82293_ - 0.035D));
								if (this.isFootTargetReachable(negativeXSide, top)) {
									// Block tops weigh the desired spot at 0.65 and the current
									// foot spot lightly at 0.04.
									double score = top.m_82557_(desired) * 0.65D + top.m_82557_(fallback) * 0.04D;
									if (score < bestScore) {
										bestScore = score;
										best = new FootTarget(top, Direction.DOWN);
									}
								}
							}
						}

						// Each box also offers its face nearest the foot center, clamped 0.025
						// inside its edges. While on the floor, a non-floor face costs an extra
						// 0.16.
						Direction face = nearestFaceToPoint(box, footCenter);
						Vec3 facePoint = pointOnFace(box, face, desired);
						if (!this.isFootTargetReachable(negativeXSide, facePoint)) {
							continue;
						}
						// The foot presses into the box through this face, so the support
						// direction is its opposite.
						Direction supportSurface = face.m_122424_();
						double score = facePoint.m_82557_(desired) + facePoint.m_82557_(fallback) * 0.06D;
						if (this.getSurfaceDirection() == Direction.DOWN && supportSurface != Direction.DOWN)
							score += 0.16D;
						if (score < bestScore) {
							bestScore = score;
							best = new FootTarget(facePoint, supportSurface);
						}
					}
				}
			}
		}
		return best;
	}

	/**
	 * The limit is 1.96625 blocks from the hip.
	 */
	private boolean isFootTargetReachable(boolean negativeXSide, Vec3 target) {
		return this.getServerHipWorld(negativeXSide).m_82554_(target) <= 1.96625D;
	}

	/**
	 * The hip sits 5/16 to the side and 27/16 up when standing, or 9.2/16 up when fully crouched.
	 * E.g. half crouched gives 18.1/16, about 1.13.
	 */
	private Vec3 getServerHipWorld(boolean negativeXSide) {
		double hipX = negativeXSide ? -5.0D / 16.0D : 5.0D / 16.0D;
		float crouch = this.getCrouchProgress();
		double hipUpPixels = Mth.m_14179_(crouch, 27.0F, 9.2F);
		double hipUp = hipUpPixels / 16.0D;
		return this.m_20182_().m_82549_(this.modelLocalToWorldOffset(hipX, hipUp, 0.0D));
	}

	/**
	 * Ties resolve in the order west, east, down, up, north, south.
	 */
	private static Direction nearestFaceToPoint(AABB box, Vec3 point) {
		double west = Math.abs(point.f_82479_ - box.f_82288_);
		double east = Math.abs(point.f_82479_ - box.f_82291_);
		double down = Math.abs(point.f_82480_ - box.f_82289_);
		double up = Math.abs(point.f_82480_ - box.f_82292_);
		double north = Math.abs(point.f_82481_ - box.f_82290_);
		double south = Math.abs(point.f_82481_ - box.f_82293_);
		double min = Math.min(Math.min(Math.min(west, east), Math.min(down, up)), Math.min(north, south));
		if (min == west)
			return Direction.WEST;
		if (min == east)
			return Direction.EAST;
		if (min == down)
			return Direction.DOWN;
		if (min == up)
			return Direction.UP;
		if (min == north)
			return Direction.NORTH;
		return Direction.SOUTH;
	}

	/**
	 * Coordinates are clamped 0.025 inside the box, then the face's own axis is set to that face's
	 * plane.
	 */
	private static Vec3 pointOnFace(AABB box, Direction face, Vec3 desired) {
		double x = Mth.m_14008_(desired.f_82479_, box.f_82288_ + 0.025D, box.f_82291_ - 0.025D);
		double y = Mth.m_14008_(desired.f_82480_, box.f_82289_ + 0.025D, box.f_82292_ - 0.025D);
		double z = Mth.m_14008_(desired.f_82481_, box.f_82290_ + 0.025D, box.f_82293_ - 0.025D);
		return switch (face) {
		case WEST -> new Vec3(box.f_82288_, y, z);
		case EAST -> new Vec3(box.f_82291_, y, z);
		case DOWN -> new Vec3(x, box.f_82289_, z);
		case UP -> new Vec3(x, box.f_82292_, z);
		case NORTH -> new Vec3(x, y, box.f_82290_);
		case SOUTH -> new Vec3(x, y, box.f_82293_);
		default -> throw new IncompatibleClassChangeError();
		};
	}

	/**
	 * Direction version of worldToModelLocal. No position is subtracted, so unit input stays unit
	 * length.
	 */
	public Vec3 worldVectorToModelLocal(Vec3 worldVector) {
		Direction surface = this.getSurfaceDirection();
		Vec3 basisX = getSurfaceBasisX(surface);
		Vec3 basisZ = getSurfaceBasisZ(surface);
		Vec3 surfaceUp = getSurfaceUp(surface);
		double x1 = worldVector.m_82526_(basisX);
		double z1 = worldVector.m_82526_(basisZ);
		double up = worldVector.m_82526_(surfaceUp);
		double theta = Math.toRadians(180.0D - this.getRenderSurfaceYaw());
		double c = Math.cos(theta);
		double s = Math.sin(theta);
		double preMirrorX = c * x1 - s * z1;
		double localZ = s * x1 + c * z1;
		double localX = -preMirrorX;
		return new Vec3(localX, up, localZ);
	}

	/**
	 * True while the mob moves along its surface or is opening a door.
	 */
	public boolean shouldLockHeadToBody() {
		Vec3 tangent = this.projectToSurface(new Vec3(this.m_20185_() - this.f_19854_, this.m_20186_() - this.f_19855_, this.m_20189_() - this.f_19856_),
				this.getSurfaceDirection());
		if (tangent.m_82556_() < 1.0E-5D) {
			tangent = this.projectToSurface(this.m_20184_(), this.getSurfaceDirection());
		}
		return tangent.m_82556_() > 1.0E-5D || this.getActionState() == ACTION_DOOR;
	}

	/**
	 * Resolves the synced id in this level. Returns null for -1, unknown ids and non-living
	 * entities.
	 */
	public LivingEntity getSyncedTargetEntity() {
		int id = this.f_19804_.m_135370_(DATA_TARGET_ID);
		if (id < 0)
			return null;
		Entity entity = this.m_9236_().m_6815_(id);
		return entity instanceof LivingEntity living ? living : null;
	}

	/**
	 * Unit direction from the head part to the target's eyes, in model space. Returns (0,0,-1),
	 * model forward, when there is no live target or the target sits at the head.
	 */
	public Vec3 getTargetLookVectorLocal(float partialTick) {
		LivingEntity target = this.getSyncedTargetEntity();
		if (target == null || !target.m_6084_()) {
			return new Vec3(0.0D, 0.0D, -1.0D);
		}
		Vec3 targetPos = target.m_20299_(partialTick);
		Vec3 ownHead = this.headPart != null ? this.headPart.m_20191_().m_82399_() : this.m_20299_(partialTick);
		Vec3 world = targetPos.m_82546_(ownHead);
		if (world.m_82556_() < 1.0E-6D)
			return new Vec3(0.0D, 0.0D, -1.0D);
		return this.worldVectorToModelLocal(world.m_82541_());
	}

	public BlockPos getDoorBlockPos() {
		return new BlockPos(this.f_19804_.m_135370_(DATA_DOOR_X), this.f_19804_.m_135370_(DATA_DOOR_Y), this.f_19804_.m_135370_(DATA_DOOR_Z));
	}

	public boolean isDoorLeft() {
		return this.f_19804_.m_135370_(DATA_DOOR_LEFT);
	}

	/**
	 * Reaching-leg path: eases from rest to the door over ticks 0 to 6, holds until tick 11, and
	 * eases back by tick 18. The rest point for left is the positive-X foot's terrain target,
	 * matching the foot it replaces in updateMultipartParts.
	 */
	public Vec3 getDoorFootTarget(float partialTick) {
		boolean left = this.isDoorLeft();
		double localX = left ? 5.0D / 16.0D : -5.0D / 16.0D;
		Vec3 rest = this.getTerrainFootTarget(!left, 0.0D);
		Vec3 door = Vec3.m_82512_(this.getDoorBlockPos()).m_82520_(0.0D, 0.72D, 0.0D);
		float t = this.getActionTick() + partialTick;
		float reach;
		if (t < 6.0F) {
			reach = smooth01(t / 6.0F);
		} else if (t < 11.0F) {
			reach = 1.0F;
		} else {
			reach = 1.0F - smooth01((t - 11.0F) / 7.0F);
		}

		Vec3 toDoor = door.m_82546_(this.m_20182_());
		Vec3 horizontal = new Vec3(toDoor.f_82479_, 0.0D, toDoor.f_82481_);
		Vec3 sweep = Vec3.f_82478_;
		// Between ticks 6 and 11, the foot sweeps sideways across the door along a sine arc,
		// reaching 0.22 at the middle.
		if (horizontal.m_82556_() > 1.0E-5D) {
			horizontal = horizontal.m_82541_();
			sweep = new Vec3(-horizontal.f_82481_, 0.0D, horizontal.f_82479_)
					.m_82490_((left ? 1.0D : -1.0D) * Math.sin(Mth.m_14036_((t - 6.0F) / 5.0F, 0.0F, 1.0F) * Math.PI) * 0.22D);
		}
		Vec3 touch = door.m_82549_(sweep);
		return rest.m_165921_(touch, reach);
	}

	/**
	 * Smoothstep 3t² - 2t³ on the clamped value: 0.5 gives 0.5 and 0.25 gives 0.15625.
	 */
	private static float smooth01(float value) {
		value = Mth.m_14036_(value, 0.0F, 1.0F);
		return value * value * (3.0F - 2.0F * value);
	}

	/**
	 * Height of the ground under a foot along the surface normal, relative to the mob and clamped
	 * to -0.35..0.75. Returns 0 when detached or when the ray from 0.72 above to 1.15 into the
	 * surface hits nothing.
	 */
	public float getFootSurfaceHeight(boolean left, double localForward) {
		Direction surface = this.getSurfaceDirection();
		if (!this.isAttachedToSurface()) {
			return 0.0F;
		}
		double localX = left ? 5.0D / 16.0D : -5.0D / 16.0D;
		Vec3 surfaceUp = getSurfaceUp(surface);
		Vec3 support = this.directionVector(surface);
		Vec3 base = this.m_20182_().m_82549_(this.modelLocalToWorldOffset(localX, 0.0D, localForward));
		Vec3 start = base.m_82549_(surfaceUp.m_82490_(0.72D));
		Vec3 end = base.m_82549_(support.m_82490_(1.15D));
		BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() == HitResult.Type.MISS) {
			return 0.0F;
		}
		double height = hit.m_82450_().m_82546_(this.m_20182_()).m_82526_(surfaceUp);
		return (float) Mth.m_14008_(height, -0.35D, 0.75D);
	}

	/**
	 * Probing foot path: lerps from the foot's normal spot to 0.72 past the hole center as the
	 * extension grows.
	 */
	public Vec3 getProbeFootTarget(float partialTick) {
		boolean left = this.isProbeLeft();
		double localX = left ? 5.0D / 16.0D : -5.0D / 16.0D;
		Vec3 normalFoot = this.m_20182_().m_82549_(this.modelLocalToWorldOffset(localX, 0.0D, 0.0D));
		BlockPos hole = this.getProbeBlockPos();
		Direction forward = this.getProbeDirection();
		Vec3 forwardVec = this.directionVector(forward);
		Direction sideDir = forward.m_122427_();
		Vec3 side = this.directionVector(sideDir);
		float actionTime = this.getActionTick() + partialTick;
		float extension = this.getProbeExtension(partialTick);
		float activeTime = Math.max(0.0F, actionTime - 10.0F);
		// The side (0.24) and vertical (0.16) wiggles start at tick 10, when contact checks begin.
		double sideWiggle = Math.sin(activeTime * 0.34F) * 0.24D;
		double verticalWiggle = Math.sin(activeTime * 0.23F + 1.2F) * 0.16D;
		Vec3 deep = Vec3.m_82512_(hole).m_82549_(forwardVec.m_82490_(0.72D)).m_82549_(side.m_82490_(sideWiggle))
				.m_82520_(0.0D, verticalWiggle, 0.0D);
		return normalFoot.m_165921_(deep, extension);
	}

	/**
	 * Extension rises from 0 to 1 over 12 probe ticks and falls back over 14 retract ticks. It is
	 * 0 in other actions.
	 */
	public float getProbeExtension(float partialTick) {
		float t = this.getActionTick() + partialTick;
		if (this.getActionState() == ACTION_PROBE) {
			return Mth.m_14036_(t / 12.0F, 0.0F, 1.0F);
		}
		if (this.getActionState() == ACTION_RETRACT) {
			return 1.0F - Mth.m_14036_(t / 14.0F, 0.0F, 1.0F);
		}
		return 0.0F;
	}

	public Direction getSurfaceDirection() {
		return Direction.m_122376_(this.f_19804_.m_135370_(DATA_SURFACE));
	}

	public Direction getPreviousSurfaceDirection() {
		return Direction.m_122376_(this.f_19804_.m_135370_(DATA_PREV_SURFACE));
	}

	/**
	 * Blend fraction, e.g. counter 9 at partial tick 0 gives 0.5.
	 */
	public float getSurfaceBlend(float partialTick) {
		return Mth.m_14036_((this.f_19804_.m_135370_(DATA_SURFACE_BLEND) + partialTick) / 18.0F, 0.0F, 1.0F);
	}

	public float getSurfaceYaw() {
		return this.f_19804_.m_135370_(DATA_SURFACE_YAW);
	}

	/**
	 * The client returns the smoothed yaw once it is set up. The server, and the client before its
	 * first tick, compute the desired yaw directly.
	 */
	public float getRenderSurfaceYaw() {
		if (this.m_9236_().m_5776_() && this.clientRenderSurfaceYawInitialized) {
			return this.clientRenderSurfaceYaw;
		}
		return this.computeDesiredRenderSurfaceYaw();
	}

	/**
	 * Interpolates along the shortest angle between last tick and this tick.
	 */
	public float getRenderSurfaceYaw(float partialTick) {
		if (this.m_9236_().m_5776_() && this.clientRenderSurfaceYawInitialized) {
			return Mth.m_14189_(Mth.m_14036_(partialTick, 0.0F, 1.0F), this.clientPrevRenderSurfaceYaw, this.clientRenderSurfaceYaw);
		}
		return this.getRenderSurfaceYaw();
	}

	public boolean isAttachedToSurface() {
		return this.f_19804_.m_135370_(DATA_ATTACHED);
	}

	public int getActionState() {
		return this.f_19804_.m_135370_(DATA_ACTION);
	}

	private void setActionState(int action) {
		this.f_19804_.m_135381_(DATA_ACTION, action);
	}

	public int getActionTick() {
		return this.f_19804_.m_135370_(DATA_ACTION_TICK);
	}

	private void setActionTick(int tick) {
		this.f_19804_.m_135381_(DATA_ACTION_TICK, tick);
	}

	/**
	 * While crouched and detached, speed pulses between 0.52 and 1.12 times, with one cycle about
	 * every 13.7 ticks (2π / 0.46).
	 */
	private double getTunnelPullSpeedScale() {
		float phase = this.f_19797_ * 0.46F;
		float pull = 0.5F - 0.5F * Mth.m_14031_(phase);
		return Mth.m_14139_(pull, 0.52D, 1.12D);
	}

	/**
	 * The gait phase advances 0.46 per tick, faster at higher speed. Actual speed 0.11 gives scale
	 * 2 and a rate of 0.46 × 2^0.82, about 0.81. Below 0.008 the base rate is used.
	 */
	private float getLocomotionPhase(float partialTick) {
		double actualSpeed = this.getActualSurfaceMoveSpeed();
		double speedScale;
		if (actualSpeed < 0.008D) {
			speedScale = 1.0D;
		} else {
			speedScale = Mth.m_14008_(actualSpeed / 0.055D, 0.75D, 3.6D);
		}
		return (float) ((this.f_19797_ + partialTick) * 0.46D * Math.pow(speedScale, 0.82D));
	}

	/**
	 * Ranges from 0 to 1, full at 0.085 blocks per tick along the surface.
	 */
	public float getLocomotionAmount() {
		Vec3 tangent = this.projectToSurface(this.m_20184_(), this.getSurfaceDirection());
		return Mth.m_14036_((float) (tangent.m_82553_() / 0.085D), 0.0F, 1.0F);
	}

	/**
	 * Body sway along model Z in pixels: ±1.15 when walking, -2.6 to 3.7 when crawling, scaled by
	 * the locomotion amount.
	 */
	public float getLocomotionBodyZPixels(float partialTick) {
		float movement = this.getLocomotionAmount();
		if (movement <= 0.001F) {
			return 0.0F;
		}
		float crawl = this.getCrouchProgress();
		float phase = this.getLocomotionPhase(partialTick);
		float wave = Mth.m_14031_(phase);
		float normalReach = wave * 1.15F;
		float crawlReach = wave * 3.15F + 0.55F;
		return Mth.m_14179_(crawl, normalReach, crawlReach) * movement;
	}

	/**
	 * The head leads forward (negative Z) by 0.65 to 1.10 pixels when walking, or 1.30 to 3.00
	 * when crawling, times the locomotion amount.
	 */
	public float getLocomotionHeadLeadPixels(float partialTick) {
		float movement = this.getLocomotionAmount();
		if (movement <= 0.001F) {
			return 0.0F;
		}
		float crawl = this.getCrouchProgress();
		float phase = this.getLocomotionPhase(partialTick);
		float reach = 0.5F + 0.5F * Mth.m_14031_(phase);
		return -movement * Mth.m_14179_(crawl, 0.65F + reach * 0.45F, 1.30F + reach * 1.70F);
	}

	public boolean isProceduralCrouching() {
		return this.f_19804_.m_135370_(DATA_CROUCHING);
	}

	/**
	 * Ranges from 0 to 1 in steps of 1/6.
	 */
	public float getCrouchProgress() {
		return this.f_19804_.m_135370_(DATA_CROUCH_BLEND) / 6.0F;
	}

	public BlockPos getProbeBlockPos() {
		return new BlockPos(this.f_19804_.m_135370_(DATA_PROBE_X), this.f_19804_.m_135370_(DATA_PROBE_Y), this.f_19804_.m_135370_(DATA_PROBE_Z));
	}

	/**
	 * A non-horizontal stored direction falls back to NORTH.
	 */
	public Direction getProbeDirection() {
		Direction direction = Direction.m_122376_(this.f_19804_.m_135370_(DATA_PROBE_DIR));
		return direction.m_122434_().m_122479_() ? direction : Direction.NORTH;
	}

	public boolean isProbeLeft() {
		return this.f_19804_.m_135370_(DATA_PROBE_LEFT);
	}

	/**
	 * Linear in health: 25 gives 0.5 and 0 gives 1.
	 */
	public float getRageProgress() {
		float health = this.m_21223_();
		if (health >= RAGE_START_HEALTH)
			return 0.0F;
		return Mth.m_14036_((RAGE_START_HEALTH - health) / RAGE_START_HEALTH, 0.0F, 1.0F);
	}

	/**
	 * Reduction is rage^0.68 × 0.88. At health 25 that is about 0.62 × 0.88 ≈ 0.55, so a 10-point
	 * hit lands as about 4.5.
	 */
	public float getRageDamageReduction() {
		float rage = this.getRageProgress();
		float curve = (float) Math.pow(rage, 0.68D);
		return Mth.m_14036_(curve * MAX_RAGE_DAMAGE_REDUCTION, 0.0F, MAX_RAGE_DAMAGE_REDUCTION);
	}

	/**
	 * At health 25: 1 + 0.5^0.78 × 2.2 ≈ 2.28, so the speed attribute is about 0.365.
	 */
	public double getRageSpeedMultiplier() {
		double rage = this.getRageProgress();
		double curve = Math.pow(rage, 0.78D);
		return 1.0D + curve * MAX_RAGE_SPEED_BONUS;
	}

	/**
	 * At health 25: 1 + 0.5^0.82 × 2 ≈ 2.13, so attack damage is about 10.7.
	 */
	public double getRageAttackDamageMultiplier() {
		double rage = this.getRageProgress();
		double curve = Math.pow(rage, 0.82D);
		return 1.0D + curve * MAX_RAGE_ATTACK_DAMAGE_BONUS;
	}

	/**
	 * Writes the base values only after they move by at least 0.0015 (speed) or 0.05 (damage)
	 * since the last write, so small health changes do not rewrite them each tick.
	 */
	private void updateRageAttributes() {
		AttributeInstance movement = this.m_21051_(Attributes.f_22279_);
		AttributeInstance attackDamage = this.m_21051_(Attributes.f_22281_);
		if (movement != null) {
			double wantedSpeed = BASE_MOVEMENT_SPEED * this.getRageSpeedMultiplier();
			if (this.lastAppliedRageSpeed < 0.0D || Math.abs(wantedSpeed - this.lastAppliedRageSpeed) >= 0.0015D) {
				movement.m_22100_(wantedSpeed);
				this.lastAppliedRageSpeed = wantedSpeed;
			}
		}
		if (attackDamage != null) {
			double wantedDamage = BASE_ATTACK_DAMAGE * this.getRageAttackDamageMultiplier();
			if (this.lastAppliedRageAttackDamage < 0.0D || Math.abs(wantedDamage - this.lastAppliedRageAttackDamage) >= 0.05D) {
				attackDamage.m_22100_(wantedDamage);
				this.lastAppliedRageAttackDamage = wantedDamage;
			}
		}
	}

	/**
	 * Incoming damage is cut by rage before normal handling. The parts forward their damage here,
	 * so hits on any part are reduced too.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		float reduction = this.getRageDamageReduction();
		if (reduction > 0.0F) {
			amount *= 1.0F - reduction;
		}
		return super.m_6469_(source, amount);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Never despawns because of player distance.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	/**
	 * Sounds are looked up by name in the Forge sound registry on each call.
	 */
	@Override
	public SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public static void init() {
	}

	/**
	 * Max health 100, so rage starts at half health. No armor, and a follow range of 192 matching
	 * the player detection range.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, BASE_MOVEMENT_SPEED);
		builder = builder.m_22268_(Attributes.f_22276_, 100.0D);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0D);
		builder = builder.m_22268_(Attributes.f_22281_, BASE_ATTACK_DAMAGE);
		builder = builder.m_22268_(Attributes.f_22277_, 192.0D);
		return builder;
	}

	/**
	 * Speed along the surface plane, ignoring motion into or away from the surface.
	 */
	private double getActualSurfaceMoveSpeed() {
		Vec3 tangent = this.projectToSurface(this.m_20184_(), this.getSurfaceDirection());
		return tangent.m_82553_();
	}

	/**
	 * Gait scale from 1 to 3.6, and 1 below 0.008. E.g. 0.11 gives 2.
	 */
	private double getFootGaitSpeedScale() {
		double actualSpeed = this.getActualSurfaceMoveSpeed();
		if (actualSpeed < 0.008D)
			return 1.0D;
		return Mth.m_14008_(actualSpeed / 0.055D, 1.0D, 3.6D);
	}

	/**
	 * Step length is 11 / gait^0.82 ticks, within 3.6 to 11. Gait 2 gives about 6.2.
	 */
	private float getDynamicFootStepTicks() {
		double gait = this.getFootGaitSpeedScale();
		return (float) Mth.m_14008_(11.0D / Math.pow(gait, 0.82D), 3.6D, 11.0D);
	}

	/**
	 * Step trigger is 0.52 / √gait, at least 0.27. Gait 2 gives about 0.37.
	 */
	private double getDynamicFootStepTrigger() {
		double gait = this.getFootGaitSpeedScale();
		return Mth.m_14008_(FOOT_STEP_TRIGGER / Math.sqrt(gait), 0.27D, FOOT_STEP_TRIGGER);
	}

	/**
	 * Force trigger is 1.02 / gait^0.42, at least 0.58. Gait 2 gives about 0.76.
	 */
	private double getDynamicFootForceTrigger() {
		double gait = this.getFootGaitSpeedScale();
		return Mth.m_14008_(FOOT_FORCE_STEP_TRIGGER / Math.pow(gait, 0.42D), 0.58D, FOOT_FORCE_STEP_TRIGGER);
	}

	// Server-side gait: each foot stays planted until it drifts too far from its
	// terrain target, then steps; normally only one foot moves at a time.
	private void updateServerFootSolver() {
		Direction surface = this.getSurfaceDirection();
		// The forward lead comes from local Z motion. With gait 2 the multiplier is 4.75 and the
		// cap 0.65, so local Z motion of 0.1 gives a lead of 0.475. Leads under 0.045 are zeroed
		// so a nearly still mob keeps its feet centered.
		Vec3 localMotion = this.worldVectorToModelLocal(this.m_20184_());
		double speed = localMotion.m_82553_();
		double gaitSpeed = this.getFootGaitSpeedScale();
		double leadMultiplier = 3.8D + (gaitSpeed - 1.0D) * 0.95D;
		double maxForwardLead = Mth.m_14008_(0.52D + (gaitSpeed - 1.0D) * 0.13D, 0.52D, 0.86D);
		double forwardLead = Mth.m_14008_(localMotion.f_82481_ * leadMultiplier, -maxForwardLead, maxForwardLead);
		if (Math.abs(forwardLead) < 0.045D)
			forwardLead = 0.0D;
		double stepTrigger = this.getDynamicFootStepTrigger();
		double forceTrigger = this.getDynamicFootForceTrigger();
		FootTarget negativeXTarget = this.getTerrainFootTargetData(true, forwardLead, this.leftFootState);
		FootTarget positiveXTarget = this.getTerrainFootTargetData(false, forwardLead, this.rightFootState);
		// On the first tick, both feet snap onto their targets without stepping, and the left foot
		// gets the first turn.
		if (!this.serverFootSolverInitialized) {
			this.serverFootSolverInitialized = true;
			this.serverFootSurface = surface;
			this.leftFootState.snap(negativeXTarget.point);
			this.leftFootState.surface = negativeXTarget.surface;
			this.leftFootState.startSurface = negativeXTarget.surface;
			this.leftFootState.targetSurface = negativeXTarget.surface;
			this.rightFootState.snap(positiveXTarget.point);
			this.rightFootState.surface = positiveXTarget.surface;
			this.rightFootState.startSurface = positiveXTarget.surface;
			this.rightFootState.targetSurface = positiveXTarget.surface;
			this.nextFootLeft = true;
		} else {
			this.serverFootSurface = surface;
			// Due steps finish before errors are measured, so a foot that just landed is judged
			// from its new anchor.
			this.finishServerFootStep(this.leftFootState);
			this.finishServerFootStep(this.rightFootState);
			double negativeXError = this.serverFootError(this.leftFootState, negativeXTarget.point, true);
			double positiveXError = this.serverFootError(this.rightFootState, positiveXTarget.point, false);
			// A planted foot needs a step when its error passes the trigger or its hip is farther
			// than LEG_SAFE_REACH_BLOCKS from the anchor.
			boolean negativeXNeeds = !this.leftFootState.moving && (negativeXError > stepTrigger
					|| this.getServerHipWorld(true).m_82554_(this.leftFootState.anchor) > LEG_SAFE_REACH_BLOCKS);
			boolean positiveXNeeds = !this.rightFootState.moving && (positiveXError > stepTrigger
					|| this.getServerHipWorld(false).m_82554_(this.rightFootState.anchor) > LEG_SAFE_REACH_BLOCKS);
			if (!this.leftFootState.moving && !this.rightFootState.moving) {
				if (negativeXNeeds && positiveXNeeds) {
					// When both feet need a step, the clearly worse one (errors more than 0.09
					// apart) goes first; otherwise they alternate.
					if (Math.abs(negativeXError - positiveXError) > 0.09D) {
						if (negativeXError > positiveXError) {
							this.startServerFootStep(this.leftFootState, negativeXTarget);
						} else {
							this.startServerFootStep(this.rightFootState, positiveXTarget);
						}
					} else if (this.nextFootLeft) {
						this.startServerFootStep(this.leftFootState, negativeXTarget);
					} else {
						this.startServerFootStep(this.rightFootState, positiveXTarget);
					}
				} else if (negativeXNeeds) {
					this.startServerFootStep(this.leftFootState, negativeXTarget);
				} else if (positiveXNeeds) {
					this.startServerFootStep(this.rightFootState, positiveXTarget);
				}
			} else {
				// One foot is already stepping: the other only steps if it is far off.
				if (!this.leftFootState.moving && negativeXError > forceTrigger) {
					this.startServerFootStep(this.leftFootState, negativeXTarget);
				}
				if (!this.rightFootState.moving && positiveXError > forceTrigger) {
					this.startServerFootStep(this.rightFootState, positiveXTarget);
				}
			}
			// A foot that just finished hands the next turn to the other foot.
			if (this.leftFootState.justFinished) {
				this.leftFootState.justFinished = false;
				this.nextFootLeft = false;
			}
			if (this.rightFootState.justFinished) {
				this.rightFootState.justFinished = false;
				this.nextFootLeft = true;
			}
			// A stepping foot follows a moving target as long as the new target is within 0.72 +
			// 1.6 × speed of the old one. Larger jumps keep the original target until landing.
			if (this.leftFootState.moving) {
				FootTarget refreshed = this.getTerrainFootTargetData(true, forwardLead, this.leftFootState);
				// E.g. at speed 0.1 the refresh limit is 0.88 blocks.
				if (this.leftFootState.target.m_82554_(refreshed.point) < 0.72D + speed * 1.6D) {
					this.leftFootState.target = refreshed.point;
					this.leftFootState.targetSurface = refreshed.surface;
				}
			}
			if (this.rightFootState.moving) {
				FootTarget refreshed = this.getTerrainFootTargetData(false, forwardLead, this.rightFootState);
				if (this.rightFootState.target.m_82554_(refreshed.point) < 0.72D + speed * 1.6D) {
					this.rightFootState.target = refreshed.point;
					this.rightFootState.targetSurface = refreshed.surface;
				}
			}
		}
		// Positions are published as offsets from the mob for clients.
		Vec3 negativeXFoot = this.getServerFootPosition(this.leftFootState, 0.0F);
		Vec3 positiveXFoot = this.getServerFootPosition(this.rightFootState, 0.0F);
		this.syncFootOffsets(negativeXFoot, positiveXFoot);
	}

	/**
	 * The error is the distance from anchor to target, plus 4.5 per block the hip overreaches.
	 * E.g. a reach of 2.0 adds (2.0 - 1.815) × 4.5 ≈ 0.83. Uninitialized feet report the maximum
	 * value.
	 */
	private double serverFootError(ServerFootState foot, Vec3 desired, boolean negativeXSide) {
		if (!foot.initialized)
			return Double.MAX_VALUE;
		double reach = this.getServerHipWorld(negativeXSide).m_82554_(foot.anchor);
		double reachPenalty = Math.max(0.0D, reach - LEG_SAFE_REACH_BLOCKS) * 4.5D;
		return foot.anchor.m_82554_(desired) + reachPenalty;
	}

	/**
	 * An uninitialized foot snaps instead of stepping. Otherwise the step runs from the anchor to
	 * the target over the gait-based duration, starting this tick.
	 */
	private void startServerFootStep(ServerFootState foot, FootTarget target) {
		if (!foot.initialized) {
			foot.snap(target.point);
			foot.surface = target.surface;
			foot.startSurface = target.surface;
			foot.targetSurface = target.surface;
			return;
		}
		foot.start = foot.anchor;
		foot.startSurface = foot.surface;
		foot.target = target.point;
		foot.targetSurface = target.surface;
		foot.stepStartTick = this.f_19797_;
		foot.stepDuration = this.getDynamicFootStepTicks();
		foot.moving = true;
		foot.justFinished = false;
	}

	/**
	 * Once the duration has passed, the foot lands: anchor, start and surface take the target's
	 * values.
	 */
	private void finishServerFootStep(ServerFootState foot) {
		if (!foot.moving)
			return;
		if (this.f_19797_ - foot.stepStartTick >= foot.stepDuration) {
			foot.anchor = foot.target;
			foot.start = foot.target;
			foot.surface = foot.targetSurface;
			foot.startSurface = foot.surface;
			foot.moving = false;
			foot.justFinished = true;
		}
	}

	/**
	 * Position during a step: smootherstep between start and target, plus a sine lift along
	 * surface up. E.g. a 5.5-tick step gives arc scale 2, a multiplier of lerp(0.833, 1, 1.24) =
	 * 1.2, and a peak lift of 0.312.
	 */
	private Vec3 getServerFootPosition(ServerFootState foot, float partialTick) {
		if (!foot.initialized)
			return this.m_20182_();
		if (!foot.moving)
			return foot.anchor;
		// The fraction is clamped, so a foot past its duration but not yet finished stays at the
		// target.
		float t = (this.f_19797_ + partialTick - foot.stepStartTick) / foot.stepDuration;
		t = Mth.m_14036_(t, 0.0F, 1.0F);
		float horizontalT = smootherStep(t);
		// Faster (shorter) steps lift the foot a little higher.
		double gaitArcScale = Mth.m_14008_(11.0F / Math.max(foot.stepDuration, 0.001F), 1.0D, 2.2D);
		double arc = Math.sin(t * Math.PI) * FOOT_STEP_ARC
				* Mth.m_14139_(Mth.m_14008_((gaitArcScale - 1.0D) / 1.2D, 0.0D, 1.0D), 1.0D, 1.24D);
		// The lift uses the start surface in the first half of the step and the target surface
		// after, so a foot moving onto a wall arcs off the floor first.
		Direction arcSurface = horizontalT < 0.5F ? foot.startSurface : foot.targetSurface;
		return foot.start.m_165921_(foot.target, horizontalT).m_82549_(getSurfaceUp(arcSurface).m_82490_(arc));
	}

	/**
	 * Switches surface at the halfway point, matching the lift surface in getServerFootPosition.
	 */
	private Direction getServerFootSurface(ServerFootState foot, float partialTick) {
		if (!foot.moving)
			return foot.surface;
		float t = (this.f_19797_ + partialTick - foot.stepStartTick) / foot.stepDuration;
		return t < 0.5F ? foot.startSurface : foot.targetSurface;
	}

	/**
	 * Smootherstep 6t⁵ - 15t⁴ + 10t³. 0.5 gives 0.5, with zero slope at both ends.
	 */
	private static float smootherStep(float value) {
		value = Mth.m_14036_(value, 0.0F, 1.0F);
		return value * value * value * (value * (value * 6.0F - 15.0F) + 10.0F);
	}

	/**
	 * Offsets are stored as floats, along with the surface each foot is on at this tick.
	 */
	private void syncFootOffsets(Vec3 leftWorld, Vec3 rightWorld) {
		Vec3 left = leftWorld.m_82546_(this.m_20182_());
		Vec3 right = rightWorld.m_82546_(this.m_20182_());
		this.f_19804_.m_135381_(DATA_LEFT_FOOT_X, (float) left.f_82479_);
		this.f_19804_.m_135381_(DATA_LEFT_FOOT_Y, (float) left.f_82480_);
		this.f_19804_.m_135381_(DATA_LEFT_FOOT_Z, (float) left.f_82481_);
		this.f_19804_.m_135381_(DATA_RIGHT_FOOT_X, (float) right.f_82479_);
		this.f_19804_.m_135381_(DATA_RIGHT_FOOT_Y, (float) right.f_82480_);
		this.f_19804_.m_135381_(DATA_RIGHT_FOOT_Z, (float) right.f_82481_);
		this.f_19804_.m_135381_(DATA_NEG_FOOT_SURFACE, this.getServerFootSurface(this.leftFootState, 0.0F).m_122411_());
		this.f_19804_.m_135381_(DATA_POS_FOOT_SURFACE, this.getServerFootSurface(this.rightFootState, 0.0F).m_122411_());
	}

	private Vec3 readSyncedFootOffset(boolean left) {
		if (left) {
			return new Vec3(this.f_19804_.m_135370_(DATA_LEFT_FOOT_X), this.f_19804_.m_135370_(DATA_LEFT_FOOT_Y),
					this.f_19804_.m_135370_(DATA_LEFT_FOOT_Z));
		}
		return new Vec3(this.f_19804_.m_135370_(DATA_RIGHT_FOOT_X), this.f_19804_.m_135370_(DATA_RIGHT_FOOT_Y),
				this.f_19804_.m_135370_(DATA_RIGHT_FOOT_Z));
	}

	/**
	 * The server reads the solver directly. The client lerps the last and current synced offsets
	 * and adds the current position, so the feet follow the mob while it moves.
	 */
	public Vec3 getSyncedFootWorld(boolean left, float partialTick) {
		if (!this.m_9236_().m_5776_()) {
			ServerFootState state = left ? this.leftFootState : this.rightFootState;
			return this.getServerFootPosition(state, partialTick);
		}
		Vec3 previous = left ? this.clientPrevLeftFootOffset : this.clientPrevRightFootOffset;
		Vec3 current = left ? this.clientLeftFootOffset : this.clientRightFootOffset;
		Vec3 offset = previous.m_165921_(current, Mth.m_14036_(partialTick, 0.0F, 1.0F));
		return this.m_20182_().m_82549_(offset);
	}

	public Direction getSyncedFootSurface(boolean negativeXSide) {
		if (!this.m_9236_().m_5776_()) {
			return negativeXSide ? this.getServerFootSurface(this.leftFootState, 0.0F) : this.getServerFootSurface(this.rightFootState, 0.0F);
		}
		return negativeXSide ? this.clientNegFootSurface : this.clientPosFootSurface;
	}

	/**
	 * Lowers the body by 0.58 of the higher foot's height above the mob, in pixels. E.g. a foot
	 * 0.5 up gives -4.64. The result is clamped to at least -8 and is never positive.
	 */
	public float getModelBodyYOffsetPixels(float partialTick) {
		Vec3 negativeXFoot = this.getSyncedFootWorld(true, partialTick);
		Vec3 positiveXFoot = this.getSyncedFootWorld(false, partialTick);
		Vec3 negativeLocal = this.worldToModelLocal(negativeXFoot);
		Vec3 positiveLocal = this.worldToModelLocal(positiveXFoot);
		double maxSupportHeight = Math.max(negativeLocal.f_82480_, positiveLocal.f_82480_);
		return (float) Mth.m_14008_(-Math.max(0.0D, maxSupportHeight) * 16.0D * 0.58D, -8.0D, 1.8D);
	}

	/**
	 * Model points are in pixels with Y pointing down, so Y is negated and every axis divided by
	 * 16.
	 */
	private Vec3 modelMainPointToWorld(double modelX, double modelY, double modelZ) {
		return this.m_20182_().m_82549_(this.modelLocalToWorldOffset(modelX / 16.0D, -modelY / 16.0D, modelZ / 16.0D));
	}

	/**
	 * Windup rises over ticks 0 to 4 and falls back by tick 8.
	 */
	private float getMultipartSlamWindup(float partialTick) {
		if (this.getActionState() != ACTION_SLAM)
			return 0.0F;
		float t = this.getActionTick() + partialTick;
		if (t < 4.0F)
			return smooth01(t / 4.0F);
		if (t < 8.0F)
			return 1.0F - smooth01((t - 4.0F) / 4.0F);
		return 0.0F;
	}

	/**
	 * Lift rises over ticks 4 to 10, holds until 12, and drops by 16.
	 */
	private float getMultipartSlamLift(float partialTick) {
		if (this.getActionState() != ACTION_SLAM)
			return 0.0F;
		float t = this.getActionTick() + partialTick;
		if (t < 4.0F)
			return 0.0F;
		if (t < 10.0F)
			return smooth01((t - 4.0F) / 6.0F);
		if (t < 12.0F)
			return 1.0F;
		if (t < 16.0F)
			return 1.0F - smooth01((t - 12.0F) / 4.0F);
		return 0.0F;
	}

	/**
	 * Strike rises over ticks 12 to 16, matching the tick-16 hit, holds until 19, and fades out by
	 * 30.
	 */
	private float getMultipartSlamStrike(float partialTick) {
		if (this.getActionState() != ACTION_SLAM)
			return 0.0F;
		float t = this.getActionTick() + partialTick;
		if (t < 12.0F)
			return 0.0F;
		if (t < 16.0F)
			return smooth01((t - 12.0F) / 4.0F);
		if (t < 19.0F)
			return 1.0F;
		if (t < 30.0F)
			return 1.0F - smooth01((t - 19.0F) / 11.0F);
		return 0.0F;
	}

	/**
	 * Places the parts from the current pose. Feet come from the solver, or from the reaching leg
	 * during probe and door actions. Body and head go along model -Z at a hip height built from
	 * crouch, terrain offset and slam curves.
	 */
	private void updateMultipartParts() {
		if (this.bodyPart == null)
			return;
		// The client uses partial tick 1, so it takes the latest synced offsets. The server reads
		// its solver at the current tick.
		float partialTick = this.m_9236_().m_5776_() ? 1.0F : 0.0F;
		Vec3 negativeXFoot = this.getSyncedFootWorld(true, partialTick);
		Vec3 positiveXFoot = this.getSyncedFootWorld(false, partialTick);
		// Probe and door actions replace one foot with the reaching leg's target.
		if (this.getActionState() == ACTION_PROBE || this.getActionState() == ACTION_RETRACT) {
			if (this.isProbeLeft()) {
				positiveXFoot = this.getProbeFootTarget(partialTick);
			} else {
				negativeXFoot = this.getProbeFootTarget(partialTick);
			}
		}
		if (this.getActionState() == ACTION_DOOR) {
			if (this.isDoorLeft()) {
				positiveXFoot = this.getDoorFootTarget(partialTick);
			} else {
				negativeXFoot = this.getDoorFootTarget(partialTick);
			}
		}
		float crouch = this.getCrouchProgress();
		float windup = this.getMultipartSlamWindup(partialTick);
		float lift = this.getMultipartSlamLift(partialTick);
		float strike = this.getMultipartSlamStrike(partialTick);
		// Hip height in pixels, with Y down: -27 standing, -9.2 crouched. Windup lowers it by 3.5,
		// lift raises it by 7 and strike lowers it by 4.8.
		float hipY = Mth.m_14179_(crouch, -27.0F, -9.2F) + this.getModelBodyYOffsetPixels(partialTick);
		hipY += windup * 3.5F;
		hipY -= lift * 7.0F;
		hipY += strike * 4.8F;
		// The strike pushes the body 7.5 pixels forward along model -Z. The head sits 9 pixels
		// further forward than the body.
		float bodyZ = -strike * 7.5F + this.getLocomotionBodyZPixels(partialTick);
		float headLeadZ = this.getLocomotionHeadLeadPixels(partialTick);
		Vec3 bodyCenter = this.modelMainPointToWorld(0.0D, hipY, bodyZ - 3.0D);
		Vec3 headCenter = this.modelMainPointToWorld(0.0D, hipY, bodyZ - 12.0D + headLeadZ);
		this.bodyPart.moveCenter(bodyCenter);
		this.headPart.moveCenter(headCenter);
		Direction negSurface = this.getSyncedFootSurface(true);
		Direction posSurface = this.getSyncedFootSurface(false);
		Vec3 negUp = getSurfaceUp(negSurface);
		Vec3 posUp = getSurfaceUp(posSurface);
		// Feet are raised by half their extent along the surface normal plus 0.004, so the box
		// rests on the contact point; on the floor that is 0.104.
		double rightOffset = this.rightFootPart.halfExtentAlong(negSurface) + 0.004D;
		double leftOffset = this.leftFootPart.halfExtentAlong(posSurface) + 0.004D;
		this.rightFootPart.moveCenter(negativeXFoot.m_82549_(negUp.m_82490_(rightOffset)));
		this.leftFootPart.moveCenter(positiveXFoot.m_82549_(posUp.m_82490_(leftOffset)));
	}

	/**
	 * Undoes that lift to get the contact point under the interpolated foot part.
	 */
	public Vec3 getRenderedFootContactWorld(boolean negativeXSide, float partialTick) {
		IktestmobPart part = negativeXSide ? this.rightFootPart : this.leftFootPart;
		Direction surface = this.getSyncedFootSurface(negativeXSide);
		Vec3 up = getSurfaceUp(surface);
		return part.getInterpolatedCenter(partialTick).m_82546_(up.m_82490_(part.halfExtentAlong(surface) + 0.004D));
	}

	public Vec3 getRenderedBodyPartCenter(float partialTick) {
		return this.bodyPart.getInterpolatedCenter(partialTick);
	}

	public Vec3 getRenderedHeadPartCenter(float partialTick) {
		return this.headPart.getInterpolatedCenter(partialTick);
	}

	public IktestmobPart getBodyPart() {
		return this.bodyPart;
	}

	public IktestmobPart getHeadPart() {
		return this.headPart;
	}

	public IktestmobPart getLeftFootPart() {
		return this.leftFootPart;
	}

	public IktestmobPart getRightFootPart() {
		return this.rightFootPart;
	}

	/**
	 * A foothold point and the direction the foot presses into.
	 */
	private static final class FootTarget {
		private final Vec3 point;
		private final Direction surface;

		private FootTarget(Vec3 point, Direction surface) {
			this.point = point;
			this.surface = surface;
		}
	}

	/**
	 * One foot's step state: a planted anchor, a step from start to target over stepDuration ticks
	 * from stepStartTick, and a support surface for each point.
	 */
	private static final class ServerFootState {
		private Vec3 anchor = Vec3.f_82478_;
		private Vec3 start = Vec3.f_82478_;
		private Vec3 target = Vec3.f_82478_;
		private Direction surface = Direction.DOWN;
		private Direction startSurface = Direction.DOWN;
		private Direction targetSurface = Direction.DOWN;
		private int stepStartTick;
		private float stepDuration = FOOT_STEP_TICKS;
		private boolean initialized;
		private boolean moving;
		// Set on the tick a step finishes; used to alternate which foot steps next.
		private boolean justFinished;

		/**
		 * Places the foot at a point with no step in progress and marks it initialized.
		 */
		private void snap(Vec3 point) {
			this.anchor = point;
			this.start = point;
			this.target = point;
			this.stepDuration = FOOT_STEP_TICKS;
			this.initialized = true;
			this.moving = false;
			this.justFinished = false;
		}
	}

	/**
	 * Hitbox part of the mob. Its position is set by the parent's placement calls, and any damage
	 * it takes goes to the parent.
	 */
	public static class IktestmobPart extends PartEntity<IktestmobEntity> {
		private final String partName;
		private final EntityDimensions partSize;
		private boolean clientPositionInitialized;

		/**
		 * Fixed-size dimensions that do not scale.
		 */
		public IktestmobPart(IktestmobEntity parent, String name, float width, float height) {
			super(parent);
			this.partName = name;
			this.partSize = EntityDimensions.m_20398_(width, height);
			this.m_6210_();
		}

		public void beginParentClientTick() {
			if (!this.m_9236_().m_5776_())
				return;
			if (this.clientPositionInitialized) {
				// Store the current position as the previous one before the parent moves
				// the part, so partial-tick interpolation runs between real positions.
				this.m_146867_();
			}
		}

		/**
		 * Takes a center and stores the bottom position, since entity positions sit at the box
		 * bottom. The server snaps straight to it.
		 */
		public void moveCenter(Vec3 center) {
			double targetX = center.f_82479_;
			double targetY = center.f_82480_ - this.partSize.f_20378_ * 0.5D;
			double targetZ = center.f_82481_;

			if (!this.m_9236_().m_5776_()) {
				this.m_6034_(targetX, targetY, targetZ);
				return;
			}

			// The client snaps on first placement or after a jump of more than 8 blocks, and
			// clears the previous position so no streak is interpolated.
			if (!this.clientPositionInitialized || this.m_20275_(targetX, targetY, targetZ) > 8.0D * 8.0D) {
				this.m_6034_(targetX, targetY, targetZ);
				this.m_146867_();
				this.clientPositionInitialized = true;
				return;
			}

			double parentSpeed = this.getParent().m_20184_().m_82553_();
			// Otherwise it lerps 58% to 94% toward the target, depending on parent speed. E.g. 0.2
			// blocks per tick gives 0.58 + 0.155 × 2.35 ≈ 0.94.
			double smoothing = Mth.m_14008_(0.58D + Math.max(0.0D, parentSpeed - 0.045D) * 2.35D, 0.58D, 0.94D);
			this.m_6034_(Mth.m_14139_(smoothing, this.m_20185_(), targetX), Mth.m_14139_(smoothing, this.m_20186_(), targetY),
					Mth.m_14139_(smoothing, this.m_20189_(), targetZ));
		}

		/**
		 * Center between the previous and current positions, with half the height added back.
		 */
		public Vec3 getInterpolatedCenter(float partialTick) {
			float t = Mth.m_14036_(partialTick, 0.0F, 1.0F);
			return new Vec3(Mth.m_14139_(t, this.f_19854_, this.m_20185_()),
					Mth.m_14139_(t, this.f_19855_, this.m_20186_()) + this.partSize.f_20378_ * 0.5D,
					Mth.m_14139_(t, this.f_19856_, this.m_20189_()));
		}

		/**
		 * Box of the part's fixed size around the interpolated center.
		 */
		public AABB getInterpolatedDebugBox(float partialTick) {
			Vec3 center = this.getInterpolatedCenter(partialTick);
			double halfWidth = this.partSize.f_20377_ * 0.5D;
			double halfHeight = this.partSize.f_20378_ * 0.5D;
			return new AABB(center.f_82479_ - halfWidth, center.f_82480_ - halfHeight, center.f_82481_ - halfWidth,
					center.f_82479_ + halfWidth, center.f_82480_ + halfHeight, center.f_82481_ + halfWidth);
		}

		public String getPartName() {
			return this.partName;
		}

		/**
		 * Floors and ceilings use half the height; walls use half the width.
		 */
		public double halfExtentAlong(Direction surface) {
			return surface.m_122434_() == Direction.Axis.Y ? this.partSize.f_20378_ * 0.5D : this.partSize.f_20377_ * 0.5D;
		}

		/**
		 * Parts register no synced data and read or write nothing in saves.
		 */
		@Override
		protected void m_8097_() {
		}

		@Override
		protected void m_7378_(CompoundTag tag) {
		}

		@Override
		protected void m_7380_(CompoundTag tag) {
		}

		@Override
		public EntityDimensions m_6972_(Pose pose) {
			return this.partSize;
		}

		/**
		 * Pickable, so hits can land on the part.
		 */
		@Override
		public boolean m_6087_() {
			return true;
		}

		/**
		 * Forwards damage to the parent, so it goes through the rage reduction.
		 */
		@Override
		public boolean m_6469_(DamageSource source, float amount) {
			return this.getParent().m_6469_(source, amount);
		}

		/**
		 * The part counts as the same entity as itself and as its parent.
		 */
		@Override
		public boolean m_7306_(Entity entity) {
			return this == entity || this.getParent() == entity;
		}

		/**
		 * Parts are left out of saves, and the parent rebuilds them in its constructor.
		 */
		@Override
		public boolean m_142391_() {
			return false;
		}
	}
}
