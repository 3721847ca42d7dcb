// Stand-in for Minecraft's Style (not the real class): a text colour, bold, italic and font; each change gives a new style.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public final class Style {
	/** EMPTY: nothing set, so the text keeps what surrounds it. */
	public static final Style f_131099_ = new Style(null, null, null, null);
	private final TextColor color;
	private final Boolean bold;
	private final Boolean italic;
	private final ResourceLocation font;

	private Style(TextColor color, Boolean bold, Boolean italic, ResourceLocation font) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.font = font;
	}

	/** getColor: null when the style sets none. */
	public TextColor m_131135_() {
		return color;
	}

	/** withColor */
	public Style m_131148_(TextColor color) {
		return new Style(color, bold, italic, font);
	}

	/** withColor */
	public Style m_178520_(int rgb) {
		return m_131148_(TextColor.m_131266_(rgb));
	}

	/** withBold */
	public Style m_131136_(Boolean bold) {
		return new Style(color, bold, italic, font);
	}

	/** withItalic */
	public Style m_131155_(Boolean italic) {
		return new Style(color, bold, italic, font);
	}

	/** withFont */
	public Style m_131150_(ResourceLocation font) {
		return new Style(color, bold, italic, font);
	}

	/** applyFormat: a colour formatting sets the colour. */
	Style applyFormat(ChatFormatting format) {
		return m_178520_(format.color());
	}

	/** applyTo: this style's settings laid over the other's; what this one leaves unset comes from the other. */
	Style applyTo(Style other) {
		return new Style(color != null ? color : other.color, bold != null ? bold : other.bold, italic != null ? italic : other.italic,
				font != null ? font : other.font);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold) && Objects.equals(s.italic, italic)
				&& Objects.equals(s.font, font);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, bold, italic, font);
	}

	@Override
	public String toString() {
		return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", font=" + font + "}";
	}
}
