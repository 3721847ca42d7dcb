/*
 * Makes a test item that passes its two events to procedures. A use passes the player, and a melee
 * hit passes the entity struck. Each event keeps the default result.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.RagdollTestItemLivingEntityIsHitWithToolProcedure;
import net.mcreator.themangonewadventmod.procedures.RagdollTestItemRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Right-click ragdolls the user, a hit ragdolls the target (both through RAGDOLL_PHYSICS).
 */
public class RagdollTestItemItem extends Item {
	public RagdollTestItemItem() {
		// Stacks to 64 with common rarity.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// There is no client check here, so the procedure runs on both sides.
		RagdollTestItemRightclickedProcedure.execute(entity);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// The super value is taken first, so the procedure cannot change what the hit reports.
		// Only the target is passed on, not the attacker.
		RagdollTestItemLivingEntityIsHitWithToolProcedure.execute(entity);
		return retval;
	}
}
