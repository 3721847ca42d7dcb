// Stand-in for playerAnimator's IAnimation (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

/** Something that poses the player's bones: ticked once a client tick, asked for each bone while drawing. */
public interface IAnimation {
	default void tick() {
	}

	boolean isActive();

	/** Called before a frame asks for bones. */
	default void setupAnim(float tickDelta) {
	}

	/** The bone's transform this frame, or value0 (what the layers below give) where this animation does not move it. */
	Vec3f get3DTransform(String modelName, TransformType type, float tickDelta, Vec3f value0);
}
