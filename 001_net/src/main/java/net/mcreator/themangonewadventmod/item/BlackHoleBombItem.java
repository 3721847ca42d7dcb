package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Held to wind up and thrown on release: the longer the hold, up to a second, the farther the bomb
 * flies. Each throw uses one bomb.
 */
public class BlackHoleBombItem extends Item {
	public BlackHoleBombItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		entity.m_6672_(hand);
		return InteractionResultHolder.m_19096_(entity.m_21120_(hand));
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entityLiving, int timeLeft) {
		if (!world.f_46443_ && entityLiving instanceof ServerPlayer entity) {
			// Same wind-up as a bow: full power after 20 ticks of holding.
			float pullingPower = BowItem.m_40661_(this.m_8105_(itemstack) - timeLeft);
			// Let go almost at once, the bomb stays in hand.
			if (pullingPower < 0.1F)
				return;
			BlackholeBombProjectileEntity.shoot(world, entity, world.m_213780_(), pullingPower);
			if (!entity.m_150110_().f_35937_)
				itemstack.m_41774_(1);
		}
	}
}
