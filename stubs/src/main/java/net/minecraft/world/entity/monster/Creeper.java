// Stand-in for Minecraft's Creeper (not the real class): only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
	/** swellDir: 1 while it swells towards exploding, -1 while it shrinks back. */
	private int swellDir = -1;
	private boolean powered;

	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}

	/** isPowered: struck by lightning. */
	public boolean m_7090_() {
		return powered;
	}

	/** setSwellDir */
	public void m_32283_(int dir) {
		this.swellDir = dir;
	}
}
