/*
 * LONG_REACH follows PARRY_MANS_KATANA: while the stack from m_21205_ is the katana, a hidden
 * 60-tick, amplifier-1 effect is applied, otherwise LONG_REACH is removed.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ParryMansKatanaItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-living entities are tested against ItemStack.f_41583_ rather than a held stack.
		if ((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()) {
			// Applied only when m_5776_ is false for the entity's level; each call replaces the
			// effect, refreshing its 60 ticks.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.LONG_REACH.get()), 60, 1, false, false));
		}
		if (!((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get())) {
			// Removal has no m_5776_ check, so it runs on whichever side invokes this.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_((TheMangoNewAdventModModMobEffects.LONG_REACH.get()));
		}
	}
}
