/*
 * Opens the ragdoll SimpleChannel and registers its two packets at common setup, input accepted
 * only server-bound and poses only client-bound. The send helpers wrap Forge's packet distributors
 * for one player, its trackers, or both.
 */
package net.mcreator.themangonewadventmod.ragdoll.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Own channel for the player ragdoll: input goes to the server, poses to the clients.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RagdollNetwork {
	/**
	 * Both sides must report this same string, so changing it makes clients and servers with
	 * different values refuse each other.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "ragdoll"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * Ids follow registration order, input 0 then pose 1, so both sides must register in the same
	 * order.
	 */
	private static int packetId = 0;

	private RagdollNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// Queued onto the main thread because common setup runs in parallel across mods.
		event.enqueueWork(() -> {
			CHANNEL.registerMessage(packetId++, RagdollInputPacket.class, RagdollInputPacket::encode, RagdollInputPacket::decode, RagdollInputPacket::handle,
					Optional.of(NetworkDirection.PLAY_TO_SERVER));
			CHANNEL.registerMessage(packetId++, RagdollPosePacket.class, RagdollPosePacket::encode, RagdollPosePacket::decode, RagdollPosePacket::handle,
					Optional.of(NetworkDirection.PLAY_TO_CLIENT));
		});
	}

	public static void sendInput(RagdollInputPacket packet) {
		CHANNEL.sendToServer(packet);
	}

	/**
	 * Same target as sendToPlayer: the given player's own connection only.
	 */
	public static void sendToSelf(ServerPlayer player, RagdollPosePacket packet) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}

	public static void sendToTracking(ServerPlayer player, RagdollPosePacket packet) {
		// Reaches players tracking this one but not the player itself; the AndSelf variant adds
		// it.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), packet);
	}

	public static void sendToTrackingAndSelf(ServerPlayer player, RagdollPosePacket packet) {
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
	}

	public static void sendToPlayer(ServerPlayer player, RagdollPosePacket packet) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}
}
