/*
 * Carries a key event from client to server as two ints, a type and a press duration, and on the
 * server's main thread passes them with the sending player to pressAction. Only type 0 has an
 * effect there: it calls ParryMansTalismanItem.triggerParryFromKey, which decides whether the
 * press counts as a parry.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.item.ParryMansTalismanItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ParryMansTalismanKeyMessage {
	/**
	 * Both values go over the wire as plain ints, type first, matching the read order in the
	 * buffer constructor.
	 */
	int type, pressedms;

	public ParryMansTalismanKeyMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public ParryMansTalismanKeyMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(ParryMansTalismanKeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(ParryMansTalismanKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Deferred to the main thread so triggerParryFromKey runs alongside the rest of the
			// game logic rather than on the network thread.
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	/**
	 * A press triggers the talisman's parry; ParryMansTalismanItem decides whether it counts.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		// Any type other than 0 falls through and does nothing.
		if (type == 0) {
			ParryMansTalismanItem.triggerParryFromKey(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(ParryMansTalismanKeyMessage.class, ParryMansTalismanKeyMessage::buffer, ParryMansTalismanKeyMessage::new, ParryMansTalismanKeyMessage::handler);
	}
}
