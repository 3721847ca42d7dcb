// Stand-in for Minecraft's ClientPacketListener (not the real class): chat the client sends, after Forge's ClientChatEvent,
// and the players in the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;

public class ClientPacketListener {
	/** What was sent to the server, as it left the client. */
	public final List<String> sentChat = new ArrayList<>();

	/** getPlayerInfo: the player list the server sends, here read from the integrated server; null for a player not in the game. */
	public PlayerInfo m_104949_(UUID id) {
		MinecraftServer server = Minecraft.m_91087_().m_91092_();
		ServerPlayer player = server == null ? null : server.m_6846_().m_11259_(id);
		return player == null ? null : new PlayerInfo(player.m_36316_(), player.f_8941_.m_9290_());
	}

	/** sendChat: a canceled ClientChatEvent sends nothing. */
	public void m_246175_(String message) {
		ClientChatEvent event = new ClientChatEvent(message);
		if (!MinecraftForge.EVENT_BUS.post(event))
			sentChat.add(event.getMessage());
	}
}
