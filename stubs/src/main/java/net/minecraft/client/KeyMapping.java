// Stand-in for Minecraft's KeyMapping (not the real class): a key binding and whether it is held.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private boolean isDown;

	public KeyMapping(String name) {
		this.name = name;
	}

	/** isDown */
	public boolean m_90857_() {
		return isDown;
	}

	/** setDown */
	public void m_7249_(boolean down) {
		this.isDown = down;
	}

	@Override
	public String toString() {
		return name;
	}
}
