// Stand-in for Minecraft's ServerLevel (not the real class): a level of the integrated server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
		server.addLevel(this);
	}

	/** getServer */
	public MinecraftServer m_7654_() {
		return server;
	}
}
