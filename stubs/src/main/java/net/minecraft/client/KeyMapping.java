// Stand-in for Minecraft's KeyMapping (not the real class): a named binding to a key (GLFW code), held down or not.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.minecraft.network.chat.Component;

/** A named key binding, whether its key is held, and the presses not yet consumed. */
public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private final String name;
	private final int keyCode;
	private final String category;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.keyCode = key;
		this.category = category;
		ALL.add(this);
	}

	/**
	 * The keyboard handler's part (the host's): the key (GLFW code) went down or up, and each mapping bound to it
	 * follows; a press while a screen is open goes to the screen instead.
	 */
	public static void keyChanged(int key, boolean down) {
		if (down && Minecraft.m_91087_().f_91080_ != null)
			return;
		for (KeyMapping mapping : ALL)
			if (mapping.keyCode == key)
				mapping.m_7249_(down);
	}

	/** isDown */
	public boolean m_90857_() {
		return isDown;
	}

	/**
	 * setDown: what the keyboard and mouse handlers call as the key goes down and up; a press (up to down) also counts
	 * a click, as the handlers' click does.
	 */
	public void m_7249_(boolean isDown) {
		if (isDown && !this.isDown)
			clickCount++;
		this.isDown = isDown;
	}

	/** consumeClick: takes one counted press, if any. */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** getName: the mapping's translation key */
	public String m_90860_() {
		return name;
	}

	/**
	 * getTranslatedKeyMessage: the bound key's name as the game shows it: a letter or digit as itself ("X"), "Space",
	 * "Left Shift"; keys no mapping here is bound to are not named.
	 */
	public Component m_90863_() {
		String shown = switch (keyCode) {
			case GLFW.GLFW_KEY_SPACE -> "Space";
			case GLFW.GLFW_KEY_LEFT_SHIFT -> "Left Shift";
			default -> keyCode >= GLFW.GLFW_KEY_0 && keyCode <= GLFW.GLFW_KEY_Z ? String.valueOf((char) keyCode) : "key " + keyCode;
		};
		return Component.m_237113_(shown);
	}
}
