/*
 * Maps the frozen uzi item to its GeckoLib animation, geometry and texture, all in the
 * the_mango_new_advent_mod namespace. Each override returns a constant location whatever instance
 * is passed, so moving or renaming a frozen_uzi asset means editing the matching string here.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.FrozenUziItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FrozenUziItemModel extends GeoModel<FrozenUziItem> {
	@Override
	public ResourceLocation getAnimationResource(FrozenUziItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/frozen_uzi.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FrozenUziItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/frozen_uzi.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FrozenUziItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/frozen_uzi.png");
	}
}
