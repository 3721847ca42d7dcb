// Stand-in for Minecraft's Skeleton (not the real class): its attributes (it draws no bow here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster {
	public Skeleton(EntityType<? extends Skeleton> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22279_, 0.25D);
	}
}
