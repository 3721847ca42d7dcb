/*
 * Spawns a brief twitching speck that pops in, shrinks and fades over 12 to 18 ticks. The base
 * tick runs first on the values set here. The override then recomputes alpha and size from the
 * fraction of life used. It also adds random horizontal and angular jitter that weakens as the
 * particle ages.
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
public class TetanusParticleParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private final float baseSize;
	
	public static TetanusParticleParticleProvider provider(SpriteSet spriteSet) {
		return new TetanusParticleParticleProvider(spriteSet);
	}
	
	public static class TetanusParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;
		
		public TetanusParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed,
				double ySpeed, double zSpeed) {
			return new TetanusParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}
	
	protected TetanusParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
			SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		
		this.f_107225_ = 12 + f_107223_.m_188503_(7);
		
		// baseSize, between 0.12 and 0.20, sets both the drawn size and the box passed to
		// m_107250_, so small specks also get small boxes.
		this.baseSize = 0.12F + f_107223_.m_188501_() * 0.08F;
		this.f_107663_ = this.baseSize;
		this.m_107250_(this.baseSize, this.baseSize);
		
		// 轻微重力与摩擦
		this.f_107226_ = 0.06F;
		this.f_172258_ = 0.88F;
		this.f_107219_ = true;
		
		// The speck keeps 18% of the horizontal and 12% of the vertical spawn speed, plus a fixed
		// 0.015 upward and some random spread.
		this.f_107215_ = vx * 0.18D + (f_107223_.m_188500_() - 0.5D) * 0.025D;
		this.f_107216_ = vy * 0.12D + 0.015D + f_107223_.m_188500_() * 0.025D;
		this.f_107217_ = vz * 0.18D + (f_107223_.m_188500_() - 0.5D) * 0.025D;
		
		this.f_107231_ = f_107223_.m_188501_() * ((float)Math.PI * 2F);
		this.f_107204_ = this.f_107231_;
		// The speck starts invisible, and the tick's alpha envelope lifts it.
		this.f_107230_ = 0.0F;
		
		this.m_108335_(spriteSet);
	}
	
	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
	
	@Override
	public void m_5989_() {
		// The current angle is stored as the previous one before the base tick, so f_107204_ holds
		// last tick's angle while the jitter below moves f_107231_.
		this.f_107204_ = this.f_107231_;
		super.m_5989_();
		
		// When f_107220_ is set after the base tick, the curves and jitter below are skipped.
		if (this.f_107220_) {
			return;
		}
		
		float progress = (float)this.f_107224_ / (float)this.f_107225_;
		
		// Alpha rises to 1 over the first 15% of life, then falls linearly to 0 at the end. At
		// progress 0.575 it is 0.5.
		if (progress < 0.15F) {
			this.f_107230_ = progress / 0.15F;
		} else {
			this.f_107230_ = 1.0F - ((progress - 0.15F) / 0.85F);
		}
		
		this.f_107230_ = Math.max(0.0F, Math.min(1.0F, this.f_107230_));
		
		float sizeCurve;
		// Size grows from 0.60 to 1.0 of baseSize by 20% of life, then shrinks to 0.55 at the end.
		// At progress 0.6 it is 0.775.
		if (progress < 0.20F) {
			sizeCurve = 0.60F + (progress / 0.20F) * 0.40F;
		} else {
			sizeCurve = 1.0F - ((progress - 0.20F) / 0.80F) * 0.45F;
		}
		
		this.f_107663_ = this.baseSize * sizeCurve;
		
		// Jitter scales with 1 − progress. Horizontal nudges start at up to ±0.003 and the angle
		// change at up to ±0.03 radians, both shrinking to nothing by the end.
		double twitchStrength = 0.006D * (1.0D - progress);
		this.f_107215_ += (f_107223_.m_188500_() - 0.5D) * twitchStrength;
		this.f_107217_ += (f_107223_.m_188500_() - 0.5D) * twitchStrength;
		
		this.f_107231_ += (f_107223_.m_188501_() - 0.5F) * 0.06F * (1.0F - progress);
		this.m_108339_(spriteSet);
	}
}
