// Stand-in for Minecraft's Entity (not the real class): only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity extends CapabilityProvider<Entity> {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private int id = ENTITY_COUNTER.incrementAndGet();
	private Pose pose = Pose.STANDING;
	private final EntityType<?> type;
	protected UUID uuid = UUID.randomUUID();
	private Level level;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot;
	private float xRot;
	private boolean noGravity;
	private boolean sprinting;
	private boolean shiftKeyDown;
	private boolean onGround;
	private boolean silent;
	private boolean invulnerable;
	private float maxUpStep;
	private EntityDimensions dimensions;
	/** A box set from outside (setBoundingBox); null while the box follows the place and size. */
	private AABB boundingBox;
	private int ticksFrozen;
	private int remainingFireTicks;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
	protected final RandomSource f_19796_;
	/** xo, yo, zo */
	public double f_19854_, f_19855_, f_19856_;
	/** vehicle: what this entity rides */
	protected Entity vehicle;
	private final java.util.List<Entity> passengers = new java.util.ArrayList<>();
	private final java.util.Set<String> tags = new java.util.HashSet<>();
	private boolean swimming;
	/** xOld, yOld, zOld: the position at the start of the tick, where drawing interpolates from */
	public double f_19790_, f_19791_, f_19792_;
	/** yRotO, xRotO */
	public float f_19859_, f_19860_;
	/** tickCount */
	public int f_19797_;
	/** invulnerableTime */
	public int f_19802_;
	/** fallDistance */
	public float f_19789_;
	/** hurtMarked */
	public boolean f_19864_;
	/** noPhysics */
	public boolean f_19794_;
	/** hasImpulse: the motion was changed from outside and should be sent to the clients. */
	public boolean f_19812_;
	/** horizontalCollision: the last move was stopped sideways by a block. */
	public boolean f_19862_;
	/** entityData */
	protected final SynchedEntityData f_19804_;

	/** The synced data is defined (defineSynchedData) before the subclass's own fields are set, as in the game. */
	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = type.dimensions();
		this.f_19796_ = RandomSource.m_216335_(id * 341873128712L);
		this.f_19804_ = new SynchedEntityData(this);
		m_8097_();
		gatherCapabilities();
	}

	/** defineSynchedData */
	protected void m_8097_() {
	}

	/** onSyncedDataUpdated: a synced value was changed. */
	public void m_7350_(EntityDataAccessor<?> key) {
	}


	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** setId */
	public void m_20234_(int id) {
		this.id = id;
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** setUUID */
	public void m_20084_(UUID uuid) {
		this.uuid = uuid;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/** getRandom */
	public RandomSource m_217043_() {
		return f_19796_;
	}

	/** damageSources */
	public DamageSources m_269291_() {
		return level.m_269111_();
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	/** getX */
	public double m_20185_() {
		return position.f_82479_;
	}

	/** getY */
	public double m_20186_() {
		return position.f_82480_;
	}

	/** getZ */
	public double m_20189_() {
		return position.f_82481_;
	}

	/** position */
	public Vec3 m_20182_() {
		return position;
	}

	/** getPosition: between the last tick's position and this one's, by the partial tick. */
	public Vec3 m_20318_(float partialTick) {
		return new Vec3(f_19854_ + (position.f_82479_ - f_19854_) * partialTick, f_19855_ + (position.f_82480_ - f_19855_) * partialTick, f_19856_ + (position.f_82481_ - f_19856_) * partialTick);
	}

	/** setPos */
	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
		boundingBox = null;
	}

	/** moveTo */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	/** getBlockX */
	public int m_146903_() {
		return Mth.m_14107_(position.f_82479_);
	}

	/** getBlockY */
	public int m_146904_() {
		return Mth.m_14107_(position.f_82480_);
	}

	/** getBlockZ */
	public int m_146907_() {
		return Mth.m_14107_(position.f_82481_);
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
	}

	/** getYRot */
	public float m_146908_() {
		return yRot;
	}

	/** setYRot */
	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	/** getXRot */
	public float m_146909_() {
		return xRot;
	}

	/** setXRot */
	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	/** getLookAngle */
	public Vec3 m_20154_() {
		return viewVector(xRot, yRot);
	}

	/** getViewVector: the look direction, its angles taken between last tick's and this tick's by the partial tick. */
	public Vec3 m_20252_(float partialTick) {
		float pitch = partialTick == 1.0F ? xRot : Mth.m_14179_(partialTick, f_19860_, xRot);
		float yaw = partialTick == 1.0F ? yRot : Mth.m_14179_(partialTick, f_19859_, yRot);
		return viewVector(pitch, yaw);
	}

	private static Vec3 viewVector(float xRot, float yRot) {
		float pitch = xRot * ((float) Math.PI / 180F);
		float yaw = -yRot * ((float) Math.PI / 180F);
		double cos = Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos);
	}

	/** getEntityData */
	public SynchedEntityData m_20088_() {
		return f_19804_;
	}

	/** getEyeHeight */
	public float m_20192_() {
		return dimensions.f_20378_ * 0.85F;
	}

	/** getEyeY */
	public double m_20188_() {
		return m_20186_() + m_20192_();
	}

	/** getEyePosition */
	public Vec3 m_146892_() {
		return new Vec3(m_20185_(), m_20188_(), m_20189_());
	}

	/** getPickRadius: no margin beyond the box. */
	public float m_6143_() {
		return 0.0F;
	}

	/** getEyePosition: between last tick's place and this tick's by the partial tick. */
	public Vec3 m_20299_(float partialTick) {
		double x = Mth.m_14139_(partialTick, f_19854_, m_20185_());
		double y = Mth.m_14139_(partialTick, f_19855_, m_20186_()) + m_20192_();
		double z = Mth.m_14139_(partialTick, f_19856_, m_20189_());
		return new Vec3(x, y, z);
	}

	/** setOldPosAndRot: last tick's place and angles become the present ones. */
	public void m_146867_() {
		f_19854_ = m_20185_();
		f_19855_ = m_20186_();
		f_19856_ = m_20189_();
		f_19790_ = f_19854_;
		f_19791_ = f_19855_;
		f_19792_ = f_19856_;
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	/** getBbWidth */
	public float m_20205_() {
		return dimensions.f_20377_;
	}

	/** getBbHeight */
	public float m_20206_() {
		return dimensions.f_20378_;
	}

	/** getDimensions: the size in a pose; the type's size unless a kind says otherwise. */
	public EntityDimensions m_6972_(Pose pose) {
		return type.dimensions();
	}

	/** refreshDimensions: takes the size getDimensions gives now. */
	public void m_6210_() {
		dimensions = m_6972_(Pose.STANDING);
		boundingBox = null;
	}

	/** setBoundingBox: the box stays until the entity is moved or its size is refreshed. */
	public void m_20011_(AABB box) {
		boundingBox = box;
	}

	/** getBoundingBox */
	public AABB m_20191_() {
		if (boundingBox != null)
			return boundingBox;
		double half = m_20205_() / 2.0D;
		return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
	}

	/** distanceToSqr */
	public double m_20280_(Entity other) {
		return position.m_82557_(other.position);
	}

	/** distanceToSqr */
	public double m_20275_(double x, double y, double z) {
		double dx = m_20185_() - x;
		double dy = m_20186_() - y;
		double dz = m_20189_() - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** distanceTo */
	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	/** setDeltaMovement */
	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	/** setDeltaMovement */
	public void m_20334_(double x, double y, double z) {
		deltaMovement = new Vec3(x, y, z);
	}

	/** push */
	public void m_5997_(double x, double y, double z) {
		deltaMovement = deltaMovement.m_82520_(x, y, z);
	}

	/** onGround */
	public boolean m_20096_() {
		return onGround;
	}

	/** isNoGravity */
	public boolean m_20068_() {
		return noGravity;
	}

	/** setNoGravity */
	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** isSprinting */
	public boolean m_20142_() {
		return sprinting;
	}

	/** setSprinting */
	public void m_6858_(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/** isShiftKeyDown */
	public boolean m_6047_() {
		return shiftKeyDown;
	}

	/** setShiftKeyDown */
	public void m_20260_(boolean down) {
		this.shiftKeyDown = down;
	}

	/** setPose */
	public void m_20124_(Pose pose) {
		this.pose = pose;
	}

	/** isCrouching: in the crouching pose. */
	public boolean m_6144_() {
		return pose == Pose.CROUCHING;
	}

	/** isVisuallySwimming: in the swimming pose. */
	public boolean m_6067_() {
		return pose == Pose.SWIMMING;
	}

	/** setMaxUpStep: how high a block the entity walks up onto (every block here is a full cube, higher than any step). */
	public void m_274367_(float height) {
		maxUpStep = height;
	}

	/** isSilent */
	public boolean m_20067_() {
		return silent;
	}

	/** setSilent */
	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	/** getSoundSource: the sound category of this entity's sounds. */
	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	/** playSound: played in the level at the entity unless it is silent. */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!silent)
			level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
	}

	/** isInvulnerable */
	public boolean m_20147_() {
		return invulnerable;
	}

	/** setInvulnerable */
	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	/** isPickable: whether rays and projectiles can hit it; a plain entity cannot be. */
	public boolean m_6087_() {
		return false;
	}

	/** isAttackable */
	public boolean m_6097_() {
		return true;
	}

	/** is: whether the other entity is this one (a multipart entity's parts count as it). */
	public boolean m_7306_(Entity other) {
		return this == other;
	}

	/** Forge's isMultipartEntity: whether getParts() gives the entity's part hitboxes. */
	public boolean isMultipartEntity() {
		return false;
	}

	/** Forge's getParts: the part hitboxes of a multipart entity, else null. */
	public PartEntity<?>[] getParts() {
		return null;
	}

	/** playerTouch: a player's box reached this entity (a stuck arrow is picked up so). */
	public void m_6123_(Player player) {
	}

	/** isEyeInFluid: the block at the eyes holds a fluid of the tag, and the eyes are below its surface. */
	public boolean m_204029_(TagKey<Fluid> tag) {
		double eyeY = m_20188_();
		BlockPos pos = BlockPos.m_274561_(m_20185_(), eyeY, m_20189_());
		Fluid fluid = level.m_8055_(pos).m_60734_().getFluid();
		return fluid != null && fluid.is(tag) && eyeY < pos.m_123342_() + Fluid.SOURCE_HEIGHT;
	}

	/** spawnAtLocation: drops the stack as an item entity at the entity's feet; nothing on the client or for an empty stack. */
	public ItemEntity m_19983_(ItemStack stack) {
		if (stack.m_41619_() || level.f_46443_)
			return null;
		ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
		level.m_7967_(item);
		return item;
	}

	/** getAddEntityPacket: the packet that spawns the client's copy of this entity. */
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/** isSpectator */
	public boolean m_5833_() {
		return false;
	}

	/** getTicksFrozen */
	public int m_146888_() {
		return ticksFrozen;
	}

	/** setTicksFrozen */
	public void m_146917_(int ticks) {
		ticksFrozen = ticks;
	}

	/** getTicksRequiredToFreeze */
	public int m_146891_() {
		return 140;
	}

	/** isFullyFrozen */
	public boolean m_146890_() {
		return ticksFrozen >= m_146891_();
	}

	/** setSecondsOnFire */
	public void m_20254_(int seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
	}

	/** getRemainingFireTicks */
	public int m_20094_() {
		return remainingFireTicks;
	}

	/** setRemainingFireTicks */
	public void m_7311_(int ticks) {
		remainingFireTicks = ticks;
	}

	/** clearFire */
	public void m_20095_() {
		remainingFireTicks = 0;
	}

	/** isOnFire */
	public boolean m_6060_() {
		return remainingFireTicks > 0;
	}

	/** makeStuckInBlock: the next move is scaled by the multiplier. */
	public void m_7601_(BlockState state, Vec3 multiplier) {
		f_19789_ = 0.0F;
		stuckSpeedMultiplier = multiplier;
	}

	/** isAlive */
	public boolean m_6084_() {
		return !m_213877_();
	}

	/** isRemoved */
	public boolean m_213877_() {
		return removalReason != null;
	}

	/** remove */
	public void m_142687_(RemovalReason reason) {
		removalReason = reason;
		for (Entity passenger : new java.util.ArrayList<>(passengers))
			passenger.m_8127_();
		invalidateCaps();
		if (level != null)
			level.removeEntity(this);
	}

	/** Forge: undoes a removal, as the clone event needs of the old player. */
	public void revive() {
		removalReason = null;
		reviveCaps();
	}

	/** saveWithoutId: persistent data and capabilities, as Forge saves them, then the kind's own data. */
	public CompoundTag m_20240_(CompoundTag tag) {
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData.m_6426_());
		CompoundTag caps = serializeCaps();
		if (caps != null)
			tag.m_128365_("ForgeCaps", caps);
		m_7380_(tag);
		return tag;
	}

	/** load */
	public void m_20258_(CompoundTag tag) {
		if (tag.m_128425_("ForgeData", 10))
			persistentData = tag.m_128469_("ForgeData");
		if (tag.m_128425_("ForgeCaps", 10))
			deserializeCaps(tag.m_128469_("ForgeCaps"));
		m_7378_(tag);
	}

	/** addAdditionalSaveData: the kind's own data. */
	protected void m_7380_(CompoundTag tag) {
	}

	/** readAdditionalSaveData */
	protected void m_7378_(CompoundTag tag) {
	}

	/** shouldBeSaved: not once removed for good. */
	public boolean m_142391_() {
		return removalReason == null || removalReason == RemovalReason.UNLOADED_TO_CHUNK;
	}

	/** isPushable: a plain entity is not. */
	public boolean m_6094_() {
		return false;
	}

	/** getName: the type's translated name. */
	public net.minecraft.network.chat.Component m_7755_() {
		net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(type);
		return net.minecraft.network.chat.Component.m_237115_(id == null ? "entity.unknown" : "entity." + id.m_135827_() + "." + id.m_135815_());
	}

	/** stopRiding: EntityMountEvent (dismounting; canceled: it stays). */
	public void m_8127_() {
		if (vehicle == null || MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityMountEvent(this, vehicle, level, false)))
			return;
		vehicle.passengers.remove(this);
		vehicle = null;
	}

	/** getPassengers */
	public java.util.List<Entity> m_20197_() {
		return java.util.List.copyOf(passengers);
	}

	/** getTags */
	public java.util.Set<String> m_19880_() {
		return tags;
	}

	/** addTag: at most 1024 tags. */
	public boolean m_20049_(String tag) {
		return tags.size() < 1024 && tags.add(tag);
	}

	/** getMyRidingOffset: how far this entity sits below its seat (riders keep their own place here). */
	public double m_6049_() {
		return 0.0D;
	}

	/** discard */
	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	/** kill */
	public void m_6074_() {
		m_142687_(RemovalReason.KILLED);
	}

	/** hurt: a plain entity takes no damage. */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/** causeFallDamage */
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		return false;
	}

	/** handleEntityEvent */
	public void m_7822_(byte id) {
	}

	/** getVehicle */
	public Entity m_20202_() {
		return vehicle;
	}

	/** startRiding */
	public boolean m_20329_(Entity other) {
		return m_7998_(other, false);
	}

	/**
	 * startRiding: rides the other entity unless it is this one or one that rides it; a rider first leaves what it rode.
	 * EntityMountEvent may cancel it. Only a forced ride needs no room: the other must carry no one yet.
	 */
	public boolean m_7998_(Entity other, boolean force) {
		if (other == this || other.vehicle == this || (!force && !other.passengers.isEmpty()))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityMountEvent(this, other, level, true)))
			return false;
		if (vehicle != null)
			m_8127_();
		vehicle = other;
		other.passengers.add(this);
		return true;
	}

	/** tick */
	public void m_8119_() {
		m_6075_();
	}

	/** baseTick: the age, the last place and facing, fire and the portal cooldown. */
	public void m_6075_() {
		f_19797_++;
		f_19854_ = m_20185_();
		f_19855_ = m_20186_();
		f_19856_ = m_20189_();
		f_19790_ = f_19854_;
		f_19791_ = f_19855_;
		f_19792_ = f_19856_;
		f_19859_ = yRot;
		f_19860_ = xRot;
		if (remainingFireTicks > 0)
			remainingFireTicks--;
		if (f_19802_ > 0)
			f_19802_--;
	}

	/**
	 * Moves by the motion: sideways, each axis goes no farther than the first solid block in the way (horizontalCollision
	 * is then set; every block here is a full cube, so there is nothing low enough to step up onto); downward, it stops
	 * on a solid block below, and a landing ends the fall.
	 */
	/** move */
	public void m_6478_(MoverType type, Vec3 motion) {
		move(motion);
	}

	protected void move(Vec3 motion) {
		if (stuckSpeedMultiplier.m_82556_() > 1.0E-7D) {
			motion = motion.m_82559_(stuckSpeedMultiplier);
			stuckSpeedMultiplier = Vec3.f_82478_;
			deltaMovement = Vec3.f_82478_;
		}
		f_19862_ = false;
		if (!f_19794_ && (motion.f_82479_ != 0.0D || motion.f_82481_ != 0.0D)) {
			AABB box = m_20191_();
			double dx = clipAxis(box, motion.f_82479_, true);
			double dz = clipAxis(box.m_82386_(dx, 0.0D, 0.0D), motion.f_82481_, false);
			if (dx != motion.f_82479_ || dz != motion.f_82481_) {
				f_19862_ = true;
				deltaMovement = new Vec3(dx != motion.f_82479_ ? 0.0D : deltaMovement.f_82479_, deltaMovement.f_82480_, dz != motion.f_82481_ ? 0.0D : deltaMovement.f_82481_);
				motion = new Vec3(dx, motion.f_82480_, dz);
			}
		}
		double nx = m_20185_() + motion.f_82479_;
		double ny = m_20186_() + motion.f_82480_;
		double nz = m_20189_() + motion.f_82481_;
		boolean landed = false;
		BlockPos below = null;
		if (!f_19794_ && motion.f_82480_ <= 0.0D) {
			// A box resting on a block (motion 0) stands on it too.
			below = BlockPos.m_274561_(nx, ny - 1.0E-6D, nz);
			if (level.m_8055_(below).isSolid()) {
				ny = below.m_123342_() + 1;
				landed = true;
			}
		}
		if (!landed && motion.f_82480_ < 0.0D)
			f_19789_ -= (float) motion.f_82480_;
		// As in the game, a move too small to count leaves the place (and a box set from outside) as it is.
		if (new Vec3(nx, ny, nz).m_82557_(position) > 1.0E-7D)
			m_6034_(nx, ny, nz);
		onGround = landed;
		if (landed) {
			deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
			// The block landed on takes the fall (fallOn): most pass it on as fall damage.
			if (f_19789_ > 0.0F) {
				BlockState on = level.m_8055_(below);
				on.m_60734_().m_142072_(level, on, below, this, f_19789_);
			}
			f_19789_ = 0.0F;
		}
	}

	/** How far the box may go along x (or z) by the distance before it meets a solid block it is not already in. */
	private double clipAxis(AABB box, double distance, boolean xAxis) {
		if (distance == 0.0D)
			return 0.0D;
		AABB swept = xAxis ? box.m_82363_(distance, 0.0D, 0.0D) : box.m_82363_(0.0D, 0.0D, distance);
		for (VoxelShape shape : level.m_186434_(this, swept))
			for (AABB block : shape.m_83299_()) {
				if (block.m_82381_(box))
					continue;
				double near = xAxis ? (distance > 0.0D ? block.f_82288_ - box.f_82291_ : block.f_82291_ - box.f_82288_)
						: (distance > 0.0D ? block.f_82290_ - box.f_82293_ : block.f_82293_ - box.f_82290_);
				distance = distance > 0.0D ? Math.max(0.0D, Math.min(distance, near)) : Math.min(0.0D, Math.max(distance, near));
			}
		return distance;
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}

	/** isInWaterOrBubble: in water (there are no bubble columns here). */
	public boolean m_20072_() {
		return inFluid(FluidTags.f_13131_);
	}

	/** isInLava */
	public boolean m_20077_() {
		return inFluid(FluidTags.f_13132_);
	}

	/** Whether the entity's box reaches into a block holding a fluid of the tag. */
	private boolean inFluid(TagKey<Fluid> tag) {
		AABB box = m_20191_();
		for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_ - 1.0E-7D); x++)
			for (int y = Mth.m_14107_(box.f_82289_); y <= Mth.m_14107_(box.f_82292_ - 1.0E-7D); y++)
				for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_ - 1.0E-7D); z++) {
					Fluid fluid = level.m_8055_(new BlockPos(x, y, z)).m_60734_().getFluid();
					if (fluid != null && fluid.is(tag) && box.f_82289_ < y + Fluid.SOURCE_HEIGHT)
						return true;
				}
		return false;
	}

	/** isSwimming */
	public boolean m_6069_() {
		return swimming;
	}

	/** setSwimming */
	public void m_20282_(boolean swimming) {
		this.swimming = swimming;
	}

	/** getYHeadRot: a plain entity's head turns with it. */
	public float m_6080_() {
		return 0.0F;
	}

	/** dismountTo: off any ride, to the place. */
	public void m_6027_(double x, double y, double z) {
		if (vehicle != null)
			m_8127_();
		m_6034_(x, y, z);
	}

	/** isPassenger */
	public boolean m_20159_() {
		return vehicle != null;
	}

	/** isInWater */
	public boolean m_20069_() {
		return m_204029_(FluidTags.f_13131_);
	}

	// Mojang-named forms a few files call (the same methods).
	public UUID getUUID() {
		return m_20148_();
	}

	public int getId() {
		return m_19879_();
	}

	public double getX() {
		return m_20185_();
	}

	public double getY() {
		return m_20186_();
	}

	public double getZ() {
		return m_20189_();
	}

	public boolean isAlive() {
		return m_6084_();
	}

	public Level level() {
		return m_9236_();
	}

	public float getBbHeight() {
		return m_20206_();
	}

	public float getBbWidth() {
		return m_20205_();
	}

	public AABB getBoundingBox() {
		return m_20191_();
	}

	public Vec3 getLookAngle() {
		return m_20154_();
	}

	public float getYRot() {
		return m_146908_();
	}

	public boolean onGround() {
		return m_20096_();
	}

	public boolean isInWater() {
		return m_20069_();
	}

	public boolean isPassenger() {
		return m_20159_();
	}

	public boolean isSprinting() {
		return m_20142_();
	}

	public boolean isSpectator() {
		return m_5833_();
	}

	public void setSecondsOnFire(int seconds) {
		m_20254_(seconds);
	}

	public DamageSources damageSources() {
		return m_269291_();
	}

	public boolean hurt(DamageSource source, float amount) {
		return m_6469_(source, amount);
	}
}
