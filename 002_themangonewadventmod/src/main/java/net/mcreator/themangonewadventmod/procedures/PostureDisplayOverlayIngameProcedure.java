/*
 * Same katana test as ParrysDisplayOverlayIngameProcedure, so both conditions always agree for any
 * entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PostureDisplayOverlayIngameProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Null entities return false before this; non-living ones use ItemStack.f_41583_.
		return (entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get();
	}
}
