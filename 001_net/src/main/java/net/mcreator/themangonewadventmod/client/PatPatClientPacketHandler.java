/*
 * Turns a received PatPatStatePacket into a Runnable that passes the packet's patter id, target
 * id, active flag and start game time to PatPatClientState.accept, leaving it to the caller to
 * decide when it runs.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.network.PatPatNetwork;

public final class PatPatClientPacketHandler {
	private PatPatClientPacketHandler() {
	}

	public static Runnable handle(PatPatNetwork.PatPatStatePacket packet) {
		return () -> PatPatClientState.accept(packet.patterId(), packet.targetId(), packet.active(), packet.startGameTime());
	}
}
