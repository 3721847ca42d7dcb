// Stand-in for Minecraft's Zombie (not the real class): its attributes; it walks to its target and hits it.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22277_, 35.0D);
		map.add(Attributes.f_22279_, 0.23D);
		map.add(Attributes.f_22281_, 3.0D);
		map.add(Attributes.f_22284_, 2.0D);
	}

	/** customServerAiStep */
	@Override
	protected void m_8024_() {
		chaseAndHitTarget();
	}
}
