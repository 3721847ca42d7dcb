/*
 * Creates the D10 channel and, at common setup, registers D10UsePacket on it with that class's
 * encode, decode and handle methods. Both sides must report the same PROTOCOL_VERSION.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class D10Network {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "d10_network"), () -> {
        return PROTOCOL_VERSION;
    }, clientVersion -> {
        return PROTOCOL_VERSION.equals(clientVersion);
    }, serverVersion -> {
        return PROTOCOL_VERSION.equals(serverVersion);
    });
    /**
     * Each registration takes the current value and increments it, so D10UsePacket gets id 0 and a
     * further registerMessage line would get 1; both sides must register in the same order for the
     * ids to match.
     */
    private static int packetId = 0;

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is queued to the main thread rather than run during parallel setup.
        event.enqueueWork(D10Network::registerPackets);
    }

    private static void registerPackets() {
        CHANNEL.registerMessage(packetId++, D10UsePacket.class, D10UsePacket::encode, D10UsePacket::decode, D10UsePacket::handle);
    }
}
