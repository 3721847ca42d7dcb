/*
 * Sword whose hits build a per-target frost counter in the target's persistent data, capped at 6.
 * Each hit sets freeze ticks in proportion to the counter. Slowness is added from 3, extra damage
 * from 5, and at 6 the hit gives longer slowness, double damage and the mod's freezing effect,
 * then resets the counter to 0. All of this runs only on the server for live targets, after the
 * parent hit handling, and the parent's result is returned unchanged.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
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
import net.minecraftforge.registries.ForgeRegistries;

public class FangsOfFrostItem extends SwordItem {
    /**
     * Key in the target's persistent NBT, so the counter belongs to the target and is shared by
     * hits from any Fangs of Frost.
     */
    private static final String FROST_STACK_KEY = "the_mango_new_advent_mod_fangs_of_frost_stack";
    private static final ResourceLocation FREEZING_ID = new ResourceLocation("the_mango_new_advent_mod", "freezing");

    /**
     * 100 ticks, 5 seconds, used both for the final slowness and for the freezing effect.
     */
    private static final int FREEZING_DURATION = 100;
    /**
     * 60 ticks, 3 seconds, used for slowness at counts 3 to 5.
     */
    private static final int SLOW_DURATION = 60;

    private static final float FROST_DAMAGE = 1.0F;
    private static final float FROST_DAMAGE_DOUBLE = 2.0F;

    public FangsOfFrostItem() {
        super(new Tier() {
            public int m_6609_() {
                return 317;
            }

            public float m_6624_() {
                return 3.5F;
            }

            public float m_6631_() {
                return 0.0F;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 11;
            }

            public Ingredient m_6282_() {
                // An empty ingredient, so no material matches for repair.
                return Ingredient.m_151265_();
            }
        }, 3, -1.2F, new Item.Properties());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.m_7579_(stack, target, attacker);

        // The client returns the parent result without touching the counter.
        if (target.m_9236_().m_5776_()) {
            return result;
        }

        // A target that is no longer alive keeps its counter unchanged.
        if (!target.m_6084_()) {
            return result;
        }

        int frostStack = target.getPersistentData().m_128451_(FROST_STACK_KEY);
        frostStack++;

        // Because count 6 resets to 0, stored values cycle 1 to 6; e.g. hit six stores 6 and then
        // 0, and hit seven starts again at 1.
        if (frostStack > 6) {
            frostStack = 6;
        }

        // Stored before the effects are applied; case 6 then overwrites it with 0.
        target.getPersistentData().m_128405_(FROST_STACK_KEY, frostStack);

        // Runs for every count, including 6, before the reset.
        applyVanillaFrost(target, frostStack);

        switch (frostStack) {
            case 1:
                // Vanilla frost only.
                break;

            case 2:
                // No extra Minecraft effect.
                break;

            case 3:
                applySlowness(target, SLOW_DURATION);
                break;

            case 4:
                applySlowness(target, SLOW_DURATION);
                break;

            case 5:
                applySlowness(target, SLOW_DURATION);
                dealFreezeDamage(target, FROST_DAMAGE);
                break;

            case 6:
                applySlowness(target, FREEZING_DURATION);
                dealFreezeDamage(target, FROST_DAMAGE_DOUBLE);
                applyMangoFreezing(target);

                target.getPersistentData().m_128405_(FROST_STACK_KEY, 0);
                break;
        }

        return result;
    }

    /**
     * Scales the required freeze ticks by count/6 and never lowers an existing value. If m_146891_
     * returned 140, count 3 gives round(70) = 70, and a target already at 100 keeps 100.
     */
    private static void applyVanillaFrost(LivingEntity target, int frostStack) {
        int requiredTicks = target.m_146891_();
        int frozenTicks = Math.round(requiredTicks * (frostStack / 6.0F));

        target.m_146917_(Math.max(target.m_146888_(), frozenTicks));
    }

    private static void applySlowness(LivingEntity target, int duration) {
        target.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_,
                duration,
                0,
                false,
                true,
                true
        ));
    }

    /**
     * Clears the invulnerability timer so this extra damage can land right after the sword hit; if
     * the damage is rejected, the previous timer value is restored.
     */
    private static void dealFreezeDamage(LivingEntity target, float damage) {
        int previousInvulnerableTime = target.f_19802_;
        target.f_19802_ = 0;

        boolean hurt = target.m_6469_(target.m_269291_().m_269109_(), damage);

        if (!hurt) {
            target.f_19802_ = previousInvulnerableTime;
        }
    }

    /**
     * If the freezing effect is not registered, this step is skipped while the slowness and damage
     * still apply.
     */
    private static void applyMangoFreezing(LivingEntity target) {
        MobEffect freezing = ForgeRegistries.MOB_EFFECTS.getValue(FREEZING_ID);

        if (freezing == null) {
            return;
        }

        target.m_7292_(new MobEffectInstance(
                freezing,
                FREEZING_DURATION,
                0,
                false,
                true,
                true
        ));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);

        // Three translatable tooltip lines are added after the parent's lines.
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.fangs_of_frost.description_0"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.fangs_of_frost.description_1"));
        list.add(Component.m_237115_("item.the_mango_new_advent_mod.fangs_of_frost.description_2"));
    }
}
