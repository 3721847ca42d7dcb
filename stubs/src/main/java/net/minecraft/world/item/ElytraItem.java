// Stand-in for Minecraft's ElytraItem (not the real class): only what this mod calls.
package net.minecraft.world.item;

public class ElytraItem extends Item {
	public ElytraItem(Item.Properties properties) {
		super(properties);
	}

	/** isFlyEnabled: wings fly until they are one point from breaking. */
	public static boolean m_41140_(ItemStack stack) {
		return stack.m_41773_() < stack.m_41776_() - 1;
	}
}
