// Stand-in for Minecraft's Tiers (not the real class): the vanilla tiers this mod names, with the game's values.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
	IRON(2, 250, 6.0F, 2.0F, 14);

	private final int level;
	private final int uses;
	private final float speed;
	private final float damage;
	private final int enchantmentValue;

	Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
		this.level = level;
		this.uses = uses;
		this.speed = speed;
		this.damage = damage;
		this.enchantmentValue = enchantmentValue;
	}

	@Override
	public int m_6609_() {
		return uses;
	}

	@Override
	public float m_6624_() {
		return speed;
	}

	@Override
	public float m_6631_() {
		return damage;
	}

	@Override
	public int m_6604_() {
		return level;
	}

	@Override
	public int m_6601_() {
		return enchantmentValue;
	}

	/** Iron tools are repaired with iron ingots. */
	@Override
	public Ingredient m_6282_() {
		return Ingredient.m_43927_(new ItemStack(Items.f_42416_));
	}
}
