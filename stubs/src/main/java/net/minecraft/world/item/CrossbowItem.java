// Stand-in for Minecraft's CrossbowItem (not the real class): a crossbow; whether it is loaded is its tag's "Charged".
package net.minecraft.world.item;

public class CrossbowItem extends Item {
	public CrossbowItem(Item.Properties properties) {
		super(properties);
	}

	/** isCharged */
	public static boolean m_40932_(ItemStack stack) {
		return stack.m_41783_() != null && stack.m_41783_().m_128471_("Charged");
	}

	/** getChargeDuration: 25 ticks, 5 fewer per level of Quick Charge. */
	public static int m_40939_(ItemStack stack) {
		int quickCharge = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(net.minecraft.world.item.enchantment.Enchantments.f_44960_, stack);
		return quickCharge == 0 ? 25 : 25 - 5 * quickCharge;
	}

	/** getUseDuration: the charge and 3 ticks more. */
	@Override
	public int m_8105_(ItemStack stack) {
		return m_40939_(stack) + 3;
	}

	/** use: an unloaded crossbow starts charging (firing a loaded one is not modelled here). */
	@Override
	public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (m_40932_(stack))
			return super.m_7203_(level, player, hand);
		player.m_6672_(hand);
		return net.minecraft.world.InteractionResultHolder.m_19096_(stack);
	}

	/** releaseUsing: let go after the full charge, it is loaded. */
	@Override
	public void m_5551_(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity, int remainingTicks) {
		if (m_8105_(stack) - remainingTicks >= m_40939_(stack) && !m_40932_(stack))
			m_40884_(stack, true);
	}

	/** setCharged */
	public static void m_40884_(ItemStack stack, boolean charged) {
		stack.m_41784_().m_128379_("Charged", charged);
	}
}
