// Stand-in for GeckoLib's AnimationState (not the real class): what a controller's predicate is handed each tick.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
	private final T animatable;
	private final boolean moving;
	private AnimationController<T> controller;

	public AnimationState(T animatable, boolean moving) {
		this.animatable = animatable;
		this.moving = moving;
	}

	public T getAnimatable() {
		return animatable;
	}

	/** Whether the animatable moved since the last tick. */
	public boolean isMoving() {
		return moving;
	}

	public AnimationController<T> getController() {
		return controller;
	}

	public AnimationState<T> withController(AnimationController<T> controller) {
		this.controller = controller;
		return this;
	}

	public PlayState setAndContinue(RawAnimation animation) {
		controller.setAnimation(animation);
		return PlayState.CONTINUE;
	}
}
