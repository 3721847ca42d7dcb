// Stand-in for Minecraft's ServerGamePacketListenerImpl (not the real class): packets to the local client are handled there at once.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	/** send */
	public void m_9829_(Packet<?> packet) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(player.m_20148_()) && minecraft.f_91073_ != null)
			packet.handleOnClient(minecraft.f_91073_);
	}
}
