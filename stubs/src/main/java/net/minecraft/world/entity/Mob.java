// Stand-in for Minecraft's Mob (not the real class): a target, a navigation and the no-AI flag.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation(this);
	private LivingEntity target;
	private boolean aggressive;
	private boolean noAi;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	/** getNavigation */
	public PathNavigation m_21573_() {
		return navigation;
	}

	/** getTarget */
	public LivingEntity m_5448_() {
		return target;
	}

	/** setTarget */
	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	/** isAggressive */
	public boolean m_5912_() {
		return aggressive;
	}

	/** setAggressive */
	public void m_21561_(boolean aggressive) {
		this.aggressive = aggressive;
	}

	/** isNoAi */
	public boolean m_21525_() {
		return noAi;
	}

	/** setNoAi */
	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	/** aiStep: a mob without AI neither thinks nor walks. */
	@Override
	public void m_8107_() {
		if (!noAi && !m_9236_().f_46443_) {
			m_8024_();
			navigation.m_7638_();
		}
		super.m_8107_();
	}

	/** customServerAiStep */
	protected void m_8024_() {
	}
}
