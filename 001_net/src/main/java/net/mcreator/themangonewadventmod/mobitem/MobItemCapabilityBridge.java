package net.mcreator.themangonewadventmod.mobitem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * A mob's equipment modifiers catch up with its hands only on its next tick, so a weapon handed over this tick would hit
 * with the old item's damage. prime puts the main-hand item's modifiers in place before a hit.
 */
public final class MobItemCapabilityBridge {
	private MobItemCapabilityBridge() {
	}

	public static void prime(Mob mob) {
		if (mob == null)
			return;
		mob.m_21205_().m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
			AttributeInstance instance = mob.m_21051_(attribute);
			if (instance == null)
				return;
			// The same id with another amount is the previous item's modifier: it gives way.
			AttributeModifier current = instance.m_22111_(modifier.m_22209_());
			if (current != null && current.m_22218_() == modifier.m_22218_() && current.m_22217_() == modifier.m_22217_())
				return;
			instance.m_22120_(modifier.m_22209_());
			instance.m_22118_(modifier);
		});
	}
}
