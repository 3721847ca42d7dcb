/*
 * Draws the tear projectile as one flat square of four vertices, textured with the flight sprite
 * held by the tear particle class. It also registers itself as the renderer for the tear entity
 * type on the client mod event bus. If that sprite is not available, the frame draws nothing and
 * skips super.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.client.particle.IsaacTearParticle;
import net.mcreator.themangonewadventmod.entity.IsaacsTearShootEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class IsaacsTearShootRenderer extends EntityRenderer<IsaacsTearShootEntity> {
	/**
	 * Half the side of the quad, so it spans 0.52 units each way.
	 */
	private static final float HALF_SIZE = 0.26F;

	public IsaacsTearShootRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0.0F;
		this.f_114478_ = 0.0F;
	}

	/**
	 * Lowest priority makes this listener run after other subscribers to the same event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ISAACS_TEAR_SHOOT.get(), IsaacsTearShootRenderer::new);
	}

	@Override
	public void m_7392_(IsaacsTearShootEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		TextureAtlasSprite sprite = IsaacTearParticle.getFlightSprite();
		// Returning before the push keeps the pose stack balanced.
		if (sprite == null)
			return;
		// These are the sprite's corner coordinates inside its atlas; the quad uses them directly,
		// so the atlas location is bound rather than a standalone texture.
		float u0 = sprite.m_118409_();
		float u1 = sprite.m_118410_();
		float v0 = sprite.m_118411_();
		float v1 = sprite.m_118412_();
		poseStack.m_85836_();
		// Rotates the quad by the quaternion that m_253208_ returns, so it does not follow
		// entityYaw.
		poseStack.m_252781_(this.f_114476_.m_253208_());
		VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110458_(TextureAtlas.f_118260_));
		PoseStack.Pose pose = poseStack.m_85850_();
		Matrix4f matrix = pose.m_252922_();
		Matrix3f normal = pose.m_252943_();
		// Corners go bottom-left, bottom-right, top-right, top-left; the bottom edge takes v1 and
		// the top edge takes v0.
		vertex(consumer, matrix, normal, -HALF_SIZE, -HALF_SIZE, u0, v1, packedLight);
		vertex(consumer, matrix, normal, HALF_SIZE, -HALF_SIZE, u1, v1, packedLight);
		vertex(consumer, matrix, normal, HALF_SIZE, HALF_SIZE, u1, v0, packedLight);
		vertex(consumer, matrix, normal, -HALF_SIZE, HALF_SIZE, u0, v0, packedLight);
		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
	}

	/**
	 * Each vertex gets full white colour and alpha, the fixed overlay constant, the caller's light
	 * and a +Z normal through the normal matrix; z is 0, so the quad is flat in the rotated plane.
	 */
	private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal, float x, float y, float u, float v, int packedLight) {
		consumer.m_252986_(matrix, x, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
	}

	@Override
	public ResourceLocation m_5478_(IsaacsTearShootEntity entity) {
		return TextureAtlas.f_118260_;
	}
}
