// Stand-in for Minecraft's Font (not the real class): text measured with a fixed advance per character, as no glyphs
// are loaded here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
	/** The advance of one character, in GUI pixels. */
	public static final int CHAR_WIDTH = 6;
	/** lineHeight */
	public final int f_92710_ = 9;

	public enum DisplayMode {
		NORMAL, SEE_THROUGH, POLYGON_OFFSET
	}

	/** width */
	public int m_92895_(String text) {
		return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
	}

	/** width */
	public int m_92852_(FormattedText text) {
		return m_92895_(text.getString());
	}

	/** plainSubstrByWidth: the longest start of the text that fits in the width. */
	public String m_92834_(String text, int width) {
		int end = 0;
		while (end < text.length() && m_92895_(text.substring(0, text.offsetByCodePoints(end, 1))) <= width)
			end = text.offsetByCodePoints(end, 1);
		return text.substring(0, end);
	}
}
