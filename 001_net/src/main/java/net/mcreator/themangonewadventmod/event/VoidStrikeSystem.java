/*
 * Applies a stacking mark to living targets. Hits from a melee weapon or projectile in the
 * void_strike item tag raise the mark from stage 1 to 5. Any other damage to a marked target
 * consumes the mark, multiplying that damage by a stage-based bonus. Mark state lives in the
 * target's persistent NBT under the ACTIVE, STAGE, TIMER and RANGED keys, and projectiles are
 * flagged under PROJECTILE when they join the level so their later hits can be recognized. Stage
 * changes are pushed through VoidStrikeNetwork, with removal sending 0, and the tick, death and
 * start-tracking handlers expire, clear or resync the mark.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.network.VoidStrikeNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(
        modid = "the_mango_new_advent_mod"
)
public class VoidStrikeSystem {

    /**
     * Items in this tag count as Void Strike weapons, whether held for melee or used to launch a
     * projectile.
     */
    private static final TagKey<Item> VOID_STRIKE =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "void_strike"));

    /**
     * NBT keys on the target. Missing keys read back as false or 0, which the handlers treat as no
     * mark or clamp to stage 1.
     */
    private static final String ACTIVE = "MangoVoidStrikeActive";
    private static final String STAGE = "MangoVoidStrikeStage";
    private static final String TIMER = "MangoVoidStrikeTimer";
    private static final String RANGED = "MangoVoidStrikeRanged";
    private static final String PROJECTILE = "MangoVoidStrikeProjectile";

    /**
     * Ticks a mark survives after its last start or stage change: 120 ticks, six seconds at the
     * normal 20 ticks per second.
     */
    private static final int MAX_DURATION = 120;

    /**
     * Bonus by stage, indexed by stage - 1, used when a melee-built mark is consumed. At stage 3 a
     * 10 damage hit becomes 10 × 1.6 = 16.
     */
    private static final float[] MELEE_BONUS = {
            0.20F,
            0.40F,
            0.60F,
            0.80F,
            1.00F
    };

    /**
     * Half the melee bonus, used when the last Void Strike hit was a flagged projectile. At stage
     * 3, 10 damage becomes 13.
     */
    private static final float[] RANGED_BONUS = {
            0.10F,
            0.20F,
            0.30F,
            0.40F,
            0.50F
    };

    /*
     ============================================================
     TAG EVERY VOID STRIKE PROJECTILE
     ============================================================
    */

    @SubscribeEvent
    public static void onProjectileSpawn(
            EntityJoinLevelEvent event
    ) {

        // Only server-side joins are flagged.
        if (event.getLevel().isClientSide()) {
            return;
        }

        if (!(event.getEntity() instanceof Projectile projectile)) {
            return;
        }

        // Projectiles without a living owner are never flagged.
        if (!(projectile.getOwner() instanceof LivingEntity shooter)) {
            return;
        }

        /*
         Any projectile caused by ANY Void Strike item
         is tagged as ranged Void Strike.
        */

        ItemStack usingItem = shooter.getUseItem();

        // The shooter's items are checked in order: the item currently in use, then the main hand,
        // then the off hand. The first match flags the projectile and returns.
        if (!usingItem.isEmpty()
                && usingItem.is(VOID_STRIKE)) {

            // The flag sits in the projectile's persistent data, where isRangedVoidStrike reads it
            // on impact.
            projectile.getPersistentData()
                    .putBoolean(PROJECTILE, true);

            return;
        }

        ItemStack hand =
                shooter.getMainHandItem();

        if (!hand.isEmpty()
                && hand.is(VOID_STRIKE)) {

            projectile.getPersistentData()
                    .putBoolean(PROJECTILE, true);

            return;
        }

        ItemStack offhand =
                shooter.getOffhandItem();

        if (!offhand.isEmpty()
                && offhand.is(VOID_STRIKE)) {

            projectile.getPersistentData()
                    .putBoolean(PROJECTILE, true);
        }
    }

    /*
     ============================================================
     MAIN COMBAT LOGIC
     ============================================================
    */

    @SubscribeEvent
    public static void onLivingHurt(
            LivingHurtEvent event
    ) {

        LivingEntity target =
                event.getEntity();

        if (target.level().isClientSide()) {
            return;
        }

        // Immune entity types skip everything here, so they can neither gain a mark nor consume
        // one.
        if (isImmune(target)) {
            return;
        }

        // Flagged projectile hits are checked first. isMeleeVoidStrike runs only when the hit was
        // not one, so a hit counts as one kind at most.
        boolean voidStrikeProjectileHit =
                isRangedVoidStrike(event);

        boolean meleeVoidStrike =
                !voidStrikeProjectileHit
                        && isMeleeVoidStrike(event);

        boolean anyVoidStrikeHit =
                meleeVoidStrike
                        || voidStrikeProjectileHit;

        boolean active =
                target.getPersistentData()
                        .getBoolean(ACTIVE);

        /*
         ================================================
         VOID STRIKE HIT
         ================================================
        */

        if (anyVoidStrikeHit) {

            /*
             New target
            */

            if (!active) {

                // The first Void Strike hit on an unmarked target starts the mark at stage 1 and
                // returns, leaving this hit's damage unchanged.
                startVoidStrike(
                        target,
                        voidStrikeProjectileHit
                );

                return;
            }

            int stage =
                    target.getPersistentData()
                            .getInt(STAGE);

            // A stored stage below 1 is treated as 1.
            if (stage < 1) stage = 1;

            // A hit at stage 5 wraps the mark back to stage 1 instead of growing past the bonus
            // tables.
            if (stage >= 5) {

                resetVoidStrike(
                        target,
                        voidStrikeProjectileHit
                );

                return;
            }

            // Advancing, for example from stage 2 to 3, resets the timer, so the 120 tick expiry
            // counts from the latest Void Strike hit. RANGED follows that latest hit and so picks
            // the bonus table used later.
            int newStage = stage + 1;

            /*
             IMPORTANT:
             Only ONE sound + packet per hit.
            */

            target.getPersistentData()
                    .putInt(STAGE, newStage);

            target.getPersistentData()
                    .putInt(TIMER, 0);

            target.getPersistentData()
                    .putBoolean(
                            RANGED,
                            voidStrikeProjectileHit
                    );

            playActivateSound(
                    target,
                    newStage
            );

            VoidStrikeNetwork.sendStage(
                    target,
                    newStage
            );

            return;
        }

        /*
         ================================================
         OTHER ATTACK CONSUMES
         ================================================
        */

        if (!active) {
            return;
        }

        // Any non-Void Strike damage to a marked target consumes the mark, whatever its source,
        // including unflagged projectiles. The stage is clamped to 1..5 so the array index stays
        // in range.
        int stage =
                target.getPersistentData()
                        .getInt(STAGE);

        stage =
                Math.max(
                        1,
                        Math.min(stage, 5)
                );

        boolean ranged =
                target.getPersistentData()
                        .getBoolean(RANGED);

        float bonus;

        if (ranged) {

            bonus =
                    RANGED_BONUS[stage - 1];

        } else {

            bonus =
                    MELEE_BONUS[stage - 1];
        }

        // The amount is scaled in place: melee stage 5 doubles the damage, and ranged stage 5
        // multiplies it by 1.5.
        event.setAmount(
                event.getAmount()
                        * (1.0F + bonus)
        );

        // The mark is removed with the deactivate sound after one consumption, so each mark boosts
        // a single hit.
        removeVoidStrike(
                target,
                true
        );
    }

    /*
     ============================================================
     LIVING TICK
     ============================================================
    */

    @SubscribeEvent
    public static void onLivingTick(
            LivingEvent.LivingTickEvent event
    ) {

        LivingEntity entity =
                event.getEntity();

        if (entity.level().isClientSide()) {
            return;
        }

        if (!entity.getPersistentData()
                .getBoolean(ACTIVE)) {
            return;
        }

        // The timer counts living ticks while the mark is active. At 120 the mark is cleared with
        // the deactivate sound.
        int timer =
                entity.getPersistentData()
                        .getInt(TIMER) + 1;

        entity.getPersistentData()
                .putInt(TIMER, timer);

        if (timer >= MAX_DURATION) {

            removeVoidStrike(
                    entity,
                    true
            );
        }
    }

    /*
     ============================================================
     DEATH
     ============================================================
    */

    @SubscribeEvent
    public static void onDeath(
            LivingDeathEvent event
    ) {

        LivingEntity entity =
                event.getEntity();

        if (entity.level().isClientSide()) {
            return;
        }

        // Death clears the mark and sends stage 0, without the deactivate sound.
        if (entity.getPersistentData()
                .getBoolean(ACTIVE)) {

            removeVoidStrike(
                    entity,
                    false
            );
        }
    }

    /*
     ============================================================
     SYNC CLIENT
     ============================================================
    */

    @SubscribeEvent
    public static void onStartTracking(
            PlayerEvent.StartTracking event
    ) {

        // When a server player starts tracking a marked living entity, the clamped stage is sent
        // through the sendStage overload that takes that player as well.
        if (!(event.getEntity()
                instanceof ServerPlayer player)) {
            return;
        }

        if (!(event.getTarget()
                instanceof LivingEntity target)) {
            return;
        }

        if (!target.getPersistentData()
                .getBoolean(ACTIVE)) {
            return;
        }

        int stage =
                target.getPersistentData()
                        .getInt(STAGE);

        stage =
                Math.max(
                        1,
                        Math.min(stage, 5)
                );

        VoidStrikeNetwork.sendStage(
                player,
                target,
                stage
        );
    }

    /*
     ============================================================
     EFFECT MANAGEMENT
     ============================================================
    */

    private static void startVoidStrike(
            LivingEntity target,
            boolean ranged
    ) {

        // All four keys are written, so a start overwrites any leftover values.
        target.getPersistentData()
                .putBoolean(ACTIVE, true);

        target.getPersistentData()
                .putInt(STAGE, 1);

        target.getPersistentData()
                .putInt(TIMER, 0);

        target.getPersistentData()
                .putBoolean(
                        RANGED,
                        ranged
                );

        playActivateSound(
                target,
                1
        );

        VoidStrikeNetwork.sendStage(
                target,
                1
        );
    }

    /**
     * Used at stage 5. It plays the deactivate sound, rewrites the mark as a fresh stage 1 with
     * ACTIVE still true, sends stage 1, then plays the stage 1 activate sound.
     */
    private static void resetVoidStrike(
            LivingEntity target,
            boolean ranged
    ) {

        playDeactivateSound(target);

        target.getPersistentData()
                .putBoolean(ACTIVE, true);

        target.getPersistentData()
                .putInt(STAGE, 1);

        target.getPersistentData()
                .putInt(TIMER, 0);

        target.getPersistentData()
                .putBoolean(
                        RANGED,
                        ranged
                );

        VoidStrikeNetwork.sendStage(
                target,
                1
        );

        playActivateSound(
                target,
                1
        );
    }

    private static void removeVoidStrike(
            LivingEntity target,
            boolean sound
    ) {

        // The four keys are removed rather than zeroed, so every handler reads the target as
        // unmarked afterwards.
        target.getPersistentData()
                .remove(ACTIVE);

        target.getPersistentData()
                .remove(STAGE);

        target.getPersistentData()
                .remove(TIMER);

        target.getPersistentData()
                .remove(RANGED);

        VoidStrikeNetwork.sendStage(
                target,
                0
        );

        if (sound) {

            playDeactivateSound(target);
        }
    }

    /*
     ============================================================
     HELPERS
     ============================================================
    */

    private static boolean isMeleeVoidStrike(
            LivingHurtEvent event
    ) {

        Entity direct =
                event.getSource()
                        .getDirectEntity();

        /*
         Projectiles are handled
         as ranged, not melee.
        */

        if (direct instanceof Projectile) {
            return false;
        }

        // Only the attacker's main hand counts for melee; a Void Strike item held in the off hand
        // does not.
        Entity attacker =
                event.getSource()
                        .getEntity();

        if (!(attacker instanceof LivingEntity living)) {
            return false;
        }

        ItemStack weapon =
                living.getMainHandItem();

        return !weapon.isEmpty()
                && weapon.is(VOID_STRIKE);
    }

    private static boolean isRangedVoidStrike(
            LivingHurtEvent event
    ) {

        Entity direct =
                event.getSource()
                        .getDirectEntity();

        // Only projectiles flagged when they joined the level count; the shooter's current items
        // are not rechecked on impact.
        if (!(direct instanceof Projectile projectile)) {
            return false;
        }

        return projectile.getPersistentData()
                .getBoolean(PROJECTILE);
    }

    private static void playActivateSound(
            LivingEntity entity,
            int stage
    ) {

        if (!(entity.level()
                instanceof ServerLevel level)) {
            return;
        }

        // The sound id appends the stage number, so stage 3 looks up void_touched_activate3. An
        // unregistered id skips the sound.
        SoundEvent sound =
                net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(
                        new ResourceLocation(
                                "the_mango_new_advent_mod",
                                "void_touched_activate" + stage
                        )
                );

        if (sound == null) return;

        // Played at the top of the entity's bounding box, with no player excluded from hearing it.
        level.playSound(
                null,
                entity.getX(),
                entity.getY() + entity.getBbHeight(),
                entity.getZ(),
                sound,
                SoundSource.NEUTRAL,
                1.0F,
                1.0F
        );
    }

    private static void playDeactivateSound(
            LivingEntity entity
    ) {

        if (!(entity.level()
                instanceof ServerLevel level)) {
            return;
        }

        SoundEvent sound =
                net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(
                        new ResourceLocation(
                                "the_mango_new_advent_mod",
                                "void_touched_deactivate"
                        )
                );

        if (sound == null) return;

        level.playSound(
                null,
                entity.getX(),
                entity.getY() + entity.getBbHeight(),
                entity.getZ(),
                sound,
                SoundSource.NEUTRAL,
                1.0F,
                1.0F
        );
    }

    /*
     ============================================================
     IMMUNITIES
     ============================================================
    */

    private static boolean isImmune(
            LivingEntity entity
    ) {

        // Matches by instanceof, so subclasses of these four types are immune as well.
        return entity instanceof EnderMan
                || entity instanceof Endermite
                || entity instanceof Shulker
                || entity instanceof EnderDragon;
    }
}
