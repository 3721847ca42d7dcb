package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Head accessory. IsaacsHeadCombatHandler looks for it among the wearer's curios and does the
 * tear shooting; the item itself only has to be worn.
 */
public class IsaacsHeadItem extends Item implements ICurioItem {

	public IsaacsHeadItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
