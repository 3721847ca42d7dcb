// Stand-in for Minecraft's HurtByTargetGoal (not the real class): a mob that was just hurt by another takes it as its target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends TargetGoal {
	private final Class<?>[] toIgnoreDamage;
	private int timestamp;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	/** canUse: a hurt newer than the last one this goal answered, by an attacker the mob may fight (seen or not). */
	@Override
	public boolean m_8036_() {
		LivingEntity attacker = mob.m_21188_();
		if (attacker == null || mob.m_21213_() == timestamp)
			return false;
		for (Class<?> ignored : toIgnoreDamage)
			if (ignored.isInstance(attacker))
				return false;
		return attacker != mob && attacker.m_6084_() && mob.m_6779_(attacker);
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(mob.m_21188_());
		targetMob = mob.m_5448_();
		timestamp = mob.m_21213_();
		super.m_8056_();
	}
}
