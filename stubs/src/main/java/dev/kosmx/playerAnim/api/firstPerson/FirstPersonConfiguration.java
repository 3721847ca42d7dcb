// Stand-in for playerAnimator's FirstPersonConfiguration (not the real class): only what this mod calls.
package dev.kosmx.playerAnim.api.firstPerson;

/** Which arms and held items show in first person; each setter chains. */
public class FirstPersonConfiguration {
	public boolean showRightArm;
	public boolean showLeftArm;
	public boolean showRightItem;
	public boolean showLeftItem;

	public FirstPersonConfiguration setShowRightArm(boolean show) {
		showRightArm = show;
		return this;
	}

	public FirstPersonConfiguration setShowLeftArm(boolean show) {
		showLeftArm = show;
		return this;
	}

	public FirstPersonConfiguration setShowRightItem(boolean show) {
		showRightItem = show;
		return this;
	}

	public FirstPersonConfiguration setShowLeftItem(boolean show) {
		showLeftItem = show;
		return this;
	}
}
