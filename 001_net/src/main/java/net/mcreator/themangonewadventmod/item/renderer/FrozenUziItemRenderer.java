/*
 * Draws the frozen uzi through GeckoLib using FrozenUziItemModel. It is the renderer that
 * FrozenUziItem hands to the client.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import net.mcreator.themangonewadventmod.item.FrozenUziItem;
import net.mcreator.themangonewadventmod.item.model.FrozenUziItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class FrozenUziItemRenderer extends GeoItemRenderer<FrozenUziItem> {
	public FrozenUziItemRenderer() {
		super(new FrozenUziItemModel());
	}

	@Override
	public RenderType getRenderType(FrozenUziItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the passed-in texture and asks for the animatable's texture location again, so
		// whatever the model reports for the uzi is what gets drawn.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
