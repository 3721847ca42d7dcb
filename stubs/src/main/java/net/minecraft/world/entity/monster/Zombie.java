// Stand-in for Minecraft's Zombie (not the real class): its attributes; it attacks its target when in reach.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		map.add(Attributes.f_22279_, 0.23D);
		map.add(Attributes.f_22281_, 3.0D);
		map.add(Attributes.f_22284_, 2.0D);
		map.add(Attributes.f_22277_, 35.0D);
	}

	/** customServerAiStep: walk to the target; hit it once in reach, at most once a second. */
	@Override
	protected void m_8024_() {
		LivingEntity target = m_5448_();
		if (target == null || !target.m_6084_())
			return;
		m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
		if (m_20280_(target) <= 2.0D * 2.0D && f_19797_ % 20 == 0)
			m_7327_(target);
	}

	/** doHurtTarget */
	public boolean m_7327_(net.minecraft.world.entity.Entity target) {
		m_21011_(net.minecraft.world.InteractionHand.MAIN_HAND, false);
		return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
	}
}
