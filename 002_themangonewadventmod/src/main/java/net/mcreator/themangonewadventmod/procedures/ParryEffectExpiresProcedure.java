/*
 * When the player-variables capability has active_guard_keybind set, guard_state is scheduled to
 * become true and synced; otherwise nothing changes.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ParryEffectExpiresProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// If the capability is absent, the flag is read from a freshly built PlayerVariables
		// object instead.
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).active_guard_keybind) {
			// The write waits one unit of queueServerWork delay; if the capability is gone by
			// then, ifPresent skips it.
			TheMangoNewAdventModMod.queueServerWork(1, () -> {
				{
					boolean _setval = true;
					entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.guard_state = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
		}
	}
}
