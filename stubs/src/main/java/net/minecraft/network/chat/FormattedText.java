// Stand-in for Minecraft's FormattedText (not the real interface): text that can be read out plain.
package net.minecraft.network.chat;

public interface FormattedText {
	String getString();
}
