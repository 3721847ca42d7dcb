// Stand-in for Minecraft's ClientTextTooltip (not the real class): a tooltip line of text, drawn in its styles.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;

import org.joml.Matrix4f;

public class ClientTextTooltip implements ClientTooltipComponent {
	private final FormattedText text;

	public ClientTextTooltip(FormattedText text) {
		this.text = text;
	}

	@Override
	public int m_142103_() {
		return 10;
	}

	@Override
	public int m_142069_(Font font) {
		return font.m_92852_(text);
	}

	@Override
	public void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffers) {
		font.m_271703_(text.getString(), x, y, -1, true, matrix, buffers, Font.DisplayMode.NORMAL, 0, 15728880);
	}
}
