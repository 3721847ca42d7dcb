package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Marks its holder as a headshot target: while it lasts, a head_shoot_target_particles particle
 * is sent just above the holder's head every 5 ticks.
 */
public class HeadShootParticlesMobEffect extends MobEffect {
	public HeadShootParticlesMobEffect() {
		super(MobEffectCategory.HARMFUL, -52429);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;
		if (entity.f_19797_ % 5 != 0)
			return;
		// One particle with no spread, 0.3 above the top of the entity's box.
		level.m_8767_(TheMangoNewAdventModModParticleTypes.HEAD_SHOOT_TARGET_PARTICLES.get(), entity.m_20185_(), entity.m_20186_() + entity.m_20206_() + 0.3D,
				entity.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
	}
}
