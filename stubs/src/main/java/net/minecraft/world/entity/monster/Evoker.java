// Stand-in for Minecraft's Evoker (not the real class): its attributes (it casts no spells here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Evoker extends AbstractIllager {
	public Evoker(EntityType<? extends Evoker> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22279_, 0.5D);
		map.add(Attributes.f_22277_, 12.0D);
		map.add(Attributes.f_22276_, 24.0D);
	}
}
