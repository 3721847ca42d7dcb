// Stand-in for Minecraft's Pillager (not the real class): its attributes (it draws no crossbow here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager {
	public Pillager(EntityType<? extends Pillager> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22279_, 0.35D);
		map.add(Attributes.f_22276_, 24.0D);
		map.add(Attributes.f_22281_, 5.0D);
		map.add(Attributes.f_22277_, 32.0D);
	}
}
