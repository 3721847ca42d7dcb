/*
 * Draws a flat, slowly turning poison cloud that stays where it spawned. The provider passes the
 * shared SpriteSet to each new particle. The constructor randomises lifetime, size, tint, angle,
 * spin and a start frame. Each tick then steps the sprite frame, the alpha envelope, the size
 * pulse and the angle. Rendering builds a horizontal quad from what the tick left behind and
 * blends position and angle with partialTicks. The light override keeps block light at 90 or more.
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
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PoisonCloudParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	
	private final float baseSize;
	private final float baseR, baseG, baseB;
	/**
	 * A random offset in radians used by both the size breathing and the brightness shimmer, so
	 * clouds spawned together do not pulse in step.
	 */
	private final float phase;
	private final float rotationSpeed;
	/**
	 * The frame index, 0 to 3, where the sprite cycle starts, so clouds spawned together do not
	 * change frames in unison.
	 */
	private final int startFrame;
	
	public static PoisonCloudParticleProvider provider(SpriteSet spriteSet) {
		return new PoisonCloudParticleProvider(spriteSet);
	}
	
	public static class PoisonCloudParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;
		
		public PoisonCloudParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed,
				double ySpeed, double zSpeed) {
			return new PoisonCloudParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}
	
	protected PoisonCloudParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
			SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		
		// Lifetime of 65 to 95 ticks. The velocities are zeroed below and the tick never calls a
		// move, so the cloud stays at its spawn position.
		this.f_107225_ = 65 + f_107223_.m_188503_(31);
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;
		
		// baseSize falls in 1.10–1.50. The visible size starts at 75% of it, and every tick
		// rescales it from there.
		this.baseSize = 1.10F + f_107223_.m_188501_() * 0.40F;
		this.f_107663_ = baseSize * 0.75F;
		
		// One shared variation in [-0.06, 0.06) shifts red and green with it and blue against it,
		// by different amounts. For example, variation 0.06 gives red 0.952, green 0.992 and blue
		// 0.84.
		float variation = (f_107223_.m_188501_() - 0.5F) * 0.12F;
		this.baseR = Mth.m_14036_(0.91F + variation * 0.7F, 0.0F, 1.0F);
		this.baseG = Mth.m_14036_(0.98F + variation * 0.2F, 0.0F, 1.0F);
		this.baseB = Mth.m_14036_(0.87F - variation * 0.5F, 0.0F, 1.0F);
		this.f_107227_ = baseR;
		this.f_107228_ = baseG;
		this.f_107229_ = baseB;
		
		// Alpha starts at 0 so the cloud fades in. rotationSpeed turns it by at most about 0.00175
		// radians per tick in either direction.
		this.f_107230_ = 0.0F;
		this.f_107231_ = f_107223_.m_188501_() * ((float) Math.PI * 2F);
		this.f_107204_ = f_107231_;
		this.rotationSpeed = (f_107223_.m_188501_() - 0.5F) * 0.0035F;
		this.phase = f_107223_.m_188501_() * ((float) Math.PI * 2F);
		this.startFrame = f_107223_.m_188503_(4);
		
		this.m_107250_(0.2F, 0.2F);
		// The first sprite is picked with startFrame, matching the frame the tick later computes
		// from the same start.
		this.m_108337_(spriteSet.m_5819_(startFrame, 3));
	}
	
	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
	
	@Override
	public void m_5989_() {
		// Position and angle are copied into the previous-tick fields before anything changes,
		// which the renderer needs to blend last tick with this one.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;
		
		// The counter is compared before it is incremented. Once it reaches f_107225_, m_107274_
		// runs and the rest of the tick is skipped.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		
		float life = (float) this.f_107224_ / (float) this.f_107225_;
		// The frame advances every 7 ticks and wraps at 4. With startFrame 2 and f_107224_ 15, the
		// frame is (2 + 2) % 4 = 0.
		int frame = (startFrame + this.f_107224_ / 7) % 4;
		this.m_108337_(spriteSet.m_5819_(frame, 3));
		
		// Alpha rises linearly to 0.72 over the first 14% of life, holds until 72%, then falls
		// linearly to 0. At life 0.86, fade is 0.5 and alpha is 0.36.
		if (life < 0.14F) {
			this.f_107230_ = Mth.m_14179_(life / 0.14F, 0.0F, 0.72F);
		} else if (life < 0.72F) {
			this.f_107230_ = 0.72F;
		} else {
			float fade = (life - 0.72F) / 0.28F;
			this.f_107230_ = Mth.m_14179_(fade, 0.72F, 0.0F);
		}
		
		// Size eases in with a quarter sine over the first 20% of life, then adds a ±0.035
		// breathing wobble and 5% slow growth. At life 0.5 with zero breathing, the size is
		// baseSize × (0.72 + 0.32 + 0.025) = 1.065 × baseSize.
		float appear = Mth.m_14036_(life / 0.20F, 0.0F, 1.0F);
		float smoothAppear = Mth.m_14031_(appear * ((float) Math.PI / 2F));
		float breathing = Mth.m_14031_(this.f_107224_ * 0.085F + phase) * 0.035F;
		this.f_107663_ = baseSize * (0.72F + smoothAppear * 0.32F + breathing + life * 0.05F);
		
		// Brightness shimmers between 0.97 and 1.0 and scales the base colour, clamped to [0, 1].
		float brightness = 0.985F + Mth.m_14031_(this.f_107224_ * 0.075F + phase) * 0.015F;
		this.f_107227_ = Mth.m_14036_(baseR * brightness, 0.0F, 1.0F);
		this.f_107228_ = Mth.m_14036_(baseG * brightness, 0.0F, 1.0F);
		this.f_107229_ = Mth.m_14036_(baseB * brightness, 0.0F, 1.0F);
		
		// The angle advances only after its old value was saved at the start of the tick, so the
		// render can blend the two.
		this.f_107231_ += rotationSpeed;
	}
	
	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
		// Positions are made relative to the camera, and the quad is raised 0.025 above the
		// particle's y.
		Vec3 cameraPos = camera.m_90583_();
		
		float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
		float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraPos.m_7098_()) + 0.025F;
		float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());
		
		float size = this.m_5902_(partialTicks);
		float rotation = Mth.m_14179_(partialTicks, this.f_107204_, this.f_107231_);
		float sin = Mth.m_14031_(rotation);
		float cos = Mth.m_14089_(rotation);
		
		// These are the corners of a square of half-width size in the X–Z plane. Every vertex uses
		// the same py, so the quad lies flat rather than facing the camera.
		float x1 = -size;
		float z1 = -size;
		
		float x2 = -size;
		float z2 = size;
		
		float x3 = size;
		float z3 = size;
		
		float x4 = size;
		float z4 = -size;
		
		// Each corner is rotated about the vertical axis by the interpolated angle, using the
		// standard 2D rotation.
		float rx1 = x1 * cos - z1 * sin;
		float rz1 = x1 * sin + z1 * cos;
		
		float rx2 = x2 * cos - z2 * sin;
		float rz2 = x2 * sin + z2 * cos;
		
		float rx3 = x3 * cos - z3 * sin;
		float rz3 = x3 * sin + z3 * cos;
		
		float rx4 = x4 * cos - z4 * sin;
		float rz4 = x4 * sin + z4 * cos;
		
		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();
		
		int light = this.m_6355_(partialTicks);
		
		// Vertices go round the square in order 1 to 4 with UVs u1v1, u1v0, u0v0, u0v1, so the
		// texture corners follow the rotated corners.
		buffer.m_5483_(px + rx1, py, pz + rz1).m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light).m_5752_();
		
		buffer.m_5483_(px + rx2, py, pz + rz2).m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light).m_5752_();
		
		buffer.m_5483_(px + rx3, py, pz + rz3).m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light).m_5752_();
		
		buffer.m_5483_(px + rx4, py, pz + rz4).m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light).m_5752_();
	}
	
	@Override
	public int m_6355_(float partialTick) {
		int light = super.m_6355_(partialTick);
		
		// Block light is read from the low byte and sky light from bits 16–23, and block light is
		// raised to at least 90. With block 30 and sky 240, the result packs block 90 and sky 240.
		// Any other bits are dropped.
		int block = light & 255;
		int sky = (light >> 16) & 255;
		block = Math.max(block, 90);
		return block | (sky << 16);
	}
}
