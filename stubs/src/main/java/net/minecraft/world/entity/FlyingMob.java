// Stand-in for Minecraft's FlyingMob (not the real class): a mob that flies, so it does not fall.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class FlyingMob extends Mob {
	protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) {
		super(type, level);
		m_20242_(true);
	}
}
