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

/**
 * Curios accessory with tooltip text only; WitheredFistHandler applies the wither. The "5s" line
 * is plain text and must be kept in step with the handler's duration by hand.
 */
public class WitheredFistItem extends Item implements ICurioItem {

	public WitheredFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Withers enemies when hit.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Wither: 5s").m_130940_(ChatFormatting.DARK_GRAY));
	}
}
