// Stand-in for GeckoLib's BakedGeoModel (not the real class): a model's bone tree.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
