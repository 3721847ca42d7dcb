// Stand-in for Minecraft's FormattedText (not the real interface): text that can be read out plain.
package net.minecraft.network.chat;

public interface FormattedText {
	String getString();

	/** visit: each run of text with its style (set over the given one), until the consumer returns a value. */
	default <T> java.util.Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style style) {
		return consumer.m_7164_(style, getString());
	}

	interface StyledContentConsumer<T> {
		/** accept */
		java.util.Optional<T> m_7164_(Style style, String text);
	}
}
