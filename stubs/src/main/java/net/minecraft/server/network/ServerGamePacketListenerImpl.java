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

	/** teleport: the player is moved there, and so is its client twin, as the position packet does. */
	public void m_9774_(double x, double y, double z, float yaw, float pitch) {
		player.m_7678_(x, y, z, yaw, pitch);
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(player.m_20148_()))
			minecraft.f_91074_.m_7678_(x, y, z, yaw, pitch);
	}

	/** send */
	public void m_9829_(Packet<?> packet) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(player.m_20148_()) && minecraft.f_91073_ != null)
			packet.handleOnClient(minecraft.f_91073_);
	}
}
