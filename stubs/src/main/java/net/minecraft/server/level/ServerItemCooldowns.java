// Stand-in for Minecraft's ServerItemCooldowns (not the real class): a server player's item cooldowns.
package net.minecraft.server.level;

import net.minecraft.world.item.ItemCooldowns;

public class ServerItemCooldowns extends ItemCooldowns {
	protected final ServerPlayer player;

	public ServerItemCooldowns(ServerPlayer player) {
		this.player = player;
	}
}
