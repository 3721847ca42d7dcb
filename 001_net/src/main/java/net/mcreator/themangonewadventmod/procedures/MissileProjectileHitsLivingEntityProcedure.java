/*
 * Runs when f_46443_ is false and calls m_254849_ at the point with 3 and
 * ExplosionInteraction.NONE. If the Projectile's m_19749_ is a LivingEntity no more than 5 away,
 * that owner is hurt by a scaled amount.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class MissileProjectileHitsLivingEntityProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (world instanceof Level _level) {
			if (_level.f_46443_)
				return;
			_level.m_254849_(entity, x, y, z, 3, Level.ExplosionInteraction.NONE);
			if (entity instanceof Projectile _projectile && _projectile.m_19749_() instanceof LivingEntity _owner) {
				double selfDamageRadius = 5.0D;
				double distance = _owner.m_20182_().m_82554_(new Vec3(x, y, z));
				if (distance > selfDamageRadius)
					return;

				float maxDamage = 8.0F * 2.0F;
				// Strength is 1 minus distance over 5. For example, a distance of 1 gives 0.8,
				// which makes selfDamage 12.8.
				float strength = (float) (1.0D - (distance / selfDamageRadius));
				float selfDamage = maxDamage * strength;
				if (selfDamage <= 0.0F)
					return;

				_owner.f_19802_ = 0;
				_owner.m_6469_(_level.m_269111_().m_269036_(entity, _owner), selfDamage);
			}
		}
	}
}
