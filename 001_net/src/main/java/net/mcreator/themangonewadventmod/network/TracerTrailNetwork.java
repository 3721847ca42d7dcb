/*
 * Sends a segment from start to end to players near start so the client can add a tracer. The
 * channel is private, and its one packet type is registered during common setup as play-to-client,
 * so send is the only way in. send checks each player of the level against start and sends every
 * player who passes the same packet. TracerPacket carries the two Vec3 values as six doubles and
 * hands them to TracerTrailClient.addTracer on arrival.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.TracerTrailClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class TracerTrailNetwork {
    private static final String PROTOCOL = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "tracer_trail"), () -> "1", value -> "1".equals(value), value -> "1".equals(value));
    private static int packetId = 0;

    private TracerTrailNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) { event.enqueueWork(() -> CHANNEL.messageBuilder(TracerPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT).encoder(TracerPacket::encode).decoder(TracerPacket::decode).consumerMainThread(TracerPacket::handle).add()); }

    public static void send(ServerLevel level, Vec3 start, Vec3 end) {
        TracerPacket packet = new TracerPacket(start, end);
        // A player is skipped when the m_82557_ value between its position and start exceeds
        // 65536.0. A level with no players sends nothing.
        for (ServerPlayer player : level.m_6907_()) { double distance = player.m_20182_().m_82557_(start); if (distance > 65536.0D) continue; CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet); }
    }

    public static class TracerPacket {
        private final Vec3 start;
        private final Vec3 end;

        public TracerPacket(Vec3 start, Vec3 end) { this.start = start; this.end = end; }

        /**
         * Writes three components of start, then three of end, in the order decode passes them to
         * the two Vec3 constructors.
         */
        public static void encode(TracerPacket packet, FriendlyByteBuf buffer) { buffer.writeDouble(packet.start.f_82479_); buffer.writeDouble(packet.start.f_82480_); buffer.writeDouble(packet.start.f_82481_); buffer.writeDouble(packet.end.f_82479_); buffer.writeDouble(packet.end.f_82480_); buffer.writeDouble(packet.end.f_82481_); }
        public static TracerPacket decode(FriendlyByteBuf buffer) { Vec3 start = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()); Vec3 end = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()); return new TracerPacket(start, end); }
        public static void handle(TracerPacket packet, Supplier<NetworkEvent.Context> contextSupplier) { NetworkEvent.Context context = contextSupplier.get(); TracerTrailClient.addTracer(packet.start, packet.end); context.setPacketHandled(true); }
    }
}
