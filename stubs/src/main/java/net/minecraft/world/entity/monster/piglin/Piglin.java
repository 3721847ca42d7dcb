// Stand-in for Minecraft's Piglin (not the real class): its attributes; it walks to its target and hits it.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Piglin extends Monster {
	public Piglin(EntityType<? extends Piglin> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		super.defineAttributes(map);
		map.add(Attributes.f_22276_, 16.0D);
		map.add(Attributes.f_22279_, 0.35D);
		map.add(Attributes.f_22281_, 5.0D);
	}

	/** getArmPose: a crossbow held up, the melee swing while aggressive, else at rest. */
	public PiglinArmPose m_6389_() {
		if (m_21205_().m_150930_(net.minecraft.world.item.Items.f_42717_))
			return PiglinArmPose.CROSSBOW_HOLD;
		return m_5912_() ? PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON : PiglinArmPose.DEFAULT;
	}

	/** customServerAiStep */
	@Override
	protected void m_8024_() {
		chaseAndHitTarget();
	}
}
