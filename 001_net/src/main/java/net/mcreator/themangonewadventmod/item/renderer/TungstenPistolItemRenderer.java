/*
 * Draws the tungsten pistol through GeckoLib with TungstenPistolItemModel. TungstenPistolItem
 * creates one instance and reuses it for every draw.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import net.mcreator.themangonewadventmod.item.TungstenPistolItem;
import net.mcreator.themangonewadventmod.item.model.TungstenPistolItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TungstenPistolItemRenderer extends GeoItemRenderer<TungstenPistolItem> {
	public TungstenPistolItemRenderer() {
		super(new TungstenPistolItemModel());
	}

	@Override
	public RenderType getRenderType(TungstenPistolItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture argument and looks up the animatable's texture location again, so
		// the render type follows the model's texture.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
