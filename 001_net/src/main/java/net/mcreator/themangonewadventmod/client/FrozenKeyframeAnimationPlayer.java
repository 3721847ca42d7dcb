/*
 * Holds a keyframe animation still at the tick given to the constructor: tick() never advances it,
 * and setupAnim always poses with a tick delta of 0.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class FrozenKeyframeAnimationPlayer extends KeyframeAnimationPlayer {
	public FrozenKeyframeAnimationPlayer(KeyframeAnimation animation, int tick) {
		super(animation, tick);
	}

	@Override
	public void tick() {
	}

	@Override
	public void setupAnim(float tickDelta) {
		super.setupAnim(0);
	}
}
