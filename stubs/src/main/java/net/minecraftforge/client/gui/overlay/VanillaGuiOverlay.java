// Stand-in for Forge's VanillaGuiOverlay (not the real enum): the game's own HUD layers the mod names, in drawing order.
// What they draw is left out here: each records only that it was drawn.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
	CROSSHAIR("crosshair"), PLAYER_HEALTH("player_health"), ITEM_NAME("item_name");

	private final NamedGuiOverlay type;

	VanillaGuiOverlay(String id) {
		this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id), (gui, graphics, partialTick, width, height) -> {
		});
	}

	public ResourceLocation id() {
		return type.id();
	}

	public NamedGuiOverlay type() {
		return type;
	}
}
