/*
 * Renders a thrown-block entity by drawing whatever block state it carries with the game's block
 * renderer. The drawing is shifted so the block sits centred over the entity's position, and then
 * the base renderer does its own drawing on top.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.entity.MomsBraceletThrownBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the thrown block the way a falling block is drawn: the whole block, centred on the
 * entity's feet.
 */
public class MomsBraceletThrownBlockRenderer extends EntityRenderer<MomsBraceletThrownBlockEntity> {

	public MomsBraceletThrownBlockRenderer(EntityRendererProvider.Context context) {
		super(context);
		// Gives the entity a shadow half a block in radius, which matches the size of the block it
		// draws.
		this.f_114477_ = 0.5F;
	}

	@Override
	public void m_7392_(MomsBraceletThrownBlockEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		BlockState state = entity.getBlockState();
		// An air state has no model to draw, so the method returns early and skips even the base
		// renderer.
		if (state.m_60795_())
			return;
		poseStack.m_85836_();
		// A block model spans 0 to 1 on each axis from its corner, so moving it back by 0.5 on x
		// and z puts its middle over the entity. The y value is left at 0, so the block's base
		// rests at the entity's feet.
		poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
		Minecraft.m_91087_().m_91289_().m_110912_(state, poseStack, buffers, packedLight, OverlayTexture.f_118083_);
		// Popping here undoes the shift before the base renderer runs, so whatever the base
		// renderer draws is not moved along with the block.
		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(MomsBraceletThrownBlockEntity entity) {
		// The block atlas is returned because the block is drawn from the block textures.
		return TextureAtlas.f_118259_;
	}
}
