// Stand-in for Minecraft's GoalSelector (not the real class): a mob's goals by priority. Each server tick of the mob, running
// goals that may not go on stop; then, best priority first, goals that can use start, taking their controls from running
// goals of worse priority; then the running goals tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<WrappedGoal> availableGoals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	/** addGoal: goals of the same priority are tried in the order they were added. */
	public void m_25352_(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
		availableGoals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
	}

	/** tick */
	public void m_25373_() {
		for (WrappedGoal wrapped : new ArrayList<>(availableGoals))
			if (wrapped.m_7620_() && !wrapped.m_26015_().m_8045_())
				stop(wrapped);
		for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
			if (wrapped.m_7620_() || !canTakeFlags(wrapped) || !wrapped.m_26015_().m_8036_())
				continue;
			for (Goal.Flag flag : wrapped.m_26015_().m_7684_()) {
				WrappedGoal holder = lockedFlags.get(flag);
				if (holder != null && holder.m_7620_())
					stop(holder);
				lockedFlags.put(flag, wrapped);
			}
			wrapped.start();
		}
		for (WrappedGoal wrapped : new ArrayList<>(availableGoals))
			if (wrapped.m_7620_())
				wrapped.m_26015_().m_8037_();
	}

	/** Each of the goal's controls is free, or held by a running goal that gives way to it. */
	private boolean canTakeFlags(WrappedGoal wrapped) {
		for (Goal.Flag flag : wrapped.m_26015_().m_7684_()) {
			WrappedGoal holder = lockedFlags.get(flag);
			if (holder != null && holder.m_7620_() && !holder.m_26002_(wrapped))
				return false;
		}
		return true;
	}

	private void stop(WrappedGoal wrapped) {
		wrapped.stop();
		lockedFlags.values().removeIf(holder -> holder == wrapped);
	}
}
