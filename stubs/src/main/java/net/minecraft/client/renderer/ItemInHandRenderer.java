// Stand-in for Minecraft's ItemInHandRenderer (not the real class): draws the item an entity holds through the item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemInHandRenderer {
	private final ItemRenderer itemRenderer;

	public ItemInHandRenderer(ItemRenderer itemRenderer) {
		this.itemRenderer = itemRenderer;
	}

	/**
	 * renderHandsWithItems: the item in each hand, the main hand first, placed in first person by its client extensions
	 * (else 0.56 to the hand's side, 0.52 down and 0.72 ahead) and drawn as held in that hand.
	 */
	public void m_109314_(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource buffers, LocalPlayer player, int light) {
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = player.m_21120_(hand);
			if (stack.m_41619_())
				continue;
			HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().m_20828_();
			poseStack.m_85836_();
			if (!IClientItemExtensions.of(stack).applyForgeHandTransform(poseStack, player, arm, stack, partialTick, 0.0F, 0.0F))
				poseStack.m_252880_(arm == HumanoidArm.RIGHT ? 0.56F : -0.56F, -0.52F, -0.72F);
			m_269530_(player, stack, arm == HumanoidArm.RIGHT ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, arm == HumanoidArm.LEFT, poseStack, buffers, light);
			poseStack.m_85849_();
		}
	}

	/** renderItem */
	public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light) {
		itemRenderer.m_269128_(stack, context, light, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, poseStack, buffers, entity.m_9236_(), entity.m_19879_() + context.ordinal());
	}
}
