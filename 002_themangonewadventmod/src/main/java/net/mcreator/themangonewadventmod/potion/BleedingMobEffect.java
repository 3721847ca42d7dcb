/*
 * A harmful mob effect whose m_6742_ hook passes the entity and its m_9236_ world to
 * BleedingOnEffectActiveTickProcedure, dropping the amplifier, while m_6584_ returns true for any
 * duration and amplifier.
 */
package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.procedures.BleedingOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingMobEffect extends MobEffect {
	public BleedingMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092544);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		BleedingOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
