/*
 * A plain item with no behavior of its own, set up like the frozen iron ingot: m_41487_(64) and
 * common rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FrozenRoundItem extends Item {
	public FrozenRoundItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
