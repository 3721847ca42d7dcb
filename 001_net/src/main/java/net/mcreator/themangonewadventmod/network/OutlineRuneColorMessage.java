/*
 * Carries a hand, as its enum ordinal, and an int colour from the client to the server, where
 * OutlineRuneUseHandler.storeRuneColor puts the colour on the rune in that hand. The static buffer
 * method and the buffer constructor write and read the two ints in the same order, hand first.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the Outline Rune screen when it closes: the colour chosen for the rune in that hand.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OutlineRuneColorMessage {
	int hand, color;

	public OutlineRuneColorMessage(InteractionHand hand, int color) {
		// Sent as the ordinal, so MAIN_HAND travels as 0 and OFF_HAND as 1, matching the
		// InteractionHand.values() lookup on the receiving side.
		this.hand = hand.ordinal();
		this.color = color;
	}

	public OutlineRuneColorMessage(FriendlyByteBuf buffer) {
		this.hand = buffer.readInt();
		this.color = buffer.readInt();
	}

	public static void buffer(OutlineRuneColorMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.hand);
		buffer.writeInt(message.color);
	}

	public static void handler(OutlineRuneColorMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// The ordinal is range-checked before indexing values(), so a value such as 2 or -1 is
			// dropped instead of throwing; a message with no sender is dropped as well.
			if (context.getSender() != null && message.hand >= 0 && message.hand < InteractionHand.values().length) {
				OutlineRuneUseHandler.storeRuneColor(context.getSender(), InteractionHand.values()[message.hand], message.color);
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(OutlineRuneColorMessage.class, OutlineRuneColorMessage::buffer, OutlineRuneColorMessage::new, OutlineRuneColorMessage::handler);
	}
}
