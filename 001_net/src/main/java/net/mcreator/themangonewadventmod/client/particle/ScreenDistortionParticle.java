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

/**
 * One screen distortion as ScreenDistortionAPI sends it. The settings arrive packed in the velocity
 * (see ScreenDistortionAPI.spawn): x = ((lifetime * 2 + shape) * 2 + orientation) * 2 + fade, plus
 * strength / 16 as its fraction; y = start radius; z = end radius. The particle stays where it was
 * sent for its lifetime, its radius going from start to end, and with fade its strength eases to 0.
 * It is drawn as one camera-facing quad of that radius, its alpha the strength out of 16.
 */
@OnlyIn(Dist.CLIENT)
public class ScreenDistortionParticle extends TextureSheetParticle {
	public static ScreenDistortionParticleProvider provider(SpriteSet spriteSet) {
		return new ScreenDistortionParticleProvider(spriteSet);
	}

	public static class ScreenDistortionParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ScreenDistortionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ScreenDistortionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final float startRadius;
	private final float endRadius;
	private final float startStrength;
	private final boolean fade;
	private float strength;
	private float radius;
	private float oldRadius;

	protected ScreenDistortionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		int header = Mth.m_14107_(vx);
		// Shape and orientation sit in bits 2 and 1; each has one choice so far, so only fade
		// (bit 0) and the lifetime above them are read.
		this.fade = (header & 1) == 1;
		this.f_107225_ = Math.max(0, header >> 3);
		this.startStrength = (float) (vx - header) * 16.0F;
		this.strength = this.startStrength;
		this.f_107230_ = this.strength / 16.0F;
		this.startRadius = (float) vy;
		this.endRadius = (float) vz;
		this.radius = this.startRadius;
		this.oldRadius = this.radius;
		this.f_107663_ = this.radius;
		this.f_107226_ = 0f;
		this.f_107219_ = false;
		this.f_107215_ = 0;
		this.f_107216_ = 0;
		this.f_107217_ = 0;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.oldRadius = this.radius;
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		this.radius = Mth.m_14179_(progress, this.startRadius, this.endRadius);
		if (this.fade) {
			// Smoothstep ease: full at the start, 0 at the end.
			this.strength = this.startStrength * (1.0F - progress * progress * (3.0F - 2.0F * progress));
			this.f_107230_ = this.strength / 16.0F;
		}
	}

	@Override
	public float m_5902_(float partialTick) {
		return Mth.m_14179_(partialTick, this.oldRadius, this.radius);
	}
}
