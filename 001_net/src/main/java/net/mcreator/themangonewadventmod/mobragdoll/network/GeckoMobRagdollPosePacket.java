/*
 * Carries either a live pose (entity UUID, simulation tick and positions) or an end marker with
 * just the UUID, built only through the two factories. encode and decode mirror each other, with a
 * boolean flag choosing the layout. handle passes the decoded packet to the client ragdoll state
 * on the main thread.
 */
package net.mcreator.themangonewadventmod.mobragdoll.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.mobragdoll.GeckoMobRagdollClientState;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollPosePacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * One mob's ragdoll pose: its 11 nodes in RagdollBody order, or the end of its ragdoll.
 */
public final class GeckoMobRagdollPosePacket {
	public final UUID entityId;
	/**
	 * False means the ragdoll ended; simulationTick is then 0 and positions is empty.
	 */
	public final boolean active;
	public final int simulationTick;
	public final Vec3[] positions;

	private GeckoMobRagdollPosePacket(UUID entityId, boolean active, int simulationTick, Vec3[] positions) {
		this.entityId = entityId;
		this.active = active;
		this.simulationTick = simulationTick;
		this.positions = positions;
	}

	public static GeckoMobRagdollPosePacket active(UUID entityId, int simulationTick, Vec3[] positions) {
		return new GeckoMobRagdollPosePacket(entityId, true, simulationTick, positions);
	}

	public static GeckoMobRagdollPosePacket inactive(UUID entityId) {
		return new GeckoMobRagdollPosePacket(entityId, false, 0, new Vec3[0]);
	}

	public static void encode(GeckoMobRagdollPosePacket packet, FriendlyByteBuf buffer) {
		buffer.m_130077_(packet.entityId);
		buffer.writeBoolean(packet.active);
		// An inactive packet stops after the UUID and flag, so its tick and positions are never
		// written.
		if (!packet.active)
			return;
		buffer.writeInt(packet.simulationTick);
		RagdollPosePacket.writePositions(packet.positions, buffer);
	}

	public static GeckoMobRagdollPosePacket decode(FriendlyByteBuf buffer) {
		UUID entityId = buffer.m_130259_();
		if (!buffer.readBoolean())
			return inactive(entityId);
		int simulationTick = buffer.readInt();
		return active(entityId, simulationTick, RagdollPosePacket.readPositions(buffer));
	}

	public static void handle(GeckoMobRagdollPosePacket packet, Supplier<NetworkEvent.Context> context) {
		// The client state is touched only on the client distribution; elsewhere the enqueued work
		// does nothing.
		context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GeckoMobRagdollClientState.accept(packet)));
		context.get().setPacketHandled(true);
	}
}
