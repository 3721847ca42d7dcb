/*
 * Draws a halo sprite in one of two modes, chosen at spawn from the speed arguments. A near-zero
 * speed selects a 100-tick ground halo that grows and later fades, and any other speed selects an
 * 8-tick flying halo. The speed only signals the mode: all three speeds are then zeroed. Each tick
 * runs the base update, returns if f_107220_ is set after it, advances the sprite by age, then
 * sets size and alpha for the mode.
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
public class GodHeadHaloParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	private final boolean groundMode;

	private static final float FLYING_SIZE = 1.25f;
	private static final float GROUND_START_SIZE = 0.80f;
	private static final float GROUND_MAX_SIZE = 1.65f;

	private static final int FLYING_LIFETIME = 8;
	private static final int GROUND_LIFETIME = 100;
	private static final int GROUND_EXPAND_TIME = 15;

	public static GodHeadHaloParticleProvider provider(SpriteSet spriteSet) {
		return new GodHeadHaloParticleProvider(spriteSet);
	}

	public static class GodHeadHaloParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public GodHeadHaloParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new GodHeadHaloParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected GodHeadHaloParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		double signalSpeed = vx * vx + vy * vy + vz * vz;
		// A squared length below 0.000001 (speed under 0.001) counts as ground mode; a spawn with
		// speed (0, 0.01, 0) is flying.
		this.groundMode = signalSpeed < 0.000001D;

		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;

		if (this.groundMode) {
			this.f_107225_ = GROUND_LIFETIME;
			this.f_107663_ = GROUND_START_SIZE;
			this.f_107230_ = 0.90f;
		} else {
			this.f_107225_ = FLYING_LIFETIME;
			this.f_107663_ = FLYING_SIZE;
			this.f_107230_ = 0.80f;
		}

		this.m_107250_(0.1f, 0.1f);
		this.m_108335_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();

		if (this.f_107220_) {
			return;
		}

		this.m_108339_(this.spriteSet);

		if (this.groundMode) {
			this.tickGroundHalo();
		} else {
			this.tickFlyingHalo();
		}
	}

	private void tickFlyingHalo() {
		// Over 8 ticks the size grows from 1.25 to 1.33 while alpha falls linearly from 0.80; at
		// age 4 alpha is 0.40.
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		this.f_107663_ = FLYING_SIZE + progress * 0.08f;
		this.f_107230_ = Mth.m_14036_(0.80f * (1.0f - progress), 0.0f, 0.80f);
	}

	private void tickGroundHalo() {
		// Size grows over the first 15 ticks and then holds at 1.65; age 6 gives 0.80 + 0.4 × 0.85
		// = 1.14.
		float expandProgress = Mth.m_14036_((float) this.f_107224_ / (float) GROUND_EXPAND_TIME, 0.0f, 1.0f);
		this.f_107663_ = Mth.m_14179_(expandProgress, GROUND_START_SIZE, GROUND_MAX_SIZE);

		float totalProgress = (float) this.f_107224_ / (float) this.f_107225_;
		// Alpha holds at 0.90 until age 70 of 100, then falls linearly to 0 at age 100; age 85
		// gives 0.45.
		if (totalProgress < 0.70f) {
			this.f_107230_ = 0.90f;
		} else {
			float fadeProgress = (totalProgress - 0.70f) / 0.30f;
			this.f_107230_ = Mth.m_14036_(0.90f * (1.0f - fadeProgress), 0.0f, 0.90f);
		}
	}
}
