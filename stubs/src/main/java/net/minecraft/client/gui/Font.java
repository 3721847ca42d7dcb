// Stand-in for Minecraft's Font (not the real class): text measured with a fixed advance per character, as no glyphs
// are loaded here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
	/** The advance of one character, in GUI pixels. */
	public static final int CHAR_WIDTH = 6;
	/** lineHeight */
	public final int f_92710_ = 9;
	/** What drawInBatch was given, in order: no glyphs are drawn here. */
	public final List<Drawn> drawnInBatch = new ArrayList<>();

	/** A string drawn in a batch: the text, where, and its colour. */
	public record Drawn(String text, float x, float y, int color) {
	}

	public enum DisplayMode {
		NORMAL, SEE_THROUGH, POLYGON_OFFSET
	}

	/** drawInBatch: the text is recorded; returns the x after it. */
	public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
		drawnInBatch.add(new Drawn(text, x, y, color));
		return (int) x + m_92895_(text) + (shadow ? 1 : 0);
	}

	/** drawInBatch */
	public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
		return m_271703_(text.getString(), x, y, color, shadow, matrix, buffers, mode, backgroundColor, packedLight);
	}

	/** drawInBatch: the formatted text, recorded as its characters. */
	public int m_272191_(net.minecraft.util.FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int background, int light) {
		return m_271703_(text.text(), x, y, color, shadow, pose, buffers, mode, background, light);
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
