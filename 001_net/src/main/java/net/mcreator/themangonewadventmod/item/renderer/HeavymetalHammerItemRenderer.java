/*
 * Draws the heavymetal hammer through GeckoLib with HeavymetalHammerItemModel.
 * HeavymetalHammerItem creates one instance and shares it across every draw.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import net.mcreator.themangonewadventmod.item.HeavymetalHammerItem;
import net.mcreator.themangonewadventmod.item.model.HeavymetalHammerItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HeavymetalHammerItemRenderer extends GeoItemRenderer<HeavymetalHammerItem> {
	public HeavymetalHammerItemRenderer() {
		super(new HeavymetalHammerItemModel());
	}

	@Override
	public RenderType getRenderType(HeavymetalHammerItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture parameter and looks up this animatable's texture location again, so
		// the render type always matches the texture the model resolves.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
