// Stand-in for Minecraft's WitherSkull (not the real class): what it hits takes 8 damage and withers for 10 seconds; it
// explodes (power 1) where it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WitherSkull extends AbstractHurtingProjectile {
	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	public WitherSkull(Level level, LivingEntity shooter, double x, double y, double z) {
		super(EntityType.f_20498_, shooter, x, y, z, level);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// Unlike Minecraft, this stub ignores difficulty (always 200 ticks of wither), the 5 magic
		// damage of an ownerless skull and the owner's heal on a kill.
		if (result.m_82443_().m_6469_(m_269291_().m_268998_(DamageTypes.MOB_PROJECTILE, this, m_19749_()), 8.0F) && result.m_82443_() instanceof LivingEntity living)
			living.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 200, 1), m_19749_());
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!m_9236_().f_46443_) {
			m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 1.0F, Level.ExplosionInteraction.MOB);
			m_146870_();
		}
	}
}
