/*
 * Draws the WildWest item through GeckoLib with WildWestItemModel. Beyond the render type, it
 * overrides the three render stages only to pass each one on to GeoItemRenderer. For each draw,
 * GeckoLib calls renderByItem, which leads to actuallyRender for the model, which then walks the
 * bones through renderRecursively. A mixin can hook each of these three stages in this class.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.item.WildWestItem;
import net.mcreator.themangonewadventmod.item.model.WildWestItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WildWestItemRenderer extends GeoItemRenderer<WildWestItem> {
	public WildWestItemRenderer() {
		super(new WildWestItemModel());
	}

	@Override
	public RenderType getRenderType(WildWestItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture argument and looks up this animatable's texture location again, so
		// the model decides the texture.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}

	// The three methods WildWestDesertOutlineMixin injects into are declared here, as the mixin
	// targets this class.
	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		// Passes every argument through unchanged, so drawing matches GeoItemRenderer's unless a
		// mixin injects here.
		super.renderByItem(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
	}

	@Override
	public void actuallyRender(PoseStack poseStack, WildWestItem animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Forwards the pose, buffers, light, overlay, colour and alpha untouched, so this stage
		// adds no work of its own.
		super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void renderRecursively(PoseStack poseStack, WildWestItem animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// GeckoLib calls this once per bone as it walks the model's bone tree. Forwarding to super
		// keeps each bone and its children drawn as before.
		super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
