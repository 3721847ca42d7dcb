/*
 * Moves a key event from client to server as a type int and a press-duration int, in that order on
 * the wire. On the server's main thread both go to pressAction, whose body is empty, so receiving
 * the message has no effect.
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
public class SnipingZoomMessage {
	/**
	 * Written as two plain ints by buffer and read back in the same order by the buffer
	 * constructor.
	 */
	int type, pressedms;

	public SnipingZoomMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public SnipingZoomMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(SnipingZoomMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(SnipingZoomMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Queued onto the main thread; the packet is marked handled right after queueing, not
		// after the work runs.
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
		TheMangoNewAdventModMod.addNetworkMessage(SnipingZoomMessage.class, SnipingZoomMessage::buffer, SnipingZoomMessage::new, SnipingZoomMessage::handler);
	}
}
