// Stand-in for Minecraft's Enchantment (not the real class): what an enchantment adds to hits; by default nothing.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

public class Enchantment {
	private final int maxLevel;

	public Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	/** getMaxLevel */
	public int m_6586_() {
		return maxLevel;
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
}
