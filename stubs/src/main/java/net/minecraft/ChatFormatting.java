// Stand-in for Minecraft's ChatFormatting (not the real class): the text colours this mod uses, with the game's RGB values.
package net.minecraft;

public enum ChatFormatting {
	DARK_GREEN(0x00AA00), DARK_RED(0xAA0000), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), BLUE(0x5555FF), AQUA(0x55FFFF),
	RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), WHITE(0xFFFFFF);

	private final int color;

	ChatFormatting(int color) {
		this.color = color;
	}

	/** The RGB colour this formatting gives text. */
	public int color() {
		return color;
	}
}
