/*
 * For PatPatGlovesItem stacks only, the tooltip's first element is swapped, while its components
 * are gathered, for a PatPatNameTooltip holding the stack's m_41786_() text. All later lines are
 * left unchanged.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.mcreator.themangonewadventmod.client.tooltip.PatPatNameTooltip;
import net.mcreator.themangonewadventmod.item.PatPatGlovesItem;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 给 PatPatGlovesItem 装上自定义名字 tooltip。
 *
 * 做法：GatherComponents 阶段直接把 tooltip 数据里第一行 (Tooltip Name)
 * 的 Either 替换成我们的 PatPatNameTooltip 实例。
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PatPatTooltipHandler {

	private PatPatTooltipHandler() {
	}

	@SubscribeEvent
	public static void gatherTooltip(RenderTooltipEvent.GatherComponents event) {
		ItemStack stack = event.getItemStack();
		// Any other item returns at once, so its tooltip is left exactly as gathered.
		if (!(stack.m_41720_() instanceof PatPatGlovesItem))
			return;

		List<Either<FormattedText, TooltipComponent>> components = event.getTooltipElements();
		// The empty check guards set(0, ...), which would throw on an empty list.
		if (components.isEmpty())
			return;

		// 把第一行 tooltip (Item 的 名字) 直接替换成我们的 PatPatNameTooltip
		components.set(0, Either.right(new PatPatNameTooltip(stack.m_41786_().getString())));
	}
}
