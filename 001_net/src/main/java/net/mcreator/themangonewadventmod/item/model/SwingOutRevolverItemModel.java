/*
 * Supplies the swing-out revolver's GeckoLib resources: animation, geometry and texture paths
 * under the mod namespace. Each method returns the same location for any instance, since the
 * argument is ignored, so a changed asset file name must be matched by updating the corresponding
 * string here.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.SwingOutRevolverItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SwingOutRevolverItemModel extends GeoModel<SwingOutRevolverItem> {
	@Override
	public ResourceLocation getAnimationResource(SwingOutRevolverItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/swing_out_revolver.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SwingOutRevolverItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/swing_out_revolver.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SwingOutRevolverItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/swing_out_revolver.png");
	}
}
