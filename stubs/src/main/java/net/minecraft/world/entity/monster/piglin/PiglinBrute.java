// Stand-in for Minecraft's PiglinBrute (not the real class): its attributes; it walks to its target and hits it.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class PiglinBrute extends Monster {
	public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22276_, 50.0D);
		map.add(Attributes.f_22279_, 0.35D);
		map.add(Attributes.f_22281_, 7.0D);
	}

	/** customServerAiStep */
	@Override
	protected void m_8024_() {
		chaseAndHitTarget();
	}
}
