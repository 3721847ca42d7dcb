// Stand-in for Forge's RenderGuiOverlayEvent (not the real class): posted around each HUD layer; a canceled Pre skips it.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
	private final GuiGraphics guiGraphics;
	private final float partialTick;
	private final NamedGuiOverlay overlay;

	protected RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
		this.guiGraphics = guiGraphics;
		this.partialTick = partialTick;
		this.overlay = overlay;
	}

	public GuiGraphics getGuiGraphics() {
		return guiGraphics;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public NamedGuiOverlay getOverlay() {
		return overlay;
	}

	@Cancelable
	public static class Pre extends RenderGuiOverlayEvent {
		public Pre(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
			super(guiGraphics, partialTick, overlay);
		}
	}

	public static class Post extends RenderGuiOverlayEvent {
		public Post(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
			super(guiGraphics, partialTick, overlay);
		}
	}
}
