package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

public class GreatWhirlwindAxeItem extends AxeItem {
	public GreatWhirlwindAxeItem() {
		// Iron tier: with its bonus 2 the damage modifier is 9, so a holder with base 1 hits for 10;
		// -3.2f leaves 0.8 attacks per second, the speed MobGreatWhirlwindAxeHandler's frames are
		// tuned for.
		super(Tiers.IRON, 7f, -3.2f, new Item.Properties());
	}
}
