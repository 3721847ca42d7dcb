package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class BlazeRodShootWhileProjectileFlyingTickProcedure {

	/**
	 * Leaves a short trail of flames where the blaze rod bolt is each tick. The fire on a hit and
	 * its removal are the bolt's and TemporaryBlazeFireHandler's work, not this one's.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Sent from the server only, so each client sees the trail once.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123744_, x, y, z, 2, 0.05, 0.05, 0.05, 0.01);
	}
}
