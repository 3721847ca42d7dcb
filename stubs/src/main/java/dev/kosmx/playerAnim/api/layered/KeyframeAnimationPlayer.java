// Stand-in for playerAnimator's KeyframeAnimationPlayer (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;

/** Plays a clip from a start tick, one tick per tick, until its tick passes the clip's endTick. */
public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;
	private int currentTick;
	private FirstPersonMode firstPersonMode;
	private FirstPersonConfiguration firstPersonConfiguration = new FirstPersonConfiguration();

	public KeyframeAnimationPlayer(KeyframeAnimation animation, int startTick) {
		this.data = animation;
		this.currentTick = startTick;
	}

	public KeyframeAnimationPlayer(KeyframeAnimation animation) {
		this(animation, 0);
	}

	@Override
	public void tick() {
		currentTick++;
	}

	@Override
	public boolean isActive() {
		return currentTick <= data.endTick;
	}

	@Override
	public Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0) {
		Vec3f value = data.sample(modelName, type, currentTick + tickDelta);
		return value == null ? value0 : value;
	}

	public int getCurrentTick() {
		return currentTick;
	}

	public KeyframeAnimation getData() {
		return data;
	}

	/**
	 * Only stores the mode; this stub has no getter and never reads it, so the mode changes
	 * nothing here, unlike the library, whose player reports it for first-person rendering.
	 */
	public KeyframeAnimationPlayer setFirstPersonMode(FirstPersonMode mode) {
		this.firstPersonMode = mode;
		return this;
	}

	public KeyframeAnimationPlayer setFirstPersonConfiguration(FirstPersonConfiguration configuration) {
		this.firstPersonConfiguration = configuration;
		return this;
	}
}
