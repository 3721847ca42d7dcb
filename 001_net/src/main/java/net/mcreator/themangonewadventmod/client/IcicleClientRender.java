/*
 * Assigns the icicle block a dedicated render layer on the client during setup.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class IcicleClientRender {
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread, since client setup handlers may
        // run in parallel with other mods. The null check skips registration when the lookup
        // yields no block.
        event.enqueueWork(() -> {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("the_mango_new_advent_mod:icicle"));
            if (block != null) {
                ItemBlockRenderTypes.setRenderLayer(block, RenderType.m_110463_());
            }
        });
    }
}
