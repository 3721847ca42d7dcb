/*
 * Sends a per-entity integer stage from server to clients on its own channel. The nested Register
 * subscriber calls register during common setup, and a flag keeps that registration to a single
 * run. One sendStage overload sends to everyone tracking an entity, plus the entity itself when it
 * is a player. The other sends to a single chosen player.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class VoidStrikeNetwork {

	private static final String VERSION = "1";
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "void_strike_sync"), () -> VERSION, VERSION::equals, VERSION::equals);

	/**
	 * Guards against registering message index 0 a second time if register is called again.
	 */
	private static boolean registered = false;

	public static void register() {
		if (registered) return;
		registered = true;
		// No direction is passed, so the channel itself does not limit which side may send this
		// message.
		CHANNEL.registerMessage(0, VoidStrikeSyncMessage.class, VoidStrikeSyncMessage::encode, VoidStrikeSyncMessage::decode, VoidStrikeSyncMessage::handle);
	}

	public static void sendStage(LivingEntity entity, int stage) {
		VoidStrikeSyncMessage message = new VoidStrikeSyncMessage(entity.m_19879_(), stage);
		// TRACKING_ENTITY excludes the entity itself, so a player entity gets the same message
		// separately to learn its own stage.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), message);
		if (entity instanceof ServerPlayer player) {
			CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
		}
	}

	public static void sendStage(ServerPlayer player, LivingEntity entity, int stage) {
		// Only player receives this, whether or not they track entity.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new VoidStrikeSyncMessage(entity.m_19879_(), stage));
	}

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class Register {
		@SubscribeEvent
		public static void setup(FMLCommonSetupEvent event) {
			event.enqueueWork(VoidStrikeNetwork::register);
		}
	}

}
