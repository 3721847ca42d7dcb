/*
 * Network message that passes an entity id and a duration in ticks to the client. There the id is
 * looked up in the current level, and for a living entity its m_20148_ value and the duration go
 * to IsaacsHeadCryClientState.trigger. It registers itself through
 * TheMangoNewAdventModMod.addNetworkMessage at common setup, and buffer and the FriendlyByteBuf
 * constructor are its encoder and decoder.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.IsaacsHeadCryClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class IsaacsHeadCryMessage {
    private final int entityId;
    private final int durationTicks;

    public IsaacsHeadCryMessage(int entityId, int durationTicks) {
        this.entityId = entityId;
        this.durationTicks = durationTicks;
    }

    /**
     * Reads the two ints in the order buffer writes them: entityId first, then durationTicks.
     */
    public IsaacsHeadCryMessage(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.durationTicks = buffer.readInt();
    }

    public static void buffer(IsaacsHeadCryMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.entityId);
        buffer.writeInt(message.durationTicks);
    }

    public static void handler(IsaacsHeadCryMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Work runs on the client main thread; with no client level loaded the message is dropped.
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91073_ == null) {
                return;
            }
            // The id may name no entity on this client or a non-living one; the instanceof check
            // drops both cases.
            Entity entity = minecraft.f_91073_.m_6815_(message.entityId);
            if (entity instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity) entity;
                // The client state is keyed by the entity's m_20148_ value, not by the network id
                // carried in the message.
                IsaacsHeadCryClientState.trigger(livingEntity.m_20148_(), message.durationTicks);
            }
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        TheMangoNewAdventModMod.addNetworkMessage(IsaacsHeadCryMessage.class, IsaacsHeadCryMessage::buffer, IsaacsHeadCryMessage::new, IsaacsHeadCryMessage::handler);
    }
}
