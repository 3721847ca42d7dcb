/*
 * Simulates a small spent casing that is thrown, spins, bounces and then lies still before fading
 * out. The provider passes each spawn's position, speed and the shared sprite set to the
 * constructor, which adds random jitter to the launch speed and spin. While not settled, each tick
 * applies a fixed downward step, moves, drags and rotates the casing. On ground contact it either
 * bounces, at most three times, with a sound scaled by distance and bounce number, or damps its
 * motion until it settles. Over the last 22 ticks of life its alpha ramps down linearly.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class FrozenShellCasingParticleParticle extends TextureSheetParticle {
	public static FrozenShellCasingParticleParticleProvider provider(SpriteSet spriteSet) {
		return new FrozenShellCasingParticleParticleProvider(spriteSet);
	}

	public static class FrozenShellCasingParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public FrozenShellCasingParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FrozenShellCasingParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	/**
	 * Looked up in the Forge sound registry at each bounce; if no event is registered under this
	 * key, bounces are silent.
	 */
	private static final ResourceLocation CASING_BOUNCE_SOUND = new ResourceLocation("the_mango_new_advent_mod", "bullet_casing_bounce");

	private static final int MAX_BOUNCES = 3;
	private static final float GRAVITY = 1.0F;
	private static final double AIR_DRAG = 0.985D;
	private static final double GROUND_DRAG = 0.72D;
	private static final double BOUNCE_STRENGTH = 0.34D;
	/**
	 * Fade window: with a 60-tick life, alpha starts dropping at age 38 and reaches 0 at age 60.
	 */
	private static final int FADE_TICKS = 22;

	/**
	 * Bounce sounds are dropped beyond 7 from the local player, and their volume falls linearly to
	 * zero at that distance.
	 */
	private static final double MAX_SOUND_DISTANCE = 7.0D;
	private static final float MAX_BOUNCE_VOLUME = 0.28F;

	private final SpriteSet spriteSet;

	private float angularVelocity;
	private int bounceCount = 0;
	/**
	 * Once true it stays true, and all motion stops for the rest of the life.
	 */
	private boolean settled = false;
	private int settleTicks = 0;

	protected FrozenShellCasingParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.12F, 0.12F);
		this.f_107663_ = 0.11F + this.f_107223_.m_188501_() * 0.025F;

		this.f_107225_ = 55 + this.f_107223_.m_188503_(31);
		this.f_107226_ = 1.0F;

		// Enables the contact flag f_107218_ that the tick reads after m_6257_ as ground contact.
		this.f_107219_ = true;

		// Launch speed is the caller's speed plus jitter: a horizontal draw of 0.9 adds (0.9 −
		// 0.5) × 0.035 = 0.014, and vertical always gains at least 0.025.
		this.f_107215_ = vx + (this.f_107223_.m_188500_() - 0.5D) * 0.035D;
		this.f_107216_ = vy + 0.025D + this.f_107223_.m_188500_() * 0.035D;
		this.f_107217_ = vz + (this.f_107223_.m_188500_() - 0.5D) * 0.035D;

		this.f_107231_ = this.f_107223_.m_188501_() * ((float) Math.PI * 2.0F);
		this.f_107204_ = this.f_107231_;
		// Spin is (draw − 0.5) × 0.9, so a draw of 0.6 gives 0.09, which the check below raises to
		// 0.18.
		this.angularVelocity = (this.f_107223_.m_188501_() - 0.5F) * 0.9F;

		// Keeps a minimum spin magnitude of 0.18 while preserving sign; exactly 0 becomes +0.18.
		if (Math.abs(this.angularVelocity) < 0.18F) {
			this.angularVelocity = this.angularVelocity < 0.0F ? -0.18F : 0.18F;
		}

		this.m_107271_(1.0F);
		this.m_108335_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		// Previous position and roll are copied before anything moves, so they hold this tick's
		// starting values.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.f_107204_ = this.f_107231_;

		// Age is compared before it grows, so a lifetime of 55 allows 55 updating calls and
		// removal on the 56th.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}

		if (!this.settled) {
			// A casing already on the ground when the tick starts is resting, not landing.
			boolean wasOnGround = this.f_107218_;
			this.f_107216_ -= 0.04D * this.f_107226_;
			// Captured before m_6257_ runs, so the bounce test uses the speed going into the move.
			double impactVelocity = this.f_107216_;
			this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

			// Air drag is horizontal only; vertical speed changes only by the fixed step, a bounce
			// or a rest.
			this.f_107215_ *= AIR_DRAG;
			this.f_107217_ *= AIR_DRAG;

			this.f_107231_ += this.angularVelocity;
			this.angularVelocity *= 0.975F;

			if (this.f_107218_) {
				this.f_107215_ *= GROUND_DRAG;
				this.f_107217_ *= GROUND_DRAG;

				// Bounces need a fall faster than 0.035, fewer than 3 earlier bounces and no ground
				// contact at tick start; slower, later or resting contacts drop vertical speed and
				// slide instead.
				if (!wasOnGround && impactVelocity < -0.035D && this.bounceCount < MAX_BOUNCES) {
					this.bounceCount++;

					// Bounce speed is 34% of impact speed with a floor: impact −0.2 gives 0.068,
					// impact −0.04 gives 0.0136, raised to 0.018.
					double bounce = Math.abs(impactVelocity) * BOUNCE_STRENGTH;
					if (bounce < 0.018D) {
						bounce = 0.018D;
					}

					this.f_107216_ = bounce;
					this.f_107215_ += (this.f_107223_.m_188500_() - 0.5D) * 0.018D;
					this.f_107217_ += (this.f_107223_.m_188500_() - 0.5D) * 0.018D;

					// Spin reverses and drops to 72%, then gets a random nudge of up to ±0.11.
					this.angularVelocity *= -0.72F;
					this.angularVelocity += (this.f_107223_.m_188501_() - 0.5F) * 0.22F;

					// bounceCount is already incremented, so the sound sees 1 on the first bounce.
					this.playCasingBounceSound();
				} else {
					// Non-bouncing contact zeroes vertical speed and damps horizontal speed and
					// spin further, on top of GROUND_DRAG.
					this.f_107216_ = 0.0D;
					this.f_107215_ *= 0.76D;
					this.f_107217_ *= 0.76D;
					this.angularVelocity *= 0.78F;

					// Settles once horizontal speed drops below about 0.0035; each resting tick
					// multiplies it by 0.985 × 0.72 × 0.76, about 0.54.
					if (this.f_107215_ * this.f_107215_ + this.f_107217_ * this.f_107217_ < 0.000012D) {
						this.f_107215_ = 0.0D;
						this.f_107216_ = 0.0D;
						this.f_107217_ = 0.0D;
						this.angularVelocity = 0.0F;
						this.settled = true;
					}
				}
			}
		} else {
			// Speeds stay zero and no movement is applied; only the age and the fade keep running.
			this.settleTicks++;
			this.f_107215_ = 0.0D;
			this.f_107216_ = 0.0D;
			this.f_107217_ = 0.0D;
		}

		int remaining = this.f_107225_ - this.f_107224_;
		if (remaining <= FADE_TICKS) {
			float alpha = (float) remaining / (float) FADE_TICKS;
			alpha = Math.max(0.0F, Math.min(1.0F, alpha));
			this.m_107271_(alpha);
		}
	}

	private void playCasingBounceSound() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) {
			return;
		}

		double dx = minecraft.f_91074_.m_20185_() - this.f_107212_;
		double dy = minecraft.f_91074_.m_20188_() - this.f_107213_;
		double dz = minecraft.f_91074_.m_20189_() - this.f_107214_;
		double distanceSquared = dx * dx + dy * dy + dz * dz;

		double maxDistanceSquared = MAX_SOUND_DISTANCE * MAX_SOUND_DISTANCE;
		if (distanceSquared > maxDistanceSquared) {
			return;
		}

		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(CASING_BOUNCE_SOUND);
		if (sound == null) {
			return;
		}

		double distance = Math.sqrt(distanceSquared);
		// Example: a player 3.5 away gives a distanceFactor of 0.5.
		float distanceFactor = (float) (1.0D - (distance / MAX_SOUND_DISTANCE));
		distanceFactor = Math.max(0.0F, Math.min(1.0F, distanceFactor));

		float bounceFactor;
		// bounceCount is at least 1 here; third and later bounces share 0.5.
		switch (this.bounceCount) {
		case 1:
			bounceFactor = 1.0F;
			break;
		case 2:
			bounceFactor = 0.72F;
			break;
		default:
			bounceFactor = 0.50F;
			break;
		}

		// First bounce at 3.5 away: 0.28 × 0.5 × 1.0 = 0.14; third bounce at 6.5 away gives about
		// 0.01, under 0.015, so no sound plays.
		float volume = MAX_BOUNCE_VOLUME * distanceFactor * bounceFactor;
		if (volume < 0.015F) {
			return;
		}

		float pitch = 0.92F + this.f_107223_.m_188501_() * 0.16F;

		this.f_107208_.m_7785_(this.f_107212_, this.f_107213_, this.f_107214_, sound, SoundSource.NEUTRAL, volume, pitch, false);
	}
}
