package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curio item with a fixed display name and a single tooltip line; this class defines no equip or
 * tick behaviour of its own. The save from death is done by handler/NecklaceOfUndyingHandler.
 */
public class NecklaceOfUndyingItem extends Item implements ICurioItem {

	public NecklaceOfUndyingItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public Component m_7626_(ItemStack itemStack) {
		return Component.m_237113_("Necklace of Undying");
	}

	/**
	 * Fills the tooltip with one gray line without calling the base tooltip first, unlike the
	 * other items here.
	 */
	@Override
	public void m_7373_(ItemStack itemStack, Level world, List<Component> custom,
                                TooltipFlag flag) {
		custom.add(
				Component.m_237113_("Saves the wearer from death once, but with weakened effects.")
						.m_130940_(ChatFormatting.GRAY)
		);
	}
}
