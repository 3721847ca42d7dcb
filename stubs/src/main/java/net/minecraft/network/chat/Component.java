// Stand-in for Minecraft's Component (not the real class): a piece of chat text with a style and appended siblings.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
	/** literal: the text as given. */
	static MutableComponent m_237113_(String text) {
		return MutableComponent.literal(text);
	}

	/** translatable: no language file is loaded here, so the key reads as itself, as the game shows a key it has no line for. */
	static MutableComponent m_237115_(String key) {
		return MutableComponent.translatable(key);
	}

	/** empty */
	static MutableComponent m_237119_() {
		return MutableComponent.literal("");
	}

	/** getStyle */
	Style m_7383_();

	/** copy: the same text, style and siblings in a new component that can be changed on its own. */
	MutableComponent m_6881_();

	/** The plain text: this component's own text, then each sibling's, without the styles. */
	String getString();
}
