// Stand-in for Minecraft's EditBox (not the real class): a one-line text field with a cursor, real editing and drawing recorded.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox {
	private final Font font;
	private int x;
	private int y;
	private final int width;
	private final int height;
	private String value = "";
	private int maxLength = 32;
	private int cursor;
	private boolean visible = true;
	private boolean focused;
	private Component hint;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** setMaxLength: a longer value is cut. */
	public void m_94199_(int length) {
		maxLength = length;
		if (value.length() > length)
			m_94144_(value.substring(0, length));
	}

	/** setHint */
	public void m_257771_(Component hint) {
		this.hint = hint;
	}

	/** getValue */
	public String m_94155_() {
		return value;
	}

	/** setValue: cut to the maximum length, cursor at the end. */
	public void m_94144_(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		cursor = value.length();
	}

	/** At the cursor, as much as still fits; characters the chat does not allow are dropped. */
	private void insert(String text) {
		StringBuilder allowed = new StringBuilder();
		for (char c : text.toCharArray())
			if (allowedChar(c))
				allowed.append(c);
		String insert = allowed.substring(0, Math.min(allowed.length(), maxLength - value.length()));
		value = value.substring(0, cursor) + insert + value.substring(cursor);
		cursor += insert.length();
	}

	private static boolean allowedChar(char c) {
		return c != '\u00a7' && c >= ' ' && c != 127;
	}

	/** setVisible */
	public void m_94194_(boolean visible) {
		this.visible = visible;
	}

	/** isVisible */
	public boolean m_94213_() {
		return visible;
	}

	/** setFocused */
	public void m_93692_(boolean focused) {
		this.focused = focused;
	}

	/** isFocused */
	public boolean m_93696_() {
		return focused;
	}

	/** setX */
	public void m_252865_(int x) {
		this.x = x;
	}

	/** setY */
	public void m_253211_(int y) {
		this.y = y;
	}

	/** getX */
	public int m_252754_() {
		return x;
	}

	/** getY */
	public int m_252907_() {
		return y;
	}

	/** getWidth */
	public int m_5711_() {
		return width;
	}

	/** getHeight */
	public int m_93694_() {
		return height;
	}

	/** mouseClicked: a click inside puts the cursor under the pointer. */
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (!visible || button != 0 || mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height)
			return false;
		cursor = font.m_92834_(value, (int) Math.floor(mouseX) - x - 4).length();
		return true;
	}

	/** keyPressed: Backspace, Delete, arrows, Home and End edit while focused and visible. */
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (!visible || !focused)
			return false;
		switch (keyCode) {
		case 259:
			if (cursor > 0) {
				value = value.substring(0, cursor - 1) + value.substring(cursor);
				cursor--;
			}
			return true;
		case 261:
			if (cursor < value.length())
				value = value.substring(0, cursor) + value.substring(cursor + 1);
			return true;
		case 262:
			cursor = Math.min(value.length(), cursor + 1);
			return true;
		case 263:
			cursor = Math.max(0, cursor - 1);
			return true;
		case 268:
			cursor = 0;
			return true;
		case 269:
			cursor = value.length();
			return true;
		default:
			return false;
		}
	}

	/** charTyped: only while focused and visible. */
	public boolean m_5534_(char codePoint, int modifiers) {
		if (!visible || !focused || !allowedChar(codePoint))
			return false;
		insert(Character.toString(codePoint));
		return true;
	}

	/** render: the frame, then the text, or the hint while empty and unfocused. */
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!visible)
			return;
		graphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
		if (value.isEmpty() && !focused && hint != null)
			graphics.m_280056_(font, hint.getString(), x + 4, y + (height - 8) / 2, 0xFF707070, true);
		else
			graphics.m_280056_(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
	}
}
