// Stand-in for Minecraft's Tier (not the real class): the material of a tool or sword.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
	/** getUses: the durability of a tool of this tier. */
	int m_6609_();

	/** getSpeed: the mining speed. */
	float m_6624_();

	/** getAttackDamageBonus: added to the damage the tool's constructor gives. */
	float m_6631_();

	/** getLevel: the mining level. */
	int m_6604_();

	/** getEnchantmentValue */
	int m_6601_();

	/** getRepairIngredient */
	Ingredient m_6282_();
}
