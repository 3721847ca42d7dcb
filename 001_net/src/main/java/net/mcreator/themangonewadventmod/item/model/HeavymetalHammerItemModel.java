/*
 * Tells GeckoLib where the heavy metal hammer's animation, geometry and texture live in the mod's
 * assets. The three overrides return fixed locations and never read the animatable, so the item
 * class name and the heavy_metal_hammer file names are linked only through these strings.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.HeavymetalHammerItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HeavymetalHammerItemModel extends GeoModel<HeavymetalHammerItem> {
	@Override
	public ResourceLocation getAnimationResource(HeavymetalHammerItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/heavy_metal_hammer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HeavymetalHammerItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/heavy_metal_hammer.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HeavymetalHammerItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/heavy_metal_hammer.png");
	}
}
