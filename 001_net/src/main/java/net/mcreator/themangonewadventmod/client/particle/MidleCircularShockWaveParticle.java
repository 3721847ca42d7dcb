/*
 * A client-only particle that stays in place for 10 ticks while it expands from 0.05 to 2.0 and
 * fades out, drawn as a quad with both windings. The spawn speed arguments are not used as motion.
 * The exact vector (0, −777, 0) selects a flat wave tinted through m_107253_. Any other non-zero
 * vector sets the direction the quad faces, and a near-zero one gives a flat horizontal quad.
 * m_5744_ recomputes size and f_107230_ every frame from f_107224_ plus partialTick, then
 * renderDoubleSidedQuad rotates, scales and offsets the corners and writes both faces.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class MidleCircularShockWaveParticle extends TextureSheetParticle {

	private static final float START_SIZE = 0.05f;
	private static final float END_SIZE = 2.0f;
	/**
	 * This is true only when a non-marker vector of usable length was passed.
	 */
	private final boolean directionalMode;
	private final boolean berserkWave;
	/**
	 * This holds the normalized facing vector, or +Y otherwise. In that case m_5744_ uses a fixed
	 * rotation instead of reading it.
	 */
	private final Vector3f direction;

	public static MidleCircularShockWaveParticleProvider provider(SpriteSet spriteSet) {
		return new MidleCircularShockWaveParticleProvider(spriteSet);
	}

	public static class MidleCircularShockWaveParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public MidleCircularShockWaveParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new MidleCircularShockWaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected MidleCircularShockWaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);

		this.m_107250_(0.01f, 0.01f);
		this.f_107225_ = 10;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;

		this.f_107663_ = START_SIZE;
		this.f_107230_ = 1.0f;

		// Each component is compared within 0.0001. dy = −777.0 with dx and dz at zero matches,
		// but dy = −776.9 does not.
		this.berserkWave = Math.abs(vx) < 0.0001 && Math.abs(vy + 777.0) < 0.0001 && Math.abs(vz) < 0.0001;
		if (this.berserkWave) {
			this.m_107253_(1.0f, 0.05f, 0.08f);
		}

		Vec3 inputDirection = new Vec3(vx, vy, vz);
		// The squared length is compared to 1.0E-6. For example, (0.0005, 0, 0) gives 2.5E-7, so
		// it counts as no direction and falls back to the flat orientation.
		this.directionalMode = !this.berserkWave && inputDirection.m_82556_() > 1.0E-6;
		if (this.directionalMode) {
			Vec3 normalizedDirection = inputDirection.m_82541_();
			this.direction = new Vector3f((float) normalizedDirection.f_82479_, (float) normalizedDirection.f_82480_, (float) normalizedDirection.f_82481_);
		} else {
			this.direction = new Vector3f(0.0f, 1.0f, 0.0f);
		}

		this.m_108335_(spriteSet);
	}

	@Override
	public net.minecraft.client.particle.ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		// Ease-out expo for size and ease-in quad for alpha.
		float smoothAge = (float) (this.f_107224_ - 1) + partialTick;
		float progress = Math.min(Math.max(smoothAge / (float) this.f_107225_, 0.0f), 1.0f);

		// At progress 0.25, easeOutExpo gives 1 − 2^−2.5 ≈ 0.823, so the size is about 0.05 + 1.95
		// × 0.823 ≈ 1.66. Alpha is 1 − 0.0625 = 0.9375, so the wave reaches most of its size early
		// while staying nearly opaque.
		float eased = easeOutExpo(progress);
		float currentSize = START_SIZE + (END_SIZE - START_SIZE) * eased;
		float currentAlpha = 1.0f - easeInQuad(progress);

		this.f_107663_ = currentSize;
		this.f_107230_ = currentAlpha;

		Quaternionf orientation;
		if (this.directionalMode) {
			// rotationTo turns the quad's local +Z normal onto direction, so the quad faces along
			// the spawn vector.
			orientation = new Quaternionf().rotationTo(new Vector3f(0.0f, 0.0f, 1.0f), new Vector3f(this.direction));
		} else {
			// Rotating −90° about X moves the quad from the XY plane into the XZ plane, which lays
			// it flat.
			orientation = new Quaternionf().rotateX((float) Math.toRadians(-90.0));
		}

		this.renderDoubleSidedQuad(buffer, camera, orientation, partialTick, currentSize, currentAlpha);
	}

	private float easeOutExpo(float t) {
		// At t = 1 the formula would give 1 − 2^−10 ≈ 0.999, so this branch makes the end value
		// exactly 1.
		if (t >= 1.0f) {
			return 1.0f;
		}
		return 1.0f - (float) Math.pow(2.0, -10.0f * t);
	}

	private float easeInQuad(float t) {
		return t * t;
	}

	private void renderDoubleSidedQuad(VertexConsumer buffer, Camera camera, Quaternionf orientation, float partialTick, float size, float alpha) {
		float lerpX = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTick);
		float lerpY = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTick);
		float lerpZ = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTick);
		Vec3 camPos = camera.m_90583_();

		float posX = lerpX - (float) camPos.f_82479_;
		float posY = lerpY - (float) camPos.f_82480_;
		float posZ = lerpZ - (float) camPos.f_82481_;

		// The unit corners span −1 to 1, so after mul(size) the quad is twice size wide, which is
		// 4 blocks at END_SIZE.
		Vector3f v0 = new Vector3f(-1, -1, 0);
		Vector3f v1 = new Vector3f(1, -1, 0);
		Vector3f v2 = new Vector3f(1, 1, 0);
		Vector3f v3 = new Vector3f(-1, 1, 0);

		for (Vector3f vertex : new Vector3f[] { v0, v1, v2, v3 }) {
			vertex.rotate(orientation);
			vertex.mul(size);
		}

		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0tex = this.m_5951_();
		float v1tex = this.m_5950_();
		int packedLight = this.m_6355_(partialTick);

		// The float tint fields are turned into 0–255 ints. Alpha is clamped because it comes from
		// the easing result rather than from a stored field.
		int r = (int) (this.f_107227_ * 255);
		int g = (int) (this.f_107228_ * 255);
		int b = (int) (this.f_107229_ * 255);
		int a = Math.max(0, Math.min(255, (int) (alpha * 255)));

		// Front face
		this.addVertex(buffer, posX, posY, posZ, v0, u1, v1tex, r, g, b, a, packedLight);
		this.addVertex(buffer, posX, posY, posZ, v1, u0, v1tex, r, g, b, a, packedLight);
		this.addVertex(buffer, posX, posY, posZ, v2, u0, v0tex, r, g, b, a, packedLight);
		this.addVertex(buffer, posX, posY, posZ, v3, u1, v0tex, r, g, b, a, packedLight);

		// Back face
		this.addVertex(buffer, posX, posY, posZ, v3, u1, v0tex, r, g, b, a, packedLight);
		this.addVertex(buffer, posX, posY, posZ, v2, u0, v0tex, r, g, b, a, packedLight);
		this.addVertex(buffer, posX, posY, posZ, v1, u0, v1tex, r, g, b, a, packedLight);
		this.addVertex(buffer, posX, posY, posZ, v0, u1, v1tex, r, g, b, a, packedLight);
	}

	private void addVertex(VertexConsumer buffer, float x, float y, float z, Vector3f vertex, float u, float v, int r, int g, int b, int a, int packedLight) {
		buffer.m_5483_(x + vertex.x, y + vertex.y, z + vertex.z).m_7421_(u, v).m_6122_(r, g, b, a).m_85969_(packedLight).m_5752_();
	}
}
