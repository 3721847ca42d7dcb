// Stand-in for Minecraft's CommandSourceStack (not the real class): who runs a command, at what permission level, on which server.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
	private final Entity entity;
	private final MinecraftServer server;
	private final int permissionLevel;

	public CommandSourceStack(Entity entity, MinecraftServer server, int permissionLevel) {
		this.entity = entity;
		this.server = server;
		this.permissionLevel = permissionLevel;
	}

	/** hasPermission */
	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	/** getServer */
	public MinecraftServer m_81377_() {
		return server;
	}

	/** sendSuccess: the feedback goes to the source's chat when the source is a player. */
	public void m_288197_(Supplier<Component> message, boolean allowLogging) {
		if (entity instanceof Player player)
			player.m_5661_(message.get(), false);
	}
}
