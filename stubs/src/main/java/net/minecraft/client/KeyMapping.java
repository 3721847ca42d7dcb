// Stand-in for Minecraft's KeyMapping (not the real class): a named key binding and whether it is held down.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final int key;
	private final String category;
	private boolean isDown;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	/** isDown */
	public boolean m_90857_() {
		return isDown;
	}

	/** setDown: what the keyboard and mouse handlers do as the key goes down or up. */
	public void m_7249_(boolean down) {
		this.isDown = down;
	}
}
