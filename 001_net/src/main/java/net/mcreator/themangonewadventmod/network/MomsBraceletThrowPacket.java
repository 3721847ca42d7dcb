package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.handler.MomsBraceletSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the use key is pressed while carrying. It carries nothing: the server
 * takes the player from the packet context and MomsBraceletSystem throws its carried block.
 */
public class MomsBraceletThrowPacket {
	public static void encode(MomsBraceletThrowPacket message, FriendlyByteBuf buffer) {
	}

	public static MomsBraceletThrowPacket decode(FriendlyByteBuf buffer) {
		return new MomsBraceletThrowPacket();
	}

	public static void handle(MomsBraceletThrowPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer sender = context.getSender();
			if (sender != null)
				MomsBraceletSystem.throwBlock(sender);
		});
		context.setPacketHandled(true);
	}
}
