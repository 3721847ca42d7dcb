// Stand-in for Minecraft's LocalPlayer (not the real class): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class LocalPlayer extends AbstractClientPlayer {
	/** connection */
	public final ClientPacketListener f_108617_ = new ClientPacketListener();

	public LocalPlayer(ClientLevel level) {
		super(level);
	}

	/** closeContainer */
	public void m_6915_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
