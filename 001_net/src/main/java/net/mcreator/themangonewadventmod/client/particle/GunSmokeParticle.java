/*
 * Renders a brief puff that drifts on a scaled-down launch speed, swells and fades over seven
 * ticks. The constructor picks a random start size and roll, sets the end size to 1.65 times the
 * start, and scales the given speeds to 3.5%. Each tick moves the puff, damps its speed by
 * f_172258_, eases the size toward the end size, fades alpha in the later ticks and advances the
 * sprite by age.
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
public class GunSmokeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private final float startSize;
	private final float endSize;

	public static GunSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new GunSmokeParticleProvider(spriteSet);
	}

	public static class GunSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public GunSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new GunSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected GunSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.f_107225_ = 7;

		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		// Applied by hand each tick below: a spawn speed of 1.0 becomes 0.035 here and 0.019 after
		// the first tick.
		this.f_172258_ = 0.55f;

		this.f_107215_ = vx * 0.035D;
		this.f_107216_ = vy * 0.035D;
		this.f_107217_ = vz * 0.035D;

		this.startSize = 0.72f + this.f_107223_.m_188501_() * 0.12f;
		this.endSize = this.startSize * 1.65f;
		this.f_107663_ = this.startSize;

		this.f_107230_ = 0.80f;

		this.f_107227_ = 1.0f;
		this.f_107228_ = 1.0f;
		this.f_107229_ = 1.0f;

		this.f_107231_ = (float) (this.f_107223_.m_188500_() * Math.PI * 2.0D);
		this.f_107204_ = this.f_107231_;

		this.m_108335_(this.spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public int m_6355_(float partialTick) {
		// A fixed packed light value, so the puff's brightness does not depend on its
		// surroundings.
		return 0xF000F0;
	}

	@Override
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;

		this.f_107204_ = this.f_107231_;

		// Age is compared before the increment, so the seven-tick lifetime gives seven updates,
		// with progress 1/7 through 7/7.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}

		this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

		this.f_107215_ *= this.f_172258_;
		this.f_107216_ *= this.f_172258_;
		this.f_107217_ *= this.f_172258_;

		float progress = (float) this.f_107224_ / (float) this.f_107225_;

		// Ease-out growth, fast early: at progress 0.5 grow is 0.75, so a 0.8 start reaches 0.8 +
		// 0.52 × 0.75 = 1.19.
		float grow = 1.0f - (1.0f - progress) * (1.0f - progress);
		this.f_107663_ = this.startSize + (this.endSize - this.startSize) * grow;

		// Alpha holds at 0.80 for the first three updates (progress under 0.45), then falls
		// linearly to 0 at progress 1.
		if (progress < 0.45f) {
			this.f_107230_ = 0.80f;
		} else {
			float fade = (progress - 0.45f) / 0.55f;
			this.f_107230_ = Math.max(0.0f, 0.80f * (1.0f - fade));
		}

		this.m_108339_(this.spriteSet);
	}
}
