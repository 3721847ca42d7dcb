// Stand-in for Forge's ForgeGui (not the real class): draws the HUD's layers in order, each between its
// RenderGuiOverlayEvent.Pre (canceled: the layer is skipped) and Post, all between RenderGuiEvent.Pre and Post.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
	private final List<NamedGuiOverlay> overlays = new ArrayList<>();
	/** The layers the last frame drew. */
	public final List<ResourceLocation> drawn = new ArrayList<>();

	public ForgeGui() {
		for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values())
			overlays.add(overlay.type());
	}

	/** The layers in drawing order; RegisterGuiOverlaysEvent places the mod's among them. */
	public List<NamedGuiOverlay> overlays() {
		return overlays;
	}

	@Override
	public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
		drawn.clear();
		if (MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(guiGraphics, partialTick)))
			return;
		int width = Minecraft.m_91087_().m_91268_().m_85445_();
		int height = Minecraft.m_91087_().m_91268_().m_85446_();
		for (NamedGuiOverlay overlay : overlays) {
			if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(guiGraphics, partialTick, overlay)))
				continue;
			overlay.overlay().render(this, guiGraphics, partialTick, width, height);
			drawn.add(overlay.id());
			MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics, partialTick, overlay));
		}
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics, partialTick));
	}
}
