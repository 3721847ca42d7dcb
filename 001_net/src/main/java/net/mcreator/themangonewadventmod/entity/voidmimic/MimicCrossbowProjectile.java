/*
 * Lets a projectile item define how a mimic fires it at a target and which item counts as its
 * ammunition.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public interface MimicCrossbowProjectile {
	boolean fireFromMimic(LivingEntity owner, LivingEntity target, ItemStack stack);

	default Item mimicAmmo(ItemStack stack) {
		return Items.f_42412_;
	}
}
