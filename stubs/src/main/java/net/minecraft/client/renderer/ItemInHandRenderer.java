// Stand-in for Minecraft's ItemInHandRenderer (not the real class): draws the item an entity holds through the item renderer,
// and in first person each hand after Forge's RenderHandEvent for it.
package net.minecraft.client.renderer;

import java.util.EnumSet;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

public class ItemInHandRenderer {
	private final ItemRenderer itemRenderer;

	public ItemInHandRenderer(ItemRenderer itemRenderer) {
		this.itemRenderer = itemRenderer;
	}

	/** The hands whose RenderHandEvent went through in the last frame. */
	public final EnumSet<InteractionHand> drawnHands = EnumSet.noneOf(InteractionHand.class);
	/** Per hand: the item last seen there, and how far it is raised into view (1 up, 0 away), now and a tick ago. */
	private final ItemStack[] shown = { ItemStack.f_41583_, ItemStack.f_41583_ };
	private final float[] height = new float[2];
	private final float[] heightBefore = new float[2];

	/** tick: the item in each hand rises into view by up to 0.4 a tick; another item starts out of view. */
	public void tick(LocalPlayer player) {
		for (InteractionHand hand : InteractionHand.values()) {
			int i = hand.ordinal();
			ItemStack held = player.m_21120_(hand);
			if (!ItemStack.m_41656_(shown[i], held))
				height[i] = 0.0F;
			shown[i] = held;
			heightBefore[i] = height[i];
			height[i] = Math.min(1.0F, height[i] + 0.4F);
		}
	}

	/**
	 * renderHandsWithItems: for the main hand, and the off hand when it holds something, Forge's RenderHandEvent (the
	 * hand, pose, buffers, partial tick, the hand's swing and equip progress, its item); not canceled, the item is placed
	 * in first person by its client extensions (else 0.56 to the hand's side, 0.52 down and 0.72 ahead) and drawn as held
	 * in that hand.
	 */
	public void m_109314_(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource buffers, LocalPlayer player, int light) {
		drawnHands.clear();
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = player.m_21120_(hand);
			if (hand == InteractionHand.OFF_HAND && stack.m_41619_())
				continue;
			float swing = hand == player.f_20912_ ? player.m_21324_(partialTick) : 0.0F;
			float equip = 1.0F - (heightBefore[hand.ordinal()] + (height[hand.ordinal()] - heightBefore[hand.ordinal()]) * partialTick);
			if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, poseStack, buffers, partialTick, swing, equip, stack)))
				continue;
			drawnHands.add(hand);
			if (stack.m_41619_())
				continue;
			HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().m_20828_();
			poseStack.m_85836_();
			if (!IClientItemExtensions.of(stack).applyForgeHandTransform(poseStack, player, arm, stack, partialTick, equip, swing))
				poseStack.m_252880_(arm == HumanoidArm.RIGHT ? 0.56F : -0.56F, -0.52F - equip * 0.6F, -0.72F);
			m_269530_(player, stack, arm == HumanoidArm.RIGHT ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, arm == HumanoidArm.LEFT, poseStack, buffers, light);
			poseStack.m_85849_();
		}
	}

	/** renderItem */
	public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light) {
		itemRenderer.m_269128_(stack, context, light, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, poseStack, buffers, entity.m_9236_(), entity.m_19879_() + context.ordinal());
	}
}
