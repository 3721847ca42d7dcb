// Stand-in for Minecraft's WalkAnimationState (not the real class): how fast a living entity's limbs swing, eased toward
// a target speed, and how far they have swung.
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speed;
	private float position;

	/** update: eases the speed toward the target by the factor and swings on by it. */
	public void m_267566_(float targetSpeed, float factor) {
		speed += (targetSpeed - speed) * factor;
		position += speed;
	}

	/** speed */
	public float m_267731_() {
		return speed;
	}
}
