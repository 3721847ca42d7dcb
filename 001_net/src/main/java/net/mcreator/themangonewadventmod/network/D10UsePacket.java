package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.item.D10Item;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the main hand is empty and a D10 is worn. It carries nothing: the
 * server takes the player from the packet context and lets D10Item decide whether to roll.
 */
public class D10UsePacket {
	public static void encode(D10UsePacket message, FriendlyByteBuf buffer) {
	}

	public static D10UsePacket decode(FriendlyByteBuf buffer) {
		return new D10UsePacket();
	}

	public static void handle(D10UsePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer sender = context.getSender();
			if (sender != null)
				D10Item.tryActivate(sender);
		});
		context.setPacketHandled(true);
	}
}
