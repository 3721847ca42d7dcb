/*
 * Makes an iron-tier sword that runs the in-hand procedure for its holder on every inventory tick
 * while it is selected, on both client and server.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.ParryMansKatanaItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

/**
 * Attack speed 1.6 (4 - 2.4) is ParryMansKatanaCombatHandler.BASE_ATTACK_SPEED, so its combo runs
 * at speed 1 with this item alone.
 */
public class ParryMansKatanaItem extends SwordItem {
	public ParryMansKatanaItem() {
		// Adds a damage bonus of 3 on top of the iron tier's own bonus.
		super(Tiers.IRON, 3, -2.4f, new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Only the selected slot triggers the procedure, so a katana carried elsewhere in the
		// inventory does nothing.
		if (selected)
			ParryMansKatanaItemInHandTickProcedure.execute(entity);
	}
}
