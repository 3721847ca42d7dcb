package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.world.entity.Mob;

/**
 * Mobs that fight with a spear: their arms take the spear poses (SpearMobLivingEntityRendererMixin)
 * and a spear jab is their swing.
 */
public class SpearMobCombatHandler {
	/** A mob (players are not mobs) with a spear in its main hand. */
	public static boolean isSupportedSpearMob(Mob mob) {
		return mob != null && mob.m_21205_().m_41720_() instanceof BaseSpearItem;
	}

	/** Such a mob in the middle of its swing, the jab. */
	public static boolean isPerformingSpearJab(Mob mob) {
		return isSupportedSpearMob(mob) && mob.f_20911_;
	}
}
