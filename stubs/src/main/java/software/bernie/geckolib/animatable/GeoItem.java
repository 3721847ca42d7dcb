// Stand-in for GeckoLib's GeoItem (not the real interface): an animated item; its controllers run while it is held.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
