/*
 * A client-only particle that stays pinned at its spawn point and steps through a fixed run of
 * sprite frames before ending. The nested provider ignores the speed arguments and builds each
 * particle from its shared SpriteSet. The constructor records the spawn coordinates in three final
 * fields. Every tick rewrites both position sets from them and zeroes the velocity, so each tick
 * starts from the spawn point with no motion.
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
public class IsaacTearPopParticle extends TextureSheetParticle {

	/**
	 * The same 0.26 feeds the m_107250_ call, f_107663_ and the result of m_5902_.
	 */
	private static final float PARTICLE_SIZE = 0.26f;
	private static final int FRAME_COUNT = 15;
	/**
	 * Frames are indexed 0 to 14, and this upper bound is passed to m_5819_ both at spawn and on
	 * each tick.
	 */
	private static final int LAST_FRAME_INDEX = FRAME_COUNT - 1;

	private final SpriteSet spriteSet;
	private final double fixedX;
	private final double fixedY;
	private final double fixedZ;

	public static IsaacTearPopParticleProvider provider(SpriteSet spriteSet) {
		return new IsaacTearPopParticleProvider(spriteSet);
	}

	public static class IsaacTearPopParticleProvider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet spriteSet;

		public IsaacTearPopParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, net.minecraft.client.multiplayer.ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new IsaacTearPopParticle(worldIn, x, y, z, this.spriteSet);
		}
	}

	protected IsaacTearPopParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.fixedX = x;
		this.fixedY = y;
		this.fixedZ = z;

		this.m_107250_(PARTICLE_SIZE, PARTICLE_SIZE);
		this.f_107663_ = PARTICLE_SIZE;
		this.f_107225_ = FRAME_COUNT;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;
		this.f_107212_ = this.fixedX;
		this.f_107213_ = this.fixedY;
		this.f_107214_ = this.fixedZ;
		this.f_107209_ = this.fixedX;
		this.f_107210_ = this.fixedY;
		this.f_107211_ = this.fixedZ;
		// Frame 0 is set here so the particle already has a sprite before its first tick runs.
		this.m_108337_(this.spriteSet.m_5819_(0, LAST_FRAME_INDEX));
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public float m_5902_(float partialTicks) {
		return PARTICLE_SIZE;
	}

	@Override
	public void m_5989_() {
		// Once f_107220_ is set, the tick returns early and leaves the counter and sprite as they
		// were.
		if (this.f_107220_) {
			return;
		}
		// Keep the particle rooted exactly where it was spawned.
		this.f_107212_ = this.fixedX;
		this.f_107213_ = this.fixedY;
		this.f_107214_ = this.fixedZ;
		this.f_107209_ = this.fixedX;
		this.f_107210_ = this.fixedY;
		this.f_107211_ = this.fixedZ;
		this.f_107215_ = 0.0;
		this.f_107216_ = 0.0;
		this.f_107217_ = 0.0;

		// The post-increment compares the old count. With f_107225_ = 15 and a counter starting at
		// 0, ticks one through fifteen pick frames 1 to 15, and the sixteenth tick calls
		// m_107274_.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		int frame = this.f_107224_;
		// On the fifteenth tick the counter reads 15, past the highest frame, so frame 14 is shown
		// a second time.
		if (frame > LAST_FRAME_INDEX) {
			frame = LAST_FRAME_INDEX;
		}
		this.m_108337_(this.spriteSet.m_5819_(frame, LAST_FRAME_INDEX));
	}
}
