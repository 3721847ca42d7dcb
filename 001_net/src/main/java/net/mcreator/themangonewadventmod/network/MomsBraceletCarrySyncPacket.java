/*
 * Carries a player's UUID and a block-state number to clients, where MomsBraceletClientState.set
 * records the number for that player.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.MomsBraceletClientState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells clients which block state a player carries, as its numeric id; -1 means the carry ended.
 */
public class MomsBraceletCarrySyncPacket {
	private final UUID playerUUID;
	private final int blockStateId;

	public MomsBraceletCarrySyncPacket(UUID playerUUID, int blockStateId) {
		this.playerUUID = playerUUID;
		this.blockStateId = blockStateId;
	}

	public static void encode(MomsBraceletCarrySyncPacket message, FriendlyByteBuf buffer) {
		// encode writes the UUID and then the int, and decode reads them in that same order, so
		// the two must change together.
		buffer.m_130077_(message.playerUUID);
		buffer.writeInt(message.blockStateId);
	}

	public static MomsBraceletCarrySyncPacket decode(FriendlyByteBuf buffer) {
		return new MomsBraceletCarrySyncPacket(buffer.m_130259_(), buffer.readInt());
	}

	public static void handle(MomsBraceletCarrySyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Applied on the main thread and only on the client dist; on a server nothing is recorded.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MomsBraceletClientState.set(message.playerUUID, message.blockStateId)));
		context.setPacketHandled(true);
	}
}
