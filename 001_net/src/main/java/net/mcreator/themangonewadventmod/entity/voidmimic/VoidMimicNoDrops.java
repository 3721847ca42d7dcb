/*
 * Empties the drop list of any dying Void Mimic; other entities keep their drops. LOWEST priority
 * makes it run after higher-priority handlers, clearing drops they add.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VoidMimicNoDrops {
    private VoidMimicNoDrops() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof VoidMimicEntity) {
            event.getDrops().clear();
        }
    }
}
