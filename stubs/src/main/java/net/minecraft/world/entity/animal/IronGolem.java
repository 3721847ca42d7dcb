// Stand-in for Minecraft's IronGolem (not the real class): its arms swing up for 10 ticks after each blow it lands.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
	private int attackAnimationTick;

	public IronGolem(EntityType<? extends IronGolem> type, Level level) {
		super(type, level);
	}

	@Override
	public boolean m_7327_(Entity target) {
		attackAnimationTick = 10;
		return super.m_7327_(target);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (attackAnimationTick > 0)
			attackAnimationTick--;
	}

	/** getAttackAnimationTick */
	public int m_28874_() {
		return attackAnimationTick;
	}
}
