/*
 * Draws the bazooka through GeckoLib, using BazookaItemModel for its geometry, animations and
 * texture.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import net.mcreator.themangonewadventmod.item.BazookaItem;
import net.mcreator.themangonewadventmod.item.model.BazookaItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BazookaItemRenderer extends GeoItemRenderer<BazookaItem> {
	public BazookaItemRenderer() {
		super(new BazookaItemModel());
	}

	@Override
	public RenderType getRenderType(BazookaItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture argument and asks for this animatable's texture location again, so
		// the texture the model resolves is the one drawn.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
