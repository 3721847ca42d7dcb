// Stand-in for playerAnimator's ModifierLayer (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;
import dev.kosmx.playerAnim.core.util.Vec3f;

/**
 * A slot holding one animation (which may itself be a layer) behind a chain of modifiers: the first modifier wraps the
 * second, the last wraps the animation. A fade drops out of the chain once finished.
 */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
	private final List<AbstractModifier> modifiers = new ArrayList<>();
	private T animation;

	public ModifierLayer() {
	}

	public T getAnimation() {
		return animation;
	}

	public void setAnimation(T animation) {
		this.animation = animation;
		link();
	}

	/** Puts a modifier in front of the chain. */
	public void addModifierBefore(AbstractModifier modifier) {
		modifiers.add(0, modifier);
		link();
	}

	public void replaceAnimationWithFade(AbstractFadeModifier fade, T animation) {
		replaceAnimationWithFade(fade, animation, false);
	}

	/**
	 * The new animation is current at once; the fade from what was playing runs in front of it. With nothing playing,
	 * there is no fade unless fadeFromNothing.
	 */
	public void replaceAnimationWithFade(AbstractFadeModifier fade, T animation, boolean fadeFromNothing) {
		boolean playing = this.animation != null && this.animation.isActive();
		if (playing || fadeFromNothing) {
			fade.setBeginAnimation(playing ? this.animation : null);
			modifiers.add(0, fade);
		}
		setAnimation(animation);
	}

	private void link() {
		for (int i = 0; i < modifiers.size(); i++)
			modifiers.get(i).setAnim(i + 1 < modifiers.size() ? modifiers.get(i + 1) : animation);
	}

	private IAnimation head() {
		return modifiers.isEmpty() ? animation : modifiers.get(0);
	}

	@Override
	public void tick() {
		IAnimation head = head();
		if (head != null)
			head.tick();
		if (modifiers.removeIf(m -> m instanceof AbstractFadeModifier fade && fade.isFinished()))
			link();
	}

	@Override
	public boolean isActive() {
		IAnimation head = head();
		return head != null && head.isActive();
	}

	@Override
	public void setupAnim(float tickDelta) {
		IAnimation head = head();
		if (head != null)
			head.setupAnim(tickDelta);
	}

	@Override
	public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
		return isActive() ? head().get3DTransform(modelName, type, tickDelta, value0) : value0;
	}
}
