/*
 * Carries a ragdolled player's movement input from client to server as three floats and hands it
 * to RagdollServerManager on the server thread.
 */
package net.mcreator.themangonewadventmod.ragdoll.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.ragdoll.RagdollServerManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The ragdolled player's raw movement keys (each axis -1 to 1) and yaw, sent every client tick.
 */
public class RagdollInputPacket {
	private final float forward;
	private final float strafe;
	private final float yaw;

	public RagdollInputPacket(float forward, float strafe, float yaw) {
		this.forward = forward;
		this.strafe = strafe;
		this.yaw = yaw;
	}

	/**
	 * Write order must match decode: forward, strafe, yaw, twelve bytes in all.
	 */
	public static void encode(RagdollInputPacket packet, FriendlyByteBuf buffer) {
		buffer.writeFloat(packet.forward);
		buffer.writeFloat(packet.strafe);
		buffer.writeFloat(packet.yaw);
	}

	public static RagdollInputPacket decode(FriendlyByteBuf buffer) {
		return new RagdollInputPacket(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
	}

	public static void handle(RagdollInputPacket packet, Supplier<NetworkEvent.Context> context) {
		// Queued onto the main server thread because the handler runs on the network thread; a
		// packet with no sender is ignored.
		context.get().enqueueWork(() -> {
			ServerPlayer sender = context.get().getSender();
			if (sender != null)
				RagdollServerManager.setControlInput(sender, packet.forward, packet.strafe, packet.yaw);
		});
		// Marked handled at once; the queued work runs later.
		context.get().setPacketHandled(true);
	}
}
