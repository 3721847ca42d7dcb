// Stand-in for playerAnimator's SpeedModifier (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

/** Plays what it wraps at a speed: each tick adds the speed to a count and ticks the animation once per whole unit. */
public class SpeedModifier extends AbstractModifier {
	public final float speed;
	private float pending;

	public SpeedModifier(float speed) {
		this.speed = speed;
	}

	@Override
	public void tick() {
		pending += speed;
		while (pending >= 1.0F) {
			pending -= 1.0F;
			super.tick();
		}
	}

	@Override
	public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
		return super.get3DTransform(modelName, type, pending + tickDelta * speed, value0);
	}
}
