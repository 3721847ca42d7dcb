/*
 * Gives GeckoLib the three asset locations it needs to draw and animate the bazooka item:
 * animation, geometry and texture. Each override ignores its animatable argument and returns a
 * fixed path, so all bazooka instances share the same bazuka files.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.BazookaItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BazookaItemModel extends GeoModel<BazookaItem> {
	@Override
	public ResourceLocation getAnimationResource(BazookaItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/bazuka.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BazookaItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/bazuka.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BazookaItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/bazuka.png");
	}
}
