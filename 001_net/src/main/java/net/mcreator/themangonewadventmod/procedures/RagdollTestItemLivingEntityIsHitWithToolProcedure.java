/*
 * Gives a living entity the mod's RAGDOLL_PHYSICS effect for 100 ticks at amplifier 0, only when
 * its level check passes; null or non-living entities are ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class RagdollTestItemLivingEntityIsHitWithToolProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get(), 100, 0, false, false));
	}
}
