/*
 * Points GeckoLib at the heart buster's animation, geometry and texture files. The argument is
 * never read, so one set of heart_buster assets serves every instance. Each path is relative to
 * the mod namespace and must match the file's location under the assets folder.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.HeartBusterItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HeartBusterItemModel extends GeoModel<HeartBusterItem> {
	@Override
	public ResourceLocation getAnimationResource(HeartBusterItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/heart_buster.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HeartBusterItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/heart_buster.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HeartBusterItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/heart_buster.png");
	}
}
