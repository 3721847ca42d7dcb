/*
 * A flat, upward-facing square of side 1, drawn just above its spawn point, that holds still,
 * stays fully opaque for a while and then fades out. The constructor zeroes the velocity, sets a
 * limit of 40 on f_107225_ and a white tint. The tick method keeps the previous position equal to
 * the current one, advances the sprite and sets f_107230_. m_5744_ then writes the quad directly,
 * using the interpolated position, the current sprite's UV bounds and the tint and f_107230_
 * fields.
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
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class MagmaFloorParticleParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    protected MagmaFloorParticleParticle(ClientLevel level, double x, double y, double z,
                                         double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;

        // Because the check below uses a post-increment, the particle updates at counts 1 through
        // 40. The tick that finds f_107224_ already at 40 calls m_107274_.
        this.f_107225_ = 40;

        // Tamaño base
        this.f_107663_ = 1.0F;

        // Alpha inicial
        this.f_107230_ = 1.0F;

        // Tinte blanco puro
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        // Since the previous position matches the current one, the interpolation in m_5744_ gives
        // the same point for any partialTicks.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // Actualizar la textura según la edad
        this.m_108339_(this.sprites);

        // Se mantiene opaca durante 24 ticks y luego se desvanece.
        if (this.f_107224_ < 24) {
            this.f_107230_ = 1.0F;
        } else {
            // At count 32, fadeProgress is 8/16 = 0.5 and f_107230_ is 0.5. At count 40 it reaches
            // 1.0, which sets f_107230_ to 0, and the clamp holds the value within 0 to 1.
            float fadeProgress = (this.f_107224_ - 24) / 16.0F;
            this.f_107230_ = Mth.m_14036_(1.0F - fadeProgress, 0.0F, 1.0F);
        }
    }

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
		Vec3 cameraPos = camera.m_90583_();

		// Each axis is interpolated between its previous and current coordinate and then made
		// relative to the camera position.
		float centerX = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraPos.f_82479_);
		float centerY = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraPos.f_82480_);
		float centerZ = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraPos.f_82481_);

		// This is half of a fixed side of 1, raised 0.03 above the centre height. f_107663_ is not
		// read here, so setting it does not change the drawn size.
		float half = 0.5F;

		// Render plano horizontal mirando hacia arriba
		float y = centerY + 0.03F;

		float x0 = centerX - half;
		float z0 = centerZ - half;

		float x1 = centerX + half;
		float z1 = centerZ - half;

		float x2 = centerX + half;
		float z2 = centerZ + half;

		float x3 = centerX - half;
		float z3 = centerZ + half;

		// The UV bounds come from f_108321_, which the tick refreshes through m_108339_.
		float u0 = this.f_108321_.m_118409_();
		float u1 = this.f_108321_.m_118410_();
		float v0 = this.f_108321_.m_118411_();
		float v1 = this.f_108321_.m_118412_();
		// The value m_6355_ returns is written to all four corners, so light is uniform across the
		// quad.
		int light = 15728880;

		// The corners go (−,−), (−,+), (+,+), (+,−) in x/z, with u0/u1 following x and v0/v1
		// following z. Only one winding is emitted.
		buffer.m_5483_(x0, y, z0).m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_5483_(x0, y, z3).m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_5483_(x2, y, z2).m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_5483_(x1, y, z1).m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
	}

    @Override
    public int m_6355_(float partialTicks) {
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static ParticleProvider<SimpleParticleType> provider(final SpriteSet sprites) {
        return new ParticleProvider<SimpleParticleType>() {
            @Override
            public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                    double x, double y, double z,
                                    double dx, double dy, double dz) {
                return new MagmaFloorParticleParticle(level, x, y, z, dx, dy, dz, sprites);
            }
        };
    }
}
