/*
 * Client-side muzzle flash: the provider builds one from its shared sprite set for each spawn, and
 * the constructor fixes a three-tick life, a random size and rotation, and a small fraction of the
 * spawn velocity. Each tick then moves it with damping, grows it linearly toward 1.4 times its
 * start size, fades its alpha and advances its sprite frame.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The plain muzzle flash: a brief flash that grows to 1.4 times its starting size and fades out, keeping a random fixed
 * rotation.
 */
@OnlyIn(Dist.CLIENT)
public class GunFireParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private final float startSize;
	private final float endSize;

	public static GunFireParticleProvider provider(SpriteSet spriteSet) {
		return new GunFireParticleProvider(spriteSet);
	}

	protected GunFireParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.f_107225_ = 3;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_172258_ = 0.55F;
		// Only 3.5% of the spawn velocity is kept, and the 0.55 friction set above shrinks it
		// further each tick.
		this.f_107215_ = vx * 0.035D;
		this.f_107216_ = vy * 0.035D;
		this.f_107217_ = vz * 0.035D;
		// The start size falls between 0.30 and 0.38, so the end size falls between 0.42 and
		// 0.532.
		this.startSize = 0.30F + this.f_107223_.m_188501_() * 0.08F;
		this.endSize = this.startSize * 1.4F;
		this.f_107663_ = this.startSize;
		this.f_107230_ = 1.0F;
		this.f_107227_ = 1.0F;
		this.f_107228_ = 1.0F;
		this.f_107229_ = 1.0F;
		// The tick keeps the two rotation values equal, so the angle never changes between
		// frames.
		this.f_107231_ = (float) (this.f_107223_.m_188500_() * Math.PI * 2.0D);
		this.f_107204_ = this.f_107231_;
		this.m_108335_(this.spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	public int m_6355_(float partialTick) {
		// Returns the maximum packed light value, so the flash is full-bright whatever the world
		// light is.
		return 15728880;
	}

	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;

		// Age is compared before it is incremented: ticks one to three run at ages 1, 2 and 3, and
		// the fourth tick removes the particle.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
		this.f_107215_ *= this.f_172258_;
		this.f_107216_ *= this.f_172258_;
		this.f_107217_ *= this.f_172258_;
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		this.f_107663_ = this.startSize + (this.endSize - this.startSize) * progress;
		// With a three-tick life, age 1 already gives progress 0.333, past 0.30, so alpha is 1 -
		// 0.048 = 0.952; at age 3 it reaches 0.
		if (progress < 0.30F) {
			this.f_107230_ = 1.0F;
		} else {
			float fade = (progress - 0.30F) / 0.70F;
			this.f_107230_ = Math.max(0.0F, 1.0F - fade);
		}
		this.m_108339_(this.spriteSet);
	}

	public static class GunFireParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public GunFireParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new GunFireParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
