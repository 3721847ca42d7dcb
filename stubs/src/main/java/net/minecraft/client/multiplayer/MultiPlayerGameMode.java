// Stand-in for Minecraft's MultiPlayerGameMode (not the real class): the local player's game mode as the client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** canHurtPlayer: in survival (the local player not in creative) the player can be hurt, and the HUD shows hearts. */
	public boolean m_105205_() {
		return minecraft.f_91074_ == null || !minecraft.f_91074_.m_7500_();
	}
}
