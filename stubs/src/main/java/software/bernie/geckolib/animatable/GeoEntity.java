// Stand-in for GeckoLib's GeoEntity (not the real interface): an animated entity; its controllers run each client tick.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

public interface GeoEntity extends GeoAnimatable {
	/**
	 * Plays the named animation once on the named controller (every controller when null), ahead of what its
	 * predicate asks for; the controller goes back to its predicate when it ends.
	 */
	default void triggerAnim(String controllerName, String animName) {
		if (!(this instanceof Entity entity))
			return;
		for (AnimationController<?> controller : getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).getAnimationControllers().values())
			if (controllerName == null || controllerName.equals(controller.getName()))
				controller.trigger(animName);
	}
}
