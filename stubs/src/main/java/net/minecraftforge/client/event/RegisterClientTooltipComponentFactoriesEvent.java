// Stand-in for Forge's RegisterClientTooltipComponentFactoriesEvent (not the real class): posted on the mod bus at client
// setup; the factories it is given are kept for ClientTooltipComponent.m_169948_.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
	private static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
		FACTORIES.put(type, component -> factory.apply((T) component));
	}

	/** The factory registered for the class, or null. */
	public static Function<TooltipComponent, ClientTooltipComponent> factory(Class<?> type) {
		return FACTORIES.get(type);
	}
}
