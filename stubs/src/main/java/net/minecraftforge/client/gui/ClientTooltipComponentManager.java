// Stand-in for Forge's ClientTooltipComponentManager (not the real class): the client factories of the mods' tooltip
// components, as RegisterClientTooltipComponentFactoriesEvent gathers them.
package net.minecraftforge.client.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class ClientTooltipComponentManager {
	static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

	private ClientTooltipComponentManager() {
	}

	/** The client line for the component, made by its class's factory; a component with no factory fails. */
	public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
		Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
		if (factory == null)
			throw new IllegalArgumentException("Unknown TooltipComponent " + component.getClass().getName());
		return factory.apply(component);
	}

	@SuppressWarnings("unchecked")
	public static <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
		FACTORIES.put(type, c -> factory.apply((T) c));
	}
}
