// Stand-in for Minecraft's ClientboundAnimatePacket (not the real class): the client entity swings its arm.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ClientboundAnimatePacket implements Packet<Object> {
	private final int id;
	private final int action;

	public ClientboundAnimatePacket(Entity entity, int action) {
		this.id = entity.m_19879_();
		this.action = action;
	}

	@Override
	public void handleOnClient(Level clientLevel) {
		// Only swings (action 0 for the main hand, 3 for the off hand) act here; the game's client
		// also handles wake-ups and critical hits.
		if (clientLevel.m_6815_(id) instanceof LivingEntity living && (action == 0 || action == 3))
			living.m_21011_(action == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, false);
	}
}
