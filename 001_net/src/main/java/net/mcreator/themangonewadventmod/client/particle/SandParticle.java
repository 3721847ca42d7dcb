/*
 * Makes a client-only textured particle through a provider called with a spawn position and speed.
 * The constructor sets a short random lifetime, no gravity, no collision and a reduced velocity,
 * and each tick then picks the sprite frame again from the particle's age.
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
public class SandParticle extends TextureSheetParticle {
	public static SandParticleProvider provider(SpriteSet spriteSet) {
		return new SandParticleProvider(spriteSet);
	}

	public static class SandParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SandParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SandParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected SandParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.2f);
		this.f_107663_ *= 2f;
		// A roll of 0 to 15 sets the lifetime to between 2 and 17 ticks; a roll of 5 gives 10 - 3
		// = 7 ticks.
		this.f_107225_ = Math.max(1, 10 + (this.f_107223_.m_188503_(16) - 8));
		this.f_107226_ = 0f;
		this.f_107219_ = false;
		// The velocity passed in is scaled by 0.02, so 3.0 becomes 0.06 per tick.
		this.f_107215_ = vx * 0.02;
		this.f_107216_ = vy * 0.02;
		this.f_107217_ = vz * 0.02;
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// The parent tick ages, moves and may remove the particle, and the frame is re-picked only
		// when it has not been removed.
		super.m_5989_();
		if (!this.f_107220_) {
			this.m_108339_(this.spriteSet);
		}
	}
}
