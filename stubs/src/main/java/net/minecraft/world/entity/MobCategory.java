// Stand-in for Minecraft's MobCategory (not the real class): only what this mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER(false), CREATURE(true), AMBIENT(true), AXOLOTLS(true), UNDERGROUND_WATER_CREATURE(true), WATER_CREATURE(true), WATER_AMBIENT(true), MISC(true);

	private final boolean isFriendly;

	MobCategory(boolean isFriendly) {
		this.isFriendly = isFriendly;
	}

	/** isFriendly: only monsters are not. */
	public boolean m_21609_() {
		return isFriendly;
	}

	public boolean isFriendly() {
		return m_21609_();
	}
}
