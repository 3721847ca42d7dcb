/*
 * Renders a flat textured splat quad that sits on one face of a block. The provider turns the
 * three speed arguments of m_6966_ into a Direction. The constructor freezes the particle, pushes
 * it slightly off the face along that direction, and picks its size and lifetime. m_5989_ only
 * counts ticks toward removal. Each frame, m_5744_ builds four vertices by rotating a unit square
 * onto hitFace, choosing the vertex order from the side the camera is on.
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
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;

@OnlyIn(Dist.CLIENT)
public class WallSplatTestParticleParticle extends TextureSheetParticle {

    /**
     * Fixed at construction and read every frame, both for the side test and for the quad
     * rotation.
     */
    private final Direction hitFace;

    /**
     * Each particle made by the returned provider shares this one SpriteSet.
     */
    public static WallSplatTestParticleParticleProvider provider(SpriteSet spriteSet) {
        return new WallSplatTestParticleParticleProvider(spriteSet);
    }

    public static class WallSplatTestParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public WallSplatTestParticleParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            Direction face = decodeFace(xSpeed, ySpeed, zSpeed);
            return new WallSplatTestParticleParticle(worldIn, x, y, z, face, spriteSet);
        }

        // xSpeed/ySpeed/zSpeed carry the face normal
        private static Direction decodeFace(double vx, double vy, double vz) {
            // Checks run in a fixed order, y then z then x, each against ±0.5, so a diagonal like
            // (0.7, 0, 0.7) resolves to SOUTH and (0.7, 0.7, 0) to UP.
            if (vy > 0.5)  return Direction.UP;
            if (vy < -0.5) return Direction.DOWN;
            if (vz > 0.5)  return Direction.SOUTH;
            if (vz < -0.5) return Direction.NORTH;
            if (vx > 0.5)  return Direction.EAST;
            if (vx < -0.5) return Direction.WEST;
            // Any vector whose three parts all lie within [-0.5, 0.5], including (0, 0, 0), lands
            // here.
            return Direction.UP; // safe fallback
        }
    }

    protected WallSplatTestParticleParticle(ClientLevel world, double x, double y, double z,
                                            Direction face, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.hitFace = face;

        // Particles don't move — they sit flush on the surface
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_172258_ = 1.0F;

        // Nudge away from wall to prevent z-fighting
        float offset = 0.02F + world.f_46441_.m_188501_() * 0.02F;
        // Each of the three fields moves by the face's matching component (m_122429_, m_122430_,
        // m_122431_) times offset, pushing the splat out along hitFace.
        this.f_107212_ += face.m_122429_() * offset;
        this.f_107213_ += face.m_122430_() * offset;
        this.f_107214_ += face.m_122431_() * offset;

        // Mango splat size
        this.f_107663_ = 0.3F + world.f_46441_.m_188501_() * 0.3F;

        // Lifetime is 120 plus m_188503_(80); m_5989_ counts against it.
        this.f_107225_ = 120 + world.f_46441_.m_188503_(80);
        this.f_107230_ = 1.0F;

        this.m_108335_(spriteSet);
    }

    @Override
    public void m_5989_() {
        // Copying the current fields into the previous ones each tick makes the interpolation in
        // m_5744_ collapse to the current position, since current minus previous is zero.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The comparison reads f_107224_ before the increment, so with f_107225_ of 120 and a
        // counter starting at 0, m_107274_ is called on the tick the counter reads 120, its 121st
        // tick.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera cam, float pticks) {
        // Each coordinate is previous + (current - previous) * pticks minus the camera coordinate,
        // giving the particle's offset from the camera.
        float px = (float)(this.f_107209_ + (this.f_107212_ - this.f_107209_) * pticks - cam.m_90583_().f_82479_);
        float py = (float)(this.f_107210_ + (this.f_107213_ - this.f_107210_) * pticks - cam.m_90583_().f_82480_);
        float pz = (float)(this.f_107211_ + (this.f_107214_ - this.f_107211_) * pticks - cam.m_90583_().f_82481_);

        // ── BACKFACE CHECK ────────────────────────────────────────────────────
        // hitFace is the outward normal of the wall.
        // The sign of the dot product of the normal with the camera-to-particle
        // vector tells which side of the quad the camera is on.
        float nx = hitFace.m_122429_();
        float ny = hitFace.m_122430_();
        float nz = hitFace.m_122431_();
        float dot = nx * px + ny * py + nz * pz;
        // Flip the corner winding depending on the side so the quad still renders
        org.joml.Vector3f[] corners;
        // A dot of exactly 0, with the camera in the quad's plane, takes the first order; the
        // second order lists the same corners starting from the bottom row, which reverses the
        // vertex order.
        if (dot >= 0) {
            corners = new org.joml.Vector3f[] {
                    new org.joml.Vector3f(-1, 1, 0),
                    new org.joml.Vector3f( 1, 1, 0),
                    new org.joml.Vector3f( 1,-1, 0),
                    new org.joml.Vector3f(-1,-1, 0)
            };
        } else {
            corners = new org.joml.Vector3f[] {
                    new org.joml.Vector3f(-1,-1, 0),
                    new org.joml.Vector3f( 1,-1, 0),
                    new org.joml.Vector3f( 1, 1, 0),
                    new org.joml.Vector3f(-1, 1, 0)
            };
        }

        float u0 = this.m_5970_(), u1 = this.m_5952_(), v0 = this.m_5951_(), v1 = this.m_5950_();
        float[][] uvs = {{u0,v0},{u1,v0},{u1,v1},{u0,v1}};

        int light = this.m_6355_(pticks);
        // Channels are the float fields times 255, truncated to int; alpha is always 255.
        int r = (int)(f_107227_ * 255), g = (int)(f_107228_ * 255), b = (int)(f_107229_ * 255);

        for (int i = 0; i < 4; i++) {
            // With an m_5902_ factor of 0.3, the square spans -0.3 to 0.3 on both axes before
            // rotation.
            org.joml.Vector3f c = new org.joml.Vector3f(corners[i]).mul(m_5902_(pticks));
            Quaternionf rot = getFaceRotation(hitFace);
            rot.transform(c);
            buffer.m_5483_(px + c.x(), py + c.y(), pz + c.z())
                    .m_7421_(uvs[i][0], uvs[i][1])
                    .m_6122_(r, g, b, 255)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    /**
     * The square starts in the XY plane facing +Z, which is SOUTH. Each case turns +Z onto the
     * face's axis: rotating (0, 0, 1) by -90 degrees about X gives (0, 1, 0) for UP, and by 90
     * degrees about Y gives (1, 0, 0) for EAST. All six Direction values are covered, so no
     * default is needed.
     */
    private static Quaternionf getFaceRotation(Direction face) {
        return switch (face) {
            case UP    -> new Quaternionf().rotationX((float) Math.toRadians(-90));
            case DOWN  -> new Quaternionf().rotationX((float) Math.toRadians( 90));
            case SOUTH -> new Quaternionf();
            case NORTH -> new Quaternionf().rotationY((float) Math.toRadians(180));
            case EAST  -> new Quaternionf().rotationY((float) Math.toRadians( 90));
            case WEST  -> new Quaternionf().rotationY((float) Math.toRadians(-90));
        };
    }
}
