/*
 * Registers, on the client, the renderer that draws thrown-block entities. It runs on the mod bus
 * during renderer registration, and the constructor reference is called with the renderer context
 * each time a renderer is built for that entity type.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.renderer.MomsBraceletThrownBlockRenderer;
import net.mcreator.themangonewadventmod.init.MomsBraceletEntities;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class MomsBraceletClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(
                MomsBraceletEntities.THROWN_BLOCK.get(),
                MomsBraceletThrownBlockRenderer::new
        );
    }
}
