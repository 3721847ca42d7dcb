/*
 * Draws a missile model aligned with its direction of travel and spinning about its own axis. The
 * model is drawn twice with the same pose: first with the base texture under the given light, then
 * with one of ten glow textures at a fixed light value. Both the spin angle and the glow frame
 * come from entity.f_19797_. Visibility is also granted when a box widened by 2.0 is in view.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.model.Modelmissile;
import net.mcreator.themangonewadventmod.entity.MissileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class MissileRenderer extends EntityRenderer<MissileEntity> {
	private static final ResourceLocation BASE_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/missile.png");
	/**
	 * getGlowTexture picks these in array order, so the array order is the animation order, and
	 * adding entries lengthens the cycle.
	 */
	private static final ResourceLocation[] GLOW_TEXTURES = {
			texture("missile_glow_0.png"),
			texture("missile_glow_1.png"),
			texture("missile_glow_2.png"),
			texture("missile_glow_3.png"),
			texture("missile_glow_4.png"),
			texture("missile_glow_5.png"),
			texture("missile_glow_6.png"),
			texture("missile_glow_7.png"),
			texture("missile_glow_8.png"),
			texture("missile_glow_9.png")
	};
	/**
	 * Each glow frame lasts this many f_19797_ steps, so ten frames make a 20-step cycle.
	 */
	private static final int FRAME_TICKS = 2;
	private static final float SPIN_SPEED = 24.0F;
	private static final double MODEL_CENTER_OFFSET = -1.40625D;

	private final Modelmissile<MissileEntity> model;

	public MissileRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.model = new Modelmissile<>(context.m_174023_(Modelmissile.LAYER_LOCATION));
		this.f_114477_ = 0.0F;
	}

	@Override
	public void m_7392_(MissileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();

		Vec3 motion = entity.m_20184_();
		float yaw;
		float pitch;
		// When motion is not near zero, the facing comes from it so the nose points along the
		// actual path. A still missile gives no direction, so it falls back to blending previous
		// and current rotation by partialTicks.
		if (motion.m_82556_() > 1.0E-6D) {
			double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
			yaw = (float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * 180.0D / Math.PI);
			pitch = (float) (Mth.m_14136_(motion.f_82480_, horizontal) * 180.0D / Math.PI);
		} else {
			yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
			pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
		}

		// Order matters: the model is lifted to half height, turned by yaw and then pitch, shifted
		// along its own axis, and spun last, so the spin pivots on the shifted model axis.
		poseStack.m_85837_(0.0D, entity.m_20206_() * 0.5D, 0.0D);
		poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 90.0F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F + pitch));
		poseStack.m_85837_(0.0D, MODEL_CENTER_OFFSET, 0.0D);

		// Example: f_19797_ 10 and partialTicks 0.5 give 10.5 × 24 = 252 degrees.
		float spin = (entity.f_19797_ + partialTicks) * SPIN_SPEED;
		poseStack.m_252781_(Axis.f_252436_.m_252977_(spin));

		VertexConsumer baseBuffer = buffer.m_6299_(RenderType.m_110458_(BASE_TEXTURE));
		this.model.m_7695_(poseStack, baseBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

		ResourceLocation glowTexture = getGlowTexture(entity);
		VertexConsumer glowBuffer = buffer.m_6299_(RenderType.m_110488_(glowTexture));
		// The fixed light value replaces packedLight, so the glow layer does not darken with its
		// surroundings.
		this.model.m_7695_(poseStack, glowBuffer, 0xF000F0, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

		// The pose is restored before the parent call, so that call sees the untouched pose.
		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	@Override
	public boolean m_5523_(MissileEntity entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
		if (super.m_5523_(entity, frustum, cameraX, cameraY, cameraZ)) {
			return true;
		}
		// This fallback runs only when the default check rejects the missile.
		return frustum.m_113029_(entity.m_20191_().m_82400_(2.0D));
	}

	private ResourceLocation getGlowTexture(MissileEntity entity) {
		// Example: f_19797_ 25 gives 25 / 2 = 12, and 12 % 10 = 2, which selects
		// missile_glow_2.png.
		int frame = (entity.f_19797_ / FRAME_TICKS) % GLOW_TEXTURES.length;
		return GLOW_TEXTURES[frame];
	}

	private static ResourceLocation texture(String name) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + name);
	}

	@Override
	public ResourceLocation m_5478_(MissileEntity entity) {
		return BASE_TEXTURE;
	}
}
