/*
 * True only when posture_full equals 4; a null entity short-circuits to false first.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class Postureprogress4Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getPersistentData().m_128459_("posture_full") == 4;
	}
}
