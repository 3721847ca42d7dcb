package net.mcreator.themangonewadventmod.handler;

import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.item.PoisonFistItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Poison Fist.  A player with the Poison Fist in a "hands" curio slot who
 * hits a target directly applies 4s Poison I to it.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PoisonFistHandler {

    /**
     * 80 ticks, which is 4 seconds at 20 ticks per second.
     */
    private static final int POISON_DURATION = 80;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Hurt events on the client side are skipped.
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        // Both source lookups must return the same player, which limits the effect to direct hits.
        if (event.getSource().m_7640_() != player) return;
        if (!hasPoisonFist(player)) return;
        LivingEntity target = event.getEntity();
        // Amplifier 0 means level I, and the player is passed as the source of the effect.
        target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, POISON_DURATION, 0, false, true, true), player);
    }

    /**
     * Only the first curio matching PoisonFistItem is checked; the result is false if it sits in
     * another slot or if there is no Curios inventory.
     */
    private static boolean hasPoisonFist(ServerPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve().map(inventory ->
                inventory.findFirstCurio((Predicate<ItemStack>) stack -> stack.m_41720_() instanceof PoisonFistItem)
                        .filter(slot -> "hands".equals(slot.slotContext().identifier()))
                        .isPresent()).orElse(false);
    }

}
