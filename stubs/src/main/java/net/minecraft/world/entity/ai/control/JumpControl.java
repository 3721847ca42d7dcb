// Stand-in for Minecraft's JumpControl (not the real class): a jump asked for is made on the mob's next move.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
	private final Mob mob;
	private boolean jump;

	public JumpControl(Mob mob) {
		this.mob = mob;
	}

	/** jump */
	public void m_24901_() {
		jump = true;
	}

	/** tick */
	public void m_8124_() {
		mob.m_6862_(jump);
		jump = false;
	}
}
