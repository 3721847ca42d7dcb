package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.util.StatusAiLockUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * Holds a mob's AI locked while it lasts, through the shared status lock under OWNER_MIDAS. The
 * lock is taken again every tick and released when the effect ends; the mob's saved AI state comes
 * back once no other owner (such as freezing) still holds it.
 */
public class MidasTouchMobEffect extends MobEffect {
	public MidasTouchMobEffect() {
		super(MobEffectCategory.HARMFUL, -10496);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (entity.m_9236_().f_46443_)
			return;
		// Only mobs have AI to lock; other entities carry the effect with no change.
		if (entity instanceof Mob mob)
			StatusAiLockUtil.acquire(mob, StatusAiLockUtil.OWNER_MIDAS);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		if (entity.m_9236_().f_46443_)
			return;
		if (entity instanceof Mob mob)
			StatusAiLockUtil.release(mob, StatusAiLockUtil.OWNER_MIDAS);
	}
}
