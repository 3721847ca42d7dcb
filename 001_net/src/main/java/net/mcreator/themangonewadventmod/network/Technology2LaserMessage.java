/*
 * Tells the client whether the beam is on for one entity. The message holds an entity id and an
 * active flag. buffer writes them and the FriendlyByteBuf constructor reads them in the same
 * int-then-boolean order. handler queues the update to the main thread and, on the client dist
 * only, passes both values to Technology2LaserClient.setBeamActive through ClientHandler.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.Technology2LaserClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class Technology2LaserMessage {
    public final int entityId;
    public final boolean active;

    public Technology2LaserMessage(int entityId, boolean active) {
        this.entityId = entityId;
        this.active = active;
    }

    public Technology2LaserMessage(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.active = buffer.readBoolean();
    }

    public static void buffer(Technology2LaserMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.entityId);
        buffer.writeBoolean(message.active);
    }

    public static void handler(Technology2LaserMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // On a server the queued task does nothing, and the packet is still marked handled.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handle(message)));
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        private static void handle(Technology2LaserMessage message) {
            Technology2LaserClient.setBeamActive(message.entityId, message.active);
        }
    }
}
