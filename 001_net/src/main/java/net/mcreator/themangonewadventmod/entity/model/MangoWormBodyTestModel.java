/*
 * GeckoLib model binding for MangoWormBodyTestEntity: fixed geometry and animation files under the
 * mod namespace, with a texture chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoWormBodyTestModel extends GeoModel<MangoWormBodyTestEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoWormBodyTestEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_worm_body.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoWormBodyTestEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_worm_body.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoWormBodyTestEntity entity) {
		// Built anew on each call from getTexture; a texture name "worm" resolves to
		// textures/entities/worm.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
