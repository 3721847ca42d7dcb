/*
 * Runs one body segment of a chained worm that trails a predecessor held in followTarget, which is
 * either a MangoWarmTestheadEntity or another segment. On every m_8119_ call, a segment with no
 * predecessor is removed on the server. Otherwise, if the predecessor passes m_6084_,
 * followPreviousSegment pulls this segment to within SEGMENT_DISTANCE of it and eases its rotation
 * toward it. Damage is passed up the chain to the first head found. Only the texture string is
 * written to the saved tag, so a loaded segment has no predecessor until setFollowTarget is called
 * and is otherwise removed on its next server update. Two GeckoLib controllers share
 * animationprocedure: one loops walk or idle while it is "empty", and the other plays any other
 * value once.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MangoWormBodyTestEntity extends PathfinderMob implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(MangoWormBodyTestEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(MangoWormBodyTestEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * TEXTURE holds a texture key string whose default is "mango_worm_body"; it is synced through
	 * f_19804_ and saved under the "Texture" tag.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(MangoWormBodyTestEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * The value "empty" means no one-shot animation is wanted; any other value is an animation
	 * name that procedurePredicate plays once and then resets to "empty".
	 */
	public String animationprocedure = "empty";
	/**
	 * This is the predecessor segment or head. It is set only through setFollowTarget and is never
	 * saved, so it is null after construction or loading.
	 */
	private LivingEntity followTarget = null;
	/**
	 * This is the largest gap kept to the predecessor; a segment that is closer is left where it
	 * is.
	 */
	private static final double SEGMENT_DISTANCE = 0.65;
	private static final float HITBOX_SIZE = 0.9f;

	/**
	 * The spawn packet is ignored; the type always comes from the registered MANGO_WORM_BODY_TEST
	 * entry.
	 */
	public MangoWormBodyTestEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TheMangoNewAdventModModEntities.MANGO_WORM_BODY_TEST.get(), world);
	}

	public MangoWormBodyTestEntity(EntityType<MangoWormBodyTestEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(true);
		m_274367_(0.6f);
		this.f_21342_ = new FlyingMoveControl(this, 10, true);
		this.f_19794_ = true;
		m_21530_();
	}

	public void setFollowTarget(LivingEntity target) {
		this.followTarget = target;
	}

	public LivingEntity getFollowTarget() {
		return this.followTarget;
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		FlyingPathNavigation nav = new FlyingPathNavigation(this, world);
		nav.m_26440_(false);
		nav.m_7008_(true);
		nav.m_26443_(true);
		return nav;
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	@Override
	public boolean m_7327_(Entity entity) {
		return false;
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return SoundEvents.f_215763_;
	}
	@Override
	public void m_5496_(SoundEvent sound , float range, float pitch) {
		if(sound == SoundEvents.f_215763_){
			super.m_5496_(sound , range, 0.4f);
		} else super.m_5496_(sound , range, pitch);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.m_21530_();

		// a segment without a predecessor is removed on the server
		if (followTarget == null) {
			if (!m_9236_().m_5776_())
				this.m_142687_(RemovalReason.KILLED);
			return;
		}

		// A predecessor that fails m_6084_ freezes this segment in place without removing it.
		if (!followTarget.m_6084_())
			return;
		followPreviousSegment();

	}

	/**
	 * Worked example: the target is at (0,0,0) and this segment is at (2,0,0), so dx=-2 and
	 * distance=2. Since 2 is greater than 0.65, newX = 0 - (-2/2)*0.65 = 0.65, and the segment is
	 * placed at (0.65,0,0). The yaw is atan2(2,0) = 90 degrees and the pitch is 0.
	 */
	private void followPreviousSegment() {
		if (followTarget == null)
			return;

		Vec3 targetPos = followTarget.m_20182_();
		Vec3 myPos = this.m_20182_();
		double dx = targetPos.f_82479_ - myPos.f_82479_;
		double dy = targetPos.f_82480_ - myPos.f_82480_;
		double dz = targetPos.f_82481_ - myPos.f_82481_;
		double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// Position and rotation are only updated while the gap is larger than SEGMENT_DISTANCE, so
		// a segment that is close enough keeps its current rotation.
		if (distance > SEGMENT_DISTANCE) {
			double newX = targetPos.f_82479_ - (dx / distance) * SEGMENT_DISTANCE;
			double newY = targetPos.f_82480_ - (dy / distance) * SEGMENT_DISTANCE;
			double newZ = targetPos.f_82481_ - (dz / distance) * SEGMENT_DISTANCE;
			this.m_6034_(newX, newY, newZ);
			// Yaw is atan2(-dx,dz) converted to degrees. Pitch is the negated elevation angle from
			// the horizontal distance to the vertical difference.
			float yaw = (float) (Math.atan2(-dx, dz) * (180 / Math.PI));
			float pitch = (float) (-(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180 / Math.PI)));
			// snap to the predecessor's rotation when the turn is too sharp
			if (this.followTarget instanceof MangoWarmTestheadEntity head) {
				float headYaw = head.headYaw;
				// If the absolute m_14177_ result of the difference exceeds 90, the computed
				// facing is dropped and the head's stored headYaw and headPitch are copied
				// instead.
				float yawDiff = Math.abs(Mth.m_14177_(yaw - headYaw));
				if (yawDiff > 90.0f) {
					yaw = headYaw;
					pitch = head.headPitch;
				}
			} else if (this.followTarget instanceof MangoWormBodyTestEntity prevBody) {
				float prevYaw = prevBody.m_146908_();
				float yawDiff = Math.abs(Mth.m_14177_(yaw - prevYaw));
				if (yawDiff > 90.0f) {
					yaw = prevYaw;
					pitch = prevBody.m_146909_();
				}
			}
			// The target angles are blended from the current ones with factor 0.4. The same yaw is
			// also written to f_20883_ and f_20885_, and the pitch to f_19860_, so these fields
			// match the new rotation.
			float smoothYaw = Mth.m_14189_(0.4f, this.m_146908_(), yaw);
			float smoothPitch = Mth.m_14179_(0.4f, this.m_146909_(), pitch);
			this.m_146922_(smoothYaw);
			this.f_20883_ = smoothYaw;
			this.f_20885_ = smoothYaw;
			this.m_146926_(smoothPitch);
			this.f_19860_ = smoothPitch;
		}
	}

	/**
	 * f_20916_ and f_20917_ are set to 10 on every call. The method then follows getFollowTarget
	 * links until it reaches a head and returns that head's m_6469_ result. If the chain ends in
	 * null or in some other entity type, this segment takes the damage itself through super.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		this.f_20916_ = 10;
		this.f_20917_ = 10;
		// walk up the chain of segments and pass the damage on to the head
		LivingEntity current = this.followTarget;
		while (current != null) {
			if (current instanceof MangoWarmTestheadEntity head) {
				return head.m_6469_(source, amount);
			} else if (current instanceof MangoWormBodyTestEntity body) {
				current = body.getFollowTarget();
			} else {
				break;
			}
		}
		return super.m_6469_(source, amount);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "mango_worm_body");
	}
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}
	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {

	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
	}

	/**
	 * When the tag has no "Texture" key, the default from m_8097_ stays in place.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
	}
	// keeps the pitch across the base tick, then refreshes the dimensions
	@Override
	public void m_6075_() {
		float savedXRot = this.m_146909_();
		super.m_6075_();
		this.m_146926_(savedXRot);
		this.f_19860_ = savedXRot;
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose p_19721_) {
		// the first parameter is the width and the second parameter is the height
		return EntityDimensions.m_20395_(HITBOX_SIZE, HITBOX_SIZE);
	}

	public static void init() {

	}

	/**
	 * The builder starts from Mob.m_21552_ and overrides six attributes with fixed values.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();

		builder = builder.m_22268_(Attributes.f_22279_, 0.8);
		builder = builder.m_22268_(Attributes.f_22276_, 10);

		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);

		builder = builder.m_22268_(Attributes.f_22277_, 16);

		builder = builder.m_22268_(Attributes.f_22280_, 1);

		return builder;
	}

	/**
	 * This is the animationprocedure value seen on the previous procedurePredicate call; a
	 * mismatch marks a newly requested animation.
	 */
	String prevAnim = "empty";

	/**
	 * Worked example: with animationprocedure "empty", a moving entity loops "walk" and a still
	 * one loops "idle". Any other value stops this controller so the procedure controller can take
	 * over.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			if (event.isMoving()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
		}
		return PlayState.STOP;
	}

	/**
	 * Worked example: animationprocedure becomes "attack" while prevAnim is "empty". The name
	 * differs, so the controller is reset and set to play "attack" once, and prevAnim becomes
	 * "attack". On later calls both tests fail while the animation runs. Once the controller
	 * reports STOPPED, the first test passes, the animation is set again, and because it is still
	 * STOPPED the field is reset to "empty", which returns STOP on the next call.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| ((!animationprocedure.equals(prevAnim)) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;

	}

	/**
	 * f_20919_ counts up on each call. At exactly 20 the entity is removed with KILLED and
	 * m_21226_ runs; after that the counter is past 20, so this does not repeat.
	 */
	@Override
	protected void m_6153_() {
		this.f_20919_++;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}


	/**
	 * This reads the synced ANIMATION string, which is separate from the animationprocedure field
	 * that the controllers read.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}
	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 0. Any animationprocedure value other than
		// "empty" makes the movement controller stop.
		data.add(new AnimationController(this, "movement", 0, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

}
