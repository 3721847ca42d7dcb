// Stand-in for Forge's RegisterGuiOverlaysEvent (not the real class): the mod places its HUD layers among the game's.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
	private final List<NamedGuiOverlay> overlays;
	private final String modId;

	public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays, String modId) {
		this.overlays = overlays;
		this.modId = modId;
	}

	/** Puts the layer just before the other one, under the mod's namespace. */
	public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
		int index = 0;
		while (index < overlays.size() && !overlays.get(index).id().equals(other))
			index++;
		if (index == overlays.size())
			throw new IllegalArgumentException("No overlay " + other + " to place " + id + " below");
		overlays.add(index, new NamedGuiOverlay(new ResourceLocation(modId, id), overlay));
	}
}
