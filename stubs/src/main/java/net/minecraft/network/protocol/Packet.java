// Stand-in for Minecraft's Packet (not the real class): a game packet the local client applies to its level.
package net.minecraft.network.protocol;

import net.minecraft.world.level.Level;

public interface Packet<T> {
	void handleOnClient(Level clientLevel);
}
