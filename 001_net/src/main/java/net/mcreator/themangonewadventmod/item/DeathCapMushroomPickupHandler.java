/*
 * Forge-bus listener that plays the mod's pickup sound when a player, on the server, picks up an
 * item entity whose stack is the death cap mushroom. The item and the sound are both resolved from
 * the Forge registries on every pickup event. The handler only plays a sound and leaves the event
 * itself untouched.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class DeathCapMushroomPickupHandler {

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        Level world = player.m_9236_();

        // Returns on the client so that the sound is played once, from the server.
        if (world.m_5776_()) {
            return;
        }

        Item target = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation(
                        "the_mango_new_advent_mod",
                        "death_cap_mushroom"
                )
        );

        // If the mushroom item is not registered, no pickup makes a sound.
        if (target == null) {
            return;
        }

        // Any other picked-up item ends the handler here.
        if (!event.getItem().m_32055_().m_150930_(target)) {
            return;
        }

        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation(
                        "the_mango_new_advent_mod",
                        "death_cap_mushroom_pickup"
                )
        );

        // A missing sound registration is skipped without affecting the pickup.
        if (sound != null) {
            world.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    sound,
                    SoundSource.NEUTRAL,
                    1.0F,
                    1.0F
            );
        }
    }
}
