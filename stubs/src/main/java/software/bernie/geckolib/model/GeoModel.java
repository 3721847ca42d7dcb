// Stand-in for GeckoLib's GeoModel (not the real class): where an animatable's geometry, texture and animations live.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	/** The baked geometry cached under the location, loaded from its geo file the first time; fails when there is neither. */
	public BakedGeoModel getBakedModel(ResourceLocation location) {
		return GeckoLibCache.bakedModel(location);
	}
}
