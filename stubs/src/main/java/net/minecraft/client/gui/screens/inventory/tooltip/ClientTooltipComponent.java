// Stand-in for Minecraft's ClientTooltipComponent (not the real class): a tooltip element as drawn, its size, its text
// pass and its image pass.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public interface ClientTooltipComponent {
	/** getHeight */
	int m_142103_();

	/** getWidth */
	int m_142069_(Font font);

	/** renderText */
	default void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffers) {
	}

	/** renderImage */
	default void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
	}
}
