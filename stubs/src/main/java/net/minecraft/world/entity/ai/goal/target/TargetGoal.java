// Stand-in for Minecraft's TargetGoal (not the real class): a goal that picks the mob's target, and keeps it while the target
// may be fought, stays within the follow range and (for a goal that must see it) was seen in the last three seconds.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
	private static final int UNSEEN_MEMORY_TICKS = 60;
	protected final Mob mob;
	protected final boolean mustSee;
	protected LivingEntity targetMob;
	private int unseenTicks;

	protected TargetGoal(Mob mob, boolean mustSee) {
		this.mob = mob;
		this.mustSee = mustSee;
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = mob.m_5448_();
		if (target == null)
			target = targetMob;
		if (target == null || !mob.m_6779_(target))
			return false;
		double range = getFollowDistance();
		if (mob.m_20280_(target) > range * range)
			return false;
		if (mustSee) {
			if (mob.m_21574_().m_148306_(target))
				unseenTicks = 0;
			else if (++unseenTicks > UNSEEN_MEMORY_TICKS)
				return false;
		}
		mob.m_6710_(target);
		return true;
	}

	/** getFollowDistance: the mob's follow range attribute. */
	protected double getFollowDistance() {
		return mob.m_21133_(Attributes.f_22277_);
	}

	@Override
	public void m_8056_() {
		unseenTicks = 0;
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
		targetMob = null;
	}

	/** canAttack: a target the mob may fight, within the follow range, passing the goal's own test, and seen by the mob. */
	protected boolean canAttack(LivingEntity target, Predicate<LivingEntity> selector) {
		if (target == null || target == mob || !target.m_6084_() || !mob.m_6779_(target))
			return false;
		if (selector != null && !selector.test(target))
			return false;
		double range = getFollowDistance();
		if (mob.m_20280_(target) > range * range)
			return false;
		return mob.m_21574_().m_148306_(target);
	}
}
