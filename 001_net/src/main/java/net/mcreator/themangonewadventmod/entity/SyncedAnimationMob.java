/*
 * Base for GeckoLib-animated mobs that play named one-shot animations. A String entry in the
 * synced entity data carries a requested name across the network, while the unsynced
 * animationprocedure field drives the single controller. procedurePredicate compares
 * animationprocedure with prevAnim each time the controller asks, restarting on a new name and
 * setting the field back to "empty" once playback has stopped.
 */
package net.mcreator.themangonewadventmod.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The synced-animation shape of the mod's animated mobs, as MangoWormBodyTestEntity has it: a
 * requested animation waits in the synced ANIMATION until init/EntityAnimationFactory hands it to
 * animationprocedure, which the "procedure" controller plays once.
 */
public abstract class SyncedAnimationMob extends PathfinderMob implements GeoEntity {
	/**
	 * One synced key declared on this class and shared by every subclass; m_8097_ gives it its
	 * start value.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(SyncedAnimationMob.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Local and not synced; "empty" is the only value the predicate treats as idle.
	 */
	public String animationprocedure = "empty";

	protected SyncedAnimationMob(EntityType<? extends SyncedAnimationMob> type, Level world) {
		super(type, world);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Runs after the parent's own entries are defined; the start value "undefined" is not the
		// predicate's "empty" sentinel.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	/**
	 * The name played on the previous predicate call, used to spot a newly requested animation.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Trace for a request "attack" with prevAnim "empty": the first call sees a new name,
		// resets and sets it. Later calls match neither test and just continue. When the
		// controller reports STOPPED, the branch runs again, the field is cleared, prevAnim
		// becomes "empty", and the next call returns STOP.
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| ((!animationprocedure.equals(prevAnim)) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller still reports STOPPED after setAnimation, the one-shot counts as
			// finished: the request is dropped and the controller reset.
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

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
