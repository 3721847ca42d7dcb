/*
 * Spawns a still, full-bright glow whose behaviour is chosen from the x speed argument. A value of
 * 8 or more gives a short trail puff, -1.25 or less gives a larger impact burst scaled by that
 * value, and anything else gives the default charging glow. The provider records its sprite set in
 * a static field for getRenderSprite. tick ages the particle itself, fades and shrinks it along a
 * smoothstep curve, and alternates between two sprite frames.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VoidCallChargingParticle extends TextureSheetParticle {
	/**
	 * An x argument at or above this value selects trail mode.
	 */
	private static final double TRAIL_SIGNAL = 8.0D;
	private static SpriteSet renderSpriteSet = null;
	private final SpriteSet spriteSet;
	private final float baseSize;
	private final boolean trailMode;
	private final boolean impactMode;

	public static VoidCallChargingParticleProvider provider(SpriteSet spriteSet) {
		VoidCallChargingParticle.renderSpriteSet = spriteSet;
		return new VoidCallChargingParticleProvider(spriteSet);
	}

	public static TextureAtlasSprite getRenderSprite(int salt) {
		if (renderSpriteSet == null)
			return null;
		return renderSpriteSet.m_5819_(salt & 1, 1);
	}

	public static class VoidCallChargingParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public VoidCallChargingParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
			VoidCallChargingParticle.renderSpriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new VoidCallChargingParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected VoidCallChargingParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.trailMode = xSpeed >= TRAIL_SIGNAL;
		this.impactMode = xSpeed <= -1.25D;
		float impactScale = 1.0F;
		if (impactMode) {
			// The magnitude of x, clamped to 1..4, scales the impact size and hitbox; -3 gives a
			// scale of 3 and a quad size of 1.5.
			impactScale = (float) Math.min(4.0D, Math.max(1.0D, -xSpeed));
		}
		// No motion — emissive burst that fades, doesn't physically drift.
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;
		// Trail puffs start opaque with a violet tint, while the other modes start transparent and
		// fade in.
		if (trailMode) {
			this.f_107225_ = 10;
			this.baseSize = 0.145F;
			this.f_107663_ = baseSize;
			this.f_107230_ = 1.0F;
			this.m_107253_(0.82F, 0.36F, 1.0F);
			this.m_107250_(0.08F, 0.08F);
		} else if (impactMode) {
			this.f_107225_ = 20;
			this.baseSize = 0.50F * impactScale;
			this.f_107663_ = baseSize;
			this.f_107230_ = 0.0F;
			this.m_107253_(1.0F, 0.88F, 1.0F);
			this.m_107250_(0.18F * impactScale, 0.18F * impactScale);
		} else {
			this.f_107225_ = 16;
			this.baseSize = 0.50F;
			this.f_107663_ = baseSize;
			this.f_107230_ = 0.0F;
			this.m_107253_(1.0F, 1.0F, 1.0F);
			this.m_107250_(0.18F, 0.18F);
		}
		this.m_108337_(this.spriteSet.m_5819_(0, 1));
	}

	@Override
	public ParticleRenderType m_7556_() {
		return VoidFullbrightParticleRenderType.INSTANCE;
	}

	@Override
	public int m_6355_(float partialTicks) {
		// Full bright.
		return 0xF000F0;
	}

	public boolean shouldCull() {
		// Never culled, so they stay visible until their age expires.
		return false;
	}

	@Override
	public void m_5989_() {
		// The base tick is not called, so the previous position, aging and removal are handled
		// here; the particle never moves, so copying the position only keeps interpolation still.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		float t = this.f_107224_ / (float) this.f_107225_;
		if (trailMode) {
			// In trail mode alpha falls along smoothstep from 1 to 0 and size from 100% to 14%; at
			// t 0.5 these give 0.5 and 0.57, a size of about 0.083.
			float fade = 1.0F - smooth(clamp(t));
			this.f_107230_ = Math.max(0.0F, fade);
			this.f_107663_ = baseSize * lerp(1.0F, 0.14F, smooth(t));
			int frame = (this.f_107224_ / 2) & 1;
			this.m_108337_(spriteSet.m_5819_(frame, 1));
			return;
		}
		// Fades in over the first 8% of life and out over the last 22%; the 1.18 gain, capped at
		// 1, keeps the glow fully opaque in between.
		float fadeIn = smooth(clamp(t / 0.08F));
		float fadeOut = 1.0F - smooth(clamp((t - 0.78F) / 0.22F));
		this.f_107230_ = Math.min(1.0F, fadeIn * fadeOut * 1.18F);
		float shrink = smooth(t);
		// Size starts 12% above baseSize and ends at 18% of it; at t 0.5 the factor is 0.65, so
		// the default glow measures 0.325.
		float sizeScale = lerp(1.12F, 0.18F, shrink);
		this.f_107663_ = baseSize * sizeScale;
		// Swap sprite every 2 ticks.
		int frame = (this.f_107224_ / 2) & 1;
		this.m_108337_(spriteSet.m_5819_(frame, 1));
	}

	private static float smooth(float t) {
		t = clamp(t);
		// This is smoothstep, 3t² - 2t³, applied after clamping t to 0..1.
		return t * t * (3.0F - 2.0F * t);
	}

	private static float clamp(float t) {
		return Math.max(0.0F, Math.min(1.0F, t));
	}

	private static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}
}
