// Stand-in for Minecraft's ClientTooltipComponent (not the real class): one tooltip line as the client draws it.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

public interface ClientTooltipComponent {
	/** getHeight */
	int m_142103_();

	/** getWidth */
	int m_142069_(Font font);

	/** renderText */
	default void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource bufferSource) {
	}

	/** renderImage */
	default void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
	}
}
