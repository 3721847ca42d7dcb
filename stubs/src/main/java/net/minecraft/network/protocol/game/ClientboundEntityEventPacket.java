// Stand-in for Minecraft's ClientboundEntityEventPacket (not the real class): the client entity handles the event byte.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientboundEntityEventPacket implements Packet<Object> {
	private final int id;
	private final byte eventId;

	public ClientboundEntityEventPacket(Entity entity, byte eventId) {
		this.id = entity.m_19879_();
		this.eventId = eventId;
	}

	@Override
	public void handleOnClient(Level clientLevel) {
		Entity entity = clientLevel.m_6815_(id);
		if (entity != null)
			entity.m_7822_(eventId);
	}
}
