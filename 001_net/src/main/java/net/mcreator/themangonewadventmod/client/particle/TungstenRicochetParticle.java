/*
 * Renders a short-lived spark that stays still and lies flat against the surface it was spawned
 * on, instead of turning to face the camera. The provider passes the three speed arguments through
 * as a surface normal, and the constructor normalizes it once. tick keeps the particle pinned in
 * place and fades its alpha over the last part of its life. The render method builds a quad in the
 * plane perpendicular to that normal and draws it at full brightness.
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

@OnlyIn(Dist.CLIENT)
public class TungstenRicochetParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	/**
	 * Unit-length normal of the surface, fixed for the particle's life; the quad is drawn in the
	 * plane perpendicular to it.
	 */
	private final Vec3 surfaceNormal;

	public static TungstenRicochetParticleProvider provider(SpriteSet spriteSet) {
		return new TungstenRicochetParticleProvider(spriteSet);
	}

	public static class TungstenRicochetParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public TungstenRicochetParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z, double nx, double ny, double nz) {
			return new TungstenRicochetParticle(world, x, y, z, nx, ny, nz, spriteSet);
		}
	}

	protected TungstenRicochetParticle(ClientLevel world, double x, double y, double z, double nx, double ny, double nz, SpriteSet spriteSet) {
		super(world, x, y, z);

		this.spriteSet = spriteSet;

		Vec3 normal = new Vec3(nx, ny, nz);
		// A near-zero normal cannot be normalized, so it falls back to straight up, which lays the
		// quad flat like a floor decal.
		if (normal.m_82556_() < 0.0001D) {
			normal = new Vec3(0.0D, 1.0D, 0.0D);
		}
		this.surfaceNormal = normal.m_82541_();

		// A twelve-tick lifetime with no gravity, no collision and zero velocity keeps the spark
		// where it spawned.
		this.f_107225_ = 12;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;

		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;

		this.f_107663_ = 0.30F;
		this.f_107227_ = 1.0F;
		this.f_107228_ = 1.0F;
		this.f_107229_ = 1.0F;
		this.f_107230_ = 1.0F;

		this.m_107250_(0.01F, 0.01F);
		this.m_108339_(this.spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	protected int m_6355_(float partialTick) {
		// Packed light with block and sky light both at 15, so the spark is never darkened.
		return 0xF000F0;
	}

	@Override
	public void m_5989_() {
		// The base tick advances the age and removes the particle once its lifetime is reached;
		// the early return skips further work on a removed particle.
		super.m_5989_();

		if (this.f_107220_) {
			return;
		}

		// Velocity is cleared again each tick so nothing can move the spark off the surface.
		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;

		this.m_108339_(this.spriteSet);

		// Alpha stays at 1 for the first 60% of the lifetime, then falls linearly to 0; for
		// example age 9 of 12 gives progress 0.75, fade 0.375 and alpha 0.625.
		float progress = this.f_107224_ / (float) this.f_107225_;

		if (progress >= 0.6F) {
			float fadeProgress = (progress - 0.6F) / 0.4F;
			this.f_107230_ = Math.max(0.0F, 1.0F - fadeProgress);
		} else {
			this.f_107230_ = 1.0F;
		}
	}

	@Override
	public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTicks) {
		Vec3 camPos = camera.m_90583_();

		// Interpolates between the previous and current position by the partial tick, then
		// subtracts the camera position because vertices are given relative to the camera.
		float x = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTicks - camPos.f_82479_);
		float y = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTicks - camPos.f_82480_);
		float z = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTicks - camPos.f_82481_);

		Vec3 normal = this.surfaceNormal;

		Vec3 temp;
		// The helper axis must not be parallel to the normal, or the cross product collapses; a
		// nearly vertical normal therefore uses the X axis instead of Y.
		if (Math.abs(normal.f_82480_) > 0.9D) {
			temp = new Vec3(1.0D, 0.0D, 0.0D);
		} else {
			temp = new Vec3(0.0D, 1.0D, 0.0D);
		}

		Vec3 tangent = temp.m_82537_(normal);

		// Falls back to the X axis if the cross product is still degenerate.
		if (tangent.m_82556_() < 0.0001D) {
			tangent = new Vec3(1.0D, 0.0D, 0.0D);
		} else {
			tangent = tangent.m_82541_();
		}

		// Crossing the normal with the tangent gives the second in-plane axis, so tangent,
		// bitangent and normal form an orthogonal frame.
		Vec3 bitangent = normal.m_82537_(tangent).m_82541_();

		float size = this.m_5902_(partialTicks);

		float minU = this.m_5970_();
		float maxU = this.m_5952_();
		float minV = this.m_5951_();
		float maxV = this.m_5950_();

		int lightColor = this.m_6355_(partialTicks);

		// The corners are placed in order around the square at plus or minus size along each
		// in-plane axis, with the maxV edge of the texture on the negative bitangent side.
		this.addVertex(vertexConsumer, x, y, z, tangent, bitangent, -size, -size, minU, maxV, lightColor);
		this.addVertex(vertexConsumer, x, y, z, tangent, bitangent, size, -size, maxU, maxV, lightColor);
		this.addVertex(vertexConsumer, x, y, z, tangent, bitangent, size, size, maxU, minV, lightColor);
		this.addVertex(vertexConsumer, x, y, z, tangent, bitangent, -size, size, minU, minV, lightColor);
	}

	private void addVertex(VertexConsumer buffer, float x, float y, float z, Vec3 tangent, Vec3 bitangent, float tangentOffset, float bitangentOffset, float u, float v, int lightColor) {
		// Offsets the centre along both in-plane axes to get this corner in camera-relative space.
		double px = x + tangent.f_82479_ * tangentOffset + bitangent.f_82479_ * bitangentOffset;
		double py = y + tangent.f_82480_ * tangentOffset + bitangent.f_82480_ * bitangentOffset;
		double pz = z + tangent.f_82481_ * tangentOffset + bitangent.f_82481_ * bitangentOffset;

		// Colour channels are stored as 0..1 floats and scaled to 0..255 for the vertex.
		buffer.m_5483_(px, py, pz).m_7421_(u, v).m_6122_((int) (this.f_107227_ * 255.0F), (int) (this.f_107228_ * 255.0F), (int) (this.f_107229_ * 255.0F), (int) (this.f_107230_ * 255.0F)).m_85969_(lightColor).m_5752_();
	}
}
