// Stand-in for GeckoLib's GeoAnimatable (not the real interface): only what this mod calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
	void registerControllers(AnimatableManager.ControllerRegistrar controllers);

	AnimatableInstanceCache getAnimatableInstanceCache();

	/** Ticks a bone takes to ease back to its rest pose once no animation moves it. */
	default double getBoneResetTime() {
		return 1;
	}
}
