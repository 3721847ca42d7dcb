// Stand-in for Minecraft's Input (not the real class): the local player's movement input of this tick, read from the keys.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class Input {
	/** leftImpulse, forwardImpulse */
	public float f_108566_, f_108567_;
	/** jumping, shiftKeyDown */
	public boolean f_108572_, f_108573_;

	/** KeyboardInput's tick: each axis is one held key against its opposite. */
	public void tick(Options options) {
		f_108567_ = (options.f_92085_.m_90857_() ? 1.0F : 0.0F) - (options.f_92087_.m_90857_() ? 1.0F : 0.0F);
		f_108566_ = (options.f_92086_.m_90857_() ? 1.0F : 0.0F) - (options.f_92088_.m_90857_() ? 1.0F : 0.0F);
		f_108572_ = options.f_92089_.m_90857_();
		f_108573_ = options.f_92090_.m_90857_();
	}
}
