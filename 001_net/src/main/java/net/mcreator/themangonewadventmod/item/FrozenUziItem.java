package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;

/**
 * The Frozen Uzi. A plain one-per-slot item for now: its shooting belongs with the other guns.
 * The equip animation handler only needs to tell it apart by class.
 */
public class FrozenUziItem extends Item {
	public FrozenUziItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
