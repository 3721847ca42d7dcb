// Stand-in for Minecraft's AnimationState (not the real class): whether a client-side animation runs, and since when.
package net.minecraft.world.entity;

public class AnimationState {
	private int startTick = Integer.MIN_VALUE;

	/** start: runs from this tick. */
	public void m_216977_(int tick) {
		startTick = tick;
	}

	/** stop */
	public void m_216973_() {
		startTick = Integer.MIN_VALUE;
	}

	/** isStarted */
	public boolean m_216984_() {
		return startTick != Integer.MIN_VALUE;
	}
}
