/*
 * Runs once per client tick and starts a DeathCapMushroomActiveSound whenever the local player has
 * the mushroomized effect and no live sound already belongs to that same player object. The static
 * activeSound and soundOwner pair carries that state between ticks and is cleared when there is no
 * player or level. Ending the sound when the effect expires is left to the sound's own tick.
 */
package net.mcreator.themangonewadventmod.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-side handler that manages mushroomized status sounds.
 * Only plays sounds when the player has the mushroomized effect, and stops when it expires.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeathCapMushroomSoundHandler {
    
    private static DeathCapMushroomActiveSound activeSound = null;
    private static Player soundOwner = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        Player localPlayer = minecraft.f_91074_;
        // References are only dropped here, without m_120399_, so a later world starts fresh.
        if (localPlayer == null || minecraft.f_91073_ == null) {
            activeSound = null;
            soundOwner = null;
            return;
        }

        MobEffect mushroomizedEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "mushroomized"));
        if (mushroomizedEffect == null) {
            return;
        }

        boolean playerHasMushroomized = localPlayer.m_21023_(mushroomizedEffect);

        if (!playerHasMushroomized) {
            return;
        }

        if (activeSound != null && !activeSound.m_7801_()) {
            // A different Player object, as after the local player is replaced, has its old sound
            // removed through m_120399_ and a new one started below.
            if (soundOwner == localPlayer) {
                return;
            }

            minecraft.m_91106_().m_120399_(activeSound);
            activeSound = null;
        }

        // If the sound event is not registered, nothing starts and the check repeats next tick.
        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", "death_cap_mushroom_active"));
        if (soundEvent != null) {
            activeSound = new DeathCapMushroomActiveSound(soundEvent, localPlayer, mushroomizedEffect);
            soundOwner = localPlayer;
            minecraft.m_91106_().m_120367_(activeSound);
        }
    }
}
