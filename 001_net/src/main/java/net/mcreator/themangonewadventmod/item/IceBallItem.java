/*
 * Makes a throwable ice ball that stacks to 16. On use, the server spawns the projectile and takes
 * one ball from the stack, and both sides report a sided success.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.IceballProjectileEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Thrown at once on use, like a snowball, using one ice ball. Frostbites carry and throw the same
 * item.
 */
public class IceBallItem extends Item {
	public IceBallItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Only the server spawns and consumes, so one projectile is created per throw.
		if (!world.f_46443_) {
			IceballProjectileEntity.shoot(world, entity, world.m_213780_());
			// Players with instant build (creative mode) keep their ball.
			if (!entity.m_150110_().f_35937_)
				itemstack.m_41774_(1);
		}
		// Returns the stack, shrunk or not; the sided success lets the client swing the arm.
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}
}
