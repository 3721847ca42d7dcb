/*
 * True only when persistent posture_full is exactly 7; null entities give false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class Postureprogress7Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getPersistentData().m_128459_("posture_full") == 7;
	}
}
