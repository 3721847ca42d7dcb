/*
 * Draws a thrown axe and its magic effects, all built from small colored cubes. When the axe is
 * returning and has an owner player, a wavy chain runs from the axe to that player's hand. Next
 * comes a fading trail behind the direction of travel. Last is the axe item itself, turned to face
 * its velocity and spinning, and wrapped in two aura cubes while returning. Each effect cube goes
 * through renderAuraCube, which emits six quads centered on the current pose origin, so every cube
 * is placed by moving the pose first.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.entity.ReturningThrowingAxeProjectileEntityEntity;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class ReturningThrowingAxeProjectileEntityRenderer extends EntityRenderer<ReturningThrowingAxeProjectileEntityEntity> {

	/**
	 * This is fetched from the client instance when the renderer is constructed.
	 */
	private final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

	public ReturningThrowingAxeProjectileEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0F;
	}

	@Override
	public void m_7392_(ReturningThrowingAxeProjectileEntityEntity entity, float yaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource buffer, int light) {
		// The link and the trail are drawn before the pose is turned for the axe, so their offsets
		// use unrotated world directions.
		Player owner = entity.getOwnerPlayer();
		if (entity.isReturning() && owner != null) {
			renderMagicLink(entity, owner, partialTicks, poseStack, buffer);
		}
		renderAxeTrail(entity, partialTicks, poseStack, buffer);
		Vec3 velocity = entity.m_20184_();
		double horizontalLength = Math.sqrt((velocity.f_82479_ * velocity.f_82479_) + (velocity.f_82481_ * velocity.f_82481_));
		// With no horizontal movement there is no heading, so yaw falls back to 0. Pitch falls
		// back to 0 only when the whole velocity is near zero.
		float flightYaw = horizontalLength < 0.0001D ? 0F
				: (float) (Mth.m_14136_(velocity.f_82479_, velocity.f_82481_) * 180.0D / Math.PI);
		float flightPitch = velocity.m_82556_() < 0.0001D ? 0F
				: (float) (Mth.m_14136_(velocity.f_82480_, horizontalLength) * 180.0D / Math.PI);
		// The spin is 38 degrees per unit of f_19797_ plus partialTicks, and it shares one
		// rotation with pitch.
		float spin = (entity.f_19797_ + partialTicks) * 38.0F;

		poseStack.m_85836_();
		poseStack.m_252781_(Axis.f_252436_.m_252977_(flightYaw - 90.0F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(spin - flightPitch));
		if (entity.isReturning()) {
			// Two nested cubes, the outer one larger and redder, sit in the spun pose so they turn
			// with the axe.
			renderAuraCube(poseStack, buffer, 0.62F, 198, 105, 255, 42);
			renderAuraCube(poseStack, buffer, 0.46F, 235, 190, 255, 32);
		}
		this.itemRenderer.m_269128_(entity.getAxeStack(), ItemDisplayContext.FIXED, light, OverlayTexture.f_118083_,
				poseStack, buffer, entity.m_9236_(), entity.m_19879_());
		poseStack.m_85849_();

		super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, light);
	}

	private void renderAxeTrail(ReturningThrowingAxeProjectileEntityEntity entity,
			float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
		Vec3 velocity = entity.m_20184_();
		// Very slow axes draw no trail.
		if (velocity.m_82556_() < 0.002D) {
			return;
		}
		Vec3 backwards = velocity.m_82541_().m_82490_(-1.0D);
		// The sideways axis is perpendicular to the travel direction and to straight up. When the
		// flight is vertical this cross product vanishes, so the x axis is used instead.
		Vec3 sideways = backwards.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		if (sideways.m_82556_() < 0.001D) sideways = new Vec3(1.0D, 0.0D, 0.0D);
		else sideways = sideways.m_82541_();

		double time = (entity.f_19797_ + partialTicks) * 0.52D;
		int count = 13;
		// Example for i = 1 of 13: progress 0.077, distance 0.219, fade 0.923, size 0.0815 and
		// alpha 138. At i = 13 the bead sits 1.65 back with size 0.04, alpha 28 and no wave.
		for (int i = 1; i <= count; i++) {
			double progress = (double) i / (double) count;
			double distance = 0.10D + (progress * 1.55D);
			// Both wobbles scale by 1 - progress, so the trail straightens toward its far end.
			// Subtracting a multiple of i shifts the phase per bead, so the wave appears to travel
			// along the trail.
			double wave = Math.sin(time - (i * 0.75D)) * 0.032D * (1.0D - progress);
			double verticalWave = Math.cos((time * 0.80D) - (i * 0.62D)) * 0.018D * (1.0D - progress);
			Vec3 offset = backwards.m_82490_(distance).m_82549_(sideways.m_82490_(wave)).m_82520_(0.0D, verticalWave, 0.0D);
			poseStack.m_85836_();
			poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
			float fade = (float) (1.0D - progress);
			float size = 0.040F + fade * 0.045F;
			int alpha = (int) (28.0F + fade * 120.0F);
			renderAuraCube(poseStack, buffer, size, 198, 105, 255, alpha);
			// Only the five nearest beads get a paler core, and its alpha is capped at 180.
			if (i <= 5) renderAuraCube(poseStack, buffer, size * 0.48F, 245, 225, 255, Math.min(180, alpha + 25));
			poseStack.m_85849_();
		}
	}

	private void renderMagicLink(ReturningThrowingAxeProjectileEntityEntity entity, Player owner,
			float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
		// The axe and hand positions are interpolated by partialTicks, and every bead is placed as
		// an offset from this axe point.
		double axeX = Mth.m_14139_(partialTicks, entity.f_19854_, entity.m_20185_());
		double axeY = Mth.m_14139_(partialTicks, entity.f_19855_, entity.m_20186_());
		double axeZ = Mth.m_14139_(partialTicks, entity.f_19856_, entity.m_20189_());
		Vec3 axePosition = new Vec3(axeX, axeY, axeZ);
		Vec3 handPosition = getHandPosition(owner, partialTicks);
		Vec3 difference = handPosition.m_82546_(axePosition);
		double length = difference.m_82553_();
		if (length < 0.01D) {
			return;
		}
		// The bead count is 6.5 per block, clamped to 8..90. For example, length 4 gives 26
		// segments and 27 beads because the loop includes both ends; length 1 gives 8 and length
		// 20 gives 90.
		int segments = Math.min(90, Math.max(8, (int) (length * 6.5D)));
		Vec3 direction = difference.m_82541_();
		Vec3 sideways = direction.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		if (sideways.m_82556_() < 0.0001D) sideways = new Vec3(1.0D, 0.0D, 0.0D);
		else sideways = sideways.m_82541_();
		double time = (entity.f_19797_ + partialTicks) * 0.42D;
		for (int i = 0; i <= segments; i++) {
			double progress = (double) i / (double) segments;
			// The value of sin(progress × π) is 0 at both ends, so the chain meets the axe and the
			// hand exactly and wobbles most in the middle.
			double fade = Math.sin(progress * Math.PI);
			double wave = Math.sin((progress * 14.0D) - time) * 0.045D * fade;
			double waveY = Math.cos((progress * 18.0D) + time) * 0.030D * fade;
			Vec3 point = difference.m_82490_(progress).m_82549_(sideways.m_82490_(wave)).m_82520_(0.0D, waveY, 0.0D);
			poseStack.m_85836_();
			poseStack.m_85837_(point.f_82479_, point.f_82480_, point.f_82481_);
			renderAuraCube(poseStack, buffer, 0.050F + (float) fade * 0.020F, 198, 105, 255, 135);
			poseStack.m_85849_();
		}
		// At the hand end sit two glow cubes, and three small cubes circle them 120 degrees apart,
		// bobbing vertically at 1.25 times the orbit rate.
		poseStack.m_85836_();
		poseStack.m_85837_(difference.f_82479_, difference.f_82480_, difference.f_82481_);
		renderAuraCube(poseStack, buffer, 0.250F, 215, 135, 255, 105);
		renderAuraCube(poseStack, buffer, 0.135F, 248, 225, 255, 170);
		for (int i = 0; i < 3; i++) {
			double angle = time + (i * Math.PI * 2.0D / 3.0D);
			double radius = 0.200D;
			poseStack.m_85836_();
			poseStack.m_85837_(Math.cos(angle) * radius, Math.sin(angle * 1.25D) * 0.065D, Math.sin(angle) * radius);
			renderAuraCube(poseStack, buffer, 0.080F, 205, 110, 255, 135);
			poseStack.m_85849_();
		}
		poseStack.m_85849_();
	}

	private Vec3 getHandPosition(Player owner, float partialTicks) {
		Minecraft minecraft = Minecraft.m_91087_();
		// For the local player, when m_92176_().m_90612_() holds, the point comes from the camera:
		// 0.60 along the look direction, 0.36 toward the main-arm side and 0.27 down.
		if (owner == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_()) {
			Camera camera = minecraft.f_91063_.m_109153_();
			Vec3 cameraPosition = camera.m_90583_();
			Vec3 look = Vec3.m_82498_(camera.m_90589_(), camera.m_90590_()).m_82541_();
			Vec3 right = Vec3.m_82498_(0.0F, camera.m_90590_() + 90.0F).m_82541_();
			Vec3 up = right.m_82537_(look).m_82541_();
			double handSide = owner.m_5737_() == HumanoidArm.RIGHT ? 1.0D : -1.0D;
			return cameraPosition.m_82549_(look.m_82490_(0.60D))
					.m_82549_(right.m_82490_(0.36D * handSide))
					.m_82549_(up.m_82490_(-0.27D));
		}
		// Otherwise the hand position is estimated from the body. It is the interpolated position
		// plus a fixed offset of 0.39 sideways, 0.24 forward and a height of 1.03 or 1.19 chosen
		// by m_6047_(). That offset is turned by the interpolated body rotation in radians.
		double x = Mth.m_14139_(partialTicks, owner.f_19854_, owner.m_20185_());
		double y = Mth.m_14139_(partialTicks, owner.f_19855_, owner.m_20186_());
		double z = Mth.m_14139_(partialTicks, owner.f_19856_, owner.m_20189_());
		float bodyRotation = Mth.m_14179_(partialTicks, owner.f_20884_, owner.f_20883_);
		double side = owner.m_5737_() == HumanoidArm.RIGHT ? -0.39D : 0.39D;
		double height = owner.m_6047_() ? 1.03D : 1.19D;
		Vec3 offset = new Vec3(side, height, 0.24D).m_82524_(-bodyRotation * ((float) Math.PI / 180F));
		return new Vec3(x, y, z).m_82549_(offset);
	}

	private void renderAuraCube(PoseStack poseStack, MultiBufferSource buffer, float size, int r, int g, int b, int a) {
		// The size argument is the full edge length, and s is half of it, so the cube is centered
		// on the pose origin.
		float s = size * 0.5F;
		Matrix4f matrix = poseStack.m_85850_().m_252922_();
		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
		quad(consumer, matrix, -s, -s, -s, s, -s, -s, s, s, -s, -s, s, -s, r, g, b, a);
		quad(consumer, matrix, -s, -s, s, -s, s, s, s, s, s, s, -s, s, r, g, b, a);
		quad(consumer, matrix, -s, -s, -s, -s, s, -s, -s, s, s, -s, -s, s, r, g, b, a);
		quad(consumer, matrix, s, -s, -s, s, -s, s, s, s, s, s, s, -s, r, g, b, a);
		quad(consumer, matrix, -s, s, -s, s, s, -s, s, s, s, -s, s, s, r, g, b, a);
		quad(consumer, matrix, -s, -s, -s, -s, -s, s, s, -s, s, s, -s, -s, r, g, b, a);
	}

	/**
	 * Writes four corners in the given order, each transformed by the matrix and given the same
	 * 0-255 color and alpha.
	 */
	private void quad(VertexConsumer consumer, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2,
			float x3, float y3, float z3, float x4, float y4, float z4, int r, int g, int b, int a) {
		consumer.m_252986_(matrix, x1, y1, z1).m_6122_(r, g, b, a).m_5752_();
		consumer.m_252986_(matrix, x2, y2, z2).m_6122_(r, g, b, a).m_5752_();
		consumer.m_252986_(matrix, x3, y3, z3).m_6122_(r, g, b, a).m_5752_();
		consumer.m_252986_(matrix, x4, y4, z4).m_6122_(r, g, b, a).m_5752_();
	}

	@Override
	public boolean m_5523_(ReturningThrowingAxeProjectileEntityEntity entity, Frustum frustum, double camX,
			double camY, double camZ) {
		// While the axe is returning this check is skipped, so the link and the trail stay drawn
		// even when the axe's own box is out of view.
		if (entity.isReturning()) {
			return true;
		}
		return super.m_5523_(entity, frustum, camX, camY, camZ);
	}

	@Override
	public ResourceLocation m_5478_(ReturningThrowingAxeProjectileEntityEntity entity) {
		// The axe's appearance comes from its item stack, so a shared atlas location is returned
		// here.
		return TextureAtlas.f_118259_;
	}
}
