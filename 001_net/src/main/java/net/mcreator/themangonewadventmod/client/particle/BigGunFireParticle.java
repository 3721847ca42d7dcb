/*
 * Draws a short-lived muzzle-flash particle as three stacked camera-facing quads, each using its
 * own sprite from the set, spinning at its own rate and sharing one alpha. The provider builds one
 * instance per spawn with the shared sprite set. Each tick, m_5989_ saves the previous position
 * and rolls, then moves, spins, grows the size and fades the alpha. m_5744_ interpolates between
 * the saved and current values by partialTick and hands each layer to renderLayer.
 */
package net.mcreator.themangonewadventmod.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class BigGunFireParticle extends TextureSheetParticle {

	public static BigGunFireParticleProvider provider(SpriteSet spriteSet) {
		return new BigGunFireParticleProvider(spriteSet);
	}

	public static class BigGunFireParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BigGunFireParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// Velocities are passed through unchanged; the constructor scales them down.
			return new BigGunFireParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final TextureAtlasSprite outerSprite;
	private final TextureAtlasSprite innerSprite;
	private final TextureAtlasSprite flashSprite;
	private final float startSize;
	private final float endSize;
	private float outerRoll;
	private float oldOuterRoll;
	private float innerRoll;
	private float oldInnerRoll;
	private float flashRoll;
	private float oldFlashRoll;
	private final float outerSpin;
	private final float innerSpin;
	private final float flashSpin;

	protected BigGunFireParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		// The age check in m_5989_ compares against this 5.
		this.f_107225_ = 5;
		this.f_107226_ = 0.0F;
		this.f_107219_ = false;
		this.f_172258_ = 0.58F;
		// Incoming velocity is cut to 3% here, then multiplied by 0.58 every tick in m_5989_, so
		// the flash barely drifts.
		this.f_107215_ = vx * 0.03D;
		this.f_107216_ = vy * 0.03D;
		this.f_107217_ = vz * 0.03D;
		// startSize is 0.68 plus up to 0.08 times a random float, and the particle ends 1.48 times
		// larger; e.g. 0.70 grows to 1.036.
		this.startSize = 0.68F + this.f_107223_.m_188501_() * 0.08F;
		this.endSize = this.startSize * 1.48F;
		this.f_107663_ = this.startSize;
		this.f_107230_ = 1.0F;
		this.f_107227_ = 1.0F;
		this.f_107228_ = 1.0F;
		this.f_107229_ = 1.0F;
		// All three sprites are fetched once, by passing 0, 1 and 2 against a maximum of 2, and
		// stay fixed for the particle's life.
		this.outerSprite = spriteSet.m_5819_(0, 2);
		this.innerSprite = spriteSet.m_5819_(1, 2);
		this.flashSprite = spriteSet.m_5819_(2, 2);
		// Layers start from one random angle with fixed offsets, so they never line up exactly.
		float startRotation = this.f_107223_.m_188501_() * ((float) Math.PI * 2F);
		this.outerRoll = startRotation;
		this.innerRoll = startRotation + 0.65F;
		this.flashRoll = startRotation - 0.25F;
		// Old rolls equal current ones so the first frame's interpolation has no jump.
		this.oldOuterRoll = this.outerRoll;
		this.oldInnerRoll = this.innerRoll;
		this.oldFlashRoll = this.flashRoll;
		// Outer and flash spin one way and inner the other way, in radians per tick.
		this.outerSpin = 0.23F + this.f_107223_.m_188501_() * 0.035F;
		this.innerSpin = -0.31F - this.f_107223_.m_188501_() * 0.04F;
		this.flashSpin = 0.14F + this.f_107223_.m_188501_() * 0.025F;
		this.f_108321_ = this.outerSprite;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public int m_6355_(float partialTick) {
		// The light value is constant regardless of partialTick, and renderLayer writes it to
		// every vertex, so local lighting does not change the flash.
		return 15_728_880;
	}

	@Override
	public void m_5989_() {
		// Previous state is copied before the age check, so the last frame still interpolates
		// between matching values.
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		this.oldOuterRoll = this.outerRoll;
		this.oldInnerRoll = this.innerRoll;
		this.oldFlashRoll = this.flashRoll;
		// Post-increment compares the old age, so removal happens once the age before the
		// increment reaches f_107225_.
		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}
		this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
		this.f_107215_ *= this.f_172258_;
		this.f_107216_ *= this.f_172258_;
		this.f_107217_ *= this.f_172258_;
		this.outerRoll += this.outerSpin;
		this.innerRoll += this.innerSpin;
		this.flashRoll += this.flashSpin;
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		// Ease-out growth; e.g. age 2 of 5 gives progress 0.4, grow 0.64, and for startSize 0.70 a
		// size of 0.70 + 0.64 × 0.336 ≈ 0.915.
		float grow = 1.0F - (1.0F - progress) * (1.0F - progress);
		this.f_107663_ = this.startSize + (this.endSize - this.startSize) * grow;
		// Alpha stays full for the first 30% of life, then falls quadratically; progress 0.65
		// gives fade 0.5 and alpha 0.75, and progress 1 gives 0.
		if (progress <= 0.30F) {
			this.f_107230_ = 1.0F;
		} else {
			float fade = (progress - 0.30F) / 0.70F;
			fade = Mth.m_14036_(fade, 0.0F, 1.0F);
			this.f_107230_ = 1.0F - fade * fade;
		}
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		float outerRotation = Mth.m_14179_(partialTick, this.oldOuterRoll, this.outerRoll);
		float innerRotation = Mth.m_14179_(partialTick, this.oldInnerRoll, this.innerRoll);
		float flashRotation = Mth.m_14179_(partialTick, this.oldFlashRoll, this.flashRoll);
		float size = this.m_5902_(partialTick);
		// Inner is drawn slightly smaller and flash 1.32 times larger, each pulled a little
		// further toward the camera so the layers separate in depth.
		this.renderLayer(buffer, camera, partialTick, this.outerSprite, size, outerRotation, 0.0F, this.f_107230_);
		this.renderLayer(buffer, camera, partialTick, this.innerSprite, size * 0.985F, innerRotation, 0.01F, this.f_107230_);
		this.renderLayer(buffer, camera, partialTick, this.flashSprite, size * 1.32F, flashRotation, 0.035F, this.f_107230_);
	}

	private void renderLayer(VertexConsumer buffer, Camera camera, float partialTick, TextureAtlasSprite sprite, float size, float rotation, float cameraDepth, float alpha) {
		Vec3 cameraPos = camera.m_90583_();
		// Position is interpolated and made relative to the camera.
		float px = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cameraPos.f_82479_);
		float py = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cameraPos.f_82480_);
		float pz = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cameraPos.f_82481_);
		Vector3f cameraForward = new Vector3f(camera.m_253058_());
		// The length check keeps normalize away from a zero vector; the subtraction then moves the
		// quad back along the view direction by cameraDepth.
		if (cameraForward.lengthSquared() > 1.0E-6F) {
			cameraForward.normalize();
			px -= cameraForward.x() * cameraDepth;
			py -= cameraForward.y() * cameraDepth;
			pz -= cameraForward.z() * cameraDepth;
		}
		// A copy of the camera rotation is rolled about its own Z axis, so the quad faces the
		// camera while spinning.
		Quaternionf quaternion = new Quaternionf(camera.m_253121_());
		quaternion.rotateZ(rotation);
		// Corners at ±1 make the quad's half-width equal to size after mul.
		Vector3f[] vertices = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
		for (Vector3f vertex : vertices) {
			vertex.rotate(quaternion);
			vertex.mul(size);
			vertex.add(px, py, pz);
		}
		float u0 = sprite.m_118409_();
		float u1 = sprite.m_118410_();
		float v0 = sprite.m_118411_();
		float v1 = sprite.m_118412_();
		int light = this.m_6355_(partialTick);
		buffer.m_5483_(vertices[0].x(), vertices[0].y(), vertices[0].z()).m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha).m_85969_(light).m_5752_();
		buffer.m_5483_(vertices[1].x(), vertices[1].y(), vertices[1].z()).m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha).m_85969_(light).m_5752_();
		buffer.m_5483_(vertices[2].x(), vertices[2].y(), vertices[2].z()).m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha).m_85969_(light).m_5752_();
		buffer.m_5483_(vertices[3].x(), vertices[3].y(), vertices[3].z()).m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha).m_85969_(light).m_5752_();
	}
}
