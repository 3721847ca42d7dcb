/*
 * True only for a persistent posture_full of exactly 5; anything else gives false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class Postureprogress5Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getPersistentData().m_128459_("posture_full") == 5;
	}
}
