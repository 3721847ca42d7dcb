/*
 * Clears the active_guard_keybind and guard_state flags in the entity's player variables, syncing
 * after each write; parrys and the persistent guard counters set by
 * DeflectingOnKeyPressedProcedure stay untouched.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class DeflectingOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			boolean _setval = false;
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.active_guard_keybind = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.guard_state = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
