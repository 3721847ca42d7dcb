// Stand-in for Minecraft's Camera (not the real class): where the frame is seen from, set at an entity's eyes.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
	private Vec3 position = Vec3.f_82478_;
	private float xRot;
	private float yRot;
	private final Quaternionf rotation = new Quaternionf();
	private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
	private Entity entity;

	/**
	 * Puts the camera at the entity's eyes (between its last and present place by the partial tick), looking where it
	 * looks; the rotation turns the local +z axis onto the look direction.
	 */
	public void setup(Entity entity, float partialTick) {
		this.entity = entity;
		this.yRot = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
		this.xRot = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
		this.position = new Vec3(Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
				Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + entity.m_20192_(),
				Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
		rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
		forwards.set(0.0F, 0.0F, 1.0F).rotate(rotation);
	}

	/** Forge's setAnglesInternal: turns the camera to these angles. */
	public void setAnglesInternal(float yaw, float pitch) {
		m_90572_(yaw, pitch);
	}

	/** setRotation */
	protected void m_90572_(float yaw, float pitch) {
		this.yRot = yaw;
		this.xRot = pitch;
		rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
		forwards.set(0.0F, 0.0F, 1.0F).rotate(rotation);
	}

	/** setPosition */
	protected void m_90584_(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
	}

	/** getPosition */
	public Vec3 m_90583_() {
		return position;
	}

	/** getXRot */
	public float m_90589_() {
		return xRot;
	}

	/** getYRot */
	public float m_90590_() {
		return yRot;
	}

	/** rotation */
	public Quaternionf m_253121_() {
		return rotation;
	}

	/** getLookVector */
	public Vector3f m_253058_() {
		return forwards;
	}

	/** getUpVector: the local +y axis turned with the view. */
	public Vector3f m_253028_() {
		return new Vector3f(0.0F, 1.0F, 0.0F).rotate(rotation);
	}

	/** getLeftVector: the local +x axis turned with the view (the view's left, as +z is its front). */
	public Vector3f m_252775_() {
		return new Vector3f(1.0F, 0.0F, 0.0F).rotate(rotation);
	}

	/** getEntity */
	public Entity m_90592_() {
		return entity;
	}

	// Mojang-named forms a few files call (the same methods).
	public Vec3 getPosition() {
		return m_90583_();
	}

	public Vector3f getLookVector() {
		return m_253058_();
	}

	public Vector3f getUpVector() {
		return m_253028_();
	}
}
