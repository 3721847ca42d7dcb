/*
 * Plays a six-frame impact animation pinned at its spawn point and nudged toward the camera, so it
 * draws in front of the spot it marks. The provider stores the sprite set in a static field, from
 * which getFlightSprite hands out index 0. It builds each particle from position alone, ignoring
 * the speed arguments. The constructor shows index 1, and each tick re-aims the position at the
 * camera, advances impactAge and switches frames. On index 2 it spawns one ISAAC_TEAR_POP at the
 * fixed point, and after index 6 it removes itself.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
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
public class IsaacTearParticle extends TextureSheetParticle {
	/**
	 * Set each time provider is called; until then it is null and getFlightSprite returns null.
	 */
	private static SpriteSet REGISTERED_SPRITES;

	private static final float TEAR_SIZE = 0.26F;
	private static final int LAST_SPRITE_INDEX = 6;
	private static final int IMPACT_FRAME_COUNT = 6;
	private static final double FRONT_OFFSET = 0.025D;

	private final SpriteSet spriteSet;
	private final double fixedX;
	private final double fixedY;
	private final double fixedZ;

	private int impactAge = 0;
	private boolean spawnedPop = false;

	public static IsaacTearParticleProvider provider(SpriteSet spriteSet) {
		REGISTERED_SPRITES = spriteSet;
		return new IsaacTearParticleProvider(spriteSet);
	}

	public static TextureAtlasSprite getFlightSprite() {
		if (REGISTERED_SPRITES == null) {
			return null;
		}
		// Index 0 of 6; the particle itself starts at index 1 and never shows index 0.
		return REGISTERED_SPRITES.m_5819_(0, IMPACT_FRAME_COUNT);
	}

	public static class IsaacTearParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public IsaacTearParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new IsaacTearParticle(worldIn, x, y, z, this.spriteSet);
		}
	}

	protected IsaacTearParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.fixedX = x;
		this.fixedY = y;
		this.fixedZ = z;

		this.m_107250_(TEAR_SIZE, TEAR_SIZE);
		this.f_107663_ = TEAR_SIZE;

		// Removal is driven by impactAge in the tick, which does not call the base update.
		this.f_107225_ = IMPACT_FRAME_COUNT;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;

		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;

		// Sets the position before the first frame, so the first render already has the
		// camera-facing offset.
		this.updateRenderPosition();
		this.m_108337_(this.spriteSet.m_5819_(1, IMPACT_FRAME_COUNT));
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public float m_5902_(float partialTicks) {
		// A constant, so the render size does not follow f_107663_ or the partial tick.
		return TEAR_SIZE;
	}

	@Override
	public void m_5989_() {
		if (this.f_107220_) {
			return;
		}

		this.updateRenderPosition();

		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;

		this.impactAge++;

		if (this.impactAge >= IMPACT_FRAME_COUNT) {
			this.m_107274_();
			return;
		}

		// impactAge 1 to 5 maps to index 2 to 6, which the cap keeps within IMPACT_FRAME_COUNT.
		int spriteIndex = this.impactAge + 1;
		if (spriteIndex > IMPACT_FRAME_COUNT) {
			spriteIndex = IMPACT_FRAME_COUNT;
		}

		this.m_108337_(this.spriteSet.m_5819_(spriteIndex, IMPACT_FRAME_COUNT));

		// spawnedPop limits the pop to a single spawn per particle.
		if (spriteIndex == 2 && !this.spawnedPop) {
			this.spawnedPop = true;
			this.f_107208_.m_7106_(TheMangoNewAdventModModParticleTypes.ISAAC_TEAR_POP.get(), this.fixedX, this.fixedY, this.fixedZ, 0.0D, 0.0D, 0.0D);
		}
	}

	private void updateRenderPosition() {
		// The camera position is read on every call, so the offset follows camera movement.
		Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();

		double dx = camera.f_82479_ - this.fixedX;
		double dy = camera.f_82480_ - this.fixedY;
		double dz = camera.f_82481_ - this.fixedZ;

		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// Moves the point 0.025 toward the camera along the unit direction; a camera 2 away along
		// +x puts it at fixedX + 0.025. When the camera sits on the point there is no direction,
		// so the fixed point is used.
		if (length > 0.000001D) {
			dx /= length;
			dy /= length;
			dz /= length;

			this.f_107212_ = this.fixedX + dx * FRONT_OFFSET;
			this.f_107213_ = this.fixedY + dy * FRONT_OFFSET;
			this.f_107214_ = this.fixedZ + dz * FRONT_OFFSET;
		} else {
			this.f_107212_ = this.fixedX;
			this.f_107213_ = this.fixedY;
			this.f_107214_ = this.fixedZ;
		}

		// The previous position matches the current one, so the sprite is drawn at the offset
		// point with no lag from the last tick.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
	}
}
