// Stand-in for Minecraft's EntityRenderer (not the real class): draws one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	/** entityRenderDispatcher */
	protected final EntityRenderDispatcher f_114476_;
	/** shadowRadius */
	protected float f_114477_;
	/** shadowStrength */
	protected float f_114478_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
		this.f_114476_ = context.m_174022_();
	}

	/** shouldRender: the entity's box, grown by half a block, is in view. */
	public boolean m_5523_(T entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
		return frustum.m_113029_(entity.m_20191_().m_82400_(0.5D));
	}

	/** render: the base draws nothing of its own (name tags are not drawn here). */
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
	}

	/** getTextureLocation */
	public abstract ResourceLocation m_5478_(T entity);
}
