/*
 * Creates a dedicated SimpleChannel for GeckoMobRagdollPosePacket and offers two ways to send it
 * from the server: to every client tracking a given entity, or to one player. The packet must be
 * registered during common setup before either send method is used.
 */
package net.mcreator.themangonewadventmod.mobragdoll.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Own channel for the mob ragdoll poses, server to client only.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GeckoMobRagdollNetwork {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server must both report protocol "1"; the two equals checks reject a peer with
	 * another version string.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "gecko_mob_ragdoll"), () -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Incremented on each registration, so the pose packet registered here gets id 0.
	 */
	private static int packetId = 0;

	private GeckoMobRagdollNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// enqueueWork defers the registration to the main thread after the parallel setup work.
		event.enqueueWork(() -> CHANNEL.registerMessage(packetId++, GeckoMobRagdollPosePacket.class, GeckoMobRagdollPosePacket::encode, GeckoMobRagdollPosePacket::decode,
				GeckoMobRagdollPosePacket::handle));
	}

	public static void sendToTracking(LivingEntity entity, GeckoMobRagdollPosePacket packet) {
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet);
	}

	public static void sendToPlayer(ServerPlayer player, GeckoMobRagdollPosePacket packet) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}
}
