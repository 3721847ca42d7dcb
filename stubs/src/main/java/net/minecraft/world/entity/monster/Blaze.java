// Stand-in for Minecraft's Blaze (not the real class): a monster that hovers (it does not fall).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Blaze extends Monster {
	public Blaze(EntityType<? extends Blaze> type, Level level) {
		super(type, level);
		m_20242_(true);
	}
}
