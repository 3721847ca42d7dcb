// Stand-in for Minecraft's DifficultyInstance (not the real class): the local difficulty a level gives a spawn spot.
package net.minecraft.world;

public class DifficultyInstance {
	private final float effectiveDifficulty;

	/** The level works out the spot's difficulty; this only carries it to the spawning mob. */
	public DifficultyInstance(float effectiveDifficulty) {
		this.effectiveDifficulty = effectiveDifficulty;
	}

	/** getEffectiveDifficulty */
	public float m_19048_() {
		return effectiveDifficulty;
	}
}
