// Stand-in for Minecraft's FluidState (not the real class): the fluid a block state holds, if any.
package net.minecraft.world.level.material;

public class FluidState {
	private final Fluid fluid;

	public FluidState(Fluid fluid) {
		this.fluid = fluid;
	}

	/** isEmpty */
	public boolean m_76178_() {
		return fluid == null;
	}
}
