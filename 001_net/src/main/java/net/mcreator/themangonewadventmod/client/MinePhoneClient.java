/*
 * Wires the phone item to its screen on the client. During client setup it registers a model
 * property that reads 1 while the phone screen is open and 0 otherwise, so item models can switch
 * on it. openPhone opens that screen unless it is already showing.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.gui.MinePhoneScreen;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MinePhoneClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Deferred to the main thread through enqueueWork because property registration happens
        // outside the parallel setup phase.
        event.enqueueWork(() ->
                ItemProperties.register(
                        TheMangoNewAdventModModItems.MINE_PHONE.get(),
                        new ResourceLocation("the_mango_new_advent_mod", "phone_open"),
                        (stack, level, entity, seed) -> Minecraft.m_91087_().f_91080_ instanceof MinePhoneScreen ? 1f : 0f
                )
        );
    }

    public static void openPhone() {
        Minecraft mc = Minecraft.m_91087_();
        // Keeps an already open phone screen instead of replacing it with a fresh instance.
        if (!(mc.f_91080_ instanceof MinePhoneScreen)) {
            mc.m_91152_(new MinePhoneScreen());
        }
    }
}
