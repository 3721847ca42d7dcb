/*
 * Shows a very short-lived flame sprite that stays upright, grows linearly and fades over three
 * ticks. Spawn speeds are scaled to 3.5% and damped by f_172258_ each tick. Roll is pinned to zero
 * in the constructor and again every tick, and the sprite is chosen by age.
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

@OnlyIn(Dist.CLIENT)
public class HeartFireParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private final float startSize;
	private final float endSize;

	public static HeartFireParticleProvider provider(SpriteSet spriteSet) {
		return new HeartFireParticleProvider(spriteSet);
	}

	public static class HeartFireParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public HeartFireParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new HeartFireParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected HeartFireParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		// Three updating ticks, with progress 1/3, 2/3 and 1; the fourth call removes the
		// particle.
		this.f_107225_ = 3;

		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_172258_ = 0.55f;

		this.f_107215_ = vx * 0.035D;
		this.f_107216_ = vy * 0.035D;
		this.f_107217_ = vz * 0.035D;

		this.startSize = 0.30f + this.f_107223_.m_188501_() * 0.08f;
		// The end size is 40% larger than the start, so a start of 0.34 grows to 0.476.
		this.endSize = this.startSize * 1.40f;
		this.f_107663_ = this.startSize;

		this.f_107230_ = 1.0f;

		this.f_107227_ = 1.0f;
		this.f_107228_ = 1.0f;
		this.f_107229_ = 1.0f;

		this.f_107231_ = 0.0f;
		this.f_107204_ = 0.0f;

		this.m_108335_(this.spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public int m_6355_(float partialTick) {
		// A fixed packed light value, so the flame's brightness ignores its surroundings.
		return 0xF000F0;
	}

	@Override
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;

		// Roll and its previous value are reset every tick, so the flame never rotates.
		this.f_107231_ = 0.0f;
		this.f_107204_ = 0.0f;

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

		// The first update is already at progress 1/3, which gives alpha of about 0.95; 2/3 gives
		// about 0.48, and 1 gives 0.
		if (progress < 0.30f) {
			this.f_107230_ = 1.0f;
		} else {
			float fade = (progress - 0.30f) / 0.70f;
			this.f_107230_ = Math.max(0.0f, 1.0f - fade);
		}

		this.m_108339_(this.spriteSet);
	}
}
