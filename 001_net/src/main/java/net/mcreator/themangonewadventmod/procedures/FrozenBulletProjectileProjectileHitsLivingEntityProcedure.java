/*
 * Sets f_19802_ to zero on the given entity when it is a LivingEntity, and does nothing for null
 * or any other entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class FrozenBulletProjectileProjectileHitsLivingEntityProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.f_19802_ = 0;
	}
}
