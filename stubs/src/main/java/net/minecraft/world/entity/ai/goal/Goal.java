// Stand-in for Minecraft's Goal (not the real class): one thing a mob may do, and the controls it holds while it runs.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
	private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

	/** canUse: whether the goal may start now. */
	public abstract boolean m_8036_();

	/** canContinueToUse: whether a running goal goes on; by default while it could start. */
	public boolean m_8045_() {
		return m_8036_();
	}

	/** isInterruptable: whether a goal of better priority may take its controls. */
	public boolean m_6767_() {
		return true;
	}

	/** start */
	public void m_8056_() {
	}

	/** stop */
	public void m_8041_() {
	}

	/** tick: once each tick while it runs. */
	public void m_8037_() {
	}

	/** setFlags: the controls the goal holds while it runs. */
	public void m_7021_(EnumSet<Flag> flags) {
		this.flags.clear();
		this.flags.addAll(flags);
	}

	/** getFlags */
	public EnumSet<Flag> m_7684_() {
		return flags;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	public enum Flag {
		MOVE, LOOK, JUMP, TARGET
	}
}
