/*
 * Animates fragments that start on a ring around the spawn point and are pulled inward to it,
 * forming a charging effect. The provider stores its sprite set in a static field for
 * getRenderSprite and hands the three speed arguments to the constructor. The constructor reads
 * those arguments either as a look direction or as an impact signal that scales the ring, then
 * lays out the fragment's start point and path. tick replaces the base movement with an eased path
 * to the centre and drives alpha, size and a two-frame sprite flicker. A static counter shared by
 * every instance spreads successive fragments around the ring.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VoidCallChargingFragmentParticle extends TextureSheetParticle {
	/**
	 * Incremented on every construction across all instances and never reset, so ring slots cycle
	 * globally rather than per burst.
	 */
	private static int particleIndex = 0;
	/**
	 * Holds the last sprite set given to a provider; it is null until one is created, and
	 * getRenderSprite then returns null.
	 */
	private static SpriteSet renderSpriteSet = null;
	private final SpriteSet spriteSet;
	private final double centerX, centerY, centerZ;
	private final double startX, startY, startZ;
	/**
	 * Sideways offset along the ring tangent, multiplied by the arc term in tick so the path bows
	 * out mid-flight yet still starts and ends on the ring and the centre.
	 */
	private final double curveX, curveY, curveZ;
	private final float startSize;
	private final float fixedRoll;
	private final float pullPower;
	private final int flashOffset;

	public static VoidCallChargingFragmentParticleProvider provider(SpriteSet spriteSet) {
		VoidCallChargingFragmentParticle.renderSpriteSet = spriteSet;
		return new VoidCallChargingFragmentParticleProvider(spriteSet);
	}

	public static TextureAtlasSprite getRenderSprite(int salt) {
		if (renderSpriteSet == null)
			return null;
		// Only the lowest bit of salt is used, asking the set for age 0 or 1 out of a lifetime of
		// 1, so one of two frames is chosen.
		return renderSpriteSet.m_5819_(salt & 1, 1);
	}

	public static class VoidCallChargingFragmentParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public VoidCallChargingFragmentParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
			VoidCallChargingFragmentParticle.renderSpriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new VoidCallChargingFragmentParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected VoidCallChargingFragmentParticle(ClientLevel world, double x, double y, double z, double lookSignal, double lookYSignal, double lookZSignal, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.centerX = x;
		this.centerY = y;
		this.centerZ = z;
		// Impact mode is signalled by an x argument of -1.25 or less with y and z near zero; that
		// x magnitude, clamped to 1..4, becomes the scale, so -2.5 gives 2.5 times the ring radius
		// and curve.
		boolean impactMode = lookSignal <= -1.25 && Math.abs(lookYSignal) < 0.001 && Math.abs(lookZSignal) < 0.001;
		float formatScale = 1.0F;
		Vec3 look;
		if (impactMode) {
			formatScale = (float) Math.min(4.0, Math.max(1.0, -lookSignal));
			if (Minecraft.m_91087_().f_91074_ != null) {
				look = Minecraft.m_91087_().f_91074_.m_20154_();
			} else {
				look = new Vec3(0.0, 0.0, 1.0);
			}
		} else {
			look = new Vec3(lookSignal, lookYSignal, lookZSignal);
			// A zero look vector cannot be normalized, so the player's look direction is used
			// instead, or +Z when there is no player.
			if (look.m_82556_() < 0.0001) {
				if (Minecraft.m_91087_().f_91074_ != null) {
					look = Minecraft.m_91087_().f_91074_.m_20154_();
				} else {
					look = new Vec3(0.0, 0.0, 1.0);
				}
			}
		}
		look = look.m_82541_();
		// Right and up span the plane perpendicular to the look direction; the X helper avoids a
		// parallel cross product when looking almost straight up or down.
		Vec3 helper = Math.abs(look.f_82480_) > 0.97 ? new Vec3(1.0, 0.0, 0.0) : new Vec3(0.0, 1.0, 0.0);
		Vec3 right = helper.m_82537_(look).m_82541_();
		Vec3 up = look.m_82537_(right).m_82541_();
		int slot = particleIndex++;
		int slots = 24;
		// Stepping 7 slots out of 24 visits every slot before repeating, because 7 and 24 share no
		// factor, and places consecutive fragments far apart: 0, 7, 14, 21, 4, 11.
		int slotHit = slot * 7 % slots;
		// Each slot angle gets up to 0.08 radians of random jitter in either direction.
		double angle = Math.PI * 2.0 * slotHit / slots + (f_107223_.m_188500_() - 0.5) * 0.16;
		// The radius is 1.42 to 2.14 blocks, times the scale.
		double ringRadius = (1.42 + f_107223_.m_188500_() * 0.72) * formatScale;
		Vec3 radial = right.m_82490_(Math.cos(angle)).m_82549_(up.m_82490_(Math.sin(angle)));
		Vec3 tangent = right.m_82490_(-Math.sin(angle)).m_82549_(up.m_82490_(Math.cos(angle)));
		this.startX = centerX + radial.f_82479_ * ringRadius;
		this.startY = centerY + radial.f_82480_ * ringRadius;
		this.startZ = centerZ + radial.f_82481_ * ringRadius;
		// The curve offset is up to 0.12 times the scale to either side along the tangent.
		double curve = (f_107223_.m_188500_() - 0.5) * 0.24 * formatScale;
		this.curveX = tangent.f_82479_ * curve;
		this.curveY = tangent.f_82480_ * curve;
		this.curveZ = tangent.f_82481_ * curve;
		// Move to the ring start and sync the previous position so the first frame
		// doesn't interpolate from the center.
		this.m_107264_(startX, startY, startZ);
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		// Impact fragments live 16 to 20 ticks; the others live 10 to 14.
		this.f_107225_ = impactMode ? 16 + f_107223_.m_188503_(5) : 10 + f_107223_.m_188503_(5);
		float farSize = impactMode ? 1.65F : 1.0F;
		this.startSize = (0.18F + f_107223_.m_188501_() * 0.07F) * farSize;
		this.f_107663_ = startSize;
		// Alpha starts at zero, and tick fades it in.
		this.f_107230_ = 0.0F;
		this.m_107253_(1.0F, 0.78F, 1.0F);
		// Roll is fixed at the ring angle minus a quarter turn, and both roll fields get it so the
		// first frame does not interpolate from another roll.
		float flatRoll = (float) angle - 1.5707964F;
		this.fixedRoll = flatRoll;
		this.f_107231_ = flatRoll;
		this.f_107204_ = flatRoll;
		this.pullPower = 2.0F + f_107223_.m_188501_() * 0.8F;
		this.flashOffset = f_107223_.m_188503_(6);
		this.m_107250_(0.08F * farSize, 0.08F * farSize);
		this.m_108337_(this.spriteSet.m_5819_(0, 1));
	}

	@Override
	public ParticleRenderType m_7556_() {
		return VoidFullbrightParticleRenderType.INSTANCE;
	}

	@Override
	public int m_6355_(float partialTicks) {
		return 0xF000F0;
	}

	public boolean shouldCull() {
		// Never culled, so fragments stay visible for their whole lifetime.
		return false;
	}

	@Override
	public void m_5989_() {
		// The base tick is not called, so this method copies the previous position, ages and
		// removes the particle itself, and writes the position directly instead of moving by
		// velocity.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;
		this.f_107231_ = fixedRoll;
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		float t = this.f_107224_ / (float) this.f_107225_;
		// This is an ease-out with exponent pullPower; at t 0.5 with power 2 eased is 0.75, so
		// fragments cover most of the distance early and slow down near the centre.
		float eased = 1.0F - (float) Math.pow(1.0F - t, pullPower);
		// sin(pi t)(1 - t) is zero at both ends, so the sideways bow never shifts the start or end
		// point; at t 0.5 it is 0.5.
		float arc = (float) Math.sin(Math.PI * t) * (1.0F - t);
		this.f_107212_ = lerp(startX, centerX, eased) + curveX * arc;
		this.f_107213_ = lerp(startY, centerY, eased) + curveY * arc;
		this.f_107214_ = lerp(startZ, centerZ, eased) + curveZ * arc;
		this.m_107264_(f_107212_, f_107213_, f_107214_);
		// Fades in over the first 6% of life and out over the last 18%; the 1.25 gain, capped at
		// 1, keeps the middle fully opaque and shortens both ramps.
		float fadeIn = smooth(clamp(t / 0.06F));
		float fadeOut = 1.0F - smooth(clamp((t - 0.82F) / 0.18F));
		this.f_107230_ = Math.min(1.0F, fadeIn * fadeOut * 1.25F);
		float scale = 1.0F;
		// Size holds until 56% of life, then shrinks smoothly to 12% of the start size.
		if (t > 0.56F) {
			scale = 1.0F - smooth((t - 0.56F) / 0.44F) * 0.88F;
		}
		this.f_107663_ = startSize * scale;
		// flashOffset puts fragments out of step, and each one alternates between two frames every
		// two ticks.
		int frame = ((f_107224_ + flashOffset) / 2) & 1;
		this.m_108337_(spriteSet.m_5819_(frame, 1));
	}

	private static double lerp(double a, double b, float t) {
		return a + (b - a) * t;
	}

	private static float smooth(float t) {
		t = clamp(t);
		// This is smoothstep, 3t² - 2t³, applied after clamping t to 0..1.
		return t * t * (3.0F - 2.0F * t);
	}

	private static float clamp(float t) {
		return Math.max(0.0F, Math.min(1.0F, t));
	}
}
