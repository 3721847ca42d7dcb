/*
 * True only when posture_full equals 6 exactly; 6.0 matches, 5.9 and 6.1 do not.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class Postureprogress6Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getPersistentData().m_128459_("posture_full") == 6;
	}
}
