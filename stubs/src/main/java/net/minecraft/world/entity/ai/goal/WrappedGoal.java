// Stand-in for Minecraft's WrappedGoal (not the real class): a goal in a selector, with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
	private final Goal goal;
	private final int priority;
	private boolean running;

	public WrappedGoal(int priority, Goal goal) {
		this.priority = priority;
		this.goal = goal;
	}

	/** canBeReplacedBy: an interruptable goal gives way to one of better (lower) priority. */
	public boolean m_26002_(WrappedGoal other) {
		return goal.m_6767_() && other.priority < priority;
	}

	/** getGoal */
	public Goal m_26015_() {
		return goal;
	}

	/** getPriority */
	public int m_26012_() {
		return priority;
	}

	/** isRunning */
	public boolean m_7620_() {
		return running;
	}

	void start() {
		running = true;
		goal.m_8056_();
	}

	void stop() {
		running = false;
		goal.m_8041_();
	}
}
