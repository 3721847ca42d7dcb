/*
 * Serialises a player's ragdoll pose for the clients: a UUID and an active flag, then, only when
 * active, the simulation tick and NODE_COUNT node positions as three doubles each. On arrival the
 * packet goes to RagdollClientState on the client's main thread.
 */
package net.mcreator.themangonewadventmod.ragdoll.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientState;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollBody;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * One ragdoll pose of a player: the skeleton's node positions at a simulation tick, or, when inactive, the word that
 * the player's ragdoll has ended.
 */
public class RagdollPosePacket {
	public final UUID playerId;
	public final boolean active;
	public final int simulationTick;
	public final Vec3[] positions;

	/**
	 * Private, so packets are built only through active or inactive.
	 */
	private RagdollPosePacket(UUID playerId, boolean active, int simulationTick, Vec3[] positions) {
		this.playerId = playerId;
		this.active = active;
		this.simulationTick = simulationTick;
		this.positions = positions;
	}

	public static RagdollPosePacket active(UUID playerId, int simulationTick, Vec3[] positions) {
		return new RagdollPosePacket(playerId, true, simulationTick, positions);
	}

	public static RagdollPosePacket inactive(UUID playerId) {
		// Tick 0 and the empty array are placeholders; neither is written to the wire.
		return new RagdollPosePacket(playerId, false, 0, new Vec3[0]);
	}

	public static void encode(RagdollPosePacket packet, FriendlyByteBuf buffer) {
		buffer.m_130077_(packet.playerId);
		buffer.writeBoolean(packet.active);
		// An inactive pose ends after the flag, so its empty array is never read here.
		if (!packet.active)
			return;
		buffer.writeInt(packet.simulationTick);
		writePositions(packet.positions, buffer);
	}

	/** The skeleton's RagdollBody.NODE_COUNT node positions, as both pose packets send them. */
	public static void writePositions(Vec3[] positions, FriendlyByteBuf buffer) {
		// Loops to NODE_COUNT, not positions.length: the array must hold at least that many
		// non-null nodes or this throws. With N nodes the block is N times 24 bytes.
		for (int i = 0; i < RagdollBody.NODE_COUNT; i++) {
			buffer.writeDouble(positions[i].f_82479_);
			buffer.writeDouble(positions[i].f_82480_);
			buffer.writeDouble(positions[i].f_82481_);
		}
	}

	public static Vec3[] readPositions(FriendlyByteBuf buffer) {
		Vec3[] positions = new Vec3[RagdollBody.NODE_COUNT];
		for (int i = 0; i < positions.length; i++)
			positions[i] = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
		return positions;
	}

	public static RagdollPosePacket decode(FriendlyByteBuf buffer) {
		UUID playerId = buffer.m_130259_();
		// Mirrors encode: a false flag ends the packet, matching the early return there.
		if (!buffer.readBoolean())
			return inactive(playerId);
		int simulationTick = buffer.readInt();
		return active(playerId, simulationTick, readPositions(buffer));
	}

	public static void handle(RagdollPosePacket packet, Supplier<NetworkEvent.Context> context) {
		// unsafeRunWhenOn keeps the client-only RagdollClientState from loading on a dedicated
		// server.
		context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RagdollClientState.accept(packet)));
		context.get().setPacketHandled(true);
	}
}
