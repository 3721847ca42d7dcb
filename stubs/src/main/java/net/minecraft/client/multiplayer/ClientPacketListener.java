// Stand-in for Minecraft's ClientPacketListener (not the real class): chat the client sends, after Forge's ClientChatEvent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;

public class ClientPacketListener {
	/** What was sent to the server, as it left the client. */
	public final List<String> sentChat = new ArrayList<>();

	/** sendChat: a canceled ClientChatEvent sends nothing. */
	public void m_246175_(String message) {
		ClientChatEvent event = new ClientChatEvent(message);
		if (!MinecraftForge.EVENT_BUS.post(event))
			sentChat.add(event.getMessage());
	}
}
