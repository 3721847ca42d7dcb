/*
 * Defines a Curios accessory whose name is the literal "Mom's Bracelet" passed through
 * ItemTierNameHelper with tier 1. Its tooltip adds three fixed lines after the inherited ones.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.util.ItemTierNameHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MomsbraceletItem extends Item implements ICurioItem {

	public MomsbraceletItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public Component m_7626_(ItemStack itemstack) {
		// The name ignores the stack and translations; the helper always receives the same text
		// and the number 1.
		return ItemTierNameHelper.withTier(Component.m_237113_("Mom's Bracelet"), 1);
	}

	@Override
	public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> tooltips, TooltipFlag flag) {
		// The superclass lines come first, followed by the three literal lines in order.
		super.m_7373_(itemstack, world, tooltips, flag);
		tooltips.add(Component.m_237113_("Shift + Right Click a block to lift it.")
				.m_130940_(ChatFormatting.GRAY));
		tooltips.add(Component.m_237113_("Right Click to throw the carried block.")
				.m_130940_(ChatFormatting.AQUA));
		tooltips.add(Component.m_237113_("Cooldown: 5s")
				.m_130940_(ChatFormatting.DARK_GRAY));
	}
}
