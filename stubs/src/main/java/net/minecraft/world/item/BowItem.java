// Stand-in for Minecraft's BowItem (not the real class): drawn while used, it shoots one arrow when let go.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties);
	}

	/** getPowerForTime: how drawn a bow is after the ticks held, rising faster at first, full (1) at 20 ticks. */
	public static float m_40661_(int charge) {
		float f = charge / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	/** use: a player with an arrow (or in creative mode) starts drawing; one without fails. */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!player.m_150110_().f_35937_ && CrossbowItem.arrowIn(player).m_41619_())
			return InteractionResultHolder.m_19100_(stack);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	/**
	 * releaseUsing: a player's bow drawn to a power of at least 0.1 shoots one arrow from the eyes where the player looks, at
	 * the power times 3, critical at full power, for 1 durability and one arrow (none in creative mode).
	 */
	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingTicks) {
		if (!(entity instanceof Player player))
			return;
		boolean creative = player.m_150110_().f_35937_;
		ItemStack ammo = CrossbowItem.arrowIn(player);
		float power = m_40661_(m_8105_(stack) - remainingTicks);
		if (ammo.m_41619_() && !creative || power < 0.1F)
			return;
		if (!level.f_46443_) {
			Arrow arrow = new Arrow(level, player);
			arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
			arrow.m_36762_(power == 1.0F);
			stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
			level.m_7967_(arrow);
		}
		if (!creative)
			ammo.m_41774_(1);
	}
}
