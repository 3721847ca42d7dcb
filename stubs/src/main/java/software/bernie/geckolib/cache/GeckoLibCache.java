// Stand-in for GeckoLib's GeckoLibCache (not the real class): the baked models by their geo location. No geo file is
// loaded here, so the map holds only what was put in it.
package software.bernie.geckolib.cache;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public final class GeckoLibCache {
	private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();

	private GeckoLibCache() {
	}

	public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
		return BAKED_MODELS;
	}
}
