// Stand-in for Minecraft's Ghast (not the real class): a flying monster with the power of its fireballs' blast.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.level.Level;

public class Ghast extends FlyingMob implements Enemy {
	private int explosionPower = 1;

	public Ghast(EntityType<? extends Ghast> type, Level level) {
		super(type, level);
	}

	/** getExplosionPower */
	public int m_32751_() {
		return explosionPower;
	}
}
