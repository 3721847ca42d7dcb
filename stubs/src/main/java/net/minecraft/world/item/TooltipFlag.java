// Stand-in for Minecraft's TooltipFlag (not the real class): whether the tooltip is the advanced (F3+H) one.
package net.minecraft.world.item;

public interface TooltipFlag {
	/** isAdvanced */
	boolean m_7050_();

	class Default implements TooltipFlag {
		/** NORMAL */
		public static final Default f_256752_ = new Default(false);
		private final boolean advanced;

		private Default(boolean advanced) {
			this.advanced = advanced;
		}

		@Override
		public boolean m_7050_() {
			return advanced;
		}
	}
}
