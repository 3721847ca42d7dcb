// Stand-in for Minecraft's FormattedCharSequence (not the real interface): text laid out for drawing.
package net.minecraft.util;

public interface FormattedCharSequence {
	/** The characters, in the order they are drawn. */
	String text();
}
