package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Releasing the held dagger lunges its holder forward along the look direction, as the spear's
 * charge throws its targets, with a knife whoosh at the holder's position.
 */
public class AquaDaggerOnPlayerStoppedUsingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Vec3 look = entity.m_20154_();
		entity.m_20334_(look.f_82479_, 0.2, look.f_82481_);
		entity.f_19864_ = true;
		if (world instanceof Level _level && !_level.m_5776_())
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:knife_whoosh")), SoundSource.PLAYERS, 1, 1);
	}
}
