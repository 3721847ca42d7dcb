/*
 * Item that, on use, gives the player the mod's mushroomized effect for 162 ticks, starts a
 * 600-tick cooldown and plays two mod sounds. The effect and both sounds are looked up by
 * ResourceLocation in the Forge registries on each use. If the effect is missing, the use fails
 * with no cooldown. A missing sound is skipped.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class DeathCapMushroomItem extends Item {
    /**
     * Cooldown in ticks; 600 is 30 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN = 600;

    // About 8 seconds, in ticks
    private static final int DURATION = 162;

    public DeathCapMushroomItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.COMMON));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The base name is shown in light purple.
        return super.m_7626_(stack).m_6881_().m_130940_(ChatFormatting.LIGHT_PURPLE);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // While the cooldown is active, use fails on both sides before any registry lookup.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The effect, cooldown and sounds are applied only on the server; the client goes straight
        // to the result line.
        if (!world.m_5776_()) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("the_mango_new_advent_mod", "mushroomized")
            );

            // If the effect is not registered, the use fails, and because the cooldown line is not
            // reached the player can try again at once.
            if (effect == null) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Amplifier 0, so the effect is at its first level, lasting DURATION ticks.
            player.m_7292_(new MobEffectInstance(
                    effect,
                    DURATION,
                    0,
                    false,
                    false,
                    true
            ));

            // The cooldown starts only after the effect has been applied.
            player.m_36335_().m_41524_(this, COOLDOWN);

            playSound(world, player, "death_cap_mushroom_eat");
            playSound(world, player, "death_cap_mushroom_place");
        }

        return InteractionResultHolder.m_19092_(stack, world.m_5776_());
    }

    /**
     * Resolves a mod sound by path and plays it at the player's position in the neutral source at
     * volume and pitch 1; an unregistered name plays nothing.
     */
    private static void playSound(Level world, Player player, String name) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("the_mango_new_advent_mod", name)
        );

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

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

        // The tooltip text is fixed and does not read the effect's actual values.
        tooltip.add(Component.m_237113_("Grants +100% Attack Speed and +20% Movement Speed for 8s.")
                .m_130940_(ChatFormatting.GRAY));
    }
}
