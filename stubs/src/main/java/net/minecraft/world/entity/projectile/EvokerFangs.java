// Stand-in for Minecraft's EvokerFangs (not the real class): after its warmup the fangs bite once, hurting the living
// in their box (not the owner) by 6 magic damage, and are gone 20 ticks later.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
	private int warmupDelayTicks;
	private int lifeTicks = 22;
	private LivingEntity owner;

	public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
		super(type, level);
	}

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.f_20569_, level);
		warmupDelayTicks = warmupDelay;
		this.owner = owner;
		m_146922_(yRot * (180.0F / (float) Math.PI));
		m_6034_(x, y, z);
	}

	/** getOwner */
	public LivingEntity m_19749_() {
		return owner;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_9236_().f_46443_)
			return;
		if (--warmupDelayTicks < 0) {
			if (warmupDelayTicks == -8)
				for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82377_(0.2D, 0.0D, 0.2D), e -> e != owner && e.m_6084_()))
					living.m_6469_(m_269291_().m_269104_(this, owner), 6.0F);
			if (--lifeTicks < 0)
				m_146870_();
		}
	}
}
