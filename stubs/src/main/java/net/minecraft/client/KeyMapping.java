// Stand-in for Minecraft's KeyMapping (not the real class): a named binding to a key (GLFW code), held down or not.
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

	/** setDown */
	public void m_7249_(boolean down) {
		this.isDown = down;
	}

	/** isDown */
	public boolean m_90857_() {
		return isDown;
	}
}
