/*
 * Carries DEFLECTING key events from client to server as two ints, and on the server's main thread
 * runs the pressed or released procedure for the sending player. It registers itself on the mod
 * bus during common setup through the mod's shared message registry. buffer serves as encoder, the
 * buffer constructor as decoder and handler as receiver.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.procedures.DeflectingOnKeyPressedProcedure;
import net.mcreator.themangonewadventmod.procedures.DeflectingOnKeyReleasedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * The DEFLECTING key: type 0 is the press, 1 the release; pressedms is how long the key was held.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DeflectingMessage {
	int type, pressedms;

	public DeflectingMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Reads type, then pressedms, the same order buffer writes them, so the two must change
	 * together.
	 */
	public DeflectingMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(DeflectingMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(DeflectingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// getSender gives the player who sent the message and is null when no player sent it;
			// pressAction returns early on null.
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (entity == null)
			return;
		// Any type other than 0 or 1 runs neither procedure.
		if (type == 0) {
			DeflectingOnKeyPressedProcedure.execute(entity);
		}
		if (type == 1) {
			DeflectingOnKeyReleasedProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(DeflectingMessage.class, DeflectingMessage::buffer, DeflectingMessage::new, DeflectingMessage::handler);
	}
}
