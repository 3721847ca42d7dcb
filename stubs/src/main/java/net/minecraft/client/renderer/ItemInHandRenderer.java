// Stand-in for Minecraft's ItemInHandRenderer (not the real class): draws the item an entity holds through the item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
	private final ItemRenderer itemRenderer;

	public ItemInHandRenderer(ItemRenderer itemRenderer) {
		this.itemRenderer = itemRenderer;
	}

	/** Draws the held stack. */
	public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light) {
		itemRenderer.m_269128_(stack, context, light, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, poseStack, buffers, entity.m_9236_(), entity.m_19879_() + context.ordinal());
	}
}
