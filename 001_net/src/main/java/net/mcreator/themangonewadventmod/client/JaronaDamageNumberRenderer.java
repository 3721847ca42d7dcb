/*
 * Spawns, moves and draws short-lived billboard sprites that burst outward from a target. spawn()
 * fills a shared static list, and clientTick() and render() are the list's only other users.
 * clientTick() advances each entry once per client tick and drops expired ones, while render()
 * draws every live entry as a camera-facing textured quad. Each entry keeps its previous and
 * current positions so rendering can blend between ticks using partialTick.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JaronaDamageNumberRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/misc/999.png");
	private static final List<DamageNumber> NUMBERS = new ArrayList<>();
	/**
	 * One shared generator for every spawn call, so each burst gets a different layout.
	 */
	private static final Random RANDOM = new Random();
	/**
	 * Width-to-height ratio of the sprite quad (33/16 ≈ 2.06), so a half-height of 0.2 gives a
	 * half-width of about 0.41.
	 */
	private static final float TEXTURE_ASPECT = 33.0F / 16.0F;

	/**
	 * Adds 8 to 12 entries (8 + nextInt(5)) around the point (x, y, z). Each entry starts inside a
	 * disc up to 0.45 × targetWidth from the centre, at 20–75% of targetHeight, and its horizontal
	 * push follows its spawn angle. Example: targetWidth 0.6 gives bodyRadius max(0.5, 0.66) =
	 * 0.66, so a 0.12 burst speed with outward 1.0 becomes about 0.079 per tick before the 0.9–2.1
	 * jitter.
	 */
	public static void spawn(double x, double y, double z, float targetWidth, float targetHeight) {
		int amount = 8 + RANDOM.nextInt(5);
		// The 0.5 floor keeps the burst from collapsing around very thin targets.
		double bodyRadius = Math.max(0.5D, targetWidth * 1.10D);
		for (int i = 0; i < amount; i++) {
			double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
			double radius = RANDOM.nextDouble() * targetWidth * 0.45D;
			double spawnX = x + Math.cos(angle) * radius;
			double spawnZ = z + Math.sin(angle) * radius;
			double spawnY = y + targetHeight * (0.20D + RANDOM.nextDouble() * 0.55D);
			double burstSpeed = 0.08D + RANDOM.nextDouble() * 0.08D;
			double vx = Math.cos(angle) * burstSpeed * (0.9D + RANDOM.nextDouble() * 1.2D);
			double vz = Math.sin(angle) * burstSpeed * (0.9D + RANDOM.nextDouble() * 1.2D);
			double vy = 0.03D + RANDOM.nextDouble() * 0.05D;
			// Lives 22 to 29 ticks, and scale falls between 1.45 and 2.30.
			int lifetime = 22 + RANDOM.nextInt(8);
			float scale = 1.45F + RANDOM.nextFloat() * 0.85F;
			float outward = (float) (0.70D + RANDOM.nextDouble() * 0.60D);
			NUMBERS.add(new DamageNumber(
				spawnX, spawnY, spawnZ,
				vx * outward * bodyRadius,
				vy,
				vz * outward * bodyRadius,
				lifetime,
				scale
			));
		}
	}

	@SubscribeEvent
	public static void clientTick(TickEvent.ClientTickEvent event) {
		// Runs once per tick, in the END phase only.
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft minecraft = Minecraft.m_91087_();
		// With no minecraft.f_91073_ the list is emptied, so leftover entries are not drawn or
		// ticked later.
		if (minecraft.f_91073_ == null) {
			NUMBERS.clear();
			return;
		}
		// When m_91104_() is true, entries stop aging and moving and resume from the same state
		// afterwards.
		if (minecraft.m_91104_()) return;

		Iterator<DamageNumber> iterator = NUMBERS.iterator();
		while (iterator.hasNext()) {
			DamageNumber number = iterator.next();
			number.tick();
			if (number.age >= number.lifetime) {
				// Removing through the iterator is the only way to drop entries mid-loop without
				// breaking the iteration.
				iterator.remove();
			}
		}
	}

	@SubscribeEvent
	public static void render(RenderLevelStageEvent event) {
		// Draws once per frame at the AFTER_PARTICLES stage. The empty-list check avoids touching
		// render state when there is nothing to draw.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
		if (NUMBERS.isEmpty()) return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) return;

		Camera camera = event.getCamera();
		Vec3 cameraPos = camera.m_90583_();
		float partialTick = event.getPartialTick();
		PoseStack poseStack = event.getPoseStack();

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Culling is off so the quad shows from either side. With depth testing and depth writes
		// off, the numbers draw over world geometry and do not hide anything drawn after them.
		RenderSystem.disableCull();
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.setShader(GameRenderer::m_172820_);
		RenderSystem.setShaderTexture(0, TEXTURE);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

		// All entries go into one QUADS batch and are uploaded together after the loop.
		BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
		buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

		for (DamageNumber number : NUMBERS) {
			double x = Mth.m_14139_(partialTick, number.prevX, number.x);
			double y = Mth.m_14139_(partialTick, number.prevY, number.y);
			double z = Mth.m_14139_(partialTick, number.prevZ, number.z);
			// Age plus partialTick gives a fractional age. Alpha is the square of one minus the
			// life fraction, so halfway through life it is 0.25, which gives alphaInt 63.
			float life = number.age + partialTick;
			float progress = Mth.m_14036_(life / number.lifetime, 0.0F, 1.0F);
			float alpha = 1.0F - progress;
			alpha *= alpha;
			// The sprite grows in over the first two ticks of life (life / 2), starting from zero
			// size.
			float appear = Mth.m_14036_(life / 2.0F, 0.0F, 1.0F);
			float drawScale = number.scale * appear;
			float halfHeight = 0.20F * drawScale;
			float halfWidth = halfHeight * TEXTURE_ASPECT;
			int alphaInt = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);

			poseStack.m_85836_();
			// Positions are made relative to the camera, and the camera's rotation is applied so
			// the quad faces the viewer.
			poseStack.m_85837_(x - cameraPos.f_82479_, y - cameraPos.f_82480_, z - cameraPos.f_82481_);
			poseStack.m_252781_(camera.m_253121_());
			Matrix4f matrix = poseStack.m_85850_().m_252922_();
			// The u coordinate runs from 1 at the left edge to 0 at the right edge, so the texture
			// is mirrored horizontally on the quad.
			buffer.m_252986_(matrix, -halfWidth, -halfHeight, 0.0F).m_7421_(1.0F, 1.0F).m_6122_(255, 255, 255, alphaInt).m_5752_();
			buffer.m_252986_(matrix, halfWidth, -halfHeight, 0.0F).m_7421_(0.0F, 1.0F).m_6122_(255, 255, 255, alphaInt).m_5752_();
			buffer.m_252986_(matrix, halfWidth, halfHeight, 0.0F).m_7421_(0.0F, 0.0F).m_6122_(255, 255, 255, alphaInt).m_5752_();
			buffer.m_252986_(matrix, -halfWidth, halfHeight, 0.0F).m_7421_(1.0F, 0.0F).m_6122_(255, 255, 255, alphaInt).m_5752_();
			poseStack.m_85849_();
		}

		// The blend, cull, depth and colour settings are global, so they are put back after the
		// batch is drawn.
		BufferUploader.m_231202_(buffer.m_231175_());
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Holds one sprite's motion and lifetime. Its fields are read directly by the outer class.
	 */
	private static class DamageNumber {
		private double prevX;
		private double prevY;
		private double prevZ;
		private double x;
		private double y;
		private double z;
		private double vx;
		private double vy;
		private double vz;
		private final int lifetime;
		private final float scale;
		private int age;

		private DamageNumber(double x, double y, double z, double vx, double vy, double vz, int lifetime, float scale) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.prevX = x;
			this.prevY = y;
			this.prevZ = z;
			this.vx = vx;
			this.vy = vy;
			this.vz = vz;
			this.lifetime = lifetime;
			this.scale = scale;
			this.age = 0;
		}

		/**
		 * Saves the current position as the previous one before moving, which render() needs for
		 * blending. Downward pull of 0.026 starts once age exceeds 2, so sprites rise for their
		 * first three ticks. Horizontal speed decays by 0.91 each tick, leaving about 39% after 10
		 * ticks.
		 */
		private void tick() {
			this.prevX = this.x;
			this.prevY = this.y;
			this.prevZ = this.z;
			this.x += this.vx;
			this.y += this.vy;
			this.z += this.vz;
			if (this.age > 2) this.vy -= 0.026D;
			this.vx *= 0.91D;
			this.vz *= 0.91D;
			this.age++;
		}
	}
}
