// Stand-in for GeckoLib's AnimatableManager (not the real class): the controllers of one animatable instance, made
// by its registerControllers when the cache first hands the manager out.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

	public AnimatableManager(GeoAnimatable animatable) {
		animatable.registerControllers(new ControllerRegistrar(controllers));
	}

	public Map<String, AnimationController<T>> getAnimationControllers() {
		return controllers;
	}

	/** Runs each controller once; moving: whether the animatable moved since the last tick. */
	public void tick(T animatable, boolean moving) {
		for (AnimationController<T> controller : controllers.values())
			controller.process(new AnimationState<>(animatable, moving));
	}

	public static final class ControllerRegistrar {
		@SuppressWarnings("rawtypes")
		private final Map controllers;

		private ControllerRegistrar(Map<String, ?> controllers) {
			this.controllers = controllers;
		}

		@SuppressWarnings("unchecked")
		public ControllerRegistrar add(AnimationController<?>... added) {
			for (AnimationController<?> controller : added)
				controllers.put(controller.getName(), controller);
			return this;
		}
	}
}
