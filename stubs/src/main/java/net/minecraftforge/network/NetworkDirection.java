// Stand-in for Forge's NetworkDirection (not the real class): only what this mod calls.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection {
	PLAY_TO_SERVER, PLAY_TO_CLIENT, LOGIN_TO_SERVER, LOGIN_TO_CLIENT;

	/** The side that receives a message going this way. */
	public LogicalSide getReceptionSide() {
		return this == PLAY_TO_SERVER || this == LOGIN_TO_SERVER ? LogicalSide.SERVER : LogicalSide.CLIENT;
	}
}
