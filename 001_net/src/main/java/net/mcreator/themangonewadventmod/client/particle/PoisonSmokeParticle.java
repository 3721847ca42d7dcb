/*
 * Spawns a short-lived smoke puff that rises, sways sideways and grows while it fades. The
 * constructor keeps a small share of the spawn velocity and adds an upward push. Each tick adds a
 * sine and cosine sway, moves by the velocity with m_6257_, damps it, and recomputes size and
 * alpha from the fraction of life used.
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
public class PoisonSmokeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private final float baseSize;
	private final float driftPhase;
	
	public static PoisonSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new PoisonSmokeParticleProvider(spriteSet);
	}
	
	public static class PoisonSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;
		
		public PoisonSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		
		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed,
				double ySpeed, double zSpeed) {
			return new PoisonSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}
	
	protected PoisonSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
			SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		
		// Lifetime of 28 to 36 ticks.
		this.f_107225_ = 28 + f_107223_.m_188503_(9);
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		
		this.baseSize = 0.42F + f_107223_.m_188501_() * 0.18F;
		this.f_107663_ = baseSize;
		
		// Only 25% of the horizontal and 20% of the vertical spawn speed is kept. The vertical
		// speed also gets a fixed 0.018 plus up to 0.008 more, so the puff rises even when spawned
		// with zero velocity.
		this.f_107215_ = vx * 0.25D + (f_107223_.m_188500_() - 0.5D) * 0.008D;
		this.f_107216_ = vy * 0.2D + 0.018D + f_107223_.m_188500_() * 0.008D;
		this.f_107217_ = vz * 0.25D + (f_107223_.m_188500_() - 0.5D) * 0.008D;
		
		this.f_107230_ = 0.90F;
		this.f_107231_ = f_107223_.m_188501_() * ((float)Math.PI * 2F);
		this.f_107204_ = f_107231_;
		this.driftPhase = f_107223_.m_188501_() * ((float)Math.PI * 2F);
		
		this.m_107250_(0.2F, 0.2F);
		this.m_108339_(spriteSet);
	}
	
	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
	
	@Override
	public void m_5989_() {
		// Position and angle are saved as the previous-tick values before this tick changes them.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;
		
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		
		this.m_108339_(spriteSet);
		
		float life = (float)this.f_107224_ / (float)this.f_107225_;
		
		// 轻微左右漂移效果
		double swayX = Math.sin(this.f_107224_ * 0.22D + driftPhase) * 0.0015D;
		// X and Z use sine and cosine at different rates, so the sideways push wanders rather than
		// following a straight line. Each push is at most 0.0015.
		double swayZ = Math.cos(this.f_107224_ * 0.19D + driftPhase) * 0.0015D;
		
		this.f_107215_ += swayX;
		this.f_107217_ += swayZ;
		
		this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
		
		// Horizontal speed loses 6% per tick and vertical speed 1.5%. A constant 0.00015 is then
		// added upward, so the rise slows but keeps going.
		this.f_107215_ *= 0.94D;
		this.f_107216_ *= 0.985D;
		this.f_107217_ *= 0.94D;
		this.f_107216_ += 0.00015D;
		
		// Size grows linearly from 0.75 to 1.30 times baseSize over the lifetime.
		this.f_107663_ = baseSize * (0.75F + life * 0.55F);
		
		// Alpha rises to 0.90 over the first 12% of life, holds until 70%, then drops linearly to
		// 0. At life 0.85 it is 0.45.
		if (life < 0.12F) {
			this.f_107230_ = life / 0.12F * 0.90F;
		} else if (life < 0.70F) {
			this.f_107230_ = 0.90F;
		} else {
			this.f_107230_ = 0.90F * (1.0F - (life - 0.70F) / 0.30F);
		}
		
		this.f_107231_ += 0.003F;
	}
}
