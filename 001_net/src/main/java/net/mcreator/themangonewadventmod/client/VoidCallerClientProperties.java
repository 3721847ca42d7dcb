/*
 * Registers three item property functions on the VOID_CALLER item during client setup, under the
 * minecraft:pull, minecraft:pulling and minecraft:charged keys. Each function is the one already
 * registered for Items.f_42717_ under the same key, so the void caller's model can switch its look
 * through those same properties.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class VoidCallerClientProperties {
    /**
     * The minecraft namespace makes each key match the one the looked-up function was stored
     * under.
     */
    private static final ResourceLocation PULL = new ResourceLocation("minecraft", "pull");
    private static final ResourceLocation PULLING = new ResourceLocation("minecraft", "pulling");
    private static final ResourceLocation CHARGED = new ResourceLocation("minecraft", "charged");

    private VoidCallerClientProperties() {
    }

    // Reuse the crossbow's model properties for the void caller
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs these registrations on the main thread after the parallel setup phase.
        event.enqueueWork(() -> {
            // The lookup returns whatever is registered for Items.f_42717_ under that key at setup
            // time, and the cast matches the register overload.
            ItemProperties.register(TheMangoNewAdventModModItems.VOID_CALLER.get(), PULL, (ClampedItemPropertyFunction) ItemProperties.m_117829_(Items.f_42717_, PULL));
            ItemProperties.register(TheMangoNewAdventModModItems.VOID_CALLER.get(), PULLING, (ClampedItemPropertyFunction) ItemProperties.m_117829_(Items.f_42717_, PULLING));
            ItemProperties.register(TheMangoNewAdventModModItems.VOID_CALLER.get(), CHARGED, (ClampedItemPropertyFunction) ItemProperties.m_117829_(Items.f_42717_, CHARGED));
        });
    }
}
