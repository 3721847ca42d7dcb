/*
 * Resolves the tungsten pistol's GeckoLib animation, geometry and texture to fixed resource
 * locations in the mod namespace. Every call returns the same path regardless of the instance
 * passed, so all tungsten pistols share one model, one texture and one animation set.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.TungstenPistolItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TungstenPistolItemModel extends GeoModel<TungstenPistolItem> {
	@Override
	public ResourceLocation getAnimationResource(TungstenPistolItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/tungsten_pistol.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TungstenPistolItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/tungsten_pistol.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TungstenPistolItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/tungsten_pistol.png");
	}
}
