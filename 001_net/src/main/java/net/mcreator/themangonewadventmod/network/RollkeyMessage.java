/*
 * Carries a key event from client to server as two ints, a type and a press duration, written and
 * read in that order. The server hands them to pressAction on its main thread, and pressAction's
 * body is empty, so a received message changes nothing.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RollkeyMessage {
	/**
	 * type is written before pressedms, and the buffer constructor reads them back in that same
	 * order.
	 */
	int type, pressedms;

	public RollkeyMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public RollkeyMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(RollkeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(RollkeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Deferred to the main thread; setPacketHandled below still marks the packet handled at
		// once.
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	/**
	 * No procedure is bound to this key, so a press does nothing on either side.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(RollkeyMessage.class, RollkeyMessage::buffer, RollkeyMessage::new, RollkeyMessage::handler);
	}
}
