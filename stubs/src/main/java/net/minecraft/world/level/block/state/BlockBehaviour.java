// Stand-in for Minecraft's BlockBehaviour (not the real class): only the properties a mod block is made with.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
	/** What a block is made with: its sounds, how long it takes to break, and whether it takes random ticks. */
	public static class Properties {
		private SoundType soundType;
		private Float destroyTime;
		private boolean randomTicks;

		/** of */
		public static Properties m_284310_() {
			return new Properties();
		}

		/** sound */
		public Properties m_60918_(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		/** strength: the destroy time (explosion resistance is not used here). */
		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			return this;
		}

		/** randomTicks */
		public Properties m_60977_() {
			this.randomTicks = true;
			return this;
		}

		/** noOcclusion: no faces are culled here, so it changes nothing. */
		public Properties m_60955_() {
			return this;
		}

		/** The sound type given, or null. */
		public SoundType soundType() {
			return soundType;
		}

		/** The destroy time given, or null. */
		public Float destroyTime() {
			return destroyTime;
		}

		public boolean randomTicks() {
			return randomTicks;
		}
	}
}
