/*
 * Draws a short-lived jagged bolt from the particle position to an offset point. The constructor
 * picks the offset from the three speed arguments, or a random short direction when they are near
 * zero, and caps it at 12 blocks. Each update rebuilds the nine main points, sometimes adds a side
 * branch, and re-rolls the brightness. Rendering draws every segment as four stacked quads that
 * turn toward the camera. The shared render type sets up blending and depth state before the quads
 * are written and puts that state back afterwards.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ElectricboltParticle extends Particle {
	private static final int SEGMENTS = 8;
	private static final ParticleRenderType ELECTRIC_RENDER_TYPE = new ParticleRenderType() {
		// Turns depth writes off so the translucent layers of one bolt don't hide each other.
		// Turns culling off so a quad shows from either side. It then starts a quad buffer whose
		// vertex format matches the position-plus-colour calls in drawSegment.
		public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.enableDepthTest();
			RenderSystem.depthMask(false);
			RenderSystem.disableCull();
			RenderSystem.setShader(GameRenderer::m_172811_);
			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
			builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
		}

		// Runs after the quads are written and restores depth writes, culling and blending in the
		// reverse of the setup order.
		public void m_6294_(Tesselator tessellator) {
			tessellator.m_85914_();
			RenderSystem.depthMask(true);
			RenderSystem.enableCull();
			RenderSystem.disableBlend();
		}

		public String toString() {
			return "MANGO_ELECTRIC_BOLT";
		}
	};
	private final Vec3 endOffset;
	/**
	 * Points are relative to the particle origin; index 0 is the origin and the last index is
	 * endOffset.
	 */
	private Vec3[] mainPoints;
	/**
	 * Stays null when no branch was rolled, and drawPath then skips it.
	 */
	private Vec3[] branchPoints;
	private float visualAlpha = 1.0F;

	public static ElectricboltParticleProvider provider(SpriteSet spriteSet) {
		return new ElectricboltParticleProvider();
	}

	protected ElectricboltParticle(ClientLevel level, double x, double y, double z, double directionX, double directionY, double directionZ) {
		super(level, x, y, z);
		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_107225_ = 5 + this.f_107223_.m_188503_(3);

		Vec3 direction = new Vec3(directionX, directionY, directionZ);
		// A speed vector this small gives no usable direction, so a random one is used instead.
		if (direction.m_82556_() < 0.0025D) {
			direction = this.createRandomDirection();
		}

		double maxLength = 12.0D;
		// Longer vectors keep their direction but are scaled down to exactly maxLength.
		if (direction.m_82553_() > maxLength) {
			direction = direction.m_82541_().m_82490_(maxLength);
		}

		this.endOffset = direction;
		this.rebuildBolt();
	}

	private Vec3 createRandomDirection() {
		// The Y term subtracts only 0.35, not 0.5, which leans random bolts slightly upward. The
		// fixed vector below covers the case where all three rolls land near the centre.
		Vec3 direction = new Vec3(this.f_107223_.m_188500_() - 0.5D, this.f_107223_.m_188500_() - 0.35D, this.f_107223_.m_188500_() - 0.5D);
		if (direction.m_82556_() < 0.001D) {
			direction = new Vec3(1.0D, 0.2D, 0.0D);
		}
		double length = 0.65D + this.f_107223_.m_188500_() * 0.75D;
		return direction.m_82541_().m_82490_(length);
	}

	private void rebuildBolt() {
		double totalLength = this.endOffset.m_82553_();
		// Returns before anything is built, so on the constructor's call mainPoints stays null and
		// nothing is drawn.
		if (totalLength < 0.01D) {
			return;
		}

		Vec3 forward = this.endOffset.m_82541_();
		Vec3 helper;
		// The helper axis is switched when forward is close to vertical, so it is never nearly
		// parallel to forward. The side and up axes below are built from forward and helper.
		if (Math.abs(forward.f_82480_) < 0.9D) {
			helper = new Vec3(0.0D, 1.0D, 0.0D);
		} else {
			helper = new Vec3(1.0D, 0.0D, 0.0D);
		}
		Vec3 side = forward.m_82537_(helper).m_82541_();
		Vec3 up = forward.m_82537_(side).m_82541_();

		this.mainPoints = new Vec3[SEGMENTS + 1];
		this.mainPoints[0] = Vec3.f_82478_;
		this.mainPoints[SEGMENTS] = this.endOffset;

		// Sideways jitter grows with length but is capped. For a length of 2 it is min(0.42, 0.13
		// + 0.11) = 0.24, and above about 5.27 it stays at 0.42.
		double jitter = Math.min(0.42D, 0.13D + totalLength * 0.055D);
		for (int i = 1; i < SEGMENTS; i++) {
			double progress = (double) i / (double) SEGMENTS;
			Vec3 base = this.endOffset.m_82490_(progress);
			// The sine weight is zero at both ends and 1 at the middle point (i = 4). The bolt
			// stays pinned to its endpoints and wanders most at its centre.
			double strength = Math.sin(progress * Math.PI);
			double sideOffset = (this.f_107223_.m_188500_() - 0.5D) * 2.0D * jitter * strength;
			double upOffset = (this.f_107223_.m_188500_() - 0.5D) * 2.0D * jitter * strength;
			this.mainPoints[i] = base.m_82549_(side.m_82490_(sideOffset)).m_82549_(up.m_82490_(upOffset));
		}

		// About 65% of rebuilds add a branch. Otherwise the old branch is cleared, so it does not
		// linger across updates.
		if (this.f_107223_.m_188501_() < 0.65F) {
			this.createBranch(side, up, totalLength);
		} else {
			this.branchPoints = null;
		}
	}

	private void createBranch(Vec3 side, Vec3 up, double totalLength) {
		int index = 2 + this.f_107223_.m_188503_(5);
		Vec3 start = this.mainPoints[index];
		Vec3 branchDirection = side.m_82490_(this.f_107223_.m_188499_() ? 1.0D : -1.0D).m_82549_(up.m_82490_((this.f_107223_.m_188500_() - 0.5D) * 1.5D));
		if (branchDirection.m_82556_() < 0.001D) {
			branchDirection = side;
		}
		// Branch length is 30% of the bolt, clamped to 0.28..0.65. A bolt of length 1 gives 0.30,
		// and one of length 0.5 gives 0.15, which is raised to 0.28.
		double branchLength = Math.min(0.65D, Math.max(0.28D, totalLength * 0.30D));
		Vec3 end = start.m_82549_(branchDirection.m_82541_().m_82490_(branchLength));
		int count = 4;
		this.branchPoints = new Vec3[count + 1];
		this.branchPoints[0] = start;
		this.branchPoints[count] = end;
		Vec3 delta = end.m_82546_(start);
		for (int i = 1; i < count; i++) {
			double progress = (double) i / (double) count;
			Vec3 base = start.m_82549_(delta.m_82490_(progress));
			// Branch wobble is a fixed ±0.08 and does not scale with length like the main jitter
			// does.
			double offsetA = (this.f_107223_.m_188500_() - 0.5D) * 0.16D;
			double offsetB = (this.f_107223_.m_188500_() - 0.5D) * 0.16D;
			this.branchPoints[i] = base.m_82549_(side.m_82490_(offsetA)).m_82549_(up.m_82490_(offsetB));
		}
	}

	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;

		// The post-increment compares the old counter value, and the particle is removed once it
		// reaches f_107225_.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}

		// The bolt is re-randomised on every update, which makes the shape flicker.
		this.rebuildBolt();

		// For the first 70% of its life alpha flickers between 0.90 and 1.0. After that it ramps
		// down linearly: at progress 0.85 alpha is 0.15 / 0.30 = 0.5.
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		if (progress < 0.70F) {
			this.visualAlpha = 0.90F + this.f_107223_.m_188501_() * 0.10F;
		} else {
			this.visualAlpha = Mth.m_14036_((1.0F - progress) / 0.30F, 0.0F, 1.0F);
		}
	}

	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		Vec3 cameraPos = camera.m_90583_();
		// Subtracting the camera position makes the vertices camera-relative, and drawSegment
		// relies on this to find the view direction.
		double baseX = Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cameraPos.f_82479_;
		double baseY = Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cameraPos.f_82480_;
		double baseZ = Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cameraPos.f_82481_;

		this.drawPath(buffer, this.mainPoints, baseX, baseY, baseZ, 1.0F);
		// The branch is drawn at 65% of the main width.
		this.drawPath(buffer, this.branchPoints, baseX, baseY, baseZ, 0.65F);
	}

	private void drawPath(VertexConsumer buffer, Vec3[] points, double baseX, double baseY, double baseZ, float widthMultiplier) {
		if (points == null || points.length < 2) {
			return;
		}
		for (int i = 0; i < points.length - 1; i++) {
			Vec3 start = points[i].m_82520_(baseX, baseY, baseZ);
			Vec3 end = points[i + 1].m_82520_(baseX, baseY, baseZ);
			// Four passes run from the widest, dimmest blue glow to a thin white core, layered
			// over the same segment.
			this.drawSegment(buffer, start, end, 0.070F * widthMultiplier, 80, 130, 255, this.visualAlpha * 0.22F);
			this.drawSegment(buffer, start, end, 0.045F * widthMultiplier, 100, 210, 255, this.visualAlpha * 0.55F);
			this.drawSegment(buffer, start, end, 0.021F * widthMultiplier, 210, 250, 255, this.visualAlpha * 0.90F);
			this.drawSegment(buffer, start, end, 0.009F * widthMultiplier, 255, 255, 255, this.visualAlpha);
		}
	}

	private void drawSegment(VertexConsumer buffer, Vec3 start, Vec3 end, float width, int red, int green, int blue, float alpha) {
		Vec3 direction = end.m_82546_(start);
		if (direction.m_82556_() < 0.000001D) {
			return;
		}
		Vec3 middle = start.m_82549_(end).m_82490_(0.5D);
		// Because coordinates are camera-relative, the negated midpoint points toward the camera.
		// The width axis built from it keeps each quad facing the viewer. The two fallbacks cover
		// a segment that points straight at the camera.
		Vec3 toCamera = middle.m_82490_(-1.0D);
		Vec3 side = direction.m_82537_(toCamera);
		if (side.m_82556_() < 0.000001D) {
			side = direction.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
		}
		if (side.m_82556_() < 0.000001D) {
			side = new Vec3(1.0D, 0.0D, 0.0D);
		}
		side = side.m_82541_().m_82490_(width);

		Vec3 a = start.m_82549_(side);
		Vec3 b = start.m_82546_(side);
		Vec3 c = end.m_82546_(side);
		Vec3 d = end.m_82549_(side);
		// Alpha is converted to 0..255 and clamped. For example, visualAlpha 0.95 in the outer
		// pass gives 0.95 × 0.22 = 0.209, and 0.209 × 255 ≈ 53.
		int alphaInt = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);
		buffer.m_5483_(a.f_82479_, a.f_82480_, a.f_82481_).m_6122_(red, green, blue, alphaInt).m_5752_();
		buffer.m_5483_(b.f_82479_, b.f_82480_, b.f_82481_).m_6122_(red, green, blue, alphaInt).m_5752_();
		buffer.m_5483_(c.f_82479_, c.f_82480_, c.f_82481_).m_6122_(red, green, blue, alphaInt).m_5752_();
		buffer.m_5483_(d.f_82479_, d.f_82480_, d.f_82481_).m_6122_(red, green, blue, alphaInt).m_5752_();
	}

	public ParticleRenderType m_7556_() {
		return ELECTRIC_RENDER_TYPE;
	}

	public static class ElectricboltParticleProvider implements ParticleProvider<SimpleParticleType> {
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ElectricboltParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
		}
	}
}
