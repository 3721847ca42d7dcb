/*
 * Defines a single-stack curio item whose displayed name gets a tier marking of 4 from
 * ItemTierNameHelper. Its tooltip adds two lines about a charged blood laser barrage after the
 * base tooltip.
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

public class BrimstoneItem extends Item implements ICurioItem {
	public BrimstoneItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// The translated name for this stack is passed to the helper with tier 4.
		return ItemTierNameHelper.withTier(Component.m_237115_(m_5671_(stack)), 4);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// The base tooltip comes first, so the two added lines follow it.
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("Hold to charge. Release at full charge to fire.").m_130940_(ChatFormatting.DARK_RED));
		tooltip.add(Component.m_237113_("Blood laser barrage").m_130940_(ChatFormatting.RED));
	}
}
