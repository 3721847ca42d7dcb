// Stand-in for Minecraft's FluidState (not the real class): the fluid a block state holds, if any.
package net.minecraft.world.level.material;

public class FluidState {
	private final Fluid fluid;

	public FluidState(Fluid fluid) {
		this.fluid = fluid;
	}

	/** isSource: a placed fluid block here is always its source. */
	public boolean m_76170_() {
		return fluid != null;
	}

	/** isEmpty */
	public boolean m_76178_() {
		return fluid == null;
	}
}
