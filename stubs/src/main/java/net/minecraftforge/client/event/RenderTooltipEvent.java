// Stand-in for Forge's RenderTooltipEvent (not the real class): GatherComponents, posted when a stack's tooltip is shown,
// with the lines gathered so far as elements a listener may replace.
package net.minecraftforge.client.event;

import java.util.List;

import com.mojang.datafixers.util.Either;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
	private final ItemStack itemStack;

	protected RenderTooltipEvent(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	@Cancelable
	public static class GatherComponents extends RenderTooltipEvent {
		private final List<Either<FormattedText, TooltipComponent>> tooltipElements;

		public GatherComponents(ItemStack itemStack, List<Either<FormattedText, TooltipComponent>> tooltipElements) {
			super(itemStack);
			this.tooltipElements = tooltipElements;
		}

		public List<Either<FormattedText, TooltipComponent>> getTooltipElements() {
			return tooltipElements;
		}
	}
}
