// Stand-in for Minecraft's Zombie (not the real class): its attributes; it walks to its target and hits it.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	/** createAttributes: the monster attributes with a follow range of 35, speed 0.23, attack damage 3 and armor 2. */
	public static AttributeSupplier.Builder m_34328_() {
		return Monster.m_33035_().m_22268_(Attributes.f_22277_, 35.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22281_, 3.0D)
				.m_22268_(Attributes.f_22284_, 2.0D);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		m_34328_().m_22265_().baseValues().forEach(map::add);
	}

	/** customServerAiStep */
	@Override
	protected void m_8024_() {
		chaseAndHitTarget();
	}
}
