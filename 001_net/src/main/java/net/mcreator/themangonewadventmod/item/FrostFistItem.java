package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Fist accessory worn in the hands slot. The hotbar name renderer gives it its own frosted name;
 * no handler in the mod reacts to it being worn.
 */
public class FrostFistItem extends Item implements ICurioItem {

	public FrostFistItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
