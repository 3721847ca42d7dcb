// Stand-in for playerAnimator's AbstractFadeModifier (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.core.util.Vec3f;

/**
 * A cross-fade over a number of ticks from the animation being replaced (or from the pose beneath, when there was
 * none) to the one it wraps, eased; it is finished once its length has passed.
 */
public class AbstractFadeModifier extends AbstractModifier {
	private final int length;
	private final Ease ease;
	private int time;
	private IAnimation beginAnimation;

	protected AbstractFadeModifier(int length, Ease ease) {
		this.length = length;
		this.ease = ease;
	}

	public static AbstractFadeModifier standardFadeIn(int length, Ease ease) {
		return new AbstractFadeModifier(length, ease);
	}

	public void setBeginAnimation(IAnimation beginAnimation) {
		this.beginAnimation = beginAnimation;
	}

	public boolean isFinished() {
		return time >= length;
	}

	@Override
	public void tick() {
		if (!isFinished())
			time++;
		if (beginAnimation != null && beginAnimation.isActive())
			beginAnimation.tick();
		super.tick();
	}

	@Override
	public boolean isActive() {
		return !isFinished() || super.isActive();
	}

	@Override
	public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
		Vec3f to = super.get3DTransform(modelName, type, tickDelta, value0);
		if (isFinished())
			return to;
		Vec3f from = beginAnimation != null && beginAnimation.isActive() ? beginAnimation.get3DTransform(modelName, type, tickDelta, value0) : value0;
		return from.lerp(to, ease.invoke((time + tickDelta) / length));
	}
}
