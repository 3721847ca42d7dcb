// Stand-in for playerAnimator's Ease (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.core.util;

/** Easing curves from 0..1 to 0..1. */
public enum Ease {
	INOUTSINE, INOUTQUAD;

	public float invoke(float t) {
		t = Math.max(0.0F, Math.min(1.0F, t));
		return switch (this) {
			case INOUTSINE -> (float) (-(Math.cos(Math.PI * t) - 1.0D) / 2.0D);
			case INOUTQUAD -> t < 0.5F ? 2.0F * t * t : 1.0F - (-2.0F * t + 2.0F) * (-2.0F * t + 2.0F) / 2.0F;
		};
	}
}
