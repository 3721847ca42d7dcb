// Stand-in for Minecraft's SingleQuadParticle (not the real class): a particle drawn as one quad facing the camera, turned
// by its roll.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class SingleQuadParticle extends Particle {
	/** quadSize: half the quad's width */
	protected float f_107663_;

	protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
		this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
	}

	protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(level, x, y, z, xSpeed, ySpeed, zSpeed);
		this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
	}

	/** render: the quad at the particle's place between ticks, relative to the camera. */
	@Override
	public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
		Vec3 cam = camera.m_90583_();
		float px = (float) (Mth.m_14139_(partialTick, f_107209_, f_107212_) - cam.f_82479_);
		float py = (float) (Mth.m_14139_(partialTick, f_107210_, f_107213_) - cam.f_82480_);
		float pz = (float) (Mth.m_14139_(partialTick, f_107211_, f_107214_) - cam.f_82481_);
		Quaternionf rotation = new Quaternionf(camera.m_253121_());
		if (f_107231_ != 0.0F)
			rotation.rotateZ(Mth.m_14179_(partialTick, f_107204_, f_107231_));
		Vector3f[] corners = {new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
		float size = m_5902_(partialTick);
		for (Vector3f corner : corners)
			corner.rotate(rotation).mul(size).add(px, py, pz);
		float u0 = m_5970_(), u1 = m_5952_(), v0 = m_5951_(), v1 = m_5950_();
		int light = m_6355_(partialTick);
		float[][] uvs = {{u1, v1}, {u1, v0}, {u0, v0}, {u0, v1}};
		for (int i = 0; i < 4; i++)
			consumer.m_5483_(corners[i].x(), corners[i].y(), corners[i].z()).m_7421_(uvs[i][0], uvs[i][1]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
	}

	/** getQuadSize */
	public float m_5902_(float partialTick) {
		return f_107663_;
	}

	/** getU0 */
	protected abstract float m_5970_();

	/** getU1 */
	protected abstract float m_5952_();

	/** getV0 */
	protected abstract float m_5951_();

	/** getV1 */
	protected abstract float m_5950_();
}
