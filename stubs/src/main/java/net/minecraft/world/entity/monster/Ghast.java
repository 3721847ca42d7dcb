// Stand-in for Minecraft's Ghast (not the real class): a flying monster with the power of its fireballs' blast.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.level.Level;

public class Ghast extends FlyingMob implements Enemy {
	private int explosionPower = 1;
	private boolean charging;

	public Ghast(EntityType<? extends Ghast> type, Level level) {
		super(type, level);
	}

	/** setCharging: its mouth open to shoot. */
	public void m_32758_(boolean charging) {
		this.charging = charging;
	}

	/** getExplosionPower */
	public int m_32751_() {
		return explosionPower;
	}
}
