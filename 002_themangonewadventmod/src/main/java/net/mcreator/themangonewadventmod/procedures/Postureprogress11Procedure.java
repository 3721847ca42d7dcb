/*
 * True only when persistent posture_full equals 11 exactly; a null entity returns false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class Postureprogress11Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getPersistentData().m_128459_("posture_full") == 11;
	}
}
