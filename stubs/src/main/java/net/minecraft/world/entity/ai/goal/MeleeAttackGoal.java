// Stand-in for Minecraft's MeleeAttackGoal (not the real class): a mob walks to its target, looks at it, and hits it once in
// reach, at most once per attack interval.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation;
	private int ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	/** canUse: a living target (the walk there always finds its way here: the navigation goes straight). */
	@Override
	public boolean m_8036_() {
		LivingEntity target = mob.m_5448_();
		return target != null && target.m_6084_();
	}

	/** canContinueToUse: while the target lives and may be fought; a goal that needs to see it ends once it got there. */
	@Override
	public boolean m_8045_() {
		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_())
			return false;
		if (!followingTargetEvenIfNotSeen && mob.m_21573_().m_26571_() && !mob.m_21574_().m_148306_(target))
			return false;
		return !(target instanceof Player player) || (!player.m_5833_() && !player.m_7500_());
	}

	@Override
	public void m_8056_() {
		mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
		mob.m_21561_(true);
		ticksUntilNextPathRecalculation = 0;
		ticksUntilNextAttack = 0;
	}

	/** stop: a target that turned out a creative or spectating player is dropped. */
	@Override
	public void m_8041_() {
		LivingEntity target = mob.m_5448_();
		if (target instanceof Player player && (player.m_5833_() || player.m_7500_()))
			mob.m_6710_(null);
		mob.m_21561_(false);
		mob.m_21573_().m_26573_();
	}

	/** tick: look at the target, walk again to where it is now every few ticks, and hit it when the time and reach allow. */
	@Override
	public void m_8037_() {
		LivingEntity target = mob.m_5448_();
		if (target == null)
			return;
		mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		double distance = mob.m_20280_(target);
		ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
		if ((followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(target)) && ticksUntilNextPathRecalculation <= 0) {
			ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
			mob.m_21573_().m_5624_(target, speedModifier);
		}
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		m_6739_(target, distance);
	}

	/** checkAndPerformAttack */
	protected void m_6739_(LivingEntity target, double distanceSqr) {
		if (distanceSqr <= m_6639_(target) && ticksUntilNextAttack <= 0) {
			ticksUntilNextAttack = m_25566_();
			mob.m_6674_(InteractionHand.MAIN_HAND);
			mob.m_7327_(target);
		}
	}

	/** getAttackInterval: ticks between hits. */
	protected int m_25566_() {
		return 20;
	}

	/** getAttackReachSqr: twice the mob's width, squared, plus the target's width. */
	protected double m_6639_(LivingEntity target) {
		return mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();
	}
}
