/*
 * Server-side sound cue for starting the sword's charge, played at the coordinates given.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The charge starts: like a spear's use, it only sounds at the holder's position.
 */
public class AquaBastardSwordNewRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Played with a null player, so every nearby client hears it, the user included.
		if (world instanceof Level _level && !_level.m_5776_())
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:spear_use")), SoundSource.PLAYERS, 1, 1);
	}
}
