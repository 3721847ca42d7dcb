// Stand-in for Minecraft's Stats (not the real class): the statistic kinds this mod awards.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
	/** ITEM_USED */
	public static final StatType<Item> f_12982_ = new StatType<>("used");
}
