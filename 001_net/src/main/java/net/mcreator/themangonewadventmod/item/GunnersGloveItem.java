/*
 * Scales gun fire rate by how many Gunner's Gloves an entity has equipped in Curios slots, each
 * glove adding 20% (multiplier 1 + 0.2 × count). A stack counts as a gun only through the
 * the_mango_new_advent_mod:guns item tag. The rate helpers return the base value or 1.0 for
 * non-guns, null entities and non-positive bases. The interval, cooldown, RPM and animation
 * helpers are plain calculations. getAutoShotsThisTick and isNewSemiAutoTrigger instead keep state
 * in the weapon stack's own tag, so the state travels with the stack, and they expect one call per
 * tick while the trigger is held.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class GunnersGloveItem extends Item implements ICurioItem {
    public static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));
    public static final double FIRE_RATE_BONUS_PER_GLOVE = 0.20D;
    /**
     * Keys in the weapon stack's tag: the auto pair holds the fractional shots carried between
     * ticks and the last auto tick, and the semi key holds the last tick the trigger was seen.
     */
    private static final String AUTO_ACCUMULATOR = "mangoGunAutoAccumulator";
    private static final String AUTO_LAST_TICK = "mangoGunAutoLastTick";
    private static final String SEMI_LAST_TICK = "mangoGunSemiLastTick";

    public GunnersGloveItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    /**
     * Counts every equipped curio whose item is a GunnersGloveItem, so two gloves give 2. It
     * returns 0 for a null entity or one without a Curios inventory.
     */
    public static int getEquippedCount(LivingEntity entity) {
        if (entity == null) {
            return 0;
        }
        return CuriosApi.getCuriosInventory(entity)
                .map(inv -> inv.findCurios(stack -> stack.m_41720_() instanceof GunnersGloveItem).size())
                .orElse(0);
    }

    /**
     * Builds a throwaway stack so the same stack-based m_204117_ tag test works for a bare Item.
     */
    public static boolean isGun(Item item) {
        if (item == null) {
            return false;
        }
        return new ItemStack(item).m_204117_(GUNS);
    }

    public static boolean isGun(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_204117_(GUNS);
    }

    /**
     * Examples: no gloves gives 1.0, one 1.2, two 1.4 and three 1.6. The count <= 0 branch gives
     * the same 1.0 the formula would.
     */
    public static double getFireRateMultiplier(LivingEntity entity) {
        int count = getEquippedCount(entity);
        if (count <= 0) {
            return 1.0D;
        }
        return 1.0D + FIRE_RATE_BONUS_PER_GLOVE * count;
    }

    public static double getFireRateMultiplier(Player player, ItemStack weapon) {
        if (player == null) {
            return 1.0D;
        }
        if (!isGun(weapon)) {
            return 1.0D;
        }
        return getFireRateMultiplier((LivingEntity) player);
    }

    /**
     * Example: a base of 600 RPM with one glove gives 720.
     */
    public static double getAdjustedRPM(LivingEntity entity, ItemStack weapon, double baseRPM) {
        if (entity == null) {
            return baseRPM;
        }
        if (!isGun(weapon)) {
            return baseRPM;
        }
        if (baseRPM <= 0.0D) {
            return baseRPM;
        }
        return baseRPM * getFireRateMultiplier(entity);
    }

    /**
     * Dividing the interval by the multiplier keeps it in step with getAdjustedRPM: a 10-tick base
     * with two gloves gives about 7.14.
     */
    public static double getAdjustedFireInterval(LivingEntity entity, ItemStack weapon, double baseIntervalTicks) {
        if (entity == null) {
            return baseIntervalTicks;
        }
        if (!isGun(weapon)) {
            return baseIntervalTicks;
        }
        if (baseIntervalTicks <= 0.0D) {
            return baseIntervalTicks;
        }

        double multiplier = getFireRateMultiplier(entity);
        if (multiplier <= 0.0D) {
            return baseIntervalTicks;
        }
        return baseIntervalTicks / multiplier;
    }

    /**
     * Rounds the shortened interval up, never below 1 tick, so small bonuses can vanish: 5 ticks
     * with one glove is 4.17, which rounds back to 5, while 10 ticks with two gloves is 7.14,
     * which rounds to 8.
     */
    public static int getAdjustedLegacyCooldown(LivingEntity entity, ItemStack weapon, int baseTicks) {
        if (baseTicks <= 0) {
            return baseTicks;
        }
        double adjusted = getAdjustedFireInterval(entity, weapon, baseTicks);
        return Math.max(1, (int) Math.ceil(adjusted));
    }

    /**
     * Uses the same division as getAdjustedFireInterval but takes a bare Item and returns the
     * unrounded value, unlike getAdjustedLegacyCooldown.
     */
    public static double getExactCooldownTicks(Player player, Item item, int baseTicks) {
        if (player == null || item == null || baseTicks <= 0) {
            return baseTicks;
        }
        if (!isGun(item)) {
            return (double)baseTicks;
        }
        double multiplier = getFireRateMultiplier((LivingEntity)player);
        if (multiplier <= 0.0D) {
            return (double)baseTicks;
        }
        return (double)baseTicks / multiplier;
    }

    /**
     * Uses the same factor as the fire rate, so a gun with two gloves gets 1.4.
     */
    public static double getAnimationSpeedMultiplier(LivingEntity entity, ItemStack weapon) {
        if (entity == null) {
            return 1.0D;
        }
        if (!isGun(weapon)) {
            return 1.0D;
        }
        return getFireRateMultiplier(entity);
    }

    /**
     * Returns how many shots to fire this tick for a held automatic trigger, at multiplier /
     * baseIntervalTicks shots per tick. Example: an interval of 4 with one glove is 0.3 per tick.
     * The first tick fires 1 and zeroes the accumulator. Ticks 1 to 3 build up to 0.3, 0.6 and 0.9
     * and fire nothing. Tick 4 reaches 1.2, fires 1 and keeps 0.2, and the next shot comes at tick
     * 7 on 1.1.
     */
    public static int getAutoShotsThisTick(LivingEntity entity, ItemStack weapon, double baseIntervalTicks) {
        if (entity == null || weapon == null || weapon.m_41619_()) {
            return 0;
        }
        if (!isGun(weapon)) {
            return 0;
        }
        if (baseIntervalTicks <= 0.0D) {
            return 0;
        }

        CompoundTag tag = weapon.m_41784_();
        long currentTick = entity.m_9236_().m_46467_();
        double multiplier = getFireRateMultiplier(entity);
        double shotsPerTick = multiplier / baseIntervalTicks;

        // A gap of more than one tick since the last shot starts a new burst
        boolean firstShot = !tag.m_128441_(AUTO_LAST_TICK) || (currentTick - tag.m_128454_(AUTO_LAST_TICK)) > 1L;
        // A new burst fires at once even when the rate is below one shot per tick, so the first
        // shot is never delayed. At one or more shots per tick, the whole part fires (2.4 fires 2
        // and keeps 0.4), capped at 16.
        if (firstShot) {
            tag.m_128356_(AUTO_LAST_TICK, currentTick);
            if (shotsPerTick < 1.0D) {
                tag.m_128347_(AUTO_ACCUMULATOR, 0.0D);
                return 1;
            }

            int shots = (int) Math.floor(shotsPerTick);
            double remaining = shotsPerTick - shots;
            tag.m_128347_(AUTO_ACCUMULATOR, Math.max(0.0D, remaining));
            return Math.max(1, Math.min(shots, 16));
        }

        long lastTick = tag.m_128454_(AUTO_LAST_TICK);
        // A second call within the same tick returns 0 and leaves the state untouched, so
        // duplicate calls cannot double the rate.
        if (currentTick <= lastTick) {
            return 0;
        }
        tag.m_128356_(AUTO_LAST_TICK, currentTick);

        // Fractional shots carry over to later ticks
        double accumulator = tag.m_128459_(AUTO_ACCUMULATOR) + shotsPerTick;
        // The small nudge lets a sum that floating-point rounding leaves a hair under a whole
        // number still fire. The clamp below catches the tiny negative remainder this can leave.
        int shots = (int) Math.floor(accumulator + 1.0E-7D);
        accumulator -= shots;
        if (accumulator < 0.0D) {
            accumulator = 0.0D;
        }
        tag.m_128347_(AUTO_ACCUMULATOR, accumulator);
        // Shots above 16 in one tick are dropped rather than carried, because all of them were
        // already subtracted from the accumulator.
        return Math.min(shots, 16);
    }

    /**
     * Reports a fresh press when no tick is recorded, or when at least one tick passed without a
     * call. The current tick is recorded on every call. Calls at ticks 10, 11 and 12 give true,
     * false and false; a next call at 14 gives true, and one at 13 gives false.
     */
    public static boolean isNewSemiAutoTrigger(LivingEntity entity, ItemStack weapon) {
        if (entity == null || weapon == null || weapon.m_41619_()) {
            return false;
        }
        if (!isGun(weapon)) {
            return false;
        }

        CompoundTag tag = weapon.m_41784_();
        long currentTick = entity.m_9236_().m_46467_();
        boolean newPress = !tag.m_128441_(SEMI_LAST_TICK) || (currentTick - tag.m_128454_(SEMI_LAST_TICK)) > 1L;
        tag.m_128356_(SEMI_LAST_TICK, currentTick);
        return newPress;
    }

    /**
     * Removing both auto keys makes the next getAutoShotsThisTick call start a new burst with an
     * immediate shot. The semi-auto key is left in place.
     */
    public static void resetAutoAccumulator(ItemStack weapon) {
        if (weapon == null || weapon.m_41619_()) {
            return;
        }
        CompoundTag tag = weapon.m_41784_();
        tag.m_128473_(AUTO_ACCUMULATOR);
        tag.m_128473_(AUTO_LAST_TICK);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(itemstack, level, tooltip, flag);
        // The 20% is fixed text, so it does not follow FIRE_RATE_BONUS_PER_GLOVE if that constant
        // changes.
        tooltip.add(Component.m_237113_("Increases gun firing speed by 20%.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Stacks with additional gloves.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
