/*
 * Gives GeckoLib the wild west item's animation, geometry and texture locations. The animatable
 * argument is unused, so each call returns the same path in the mod namespace, and all instances
 * render from the same wild_west files.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.WildWestItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WildWestItemModel extends GeoModel<WildWestItem> {
	@Override
	public ResourceLocation getAnimationResource(WildWestItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/wild_west.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(WildWestItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/wild_west.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WildWestItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/wild_west.png");
	}
}
