/*
 * Draws the swing-out revolver through GeckoLib with SwingOutRevolverItemModel.
 * SwingOutRevolverItem creates one instance and returns it for every draw.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import net.mcreator.themangonewadventmod.item.SwingOutRevolverItem;
import net.mcreator.themangonewadventmod.item.model.SwingOutRevolverItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SwingOutRevolverItemRenderer extends GeoItemRenderer<SwingOutRevolverItem> {
	public SwingOutRevolverItemRenderer() {
		super(new SwingOutRevolverItemModel());
	}

	@Override
	public RenderType getRenderType(SwingOutRevolverItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture parameter and asks for this animatable's texture location again, so
		// the drawn texture is whatever the model resolves.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
