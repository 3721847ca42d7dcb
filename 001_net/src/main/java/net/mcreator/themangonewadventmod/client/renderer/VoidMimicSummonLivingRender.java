/*
 * Replaces the normal draw of any entity marked by VoidMimicSummonSync, except vexes, with a draw
 * through VoidMimicPortalBufferSource, then cancels the original event.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.network.VoidMimicSummonSync;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public final class VoidMimicSummonLivingRender {

    /**
     * Set while this handler's own nested render call runs, since that call raises
     * RenderLivingEvent.Pre again and would otherwise recurse without end.
     */
    private static final ThreadLocal<Boolean> REENTERING = ThreadLocal.withInitial(() -> false);

    private VoidMimicSummonLivingRender() {
    }

    @SubscribeEvent
    public static void render(RenderLivingEvent.Pre<?, ?> event) {
        if (REENTERING.get() || !VoidMimicSummonSync.isMarked(event.getEntity())) {
            return;
        }
        if (event.getEntity() instanceof Vex) {
            return;
        }
        renderWrapped(event);
    }

    private static void renderWrapped(RenderLivingEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        LivingEntityRenderer renderer = event.getRenderer();
        REENTERING.set(true);
        try {
            // The renderer's own entity texture from m_5478_ becomes the fallback when none can be
            // read from a render type.
            renderer.m_7392_(entity, entity.m_146908_(), event.getPartialTick(), event.getPoseStack(), new VoidMimicPortalBufferSource(event.getMultiBufferSource(), renderer.m_5478_(entity)), event.getPackedLight());
            // Canceled only after the wrapped render returns, so a throw leaves the normal draw in
            // place while finally still clears the flag.
            event.setCanceled(true);
        } finally {
            REENTERING.set(false);
        }
    }
}
