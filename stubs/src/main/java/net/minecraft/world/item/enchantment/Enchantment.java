// Stand-in for Minecraft's Enchantment (not the real class): what an enchantment fits and adds to hits; by default nothing.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
	private final int maxLevel;
	private final Rarity rarity;
	/** category */
	public final EnchantmentCategory f_44672_;
	private final EquipmentSlot[] slots;

	/** A vanilla enchantment known here by its highest level alone. */
	public Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
		this.rarity = Rarity.COMMON;
		this.f_44672_ = null;
		this.slots = new EquipmentSlot[0];
	}

	/** The game's constructor: the highest level is 1 unless m_6586_ says more. */
	protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
		this.maxLevel = 1;
		this.rarity = rarity;
		this.f_44672_ = category;
		this.slots = slots;
	}

	/** getMaxLevel */
	public int m_6586_() {
		return maxLevel;
	}

	/** getMinCost: the least enchanting power for the level. */
	public int m_6183_(int level) {
		return 1 + level * 10;
	}

	/** getMaxCost */
	public int m_6175_(int level) {
		return m_6183_(level) + 5;
	}

	/** isDiscoverable: found in enchanting tables and loot. */
	public boolean m_6592_() {
		return true;
	}

	/** isTradeable: offered by librarians. */
	public boolean m_6594_() {
		return true;
	}

	/** canEnchant: the stack's item is in the category. */
	public boolean m_6081_(ItemStack stack) {
		return f_44672_ != null && f_44672_.m_7454_(stack.m_41720_());
	}

	/** getDamageBonus: extra damage a weapon with it at this level deals to a mob of the type. */
	public float m_7335_(int level, MobType type) {
		return 0.0F;
	}

	/** doPostAttack: after the holder hit the target. */
	public void m_7677_(LivingEntity attacker, Entity target, int level) {
	}

	/** doPostHurt: after the wearer was hurt by the attacker. */
	public void m_7675_(LivingEntity user, Entity attacker, int level) {
	}

	public enum Rarity {
		COMMON, UNCOMMON, RARE, VERY_RARE
	}
}
