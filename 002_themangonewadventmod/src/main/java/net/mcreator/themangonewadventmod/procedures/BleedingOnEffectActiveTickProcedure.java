/*
 * Runs one bleed roll for an entity: on about one call in five it calls m_7601_ with a block's
 * default state and the vector (0.25, 0.05, 0.25), then deals 1 damage of the mod's bleed damage
 * type.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class BleedingOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double R1 = 0;
		double R2 = 0;
		R1 = Math.random();
		R2 = Math.random();
		// Math.random() is uniform in [0, 1), so only draws above 0.8 pass, roughly 20% of calls.
		if (R1 > 0.8) {
			entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			// The DamageSource wraps the damage-type entry under key
			// the_mango_new_advent_mod:bleed, looked up afresh from the world's m_9598_ registries
			// on every hit.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
					.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("the_mango_new_advent_mod:bleed")))), 1);
		}
	}
}
