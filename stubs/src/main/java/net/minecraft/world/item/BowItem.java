// Stand-in for Minecraft's BowItem (not the real class): only what this mod calls.
package net.minecraft.world.item;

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
}
