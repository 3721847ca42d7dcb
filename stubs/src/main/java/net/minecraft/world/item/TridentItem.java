// Stand-in for Minecraft's TridentItem (not the real class): held back (the spear animation) until released.
package net.minecraft.world.item;

public class TridentItem extends Item {
	public TridentItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPEAR;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}
}
