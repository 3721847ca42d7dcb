/*
 * A client-only particle that stays in place for a short run of ticks while its size grows and
 * then shrinks, and f_107230_ falls from 1 toward 0. The provider drops the speed arguments, and
 * the constructor zeroes the velocity and sets f_107225_ to 7. Each tick derives progress as
 * f_107224_ over f_107225_ and passes it through smoothStep for both the size curve and the fade.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LaserReachingParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;
	private static final float START_SIZE = 0.13F;
	private static final float PEAK_SIZE = 0.24F;
	private static final float END_SIZE = 0.04F;

	public static LaserReachingParticleProvider provider(SpriteSet spriteSet) {
		return new LaserReachingParticleProvider(spriteSet);
	}

	public static class LaserReachingParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public LaserReachingParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LaserReachingParticle(worldIn, x, y, z, this.spriteSet);
		}
	}

	protected LaserReachingParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.f_107225_ = 7;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;

		this.f_107663_ = START_SIZE;
		this.f_107230_ = 1.0F;
		this.f_107231_ = 0.0F;
		this.f_107204_ = 0.0F;
		
		this.m_107250_(0.01F, 0.01F);

		this.m_108339_(spriteSet);
	}

	@Override
	public net.minecraft.client.particle.ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public int m_6355_(float partialTick) {
		// The same packed value is returned for every partialTick, so the result never depends on
		// the surroundings.
		return 0xF000F0;
	}

	@Override
	public void m_5989_() {
		// Copying the current position into the previous one leaves nothing to interpolate between
		// frames.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = 0.0F;
		this.f_107231_ = 0.0F;
		this.f_107224_++;
		if (this.f_107224_ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		// With f_107225_ = 7 and f_107224_ = 2, progress is 0.286, which falls in the grow phase.
		// That gives grow = 0.816 and smoothStep about 0.911, so the size lerps to about 0.23
		// between 0.13 and 0.24.
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		if (progress < 0.35F) {
			float grow = progress / 0.35F;
			this.f_107663_ = Mth.m_14179_(smoothStep(grow), START_SIZE, PEAK_SIZE);
		} else {
			// At f_107224_ = 6, progress is 0.857 and shrink is 0.78. smoothStep gives about
			// 0.876, so the size drops to about 0.065.
			float shrink = (progress - 0.35F) / 0.65F;
			this.f_107663_ = Mth.m_14179_(smoothStep(shrink), PEAK_SIZE, END_SIZE);
		}
		// At that same count, smoothStep(0.857) is about 0.945, which leaves f_107230_ near 0.055.
		this.f_107230_ = 1.0F - smoothStep(progress);
		this.m_108339_(this.spriteSet);
	}

	/**
	 * The input is clamped to 0..1 and then mapped by 3t² − 2t³. This gives 0 at 0, 0.5 at 0.5 and
	 * 1 at 1, and inputs outside the range cannot overshoot.
	 */
	private static float smoothStep(float value) {
		value = Mth.m_14036_(value, 0.0F, 1.0F);
		return value * value * (3.0F - 2.0F * value);
	}

}
