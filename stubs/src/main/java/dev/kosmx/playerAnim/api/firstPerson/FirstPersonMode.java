// Stand-in for playerAnimator's FirstPersonMode (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.firstPerson;

/** How an animation shows in first person. */
public enum FirstPersonMode {
	THIRD_PERSON_MODEL
}
