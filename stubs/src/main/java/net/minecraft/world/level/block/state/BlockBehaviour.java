// Stand-in for Minecraft's BlockBehaviour (not the real class): only the properties a mod block is made with.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	/** What a block is made with; nothing here reads more than that it exists. */
	public static class Properties {
		/** of */
		public static Properties m_284310_() {
			return new Properties();
		}
	}
}
