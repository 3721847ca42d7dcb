// Stand-in for Minecraft's ShieldItem (not the real class): raised (the block animation) for as long as it is held in use.
package net.minecraft.world.item;

public class ShieldItem extends Item {
	public ShieldItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BLOCK;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	/** use: the shield is raised. */
	@Override
	public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
		player.m_6672_(hand);
		return net.minecraft.world.InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}
}
