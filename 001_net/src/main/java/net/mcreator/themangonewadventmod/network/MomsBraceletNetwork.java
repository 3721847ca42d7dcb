/*
 * Sets up a separate channel for two bracelet packets and registers them during common setup. A
 * peer is accepted only when it reports exactly "1" as its version. registerMessages runs inside
 * enqueueWork and hands out ids from the counter in call order.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MomsBraceletNetwork {
    private static final String VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "moms_bracelet"), () -> "1", version -> "1".equals(version), version -> "1".equals(version));
    private static int id = 0;

    private MomsBraceletNetwork() {
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) { event.enqueueWork(MomsBraceletNetwork::registerMessages);
    }

    private static void registerMessages() {
        // Throw gets id 0 and carry sync gets id 1. Both sides run this same order, so swapping
        // the two calls changes the ids on both sides.
        CHANNEL.registerMessage(id++, MomsBraceletThrowPacket.class, MomsBraceletThrowPacket::encode, MomsBraceletThrowPacket::decode, MomsBraceletThrowPacket::handle);
        CHANNEL.registerMessage(id++, MomsBraceletCarrySyncPacket.class, MomsBraceletCarrySyncPacket::encode, MomsBraceletCarrySyncPacket::decode, MomsBraceletCarrySyncPacket::handle);
    }
}
