/*
 * Defines a harmful effect whose server-side tick hook randomly puffs tetanus particles on the
 * body, more often and more densely at higher amplifiers. Its curative list is empty.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.List;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class TetanusMobEffect extends MobEffect {
	public TetanusMobEffect() {
		super(MobEffectCategory.HARMFUL, -6444366);
	}

	/**
	 * The stage is amplifier + 1, capped at 4, so amplifiers of 3 and above share the top row. For
	 * example, amplifier 1 is stage 2 and spawns 3 particles when the m_188501_() draw falls below
	 * 0.45. The spawn point is random across the entity's width and from 0.15 above its base up
	 * through at least 0.2 of its height.
	 */
	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;
		int stage = Math.min(amplifier + 1, 4);
		float chance;
		int count;
		if (stage == 1) { chance = 0.35F; count = 2; }
		else if (stage == 2) { chance = 0.45F; count = 3; }
		else if (stage == 3) { chance = 0.55F; count = 3; }
		else { chance = 0.65F; count = 4; }
		if (entity.m_217043_().m_188501_() >= chance)
			return;
		double x = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5D) * entity.m_20205_();
		double y = entity.m_20186_() + 0.15D + entity.m_217043_().m_188500_() * Math.max(0.2D, entity.m_20206_() - 0.2D);
		double z = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5D) * entity.m_20205_();
		level.m_8767_(TheMangoNewAdventModModParticleTypes.TETANUS_PARTICLE.get(), x, y, z, count, 0.04D, 0.04D, 0.04D, 0.012D);
	}

	/**
	 * Returns an empty list, so no curative item clears this effect.
	 */
	@Override
	public List<ItemStack> getCurativeItems() {
		return List.of();
	}

	/**
	 * True for every duration, so the chance roll in m_6742_ runs each tick rather than on an
	 * interval.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
