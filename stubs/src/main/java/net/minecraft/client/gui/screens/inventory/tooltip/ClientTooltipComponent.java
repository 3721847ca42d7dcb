// Stand-in for Minecraft's ClientTooltipComponent (not the real interface): how a tooltip line is measured and drawn.
package net.minecraft.client.gui.screens.inventory.tooltip;

import java.util.function.Function;

import org.joml.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

public interface ClientTooltipComponent {
	/** getHeight */
	int m_142103_();

	/** getWidth */
	int m_142069_(Font font);

	/** renderText */
	default void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffers) {
	}

	/** create: the client component the factory registered for the component's class makes. */
	static ClientTooltipComponent m_169948_(TooltipComponent component) {
		Function<TooltipComponent, ClientTooltipComponent> factory = RegisterClientTooltipComponentFactoriesEvent.factory(component.getClass());
		if (factory == null)
			throw new IllegalArgumentException("Unknown TooltipComponent");
		return factory.apply(component);
	}
}
