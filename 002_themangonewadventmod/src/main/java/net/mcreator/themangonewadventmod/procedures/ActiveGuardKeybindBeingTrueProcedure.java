/*
 * Returns the active_guard_keybind flag from the entity's player-variables capability, or false
 * for a null entity; without the capability, a freshly built PlayerVariables supplies its default
 * value.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class ActiveGuardKeybindBeingTrueProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).active_guard_keybind) {
			return true;
		}
		return false;
	}
}
