/*
 * Owns the channel for pat state packets. It registers one packet type during common setup and
 * offers the server two ways to send it: to a single player, or to the players tracking an entity.
 * Each packet carries two int ids, an active flag and a start game time. On arrival the packet is
 * queued to the main thread and handed to PatPatClientPacketHandler on the client dist only.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.PatPatClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PatPatNetwork {
    private static final String VERSION = "1";
    /**
     * A peer passes either acceptance check only when it reports exactly "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "pat_pat"),
            () -> "1",
            version -> "1".equals(version),
            version -> "1".equals(version));
    /**
     * Guards init so the fixed id 0 is registered only once, even if init is reached again.
     */
    private static boolean initialized = false;

    private PatPatNetwork() {}

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(PatPatNetwork::init);
    }

    private static void init() {
        if (initialized) return;
        initialized = true;
        CHANNEL.registerMessage(0, PatPatStatePacket.class, PatPatStatePacket::encode, PatPatStatePacket::decode, PatPatStatePacket::handle);
    }

    public static void sendTo(ServerPlayer player, PatPatStatePacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * PacketDistributor.TRACKING_ENTITY lets Forge choose the players currently tracking entity as
     * the receivers.
     */
    public static void sendTracking(Entity entity, PatPatStatePacket packet) { CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet); }
    public static final class PatPatStatePacket { private final int patterId; private final int targetId; private final boolean active; private final long startGameTime;
        public PatPatStatePacket(int patterId, int targetId, boolean active, long startGameTime) { this.patterId = patterId; this.targetId = targetId; this.active = active; this.startGameTime = startGameTime; }
        public int patterId() { return patterId; } public int targetId() { return targetId; } public boolean active() { return active; } public long startGameTime() { return startGameTime; }
        /**
         * Fields go out as patterId, targetId, active, startGameTime. Both ids use m_130130_ here,
         * and decode reads them back with m_130242_ in the same order, so the two methods must
         * change together.
         */
        private static void encode(PatPatStatePacket packet, FriendlyByteBuf buffer) { buffer.m_130130_(packet.patterId); buffer.m_130130_(packet.targetId); buffer.writeBoolean(packet.active); buffer.writeLong(packet.startGameTime); }
        private static PatPatStatePacket decode(FriendlyByteBuf buffer) { return new PatPatStatePacket(buffer.m_130242_(), buffer.m_130242_(), buffer.readBoolean(), buffer.readLong()); }
        /**
         * The client handler is queued to run on the main thread. On a server, DistExecutor skips
         * it, and the packet is marked handled either way.
         */
        private static void handle(PatPatStatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) { NetworkEvent.Context context = contextSupplier.get(); context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> PatPatClientPacketHandler.handle(packet))); context.setPacketHandled(true); } }
}
