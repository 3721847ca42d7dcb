// Stand-in for Minecraft's ClientPacketListener (not the real class): chat the client sends, after Forge's ClientChatEvent;
// particles the server sends; the players in the game.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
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

	private final Random particleSpread = new Random();

	/**
	 * handleParticleEvent: a count of 0 is one particle with the delta times the speed as its velocity; otherwise that many,
	 * each spread from the place by the delta and given a random velocity scaled by the speed (gaussian).
	 */
	public void handleParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		ClientLevel level = Minecraft.m_91087_().f_91073_;
		if (level == null)
			return;
		if (count == 0) {
			level.m_7106_(options, x, y, z, dx * speed, dy * speed, dz * speed);
			return;
		}
		for (int i = 0; i < count; i++)
			level.m_7106_(options, x + particleSpread.nextGaussian() * dx, y + particleSpread.nextGaussian() * dy, z + particleSpread.nextGaussian() * dz,
					particleSpread.nextGaussian() * speed, particleSpread.nextGaussian() * speed, particleSpread.nextGaussian() * speed);
	}
}
