// Stand-in for Minecraft's Monster (not the real class): its attack damage, and the plain melee chase its kinds share.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
	protected Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22281_, 2.0D);
	}

	/** The melee kinds' server AI: walk to the target; hit it once in reach, at most once a second. */
	protected void chaseAndHitTarget() {
		LivingEntity target = m_5448_();
		if (target == null || !target.m_6084_())
			return;
		m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
		if (m_20280_(target) <= 2.0D * 2.0D && f_19797_ % 20 == 0)
			m_7327_(target);
	}
}
