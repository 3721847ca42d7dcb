/*
 * Draws radial speed lines over the HUD, below the crosshair, while JaronaAuraRenderer reports the
 * local player as DASHING. Horizontal velocity is turned into a 0–1 speed and into components
 * along the player's facing and right-hand directions. These two components are smoothed in static
 * fields shared across frames and used to shift the burst centre and tilt the lines. Each of the
 * 48 lines takes fixed per-index random values from hash01, plus time, to pick its angle, travel,
 * length, width and alpha, and is drawn as two gradient quads.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JaronaSpeedLinesHud {
	private static final int LINE_COUNT = 48;
	/**
	 * Carry between frames. While not dashing they are updated toward zero with factor 0.18 each
	 * frame, and while dashing toward the live values with factor 0.10.
	 */
	private static float smoothedRight = 0.0F;
	private static float smoothedForward = 0.0F;

	private static final IGuiOverlay SPEED_LINES = (gui, guiGraphics, partialTick, width, height) -> {
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (player == null) return;
		if (minecraft.f_91066_.f_92062_) return;
		if (player.m_5833_()) return;
		if (!isJaronaDashing(player)) {
			smoothedRight = Mth.m_14179_(0.18F, smoothedRight, 0.0F);
			smoothedForward = Mth.m_14179_(0.18F, smoothedForward, 0.0F);
			return;
		}

		Vec3 movement = player.m_20184_();
		double horizontalSpeed = Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_);
		// Horizontal speed is divided by 0.72 before being bounded to 0..1, and below 0.1 nothing
		// is drawn.
		float speed = Mth.m_14036_((float) (horizontalSpeed / 0.72D), 0.0F, 1.0F);
		if (speed < 0.10F) return;

		// Facing is (−sin yaw, cos yaw) and right is (−cos yaw, −sin yaw). At yaw 0, facing is +Z
		// and right is −X, so moving along −X gives relativeRight 1.
		float yaw = (float) Math.toRadians(player.m_146908_());
		float forwardX = -(float) Math.sin(yaw);
		float forwardZ = (float) Math.cos(yaw);
		float rightX = -(float) Math.cos(yaw);
		float rightZ = -(float) Math.sin(yaw);

		float relativeRight = 0.0F;
		float relativeForward = 0.0F;
		// The guard avoids dividing by a near-zero speed, and the components then stay zero.
		if (horizontalSpeed > 1.0E-4D) {
			float inv = (float) (1.0D / horizontalSpeed);
			float velocityX = (float) movement.f_82479_ * inv;
			float velocityZ = (float) movement.f_82481_ * inv;
			relativeRight = velocityX * rightX + velocityZ * rightZ;
			relativeForward = velocityX * forwardX + velocityZ * forwardZ;
		}

		smoothedRight = Mth.m_14179_(0.10F, smoothedRight, relativeRight);
		smoothedForward = Mth.m_14179_(0.10F, smoothedForward, relativeForward);

		// Sideways drift shifts the centre by up to 4.5% of width: on a 1000-wide screen with
		// smoothedRight 1, centerX is 545.
		float centerX = width * (0.50F + smoothedRight * 0.045F);
		float centerY = height * (0.48F - smoothedForward * 0.012F);
		float minDimension = Math.min(width, height);
		float diagonal = (float) Math.sqrt((double) width * width + (double) height * height);
		float time = player.f_19797_ + partialTick;

		Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableDepthTest();
		RenderSystem.setShader(GameRenderer::m_172811_);

		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder buffer = tessellator.m_85915_();
		buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

		// Base angles are spaced 7.5° apart, jittered by up to ±0.08 rad and swayed slowly over
		// time.
		for (int i = 0; i < LINE_COUNT; i++) {
			float seedA = hash01(i * 31337 + 17);
			float seedB = hash01(i * 7919 + 101);
			float seedC = hash01(i * 16127 + 307);
			float seedD = hash01(i * 24571 + 503);

			float baseAngle = (i / (float) LINE_COUNT) * (float) (Math.PI * 2.0D);
			float angleJitter = (seedA - 0.5F) * 0.16F;
			float angleDrift = (float) Math.sin(time * (0.018F + seedD * 0.026F) + seedB * (float) (Math.PI * 2.0D)) * (0.004F + seedC * 0.010F);
			float angle = baseAngle + angleJitter + angleDrift;

			float dx = (float) Math.cos(angle);
			float dy = (float) Math.sin(angle);

			// Inclina la dirección de las líneas según el movimiento lateral y frontal.
			dx += smoothedRight * (0.10F + seedC * 0.080F);
			dy += -smoothedForward * 0.025F * (0.4F + seedD);
			// Skips a line whose tilted direction has almost zero length, since dividing by it
			// would not give a usable direction.
			float directionLength = (float) Math.sqrt(dx * dx + dy * dy);
			if (directionLength <= 0.0001F) continue;
			dx /= directionLength;
			dy /= directionLength;

			// (px, py) is perpendicular to the line direction and is used to widen the quads.
			float px = -dy;
			float py = dx;

			float individualSpeed = (0.009F + seedB * 0.018F) * (0.65F + speed * 1.55F);
			// Each line loops outward on its own cycle. travel eases the phase with the same
			// t·t·(3 − 2t) curve, and Math.max keeps the upper start radius from dropping below
			// innerLimit.
			float phase = fract(seedC + time * individualSpeed);
			float travel = phase * phase * (3.0F - 2.0F * phase);

			float innerLimit = minDimension * (0.20F + seedA * 0.070F);
			float outerLimit = diagonal * (0.62F + seedD * 0.100F);
			float baseLength = minDimension * (0.22F + seedB * 0.220F);
			float lengthPulse = 0.82F + 0.18F * (float) Math.sin(time * (0.090F + seedA * 0.100F) + seedD * (float) (Math.PI * 2.0D));
			float lineLength = baseLength * (0.92F + speed * 0.55F) * lengthPulse;
			float startRadius = Mth.m_14179_(travel, innerLimit, Math.max(innerLimit, outerLimit - lineLength));
			float endRadius = startRadius + lineLength;
			float middleRadius = Mth.m_14179_(0.60F + seedC * 0.10F, startRadius, endRadius);

			// sin(π·phase) fades each line in and out over its cycle. Alpha is bounded to 0–72
			// through Mth.m_14045_, and lines at 3 or below are skipped.
			float lifeFade = (float) Math.sin(Math.PI * phase);
			float flicker = 0.82F + 0.18F * (float) Math.sin(time * (0.200F + seedD * 0.220F) + seedA * 9.0F);
			int peakAlpha = (int) ((18.0F + 42.0F * speed + 13.0F * seedB) * lifeFade * flicker);
			peakAlpha = Mth.m_14045_(peakAlpha, 0, 72);
			if (peakAlpha <= 3) continue;

			float tailHalfWidth = 0.05F + seedA * 0.08F;
			float middleHalfWidth = 0.24F + seedB * 0.42F + speed * 0.10F;
			float headHalfWidth = 0.04F + seedC * 0.07F;

			float sx = centerX + dx * startRadius;
			float sy = centerY + dy * startRadius;
			float mx = centerX + dx * middleRadius;
			float my = centerY + dy * middleRadius;
			float ex = centerX + dx * endRadius;
			float ey = centerY + dy * endRadius;

			// The first quad runs tail to middle with alpha 0 to peak, and the second runs middle
			// to head with alpha peak to 0, so each line is brightest and widest near its middle.
			addQuad(buffer, matrix, sx, sy, tailHalfWidth, mx, my, middleHalfWidth, px, py, 0, peakAlpha);
			addQuad(buffer, matrix, mx, my, middleHalfWidth, ex, ey, headHalfWidth, px, py, peakAlpha, 0);
		}

		BufferUploader.m_231202_(buffer.m_231175_());
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	};

	/**
	 * Builds one quad whose ends are offset along ±(px, py) by width1 and width2, each end using
	 * its own alpha.
	 */
	private static void addQuad(BufferBuilder buffer, Matrix4f matrix, float x1, float y1, float width1, float x2, float y2, float width2, float px, float py, int alpha1, int alpha2) {
		float ax = px * width1;
		float ay = py * width1;
		float bx = px * width2;
		float by = py * width2;
		buffer.m_252986_(matrix, x1 - ax, y1 - ay, 0.0F).m_6122_(255, 255, 255, alpha1).m_5752_();
		buffer.m_252986_(matrix, x1 + ax, y1 + ay, 0.0F).m_6122_(255, 255, 255, alpha1).m_5752_();
		buffer.m_252986_(matrix, x2 + bx, y2 + by, 0.0F).m_6122_(255, 255, 255, alpha2).m_5752_();
		buffer.m_252986_(matrix, x2 - bx, y2 - by, 0.0F).m_6122_(255, 255, 255, alpha2).m_5752_();
	}

	private static boolean isJaronaDashing(LocalPlayer player) {
		JaronaAuraRenderer.State state = JaronaAuraRenderer.getState(player.m_19879_());
		return state.phase == JaronaAuraRenderer.VisualPhase.DASHING;
	}

	private static float fract(float value) {
		return value - (float) Math.floor(value);
	}

	/**
	 * Xorshift of the seed, with the sign bit masked off, scaled into 0..1. The same index always
	 * gives the same values, so lines keep their traits from frame to frame.
	 */
	private static float hash01(int value) {
		int x = value;
		x ^= x << 13;
		x ^= x >>> 17;
		x ^= x << 5;
		return (x & 0x7fffffff) / 2147483647.0F;
	}

	@SubscribeEvent
	public static void registerOverlay(RegisterGuiOverlaysEvent event) {
		event.registerBelow(VanillaGuiOverlay.CROSSHAIR.id(), "jarona_speed_lines", SPEED_LINES);
	}
}
