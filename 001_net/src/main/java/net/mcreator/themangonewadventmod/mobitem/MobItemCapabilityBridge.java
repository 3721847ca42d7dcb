package net.mcreator.themangonewadventmod.mobitem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/** Lets a mob's hit count the item in its main hand as a player's would. */
public final class MobItemCapabilityBridge {
	private MobItemCapabilityBridge() {
	}

	/** Puts the main-hand item's attribute modifiers on the mob before a hit, where they are not on it yet. */
	public static void prime(Mob mob) {
		mob.m_21205_().m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
			AttributeInstance instance = mob.m_21051_(attribute);
			if (instance != null && !instance.m_22109_(modifier))
				instance.m_22118_(modifier);
		});
	}
}
