/*
 * Applies the mod's electric shock effect for SHOCK_DURATION ticks to a living entity that a
 * server player hurts directly while wearing an ElectricFistItem in the Curios slot named "hands".
 * The hurt handler first filters the damage source, then asks the Curios API for the matching
 * curio.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.ElectricFistItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ElectricFistHandler {

    /**
     * Effect durations are counted in ticks; 60 ticks is three seconds at 20 ticks per second.
     */
    private static final int SHOCK_DURATION = 60;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // Only direct melee hits by the player count
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        // Requiring the direct entity to be the player rejects projectiles and other damage the
        // player causes indirectly.
        if (event.getSource().m_7640_() != player) return;

        if (!hasElectricFist(player)) return;

        LivingEntity target = event.getEntity();
        target.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get(),
                SHOCK_DURATION, 0, false, false, false));
    }

    // True if an electric fist is worn in a "hands" curio slot
    private static boolean hasElectricFist(ServerPlayer player) {
        // findFirstCurio yields one ElectricFistItem, and the slot filter is applied only to that
        // one, so a copy found first outside "hands" gives false. A player with no curios
        // inventory also gives false.
        return CuriosApi.getCuriosInventory(player).resolve()
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof ElectricFistItem)
                        .filter(result -> "hands".equals(result.slotContext().identifier()))
                        .isPresent())
                .orElse(false);
    }
}
