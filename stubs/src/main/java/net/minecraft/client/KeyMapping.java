// Stand-in for Minecraft's KeyMapping (not the real class): only what this mod calls.
package net.minecraft.client;

/** A named key binding and whether its key is held. */
public class KeyMapping {
	private final String name;
	private final int keyCode;
	private final String category;
	private boolean isDown;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.keyCode = keyCode;
		this.category = category;
	}

	/** isDown */
	public boolean m_90857_() {
		return isDown;
	}

	/** setDown: what the keyboard and mouse handlers call as the key goes down and up */
	public void m_7249_(boolean isDown) {
		this.isDown = isDown;
	}
}
