/*
 * A sword built from an anonymous tier of fixed numbers. Each hit may poison the target, and the
 * tooltip shows two translated lines. The poison roll happens only on the server, and the
 * superclass hit logic still runs afterwards on both sides.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class PoisonDaggerItem extends SwordItem {

    /**
     * Compared with a float from the attacker's random source: a draw of 0.1 applies poison, a
     * draw of 0.3 does not.
     */
    private static final float POISON_CHANCE = 0.25f; // 25%
    private static final int POISON_DURATION = 80;    // 4 seconds (in ticks)

    public PoisonDaggerItem() {
        // Fixed tier values 122, 2, -1.5, 0 and 8, with the ingredient from Ingredient.m_151265_.
        // The 3 and -1f after it are SwordItem's attack damage and attack speed arguments.
        super(new Tier() {
            public int m_6609_() {
                return 122;
            }

            public float m_6624_() {
                return 2f;
            }

            public float m_6631_() {
                return -1.5f;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 8;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -1f, new Item.Properties());
    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity target, LivingEntity attacker) {
        // Only on server side and not consuming RNG on client
        if (!attacker.m_9236_().m_5776_()) {
            // Amplifier 0 gives the lowest poison level, and the attacker is passed along with the
            // effect instance.
            if (attacker.m_217043_().m_188501_() < POISON_CHANCE) {
                target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, POISON_DURATION, 0), attacker);
            }
        }
        // Runs whatever the roll was, so the poison is an addition to the normal hit handling.
        return super.m_7579_(itemstack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);
        // These are translation keys, so the shown text comes from the language files, not from
        // this class.
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.poison_dagger.description_0"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.poison_dagger.description_1"));
    }
}
