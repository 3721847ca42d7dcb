// Stand-in for playerAnimator's TransformType (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api;

/** Which part of a bone's transform a value is: where it sits or how it turns. */
public enum TransformType {
	POSITION, ROTATION
}
