// Stand-in for Minecraft's CrossbowItem (not the real class): a crossbow; whether it is loaded is its tag's "Charged", the arrows
// it holds its "ChargedProjectiles".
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

	/**
	 * use: a loaded crossbow fires the arrows kept on it (on the server: each from the shooter's eyes where it looks, at
	 * 3.15 with inaccuracy 1) and is unloaded; an unloaded one starts charging, unless the player (not in creative mode) has no
	 * arrow: then the use fails.
	 */
	@Override
	public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (m_40932_(stack)) {
			net.minecraft.nbt.ListTag loaded = stack.m_41784_().m_128437_("ChargedProjectiles", 10);
			if (!level.f_46443_) {
				for (int i = 0; i < loaded.size(); i++) {
					net.minecraft.world.entity.projectile.Arrow arrow = new net.minecraft.world.entity.projectile.Arrow(level, player);
					arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.15F, 1.0F);
					level.m_7967_(arrow);
				}
			}
			stack.m_41784_().m_128473_("ChargedProjectiles");
			m_40884_(stack, false);
			return net.minecraft.world.InteractionResultHolder.m_19096_(stack);
		}
		if (!player.m_150110_().f_35937_ && arrowIn(player).m_41619_())
			return net.minecraft.world.InteractionResultHolder.m_19100_(stack);
		player.m_6672_(hand);
		return net.minecraft.world.InteractionResultHolder.m_19096_(stack);
	}

	/**
	 * releaseUsing: let go after the full charge, it is loaded with an arrow: one taken from a player's inventory (made, for
	 * a player in creative mode or a mob); a player without arrows leaves it unloaded.
	 */
	@Override
	public void m_5551_(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity, int remainingTicks) {
		if (m_8105_(stack) - remainingTicks < m_40939_(stack) || m_40932_(stack))
			return;
		ItemStack arrow = new ItemStack(Items.f_42412_);
		if (entity instanceof net.minecraft.world.entity.player.Player player && !player.m_150110_().f_35937_) {
			ItemStack ammo = arrowIn(player);
			if (ammo.m_41619_())
				return;
			ammo.m_41774_(1);
		}
		net.minecraft.nbt.ListTag loaded = stack.m_41784_().m_128437_("ChargedProjectiles", 10);
		loaded.add(arrow.m_41739_(new net.minecraft.nbt.CompoundTag()));
		stack.m_41784_().m_128365_("ChargedProjectiles", loaded);
		m_40884_(stack, true);
	}

	/** The first arrow in a player's inventory (the empty stack if none): what a crossbow loads and a bow shoots. */
	static ItemStack arrowIn(net.minecraft.world.entity.player.Player player) {
		return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42412_)).findFirst().orElse(ItemStack.f_41583_);
	}

	/** setCharged */
	public static void m_40884_(ItemStack stack, boolean charged) {
		stack.m_41784_().m_128379_("Charged", charged);
	}
}
