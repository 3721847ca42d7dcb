/*
 * Defines a single-stack curio item whose only behaviour here is a two-line tooltip describing
 * fire on hit and a four second burn.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class BurningFistItem extends Item implements ICurioItem {
	public BurningFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// The base tooltip is not called, so only these two lines are added.
		tooltip.add(Component.m_237113_("Sets enemies on fire when hit.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Burn Duration: 4s").m_130940_(ChatFormatting.RED));
	}
}
