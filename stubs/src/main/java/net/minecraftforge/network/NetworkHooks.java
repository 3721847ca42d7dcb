// Stand-in for Forge's NetworkHooks (not the real class): the spawn packet of a modded entity.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class NetworkHooks {
	/** getEntitySpawningPacket: a packet that, applied on the client, spawns the client's copy of the entity. */
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		PlayMessages.SpawnEntity message = new PlayMessages.SpawnEntity(entity);
		return new Packet<>() {
			@Override
			public void handleOnClient(Level clientLevel) {
				message.spawnOn(clientLevel);
			}
		};
	}
}
