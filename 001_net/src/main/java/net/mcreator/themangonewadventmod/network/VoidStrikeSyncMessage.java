/*
 * Wire format and client handler for a stage update: two ints, entity id then stage, passed to
 * VoidStrikeMarkerRenderer on the main thread.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.VoidStrikeMarkerRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class VoidStrikeSyncMessage {

	private final int entityId;
	private final int stage;

	public VoidStrikeSyncMessage(int entityId, int stage) {
		this.entityId = entityId;
		this.stage = stage;
	}

	public static void encode(VoidStrikeSyncMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.entityId);
		buffer.writeInt(message.stage);
	}

	public static VoidStrikeSyncMessage decode(FriendlyByteBuf buffer) {
		// Java evaluates arguments left to right, so the reads match the write order, entityId
		// then stage.
		return new VoidStrikeSyncMessage(buffer.readInt(), buffer.readInt());
	}

	public static void handle(VoidStrikeSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The renderer runs only on the physical client; the nested supplier keeps the client
		// class unloaded on a dedicated server.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> VoidStrikeMarkerRenderer.setStage(message.entityId, message.stage)));
		context.setPacketHandled(true);
	}

}
