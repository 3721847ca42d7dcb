/*
 * Follows one player as a tickable sound, copying the player's coordinates each tick and scaling
 * f_119573_ from the remaining duration of the given effect. DeathCapMushroomSoundHandler creates
 * and starts it. Once the effect is gone, it lowers f_119573_ step by step and calls m_119609_
 * within ten ticks.
 */
package net.mcreator.themangonewadventmod.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

/**
 * Client-side sound instance that plays the death cap mushroom active loop.
 * Attached to a specific player and only plays when that player has mushroomized status.
 */
public class DeathCapMushroomActiveSound extends AbstractTickableSoundInstance {
    
    private final Player player;
    private final MobEffect mushroomizedEffect;
    /**
     * Counts consecutive ticks without the effect and is reset to zero whenever the effect is seen
     * again.
     */
    private int fadeOutTicks = 0;
    
    public DeathCapMushroomActiveSound(SoundEvent soundEvent, Player player, MobEffect mushroomizedEffect) {
        super(soundEvent, SoundSource.NEUTRAL, RandomSource.m_216327_());
        this.player = player;
        this.mushroomizedEffect = mushroomizedEffect;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        this.f_119582_ = false;
        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();
    }
    
    @Override
    public void m_7788_() {
        if (player == null || player.m_213877_()) {
            this.m_119609_();
            return;
        }

        this.f_119575_ = player.m_20185_();
        this.f_119576_ = player.m_20186_();
        this.f_119577_ = player.m_20189_();

        MobEffectInstance effectInstance = player.m_21124_(mushroomizedEffect);
        
        if (effectInstance != null && effectInstance.m_19557_() > 0) {
            fadeOutTicks = 0;

            int timeLeft = effectInstance.m_19557_();
            // Inside the last 20 ticks the value falls quadratically: 10 ticks left gives 0.5
            // squared, which is 0.25, and 20 ticks gives 1.0, matching the branch below.
            if (timeLeft <= 20) {
                float fadeProgress = timeLeft / 20.0F;
                this.f_119573_ = fadeProgress * fadeProgress;
            } else {
                this.f_119573_ = 1.0F;
            }
        } else {
            fadeOutTicks++;
            // Starting from 1.0, each tick removes 0.1, so either the counter reaching 10 or the
            // value hitting zero triggers m_119609_ after about ten ticks.
            this.f_119573_ = Math.max(0.0F, this.f_119573_ - 0.1F);

            if (fadeOutTicks >= 10 || this.f_119573_ <= 0.0F) {
                this.m_119609_();
            }
        }
    }
}
