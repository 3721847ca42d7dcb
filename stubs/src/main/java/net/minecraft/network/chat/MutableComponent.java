// Stand-in for Minecraft's MutableComponent (not the real class): a component whose style and siblings can be changed.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.f_131099_;

	private MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, false);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(key, true);
	}

	@Override
	public Style m_7383_() {
		return style;
	}

	/** setStyle */
	public MutableComponent m_6270_(Style style) {
		this.style = style;
		return this;
	}

	/** append */
	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/** withStyle: the formatting is laid over the current style. */
	public MutableComponent m_130940_(ChatFormatting format) {
		return m_6270_(style.applyFormat(format));
	}

	/** withStyle: the operator turns the current style into the new one. */
	public MutableComponent m_130938_(UnaryOperator<Style> change) {
		return m_6270_(change.apply(style));
	}

	/** withStyle: what the given style sets wins over the current style. */
	public MutableComponent m_130948_(Style other) {
		return m_6270_(other.applyTo(style));
	}

	@Override
	public MutableComponent m_6881_() {
		MutableComponent copy = new MutableComponent(text, translatable);
		copy.siblings.addAll(siblings);
		copy.style = style;
		return copy;
	}

	@Override
	public <T> java.util.Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style parent) {
		Style own = style.applyTo(parent);
		java.util.Optional<T> result = text.isEmpty() ? java.util.Optional.empty() : consumer.m_7164_(own, text);
		for (int i = 0; result.isEmpty() && i < siblings.size(); i++)
			result = siblings.get(i).m_7451_(consumer, own);
		return result;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(text);
		for (Component sibling : siblings)
			out.append(sibling.getString());
		return out.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
