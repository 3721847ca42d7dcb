/*
 * Registers BrimstoneNameClientTooltip on the mod event bus as the client renderer for
 * BrimstoneNameTooltip, so the component that BrimstoneNameTooltipEffect puts into a tooltip can
 * be drawn.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BrimstoneTooltipClientRegistration {
    private BrimstoneTooltipClientRegistration() {
    }

    @SubscribeEvent
    public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        // Each BrimstoneNameTooltip instance gets its own renderer, built from it by the
        // constructor.
        event.register(
                BrimstoneNameTooltipEffect.BrimstoneNameTooltip.class,
                BrimstoneNameTooltipEffect.BrimstoneNameClientTooltip::new
        );
    }
}
