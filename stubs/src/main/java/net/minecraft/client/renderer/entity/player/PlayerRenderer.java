// Stand-in for Minecraft's PlayerRenderer (not the real class): draws a client player with the player model of its skin
// (default or slim), between Forge's RenderPlayerEvent.Pre (canceled: nothing is drawn) and Post.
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
	private final ResourceLocation skin;

	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), slim), 0.5F);
		this.skin = new ResourceLocation("minecraft", slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
	}

	@Override
	public void m_7392_(AbstractClientPlayer entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTick, poseStack, buffers, packedLight)))
			return;
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTick, poseStack, buffers, packedLight));
	}

	/** getTextureLocation: the skin's default texture (no player skins are downloaded). */
	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer entity) {
		return skin;
	}
}
