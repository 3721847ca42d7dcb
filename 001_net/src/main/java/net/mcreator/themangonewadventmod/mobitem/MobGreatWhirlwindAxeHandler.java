/*
 * Drives a timed, two-variant great-axe swing for a mob whose m_21205_ stack is the mod's
 * great_whirlwind_axe, keeping all swing state in the mob's persistent data tags. tick is the
 * entry point: it stops a running swing when the item is gone, advances an active one, or starts
 * one when canStart accepts the target. Each active call adds a speed-scaled step to a fractional
 * frame counter. It plays a sound once when the counter passes frame 10, hits once at frame 13 and
 * ends at frame 30, then either chains straight into the other variant or stores that variant for
 * the next start. Clients learn of swings through MobItemAnimationSyncNetwork.sendVisual.
 */
package net.mcreator.themangonewadventmod.mobitem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicCameraShake;
import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobGreatWhirlwindAxeHandler {
    /**
     * These are the visual ids sent for the two swing variants. An id of -1 with duration 0 is
     * sent to clear the visual.
     */
    public static final int VISUAL_SWING = 40;
    public static final int VISUAL_SWING_MIRRORED = 41;

    /**
     * This is the attribute value at which the swing advances one frame per call; see
     * animationSpeed.
     */
    public static final double BASE_ATTACK_SPEED = 0.80D;
    /**
     * These are frame positions in the 30-frame swing. crosses compares them against the
     * fractional counter, so a step that jumps over a frame still triggers it.
     */
    public static final double BASE_SOUND_FRAME = 10.0D;
    public static final double BASE_HIT_FRAME = 13.0D;
    public static final double BASE_END_FRAME = 30.0D;

    /**
     * These keys live in the mob's persistent data. TAG_MIRRORED is kept between swings so the
     * variants alternate.
     */
    private static final String TAG_ACTIVE = "MangoMobGreatAxeAttackActive";
    private static final String TAG_FRAME = "MangoMobGreatAxeAttackFrame";
    private static final String TAG_MIRRORED = "MangoMobGreatAxeMirrored";
    private static final String TAG_SOUND = "MangoMobGreatAxeSoundPlayed";
    private static final String TAG_HIT = "MangoMobGreatAxeHitDone";
    private static final String MOD = "the_mango_new_advent_mod";

    /**
     * SEARCH_RADIUS bounds the cleave in performHit. START_REACH plus half the target's m_20205_
     * is the horizontal distance within which a swing may start.
     */
    private static final double SEARCH_RADIUS = 3.15D;
    private static final double START_REACH = 2.45D;
    private static final double CLEAVE_DAMAGE_MULTIPLIER = 0.90D;
    private static final double BIG_AXE_KNOCKBACK = 0.85D;

    private MobGreatWhirlwindAxeHandler() {}

    /**
     * Matches only by registry namespace and path, so null stacks, m_41619_ stacks and
     * unregistered items all return false.
     */
    public static boolean handles(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && MOD.equals(id.m_135827_()) && "great_whirlwind_axe".equals(id.m_135815_());
    }

    public static boolean isActive(Mob mob) {
        return mob != null && mob.getPersistentData().m_128471_(TAG_ACTIVE);
    }

    /**
     * Returns true while this handler owns the mob's attack for this call, either because a swing
     * is running or because one was just started. It returns false otherwise, including right
     * after a stop.
     */
    public static boolean tick(Mob mob, LivingEntity target) {
        if (mob == null) return false;
        ItemStack stack = mob.m_21205_();
        CompoundTag data = mob.getPersistentData();

        if (!handles(stack)) {
            // The item changed mid-swing, so state and visual are cleared. Otherwise a stale swing
            // would resume if the axe came back.
            if (data.m_128471_(TAG_ACTIVE)) stop(mob, data);
            return false;
        }

        if (data.m_128471_(TAG_ACTIVE)) return tickActive(mob, target, data);
        if (!canStart(mob, target)) return false;

        start(mob, data);
        return true;
    }

    /**
     * Returns false when the swing is stopped or ends without chaining. It returns true while
     * frames remain or when a new swing starts at once.
     */
    private static boolean tickActive(Mob mob, LivingEntity target, CompoundTag data) {
        if (!mob.m_6084_() || !handles(mob.m_21205_())) {
            stop(mob, data);
            return false;
        }

        double speed = animationSpeed(mob);
        // A missing or dead target does not stop the swing; the mob just keeps its current facing.
        if (target != null && target.m_6084_()) {
            mob.m_21563_().m_24960_(target, 90.0F, 90.0F);
            float yaw = (float) (Mth.m_14136_(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_()) * (180.0D / Math.PI)) - 90.0F;
            mob.m_146922_(yaw);
            mob.m_5618_(yaw);
            mob.m_5616_(yaw);
        }

        // The counter is a double so fractional speeds accumulate. At speed 0.75 the frames go 0,
        // 0.75, and so on, and frame 13 is crossed on the step from 12.75 to 13.5.
        double previous = data.m_128459_(TAG_FRAME);
        double next = previous + speed;

        // TAG_SOUND and TAG_HIT are cleared only in start and stop, so each event fires at most
        // once per swing.
        if (!data.m_128471_(TAG_SOUND) && crosses(previous, next, BASE_SOUND_FRAME)) {
            data.m_128379_(TAG_SOUND, true);
            playHammerSwing(mob);
        }

        if (!data.m_128471_(TAG_HIT) && crosses(previous, next, BASE_HIT_FRAME)) {
            data.m_128379_(TAG_HIT, true);
            // performHit also runs with a null target; the primary hit is then skipped and only
            // the forward cleave applies.
            performHit(mob, target);
            if (mob instanceof VoidMimicEntity) {
                MimicCameraShake.pulse(mob, 2.1D, 13.0D);
            }
        }

        data.m_128347_(TAG_FRAME, next);
        // The swing stays active until the counter reaches 30, which takes 30 calls at speed 1 and
        // 15 at speed 2.
        if (next < BASE_END_FRAME) return true;

        // Each finished swing alternates with its mirrored variant.
        boolean nextMirrored = !data.m_128471_(TAG_MIRRORED);
        // Active and the visual are cleared before canStart is checked, so a failed chain leaves
        // the mob idle with no lingering animation.
        data.m_128379_(TAG_ACTIVE, false);
        MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);

        if (canStart(mob, target)) {
            start(mob, data, nextMirrored);
            return true;
        }

        // With no chain, the alternated variant is stored so the next start uses it.
        data.m_128379_(TAG_MIRRORED, nextMirrored);
        return false;
    }

    /**
     * Starts with whichever variant was stored last.
     */
    private static void start(Mob mob, CompoundTag data) {
        start(mob, data, data.m_128471_(TAG_MIRRORED));
    }

    private static void start(Mob mob, CompoundTag data, boolean mirrored) {
        data.m_128379_(TAG_ACTIVE, true);
        data.m_128347_(TAG_FRAME, 0.0D);
        data.m_128379_(TAG_MIRRORED, mirrored);
        data.m_128379_(TAG_SOUND, false);
        data.m_128379_(TAG_HIT, false);
        mob.f_20911_ = false;
        mob.f_20913_ = 0;
        // The visual duration covers the whole swing plus 2. Speed 1 gives ceil(30)+2 = 32, speed
        // 2 gives 15+2 = 17, and the max keeps it at least 2.
        int duration = Math.max(2, (int) Math.ceil(BASE_END_FRAME / animationSpeed(mob)) + 2);
        MobItemAnimationSyncNetwork.sendVisual(mob, mirrored ? VISUAL_SWING_MIRRORED : VISUAL_SWING, duration);
    }

    private static void stop(Mob mob, CompoundTag data) {
        data.m_128379_(TAG_ACTIVE, false);
        data.m_128347_(TAG_FRAME, 0.0D);
        data.m_128379_(TAG_SOUND, false);
        data.m_128379_(TAG_HIT, false);
        MobItemAnimationSyncNetwork.sendVisual(mob, -1, 0);
    }

    /**
     * Requires a target that passes m_6084_ and fails m_213877_, and a mob with neither the
     * MangoMobRollActive nor the MangoMobSlideActive flag. The horizontal distance must be within
     * reach, the height gap at most 1.75, and m_142582_ must pass. For example, with m_20205_ 0.6
     * the reach is 2.75, so the squared distance must be at most 7.5625.
     */
    private static boolean canStart(Mob mob, LivingEntity target) {
        if (target == null || !target.m_6084_() || target.m_213877_()) return false;
        if (mob.getPersistentData().m_128471_("MangoMobRollActive") || mob.getPersistentData().m_128471_("MangoMobSlideActive")) return false;

        double dx = mob.m_20185_() - target.m_20185_();
        double dz = mob.m_20189_() - target.m_20189_();
        double reach = START_REACH + target.m_20205_() * 0.5D;
        if (dx * dx + dz * dz > reach * reach) return false;
        if (Math.abs(mob.m_20186_() - target.m_20186_()) > 1.75D) return false;

        return mob.m_142582_(target);
    }

    /**
     * Scales by the ratio of the f_22283_ attribute value to 0.8, but VoidMimicEntity always uses
     * 1. An attribute of 1.2 gives 1.5, and a missing attribute gives 1. Non-finite or
     * non-positive ratios fall back to 1, and results below 0.05 are raised to 0.05.
     */
    private static double animationSpeed(Mob mob) {
        if (mob instanceof VoidMimicEntity) return 1.0D;
        double attackSpeed = BASE_ATTACK_SPEED;
        AttributeInstance attackSpeedAttribute = mob.m_21051_(Attributes.f_22283_);
        if (attackSpeedAttribute != null) attackSpeed = attackSpeedAttribute.m_22135_();
        double speed = attackSpeed / BASE_ATTACK_SPEED;
        if (!Double.isFinite(speed) || speed <= 0.0D) speed = 1.0D;
        return Math.max(0.05D, speed);
    }

    /**
     * Hits the primary target first through MobItemCapabilityBridge.prime and m_7327_. It then
     * damages each other valid entity within SEARCH_RADIUS in front of the mob, and the hit set
     * keeps a damaged primary from being struck twice.
     */
    private static void performHit(Mob mob, LivingEntity primary) {
        Set<Integer> hit = new HashSet<>();

        // 9.9225 is SEARCH_RADIUS squared.
        if (isValidTarget(mob, primary) && mob.m_20280_(primary) <= 9.9225D && mob.m_142582_(primary)) {
            MobItemCapabilityBridge.prime(mob);
            boolean damaged = mob.m_7327_(primary);
            if (damaged) {
                hit.add(primary.m_19879_());
                applyKnockback(mob, primary, BIG_AXE_KNOCKBACK);
            }
        }

        // The mob's m_20154_ vector is flattened to the horizontal plane. If it is near zero, the
        // whole cleave is skipped.
        Vec3 forward = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
        if (forward.m_82556_() < 0.0001D) return;
        forward = forward.m_82541_();

        AABB area = mob.m_20191_().m_82377_(SEARCH_RADIUS, 2.50D, SEARCH_RADIUS);
        // Candidates come from the box grown 3.15 horizontally and 2.5 vertically. They are then
        // filtered by exact horizontal distance and by direction.
        List<LivingEntity> targets = mob.m_9236_().m_6443_(LivingEntity.class, area,
                entity -> isValidTarget(mob, entity));

        for (LivingEntity target : targets) {
            if (hit.contains(target.m_19879_())) continue;
            Vec3 offset = target.m_20182_().m_82546_(mob.m_20182_());
            Vec3 flat = new Vec3(offset.f_82479_, 0.0D, offset.f_82481_);
            double horizontal = flat.m_82553_();
            if (horizontal <= 0.001D || horizontal > SEARCH_RADIUS) continue;
            // This is the dot product of facing and unit direction. Below -0.2 the entity counts
            // as behind, so the arc reaches about 101.5 degrees either side of forward.
            if (forward.m_82526_(flat.m_82490_(1.0D / horizontal)) < -0.20D) continue;
            if (!mob.m_142582_(target)) continue;

            // Cleave damage is 90% of the f_22281_ attribute, so a value of 10 gives 9.
            float damage = (float) (mob.m_21133_(Attributes.f_22281_) * CLEAVE_DAMAGE_MULTIPLIER);
            // f_19802_ is zeroed so the cleave can land right after another hit. The old value is
            // restored when the damage is refused.
            int oldInvulnerableTime = target.f_19802_;
            target.f_19802_ = 0;
            boolean damaged = target.m_6469_(mob.m_269291_().m_269333_(mob), damage);
            if (!damaged) {
                target.f_19802_ = oldInvulnerableTime;
                continue;
            }
            applyKnockback(mob, target, BIG_AXE_KNOCKBACK);
        }
    }

    /**
     * Rejects null, the mob itself, targets failing m_6084_ or passing m_213877_, and targets for
     * which the mob's m_7307_ is true. It also rejects players with m_7500_ or m_5833_ true.
     */
    private static boolean isValidTarget(Mob mob, LivingEntity target) {
        if (target == null || target == mob || !target.m_6084_() || target.m_213877_()) return false;
        if (mob.m_7307_(target)) return false;
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_())) return false;
        return true;
    }

    /**
     * m_147240_ gets the negated horizontal direction away from the mob. A target at the mob's own
     * horizontal position gets no push.
     */
    private static void applyKnockback(Mob mob, LivingEntity target, double strength) {
        Vec3 away = target.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
        if (away.m_82556_() < 0.0001D) return;
        away = away.m_82541_();
        target.m_147240_(strength, -away.f_82479_, -away.f_82481_);
    }

    /**
     * The sound plays only on a ServerLevel, and only if the mod's hammer_swing sound is
     * registered.
     */
    private static void playHammerSwing(Mob mob) {
        if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) return;
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(MOD, "hammer_swing"));
        if (sound != null) serverLevel.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    /**
     * This is true only on the step from below frame to at or past it. For example, 9.6 to 10.4
     * crosses 10, but 10.4 to 11.2 does not.
     */
    private static boolean crosses(double previous, double next, double frame) {
        return previous < frame && next >= frame;
    }
}
