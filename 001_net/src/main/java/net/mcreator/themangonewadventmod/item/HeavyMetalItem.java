/*
 * Plain item with no behavior of its own, configured only through Item.Properties with
 * Rarity.EPIC.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeavyMetalItem extends Item {
	public HeavyMetalItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC));
	}
}
