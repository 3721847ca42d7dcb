// Stand-in for Forge's ClientTooltipComponentManager (not the real class): the factories mods registered, each making the
// drawn form of its kind of tooltip component.
package net.minecraftforge.client.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class ClientTooltipComponentManager {
	/** Filled by RegisterClientTooltipComponentFactoriesEvent. */
	public static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

	private ClientTooltipComponentManager() {
	}

	/** The drawn form of the component, by its kind's factory; a kind with none fails, as the game's does. */
	public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
		Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
		if (factory == null)
			throw new IllegalArgumentException("Unknown TooltipComponent: " + component.getClass());
		return factory.apply(component);
	}
}
