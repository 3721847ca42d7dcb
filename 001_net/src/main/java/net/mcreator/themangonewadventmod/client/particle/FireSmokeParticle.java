/*
 * Shows a textured smoke puff that drifts upward, slows, grows and fades out over 24 updates. The
 * provider passes its sprite set to each particle. The constructor keeps 3% of the incoming
 * horizontal speed plus a little noise and gives a fixed upward speed. Each update advances the
 * sprite frame, damps motion, enlarges the quad and lowers alpha.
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
public class FireSmokeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static FireSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new FireSmokeParticleProvider(spriteSet);
	}

	protected FireSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.15F, 0.15F);
		this.f_107663_ = 0.25F + world.f_46441_.m_188501_() * 0.08F;
		this.f_107225_ = 24;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_107215_ = vx * 0.03D + (world.f_46441_.m_188500_() - 0.5D) * 0.01D;
		this.f_107216_ = 0.025D + world.f_46441_.m_188500_() * 0.015D;
		this.f_107217_ = vz * 0.03D + (world.f_46441_.m_188500_() - 0.5D) * 0.01D;
		this.f_107230_ = 0.9F;
		this.m_108339_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	public int m_6355_(float partialTick) {
		// Returns a constant light value whatever partialTick is, so the puff's brightness does
		// not follow the surrounding light.
		return 15728880;
	}

	public void m_5989_() {
		super.m_5989_();
		// Stops here once the super call has set f_107220_, so the rest of the update is not
		// applied.
		if (this.f_107220_) {
			return;
		}
		this.m_108339_(this.spriteSet);
		// The upward speed gets a small lift and is then damped less than horizontal speed, so the
		// puff keeps rising while its sideways drift dies out.
		this.f_107216_ += 0.001D;
		this.f_107215_ *= 0.96D;
		this.f_107216_ *= 0.98D;
		this.f_107217_ *= 0.96D;
		// Size compounds by 1.8% per update, which gives about 1.018²⁴ ≈ 1.53 times the starting
		// size by the end of life.
		this.f_107663_ *= 1.018F;

		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		// Alpha holds at 0.9 until 45% of life and then falls linearly to 0. At progress 0.725 the
		// fade is 0.5 and alpha is 0.45.
		if (progress > 0.45F) {
			float fade = (progress - 0.45F) / 0.55F;
			this.f_107230_ = Mth.m_14036_(0.9F * (1.0F - fade), 0.0F, 0.9F);
		}
	}

	public static class FireSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public FireSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FireSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}
}
