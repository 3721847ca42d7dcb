// Stand-in for Minecraft's NearestAttackableTargetGoal (not the real class): now and then (one tick in randomInterval) the mob
// takes as its target the nearest entity of a class that it sees and may fight within its follow range (4 blocks up or
// down, except for players).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected final int randomInterval;
	private final Predicate<LivingEntity> selector;
	protected LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob, mustSee);
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.selector = selector;
		m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0)
			return false;
		findTarget();
		return target != null;
	}

	/** findTarget */
	protected void findTarget() {
		double range = getFollowDistance();
		double vertical = Player.class.isAssignableFrom(targetType) ? range : 4.0D;
		AABB area = mob.m_20191_().m_82377_(range, vertical, range);
		target = mob.m_9236_().m_6443_(targetType, area, candidate -> canAttack(candidate, selector)).stream()
				.min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(target);
		super.m_8056_();
	}
}
