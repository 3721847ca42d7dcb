// Stand-in for Minecraft's Gui (not the real class): the in-game HUD; Forge's ForgeGui draws it layer by layer.
package net.minecraft.client.gui;

public abstract class Gui {
	/** render */
	public abstract void m_280421_(GuiGraphics guiGraphics, float partialTick);
}
