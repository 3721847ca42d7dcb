// Stand-in for Minecraft's Window (not the real class): the game window's handle and size, and the size the GUI sees
// after its scale.
package com.mojang.blaze3d.platform;

public class Window {
	private static long nextHandle = 1L;
	private final long handle = nextHandle++;
	private final int width;
	private final int height;
	private final int guiScale;

	public Window(int width, int height, int guiScale) {
		this.width = width;
		this.height = height;
		this.guiScale = guiScale;
	}

	/** getWindow: the native handle. */
	public long m_85439_() {
		return handle;
	}

	/** getWidth: in window pixels. */
	public int m_85441_() {
		return width;
	}

	/** getHeight: in window pixels. */
	public int m_85442_() {
		return height;
	}

	/** getGuiScaledWidth: rounded up, as the game does. */
	public int m_85445_() {
		return (width + guiScale - 1) / guiScale;
	}

	/** getGuiScaledHeight */
	public int m_85446_() {
		return (height + guiScale - 1) / guiScale;
	}
}
