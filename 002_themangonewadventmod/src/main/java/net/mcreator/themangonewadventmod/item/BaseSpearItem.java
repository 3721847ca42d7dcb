/*
 * An abstract spear whose charge length and damage scale come from subclasses through
 * getEngagedTicks and getChargeDamageMultiplier. Right-click plays a wood or standard sound on the
 * server and starts a use lasting three engaged periods. Each server tick of the use it finds the
 * stage, sweeps a box in front of the player and damages the living entities inside. Stages 1 and
 * 2 add a speed-based bonus and push the target back. A static per-target cooldown map, shared by
 * all spears, limits repeat hits. Sweeping is disabled, and reach is +2.5 in the main hand.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BaseSpearItem extends SwordItem {

    /**
     * One fixed UUID for every spear, so the reach modifier has the same identity whichever spear
     * is held.
     */
    private static final UUID REACH_UUID =
            UUID.fromString("A1B2C3D4-E5F6-7890-ABCD-EF1234567890");

    /**
     * Shared by every spear and keyed by the target's UUID, so a hit from one spear also holds off
     * hits from any other for the cooldown. Values are the level's game time at the hit.
     */
    private static final Map<UUID, Integer> serverLastHitTick = new HashMap<>();
    /**
     * Counted in level game-time ticks, so 10 ticks is half a second.
     */
    private static final int HIT_COOLDOWN_TICKS = 10;

    public BaseSpearItem(Tier tier, int attackDamageModifier,
                         float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    // ---------------- ABSTRACT ----------------

    public abstract int getEngagedTicks();
    public abstract float getChargeDamageMultiplier();

    /**
     * For example, 10 engaged ticks gives a 30-tick charge, split into three 10-tick stages.
     */
    public int getTotalChargeTicks() {
        return getEngagedTicks() * 3;
    }

    public int getTiredTicks() {
        return getEngagedTicks();
    }

    public int getDisengagedTicks() {
        return getEngagedTicks() * 2;
    }

    // ---------------- USE (RIGHT CLICK) ----------------

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            Level level, Player player, InteractionHand hand) {

        ItemStack stack = player.m_21120_(hand);

        // The sound is chosen by whether the registry id contains "wood" anywhere, for example a
        // path like wood_spear.
        if (!level.m_5776_()) {
            boolean isWoodSpear = ForgeRegistries.ITEMS.getKey(stack.m_41720_())
            .toString().contains("wood");

            ResourceLocation soundRL = isWoodSpear
            ? new ResourceLocation("the_mango_new_advent_mod:spear_wood_use")
            : new ResourceLocation("the_mango_new_advent_mod:spear_use");

            // Play sound only
            level.m_5594_(
                null,
                player.m_20183_(),
                ForgeRegistries.SOUND_EVENTS.getValue(soundRL),
                SoundSource.NEUTRAL,
                1.0F,
                1.0F
            );
        }

        // Use starts on both sides so the per-tick charge handler runs.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The use duration equals the total charge, so use ends by itself after three engaged
        // periods.
        return getTotalChargeTicks();
    }

    // ---------------- CHARGE TICK ----------------

    @Override
    public void m_5929_(
            Level level,
            LivingEntity entity,
            ItemStack stack,
            int remainingTicks
    ) {
        if (level.f_46443_) return;

        if (!(entity instanceof Player player)) return;

        // Elapsed ticks: with 10 engaged ticks (30 total), 25 remaining gives 5 (stage 1), 12
        // gives 18 (stage 2) and 5 gives 25 (stage 3).
        int useTick = getTotalChargeTicks() - remainingTicks;

        int stage;
        if (useTick < getEngagedTicks()) {
            stage = 1;
        } else if (useTick < getEngagedTicks() * 2) {
            stage = 2;
        } else {
            stage = 3;
        }

        Vec3 lookDir = player.m_20154_();
        // The player's box is stretched 3.5 blocks along the look direction, then grown by 0.75 on
        // every side.
        AABB box = player
                .m_20191_()
                .m_82369_(lookDir.m_82490_(3.5))
                .m_82400_(0.75);

        // Per-tick velocity times 20 gives blocks per second.
        Vec3 playerMove = player.m_20184_().m_82490_(20.0);
        // Read from the attribute, so it includes the held spear's damage modifiers.
        float baseDamage = (float) player.m_21133_(Attributes.f_22281_);

        // The level's game time serves as the cooldown clock, shared by all players.
        int currentTick = (int) level.m_46467_();

        for (Entity e : level.m_45933_(player, box)) {
            // Skips the player and anything not living.
            if (e == player || !(e instanceof LivingEntity living)) continue;

            // -------- HIT COOLDOWN CHECK --------
            UUID uid = e.m_20148_();
            // An entry is written before damage is tried, so even a refused hit starts the
            // cooldown. Entries are never removed.
            Integer lastTick = serverLastHitTick.get(uid);
            if (lastTick != null &&
                (currentTick - lastTick) < HIT_COOLDOWN_TICKS) {
                continue;
            }
            serverLastHitTick.put(uid, currentTick);
            // ------------------------------------

            Vec3 targetMove = e.m_20184_().m_82490_(20.0);

            double playerSpeed = playerMove.m_82553_();
            double targetSpeed = targetMove.m_82553_();
            // Only closing speed counts. For a player at 10/s and a target at 2/s it is 8; a
            // target faster than the player gives 0.
            double relativeSpeed = Math.max(0.0, playerSpeed - targetSpeed);

            // While m_21255_ is true, the relative speed is scaled by 1.5.
            if (player.m_21255_()) {
                relativeSpeed *= 1.5;
            }

            float damage;

            // Stage 3 deals plain base damage with no charge bonus.
            if (stage == 3) {
                damage = baseDamage;
            } else {
                float bonusDamage =
                        baseDamage
                        * getChargeDamageMultiplier()
                        * (float) relativeSpeed
                        * 2.0F;

                // With base 6, multiplier 0.5 and relative speed 8: bonus 6*0.5*8*2 = 48, damage
                // 54. A still player deals just base.
                damage = baseDamage + bonusDamage;
            }

            // Durability is spent only when the damage call returns true.
            if (living.m_6469_(level.m_269111_().m_269075_(player), damage)) {
                stack.m_41622_(1, player,
                p -> p.m_21190_(player.m_7655_()));
            }

            // Velocity is replaced, not added. Stage 1 unseats a riding target and gives the full
            // horizontal look push plus 0.4 up. Stage 2 gives half the push and 0.25 up. Stage 3
            // leaves motion alone.
            if (stage == 1) {
                if (e.m_20202_() != null) e.m_8127_();
                e.m_20334_(
                    lookDir.f_82479_ * 1.0,
                    0.4,
                    lookDir.f_82481_ * 1.0
                );
            } else if (stage == 2) {
                e.m_20334_(
                    lookDir.f_82479_ * 0.5,
                    0.25,
                    lookDir.f_82481_ * 0.5
                );
            }
        }
    }

    // ---------------- RELEASE ----------------

    @Override
    public void m_5551_(
            ItemStack stack,
            Level level,
            LivingEntity entity,
            int timeCharged
    ) {
    }

    // ---------------- CONFIG ----------------

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        // With no sweep, the spear hits only what its own box finds.
        if (action == ToolActions.SWORD_SWEEP) return false;
        return super.canPerformAction(stack, action);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
            EquipmentSlot slot, ItemStack stack
    ) {
        // The main hand keeps the sword modifiers and gains 2.5 reach.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                    ImmutableMultimap.builder();

            builder.putAll(super.getAttributeModifiers(slot, stack));

            builder.put(
                    ForgeMod.ENTITY_REACH.get(),
                    new AttributeModifier(
                            REACH_UUID,
                            "Weapon reach",
                            2.5,
                            AttributeModifier.Operation.ADDITION
                    )
            );

            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }
}
