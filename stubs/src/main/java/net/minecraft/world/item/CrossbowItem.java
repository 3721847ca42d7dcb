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

	/** setCharged */
	public static void m_40884_(ItemStack stack, boolean charged) {
		stack.m_41784_().m_128379_("Charged", charged);
	}
}
