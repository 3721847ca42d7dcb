/*
 * A client-only particle that drifts with a scaled-down copy of its spawn speed and spins by a
 * small angle each tick. Movement and aging come from super.m_5989_(). This class then saves
 * f_107231_ into f_107204_, advances f_107231_ by angularVelocity, and reselects the sprite from
 * the shared SpriteSet while f_107220_ is unset.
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
public class LightningsParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	/**
	 * This value is added to f_107231_ every tick. angularAcceleration starts at 0, so the spin
	 * stays at 0.01 per tick.
	 */
	private float angularVelocity;
	private float angularAcceleration;

	public static LightningsParticleProvider provider(SpriteSet spriteSet) {
		return new LightningsParticleProvider(spriteSet);
	}

	public static class LightningsParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public LightningsParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LightningsParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected LightningsParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.1f, 0.2f);
		this.f_107663_ *= 2.0f;
		// With m_188503_(16) returning 0 to 15, f_107225_ falls between 2 and 17.
		this.f_107225_ = Math.max(1, 10 + (this.f_107223_.m_188503_(16) - 8));
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		// Spawn speeds are scaled by 0.02, so an input of 1.0 becomes 0.02 per tick.
		this.f_107215_ = vx * 0.02;
		this.f_107216_ = vy * 0.02;
		this.f_107217_ = vz * 0.02;
		this.angularVelocity = 0.01f;
		this.angularAcceleration = 0.0f;

		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public net.minecraft.client.particle.ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Saving the old angle before adding angularVelocity keeps f_107204_ exactly one tick
		// behind f_107231_.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		this.angularVelocity += this.angularAcceleration;
		if (!this.f_107220_) {
			// Integer division followed by % 1 yields 0 for any count, so m_5819_ receives 1 and 1
			// on every tick.
			this.m_108337_(this.spriteSet.m_5819_(f_107224_ / 2 % 1 + 1, 1));
		}
	}

}
