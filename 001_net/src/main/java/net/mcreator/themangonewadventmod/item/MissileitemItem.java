/*
 * Plain item whose properties take 64 through m_41487_ and uncommon rarity, with no behaviour of
 * its own.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MissileitemItem extends Item {
	public MissileitemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
