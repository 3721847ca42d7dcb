// Stand-in for Minecraft's PlayerRenderer (not the real class): draws a client player with the player model, between
// Forge's RenderPlayerEvent.Pre (canceled: nothing is drawn) and RenderPlayerEvent.Post.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/player/wide/steve.png");

	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		// The same model layer is baked whether or not slim, and no layers are added, unlike
		// Minecraft, which adds armor, held items, cape and others.
		super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), slim), 0.5F);
	}

	@Override
	public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffers, packedLight)))
			return;
		// Minecraft sets the model's part visibility and arm poses before this call; this stub
		// does not.
		super.m_7392_(player, entityYaw, partialTick, poseStack, buffers, packedLight);
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffers, packedLight));
	}

	/** getTextureLocation: every player wears the default skin here. */
	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		return STEVE;
	}
}
