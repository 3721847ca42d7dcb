/*
 * Drives a server-side glide for a VoidMimicEntity that copies a player wearing usable wings. tick
 * is the per-tick entry point: it counts down cooldowns, resets when the copied player changes or
 * loses wings, and then does one of four things. It continues an active glide, starts an emergency
 * glide while falling, runs a short launch hop, or starts a glide from a fall toward a valid
 * enemy. glide moves through the CHASE, APPROACH and DESCEND phases, picks landing spots through
 * findSafeLanding and safeStandingPosition, and finishes in completeLanding. Each mimic's
 * FlightState lives in a weak map, and reset drops it and ends any glide.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class MimicElytraFlightController {

    private MimicElytraFlightController() {
    }

    /**
     * One FlightState per mimic, created on demand in tick; the weak keys let an entry disappear
     * once its entity is no longer otherwise referenced.
     */
    private static final Map<VoidMimicEntity, FlightState> STATES = new WeakHashMap<>();
    /**
     * Glide-length threshold measured in airborneTicks: past it, chasing, rocket boosts and
     * landing searches change behavior unless the enemy is well above the mimic.
     */
    private static final int MAX_GLIDE_TICKS = 400;

    /**
     * CHASE steers toward the enemy or along the current heading, APPROACH flies to a point 2.7
     * above landingPoint, and DESCEND drops onto it.
     */
    private enum FlightPhase {
        CHASE,
        APPROACH,
        DESCEND
    }

    /**
     * Mutable per-mimic flight data, counted in ticks. A zero heading means "seed it again from
     * velocity" on the next glide tick.
     */
    private static class FlightState {
        int launchTicks;
        int cooldown;
        int airborneTicks;
        int rocketCooldown;
        int hitCooldown;
        /**
         * -1 means no copied player seen yet; a different m_19879_ value triggers a full reset in
         * tick.
         */
        int lastPlayerId = -1;
        int boostTicks;
        FlightPhase phase = FlightPhase.CHASE;
        Vec3 landingPoint;
        Vec3 heading = Vec3.f_82478_;
        int orbitSign = 1;
        int landingSearchCooldown;
        int phaseTicks;
        boolean emergencyLanding;
        int liftTicks;
    }

    /**
     * True only when the CHEST item matches Items.f_42741_ and also passes ElytraItem.m_41140_.
     */
    public static boolean hasUsableWings(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(Items.f_42741_) && ElytraItem.m_41140_(chest);
    }

    /**
     * Both sides must qualify: the entity found by getMimickedEntityId must be a Player passing
     * the check above, and the mimic's own CHEST item must pass the same test.
     */
    public static boolean hasUsableWings(VoidMimicEntity mimic) {
        if (mimic.m_9236_().m_6815_(mimic.getMimickedEntityId()) instanceof Player player && hasUsableWings(player)) {
            ItemStack chest = mimic.m_6844_(EquipmentSlot.CHEST);
            return chest.m_150930_(Items.f_42741_) && ElytraItem.m_41140_(chest);
        }
        return false;
    }

    /**
     * Returns false when any of the five listed flags is set, or while the vertical speed is -0.15
     * or higher. For example, with vertical speed -0.4 and ground 3 blocks down it returns true
     * even when f_19789_ is only 1.0.
     */
    private static boolean needsEmergencyGlide(VoidMimicEntity mimic) {
        if (mimic.m_20096_() || mimic.m_20072_() || mimic.m_20159_()
                || mimic.isMimickingShulker() || mimic.isMimickingFlight()) {
            return false;
        }
        double verticalSpeed = mimic.m_20184_().f_82480_;
        if (verticalSpeed >= -0.15) {
            return false;
        }
        return mimic.f_19789_ >= 1.75F || (verticalSpeed < -0.34 && heightAboveGround(mimic) > 2.2);
    }

    /**
     * Clears the flight counters and sets emergencyLanding, so glide hands every later tick to
     * tickEmergencyDescent. Horizontal speed is cut to 70% and downward speed is limited to -0.16
     * before a landing is looked for.
     */
    private static void beginEmergencyGlide(VoidMimicEntity mimic, FlightState state) {
        state.launchTicks = 0;
        state.airborneTicks = 0;
        state.boostTicks = 0;
        state.phaseTicks = 0;
        state.landingSearchCooldown = 0;
        state.heading = Vec3.f_82478_;
        state.emergencyLanding = true;
        state.phase = FlightPhase.CHASE;
        state.landingPoint = null;
        mimic.beginMimicElytraGlide();
        Vec3 velocity = mimic.m_20184_();
        mimic.m_20334_(velocity.f_82479_ * 0.7, Math.max(-0.16, velocity.f_82480_), velocity.f_82481_ * 0.7);
        mimic.f_19812_ = true;
        Vec3 landing = findEmergencyLanding(mimic);
        if (landing != null) {
            selectLanding(state, landing);
        }
    }

    /**
     * Removing the entry makes the next tick build a fresh FlightState with lastPlayerId -1, so
     * the new-player reset branch runs again.
     */
    public static void reset(VoidMimicEntity mimic) {
        STATES.remove(mimic);
        if (mimic.isMimicElytraGliding()) {
            mimic.endMimicElytraGlide();
        }
    }

    /**
     * False when no state exists yet, so callers may ask before the first tick.
     */
    public static boolean isLaunching(VoidMimicEntity mimic) {
        FlightState state = STATES.get(mimic);
        return state != null && state.launchTicks > 0;
    }

    private static boolean validEnemy(LivingEntity enemy) {
        return enemy != null && enemy.m_6084_() && !enemy.m_213877_();
    }

    /**
     * Returns true when this controller handled the mimic's movement this tick (glide, launch, or
     * a glide just started), and false so other logic can act. When m_5776_ reports true it
     * returns false without touching any state.
     */
    public static boolean tick(VoidMimicEntity mimic) {
        if (mimic.m_9236_().m_5776_()) {
            return false;
        }
        FlightState state = STATES.computeIfAbsent(mimic, k -> new FlightState());
        // The cooldowns tick down before any early return, so they keep running even while no
        // winged player is copied.
        if (state.cooldown > 0) {
            state.cooldown--;
        }
        if (state.hitCooldown > 0) {
            state.hitCooldown--;
        }
        if (state.rocketCooldown > 0) {
            state.rocketCooldown--;
        }

        // Losing the player or their wings ends the glide and clears launch, boost and heading but
        // leaves phase and landingPoint; setting lastPlayerId to -1 forces the full reset once a
        // player is found again.
        if (!(mimic.m_9236_().m_6815_(mimic.getMimickedEntityId()) instanceof Player player) || !hasUsableWings(player)) {
            if (mimic.isMimicElytraGliding()) {
                mimic.endMimicElytraGlide();
            }
            state.launchTicks = 0;
            state.boostTicks = 0;
            state.lastPlayerId = -1;
            state.heading = Vec3.f_82478_;
            state.emergencyLanding = false;
            return false;
        }
        if (state.lastPlayerId != player.m_19879_()) {
            state.launchTicks = 0;
            state.phase = FlightPhase.CHASE;
            state.landingPoint = null;
            state.phaseTicks = 0;
            state.landingSearchCooldown = 0;
            state.airborneTicks = 0;
            state.boostTicks = 0;
            state.lastPlayerId = player.m_19879_();
            state.heading = Vec3.f_82478_;
            state.emergencyLanding = false;
            // The random orbitSign picks which side the mimic sidesteps to during long chases and
            // which flank it tries first on collision.
            state.orbitSign = mimic.m_217043_().m_188499_() ? 1 : -1;
        }
        LivingEntity enemy = mimic.m_5448_();
        // An active glide continues whatever the cooldowns; an invalid enemy is passed as null,
        // which makes glide search for a landing.
        if (mimic.isMimicElytraGliding()) {
            glide(mimic, state, validEnemy(enemy) ? enemy : null);
            return true;
        }
        // An emergency glide never interrupts a launch countdown.
        if (hasUsableWings(mimic) && state.launchTicks <= 0 && needsEmergencyGlide(mimic)) {
            beginEmergencyGlide(mimic, state);
            return true;
        }
        // The launch hop sets launchTicks to 9, so the glide can begin once launchTicks has
        // dropped to 2, 1 or 0 and m_20096_ is false. If the mimic is still grounded when the
        // count reaches 0, the 210-tick cooldown from the launch is replaced by a shorter 75.
        if (state.launchTicks > 0) {
            state.launchTicks--;
            mimic.m_21573_().m_26573_();
            mimic.m_21566_().m_6849_(mimic.m_20185_(), mimic.m_20186_(), mimic.m_20189_(), 0.0);
            if (!mimic.m_20096_() && state.launchTicks <= 2) {
                mimic.beginMimicElytraGlide();
                state.airborneTicks = 0;
                state.boostTicks = 0;
                state.rocketCooldown = 14;
                state.phase = FlightPhase.CHASE;
                state.landingPoint = null;
                state.phaseTicks = 0;
                state.landingSearchCooldown = 0;
                state.heading = Vec3.f_82478_;
                state.emergencyLanding = false;
                mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_11886_, SoundSource.HOSTILE,
                        0.65F, 1.0F);
            } else if (state.launchTicks == 0) {
                state.cooldown = 75;
            }
            return true;
        }
        // A new launch needs a finished cooldown and a valid enemy, and no other mimic action may
        // be running.
        if (state.cooldown > 0 || !validEnemy(enemy) || mimic.isMimickingFlight() || mimic.isMimickingShulker()
                || mimic.isHammerSpinning() || mimic.hasNativeWeaponAction()
                || MimicWeaponActionController.busy(mimic)
                || mimic.getPersistentData().m_128471_("MangoMimicDodgeActive")) {
            return false;
        }
        // Elevated enemies allow launches from 4.5 to 96 blocks away (20.25 is 4.5 squared);
        // otherwise the range is 9 to 38 blocks (81 is 9 squared). An enemy 30 blocks away on
        // level ground gives 900, inside 81 to 1444.
        double distanceSquared = mimic.m_20280_(enemy);
        boolean elevated = elevatedOrFlying(mimic, enemy);
        double maxLaunchRange = elevated ? 96.0 : 38.0;
        if (distanceSquared < (elevated ? 20.25 : 81.0)
                || distanceSquared > maxLaunchRange * maxLaunchRange
                || !mimic.m_142582_(enemy)) {
            return false;
        }
        // A grounded launch needs free space in the box lifted 2.15 and inflated 0.12. It then
        // pushes off with 0.64 upward and 0.16 horizontally toward the enemy; the horizontal part
        // is only rescaled when its m_82556_ exceeds 0.01, so an enemy straight overhead gives
        // almost no sideways push.
        if (mimic.m_20096_()) {
            AABB overhead = mimic.m_20191_().m_82386_(0.0, 2.15, 0.0).m_82400_(0.12);
            if (!mimic.m_9236_().m_45756_(mimic, overhead)) {
                return false;
            }
            Vec3 toward = new Vec3(enemy.m_20185_() - mimic.m_20185_(), 0.0, enemy.m_20189_() - mimic.m_20189_());
            if (toward.m_82556_() > 0.01) {
                toward = toward.m_82541_().m_82490_(0.16);
            }
            mimic.m_21573_().m_26573_();
            mimic.m_20334_(toward.f_82479_, 0.64, toward.f_82481_);
            mimic.f_19812_ = true;
            state.launchTicks = 9;
            state.cooldown = 210;
            return true;
        }
        // Already falling faster than 0.09 counts as airborne enough to glide at once with no hop;
        // the first rocket then waits 12 ticks instead of the hop's 14.
        if (mimic.m_20184_().f_82480_ < -0.09 && !mimic.m_20072_()) {
            mimic.beginMimicElytraGlide();
            state.airborneTicks = 0;
            state.boostTicks = 0;
            state.rocketCooldown = 12;
            state.cooldown = 210;
            state.phase = FlightPhase.CHASE;
            state.landingPoint = null;
            state.phaseTicks = 0;
            state.landingSearchCooldown = 0;
            state.heading = Vec3.f_82478_;
            state.emergencyLanding = false;
            return true;
        }
        return false;
    }

    private static boolean elevatedOrFlying(VoidMimicEntity mimic, LivingEntity enemy) {
        if (enemy == null) {
            return false;
        }
        // Counts as elevated when m_21255_ is true, when the enemy is more than 5 above, or when
        // it is off the ground with velocity m_165925_ above 0.15.
        return enemy.m_21255_() || enemy.m_20186_() > mimic.m_20186_() + 5.0
                || (!enemy.m_20096_() && enemy.m_20184_().m_165925_() > 0.15);
    }

    /**
     * The order within each tick matters. Touching ground ends the glide. The emergency path is
     * then handed off, landing spots are searched for and checked, phase changes are made, a
     * destination is chosen, the heading is turned by a limited step, the velocity is blended and
     * checked against collisions, and finally a melee hit is tried.
     */
    private static void glide(VoidMimicEntity mimic, FlightState state, LivingEntity enemy) {
        if (mimic.m_20096_()) {
            completeLanding(mimic, state);
            return;
        }
        mimic.m_21573_().m_26573_();
        mimic.m_21566_().m_6849_(mimic.m_20185_(), mimic.m_20186_(), mimic.m_20189_(), 0.0);
        mimic.m_20242_(true);
        // f_19789_ is zeroed on every glide tick, so it cannot build up during the flight.
        mimic.f_19789_ = 0.0F;
        state.airborneTicks++;
        state.phaseTicks++;
        if (state.landingSearchCooldown > 0) {
            state.landingSearchCooldown--;
        }

        if (state.emergencyLanding) {
            tickEmergencyDescent(mimic, state);
            return;
        }

        boolean pursue = enemy != null && !state.emergencyLanding && !mimic.m_20072_() && !mimic.m_20159_();
        // With no enemy to pursue, or after MAX_GLIDE_TICKS while the enemy is not more than 1.5
        // above, a landing is searched near the mimic (radius 4, 44 down, at most 48 below). The
        // search repeats at most every 16 ticks, whether or not a spot is found.
        if ((!pursue
                || (state.airborneTicks > MAX_GLIDE_TICKS && (enemy == null || enemy.m_20186_() <= mimic.m_20186_() + 1.5)))
                && state.phase == FlightPhase.CHASE && state.landingSearchCooldown == 0) {
            Vec3 fallback = state.emergencyLanding ? findEmergencyLanding(mimic)
                    : findSafeLanding(mimic, mimic.m_20182_(), 4, 44, 48.0);
            if (fallback != null) {
                selectLanding(state, fallback);
            }
            state.landingSearchCooldown = 16;
        }
        // Near a grounded enemy, pick a safe spot beside it and land there
        // instead of flying at the enemy itself.
        if (pursue && state.phase == FlightPhase.CHASE && state.landingSearchCooldown == 0) {
            // The spot must lie 2.4 to 12 below the mimic, so APPROACH can reach the point 2.7
            // above it before descending.
            double horizontal = horizontalDistance(mimic.m_20182_(), enemy.m_20182_());
            if (horizontal <= 15.0 && !enemy.m_21255_()
                    && (enemy.m_20096_() || heightAboveGround(enemy) < 2.3)) {
                Vec3 landing = findSafeLanding(mimic, enemy.m_20182_(), 5, 9, 2.3);
                if (landing != null && mimic.m_20186_() >= landing.f_82480_ + 2.4
                        && mimic.m_20186_() <= landing.f_82480_ + 12.0) {
                    selectLanding(state, landing);
                }
            }
            state.landingSearchCooldown = 14;
        }
        // A pursued landing is dropped when the enemy gets more than 8 away from it horizontally
        // or climbs more than 4 above it, or when the mimic sinks below 0.7 above it during
        // APPROACH. Otherwise its safety is rechecked every 18 phase ticks.
        if (state.phase != FlightPhase.CHASE && state.landingPoint != null) {
            if (pursue
                    && (horizontalDistance(state.landingPoint, enemy.m_20182_()) > 8.0
                    || enemy.m_20186_() > state.landingPoint.f_82480_ + 4.0
                    || (state.phase == FlightPhase.APPROACH
                    && mimic.m_20186_() < state.landingPoint.f_82480_ + 0.7))) {
                clearLanding(state);
            } else if (state.phaseTicks % 18 == 0 && !safeAt(mimic, state.landingPoint)) {
                clearLanding(state);
            }
        }

        if (state.phase == FlightPhase.DESCEND && state.landingPoint != null) {
            descend(mimic, state);
            return;
        }
        if (state.phase == FlightPhase.APPROACH && state.landingPoint != null) {
            Vec3 point = state.landingPoint;
            Vec3 destination = new Vec3(point.f_82479_, point.f_82480_ + 2.7, point.f_82481_);
            double horiz = horizontalDistance(mimic.m_20182_(), destination);
            double elevation = mimic.m_20186_() - point.f_82480_;
            // DESCEND starts within 1.35 horizontally, 1.55 to 4.2 above the point, and below 0.43
            // horizontal speed; after 155 ticks APPROACH gives up.
            if (horiz < 1.35 && elevation > 1.55 && elevation < 4.2
                    && mimic.m_20184_().m_165924_() < 0.43) {
                state.phase = FlightPhase.DESCEND;
                state.phaseTicks = 0;
                descend(mimic, state);
                return;
            }
            if (state.phaseTicks > 155) {
                clearLanding(state);
            }
        }

        Vec3 destination;
        if (state.phase == FlightPhase.CHASE) {
            if (pursue && (state.airborneTicks <= MAX_GLIDE_TICKS || enemy.m_20186_() > mimic.m_20186_() + 1.5)) {
                Vec3 ev = enemy.m_20184_();
                // The lead grows with distance: at 20 blocks it is 20 times 0.18, or 3.6, and the
                // enemy velocity times the lead is clamped to ±3 horizontally and ±2 vertically.
                // The aim sits 2.0 above the predicted point, or 0.6 when m_21255_ is true.
                double lead = Mth.m_14008_(mimic.m_20270_(enemy) * 0.18, 1.0, 5.0);
                Vec3 predicted = enemy.m_20182_().m_82520_(Mth.m_14008_(ev.f_82479_ * lead, -3.0, 3.0),
                        Mth.m_14008_(ev.f_82480_ * lead, -2.0, 2.0), Mth.m_14008_(ev.f_82481_ * lead, -3.0, 3.0));
                destination = predicted.m_82520_(0.0, enemy.m_21255_() ? 0.6 : 2.0, 0.0);
                double horizontalGap = horizontalDistance(mimic.m_20182_(), predicted);
                // When the target is more than 13 away and within 4 in height, the destination
                // shifts 1.1 along (-z, x) divided by the gap, a unit direction perpendicular to
                // the line to the target, so the mimic curves to the orbitSign side instead of
                // flying straight at it.
                if (horizontalGap > 13.0 && Math.abs(predicted.f_82480_ - mimic.m_20186_()) < 4.0) {
                    double x = predicted.f_82479_ - mimic.m_20185_();
                    double z = predicted.f_82481_ - mimic.m_20189_();
                    destination = destination.m_82520_(
                            -z / horizontalGap * 1.1 * state.orbitSign, 0.0,
                            x / horizontalGap * 1.1 * state.orbitSign);
                }
            } else {
                // Without an enemy to chase, the mimic coasts 2 ahead along its heading and
                // slightly upward.
                destination = mimic.m_20182_().m_82520_(state.heading.f_82479_ * 2.0, 0.5, state.heading.f_82481_ * 2.0);
            }
        } else if (state.landingPoint != null) {
            destination = state.landingPoint.m_82520_(0.0, 2.7, 0.0);
        } else {
            destination = mimic.m_20182_().m_82520_(0.0, 0.5, 0.0);
        }

        Vec3 desired = destination.m_82546_(mimic.m_20182_());
        // A near-zero offset is replaced by a short upward vector, so the normalization below
        // always has a usable direction.
        if (desired.m_82556_() < 0.0004) {
            desired = new Vec3(0.0, 0.2, 0.0);
        }
        Vec3 wish = desired.m_82541_();
        Vec3 previousVelocity = mimic.m_20184_();
        // Seeds the heading from velocity when its m_82556_ exceeds 0.05, else from m_20154_, else
        // from the wish direction.
        if (state.heading.m_82556_() < 0.01) {
            Vec3 first = previousVelocity.m_82556_() > 0.05 ? previousVelocity : mimic.m_20154_();
            state.heading = first.m_82556_() > 0.0001 ? first.m_82541_() : wish;
        }

        boolean belowTarget = pursue && enemy.m_20186_() > mimic.m_20186_() + 1.3;
        boolean climbing = destination.f_82480_ > mimic.m_20186_() + 2.0 || belowTarget;
        // A rocket boost needs CHASE, an expired rocketCooldown, and either a climb or an enemy
        // more than 16 blocks away (256 is 16 squared). It also needs VoidMimicLearning.has to
        // report Items.f_42688_. Rockets come more often while the enemy is above (53 plus
        // m_188503_(18)) than otherwise (100 plus m_188503_(40)).
        boolean boostRequested = pursue
                && state.phase == FlightPhase.CHASE
                && state.rocketCooldown <= 0
                && (state.airborneTicks < MAX_GLIDE_TICKS || belowTarget)
                && (climbing || mimic.m_20280_(enemy) > 256.0)
                && VoidMimicLearning.has(mimic, Items.f_42688_);
        if (boostRequested) {
            state.boostTicks = 38;
            state.rocketCooldown = belowTarget ? 53 + mimic.m_217043_().m_188503_(18)
                    : 100 + mimic.m_217043_().m_188503_(40);
            mimic.m_9236_().m_5594_(null, mimic.m_20183_(), SoundEvents.f_11932_,
                    SoundSource.HOSTILE, 1.0F, 1.0F);
            if (mimic.m_9236_() instanceof ServerLevel server) {
                Vec3 exhaust = mimic.m_20182_().m_82546_(state.heading.m_82490_(0.6)).m_82520_(0.0, 0.45, 0.0);
                server.m_8767_(ParticleTypes.f_123815_, exhaust.f_82479_, exhaust.f_82480_, exhaust.f_82481_,
                        18, 0.12, 0.14, 0.12, 0.06);
            }
        }
        // Boosting only applies in CHASE; in any other phase the leftover boostTicks are zeroed.
        boolean boosted = state.phase == FlightPhase.CHASE && state.boostTicks > 0;
        if (boosted) {
            state.boostTicks--;
            if (state.airborneTicks % 2 == 0 && mimic.m_9236_() instanceof ServerLevel server) {
                Vec3 exhaust = mimic.m_20182_().m_82546_(state.heading.m_82490_(0.65)).m_82520_(0.0, 0.45, 0.0);
                server.m_8767_(ParticleTypes.f_123815_, exhaust.f_82479_, exhaust.f_82480_, exhaust.f_82481_,
                        3, 0.09, 0.09, 0.09, 0.025);
            }
        } else {
            state.boostTicks = 0;
        }

        // Without a boost, upward lift is only kept for a few ticks while fast;
        // otherwise the glider pitches slightly downward.
        if (!boosted && wish.f_82480_ > 0.0) {
            double horizontalSpeed = previousVelocity.m_165924_();
            // Lift stored from dives lets a fast glide keep climbing. At horizontal speed 0.9 the
            // vertical wish is capped at (0.9 - 0.72) * 0.55 = 0.099. Without stored lift, the
            // wish gets a fixed -0.09 vertical part, so the glider pitches slightly downward.
            if (horizontalSpeed > 0.8 && state.liftTicks > 0) {
                state.liftTicks--;
                double lift = Mth.m_14008_((horizontalSpeed - 0.72) * 0.55, 0.0, 0.18);
                wish = new Vec3(wish.f_82479_, Math.min(wish.f_82480_, lift), wish.f_82481_).m_82541_();
            } else {
                wish = new Vec3(wish.f_82479_, -0.09, wish.f_82481_).m_82541_();
            }
        } else if (previousVelocity.f_82480_ < -0.16 && previousVelocity.m_165924_() > 0.56) {
            state.liftTicks = Math.min(16, state.liftTicks + 2);
        }

        // Heading and wish are turned into yaw and pitch, and the target pitch is clamped to -80
        // through 62. Each tick the yaw moves at most turnStep degrees toward the wish, using the
        // difference passed through Mth.m_14175_, and the pitch moves at most pitchStep; with old
        // yaw 0, new yaw 30 and no boost, the yaw moves by 7. The heading is then rebuilt as a
        // unit vector from the steered angles.
        double oldYaw = Math.toDegrees(Math.atan2(-state.heading.f_82479_, state.heading.f_82481_));
        double newYaw = wish.m_165925_() < 0.001
                ? oldYaw
                : Math.toDegrees(Math.atan2(-wish.f_82479_, wish.f_82481_));
        double oldPitch = -Math.toDegrees(Math.atan2(state.heading.f_82480_,
                Math.max(0.0001, state.heading.m_165924_())));
        double newPitch = -Math.toDegrees(Math.atan2(wish.f_82480_,
                Math.max(0.0001, wish.m_165924_())));
        newPitch = Mth.m_14008_(newPitch, -80.0, 62.0);
        double turnStep = state.phase == FlightPhase.APPROACH ? 10.0 : boosted ? 3.1 : 7.0;
        double pitchStep = state.phase == FlightPhase.APPROACH ? 8.0 : boosted ? 4.0 : 7.5;
        double steeredYaw = oldYaw + Mth.m_14008_(Mth.m_14175_(newYaw - oldYaw), -turnStep, turnStep);
        double steeredPitch = oldPitch + Mth.m_14008_(newPitch - oldPitch, -pitchStep, pitchStep);
        double yawRadians = Math.toRadians(steeredYaw);
        double pitchRadians = Math.toRadians(steeredPitch);
        state.heading = new Vec3(
                -Math.sin(yawRadians) * Math.cos(pitchRadians),
                -Math.sin(pitchRadians),
                Math.cos(yawRadians) * Math.cos(pitchRadians));

        // The velocity is eased toward the heading times wantedSpeed: with acceleration 0.2 and
        // wantedSpeed 0.66, a mimic at rest gets 0.132 along the heading. In APPROACH the speed
        // scales with distance (0.15 per block, kept between 0.13 and 0.55), and speedLimit then
        // caps the result.
        double goalDistance = desired.m_82553_();
        double wantedSpeed = state.phase == FlightPhase.APPROACH
                ? Mth.m_14008_(goalDistance * 0.15, 0.13, 0.55)
                : boosted ? 1.48 : climbing ? 0.8 : 0.66;
        double acceleration = state.phase == FlightPhase.APPROACH ? 0.27 : boosted ? 0.13 : 0.2;
        Vec3 nextVelocity = previousVelocity.m_82490_(1.0 - acceleration)
                .m_82549_(state.heading.m_82490_(wantedSpeed * acceleration));
        double speedLimit = state.phase == FlightPhase.APPROACH ? 0.68 : boosted ? 1.56 : 0.87;
        if (nextVelocity.m_82553_() > speedLimit) {
            nextVelocity = nextVelocity.m_82541_().m_82490_(speedLimit);
        }
        // When the moved box would collide, the mimic tries a steep climb, then the flank on the
        // orbitSign side, then the opposite flank. If all three collide it hovers with a small
        // upward push.
        if (!mimic.m_9236_().m_45756_(mimic, mimic.m_20191_().m_82383_(nextVelocity))) {
            Vec3 climb = new Vec3(nextVelocity.f_82479_ * 0.3, 0.4, nextVelocity.f_82481_ * 0.3);
            Vec3 flank = new Vec3(-nextVelocity.f_82481_ * 0.8, 0.16, nextVelocity.f_82479_ * 0.8)
                    .m_82490_(state.orbitSign);
            if (mimic.m_9236_().m_45756_(mimic, mimic.m_20191_().m_82383_(climb))) {
                nextVelocity = climb;
                state.heading = state.heading.m_82490_(0.72).m_82520_(0.0, 0.28, 0.0).m_82541_();
            } else if (mimic.m_9236_().m_45756_(mimic, mimic.m_20191_().m_82383_(flank))) {
                nextVelocity = flank;
            } else if (mimic.m_9236_().m_45756_(mimic,
                    mimic.m_20191_().m_82383_(flank.m_82490_(-1.0)))) {
                nextVelocity = flank.m_82490_(-1.0);
            } else {
                nextVelocity = new Vec3(0.0, 0.05, 0.0);
            }
        }
        mimic.m_20256_(nextVelocity);
        mimic.f_19812_ = true;
        pointBodyAlongMotion(mimic, nextVelocity, state.heading);

        // Melee only happens while chasing, within 2.7 blocks, with line of sight, and at most
        // once per 22 ticks.
        if (pursue && state.phase == FlightPhase.CHASE && state.hitCooldown <= 0
                && mimic.m_20280_(enemy) < 2.7 * 2.7
                && mimic.m_142582_(enemy)
                && !MimicWeaponActionController.busy(mimic)
                && !mimic.hasNativeWeaponAction()) {
            mimic.m_7327_(enemy);
            state.hitCooldown = 22;
        }
    }

    /**
     * The stored landing is kept only while it is not more than 0.1 above the mimic and safeAt
     * still accepts it; otherwise a new one is searched, at most every 15 ticks.
     */
    private static void tickEmergencyDescent(VoidMimicEntity mimic, FlightState state) {
        Vec3 current = mimic.m_20182_();
        Vec3 velocity = mimic.m_20184_();
        Vec3 landing = state.landingPoint;
        if (landing == null || landing.f_82480_ > current.f_82480_ + 0.1 || !safeAt(mimic, landing)) {
            if (state.landingSearchCooldown <= 0) {
                Vec3 newLanding = findEmergencyLanding(mimic);
                state.landingPoint = newLanding != null && newLanding.f_82480_ <= current.f_82480_ + 0.1 ? newLanding : null;
                state.landingSearchCooldown = 15;
            }
            landing = state.landingPoint;
        }

        // With no landing the horizontal drift keeps 96% of its speed. With a landing, each axis
        // is aimed at 0.075 times the offset, clamped to ±0.18, so a point 4 blocks away gives
        // 0.18, not 0.3.
        double targetX = velocity.f_82479_ * 0.96;
        double targetZ = velocity.f_82481_ * 0.96;
        if (landing != null) {
            double dx = landing.f_82479_ - current.f_82479_;
            double dz = landing.f_82481_ - current.f_82481_;
            targetX = Mth.m_14008_(dx * 0.075, -0.18, 0.18);
            targetZ = Mth.m_14008_(dz * 0.075, -0.18, 0.18);
        }
        double x = Mth.m_14139_(0.16, velocity.f_82479_, targetX);
        double z = Mth.m_14139_(0.16, velocity.f_82481_, targetZ);
        double horizontal = Math.hypot(x, z);
        if (horizontal > 0.32) {
            x *= 0.32 / horizontal;
            z *= 0.32 / horizontal;
        }
        // The vertical speed always stays between -0.14 and -0.065. For example, -0.1 becomes
        // -0.072 - 0.029 = -0.101.
        double y = Mth.m_14008_(velocity.f_82480_ * 0.72 - 0.029, -0.14, -0.065);
        Vec3 next = new Vec3(x, y, z);
        if (!mimic.m_9236_().m_45756_(mimic, mimic.m_20191_().m_82383_(next))) {
            next = new Vec3(x * 0.25, -0.075, z * 0.25);
        }
        mimic.m_20256_(next);
        mimic.f_19812_ = true;
        mimic.f_19789_ = 0.0F;
        pointBodyAlongMotion(mimic, next, state.heading);
        // Finishes within 0.95 horizontally, at most 0.42 above and 0.2 below the point.
        if (landing != null && horizontalDistance(current, landing) < 0.95
                && current.f_82480_ - landing.f_82480_ < 0.42 && current.f_82480_ >= landing.f_82480_ - 0.2) {
            completeLanding(mimic, state);
        }
    }
    /**
     * Entering APPROACH also cancels any active boost.
     */
    private static void selectLanding(FlightState state, Vec3 point) {
        state.phase = FlightPhase.APPROACH;
        state.landingPoint = point;
        state.phaseTicks = 0;
        state.boostTicks = 0;
    }

    /**
     * The 20-tick search cooldown stops glide from picking a new landing right after one is
     * dropped.
     */
    private static void clearLanding(FlightState state) {
        state.phase = FlightPhase.CHASE;
        state.landingPoint = null;
        state.phaseTicks = 0;
        state.landingSearchCooldown = 20;
    }

    /**
     * Aborts when the target is no longer safe, when the mimic is still more than 2.8 away after
     * 15 ticks, or when it is more than 0.4 below the target. The fall speed is 0.095 times the
     * height above, kept between 0.075 and 0.22, so 3 above gives 0.22. The result is 22% old
     * velocity and 78% new, and the vertical part never rises above -0.07.
     */
    private static void descend(VoidMimicEntity mimic, FlightState state) {
        Vec3 target = state.landingPoint;
        if (target == null) {
            clearLanding(state);
            return;
        }
        Vec3 location = mimic.m_20182_();
        double dx = target.f_82479_ - location.f_82479_;
        double dz = target.f_82481_ - location.f_82481_;
        double horizontal = Math.hypot(dx, dz);
        double above = location.f_82480_ - target.f_82480_;
        if (!safeAt(mimic, target) || (horizontal > 2.8 && state.phaseTicks > 15) || above < -0.4) {
            clearLanding(state);
            return;
        }

        Vec3 nextVelocity = new Vec3(
                Mth.m_14008_(dx * 0.16, -0.18, 0.18),
                -Mth.m_14008_(above * 0.095, 0.075, 0.22),
                Mth.m_14008_(dz * 0.16, -0.18, 0.18));
        nextVelocity = mimic.m_20184_().m_82490_(0.22).m_82549_(nextVelocity.m_82490_(0.78));
        if (nextVelocity.f_82480_ > -0.07) {
            nextVelocity = new Vec3(nextVelocity.f_82479_, -0.07, nextVelocity.f_82481_);
        }
        if (!mimic.m_9236_().m_45756_(mimic, mimic.m_20191_().m_82383_(nextVelocity))) {
            nextVelocity = new Vec3(nextVelocity.f_82479_ * 0.25, -0.065, nextVelocity.f_82481_ * 0.25);
        }
        mimic.m_20256_(nextVelocity);
        mimic.f_19812_ = true;
        pointBodyAlongMotion(mimic, nextVelocity, state.heading);
        if (horizontal < 0.95 && above <= 0.43 && above >= -0.28) {
            completeLanding(mimic, state);
        }
    }

    /**
     * The launch cooldown is raised to at least 110 ticks, the mimic is turned to face a valid
     * enemy, and every flight field is cleared so the next glide starts fresh.
     */
    private static void completeLanding(VoidMimicEntity mimic, FlightState state) {
        mimic.endMimicElytraGlide();
        mimic.f_19789_ = 0.0F;
        mimic.m_20334_(0.0, -0.055, 0.0);
        mimic.m_146926_(0.0F);
        LivingEntity enemy = mimic.m_5448_();
        if (validEnemy(enemy)) {
            Vec3 toward = enemy.m_20182_().m_82546_(mimic.m_20182_());
            if (toward.m_165925_() > 0.001) {
                float faceYaw = (float) Math.toDegrees(Math.atan2(-toward.f_82479_, toward.f_82481_));
                mimic.m_146922_(faceYaw);
                mimic.m_5618_(faceYaw);
                mimic.m_5616_(faceYaw);
            }
        }
        state.cooldown = Math.max(state.cooldown, 110);
        state.phase = FlightPhase.CHASE;
        state.landingPoint = null;
        state.phaseTicks = 0;
        state.launchTicks = 0;
        state.airborneTicks = 0;
        state.boostTicks = 0;
        state.heading = Vec3.f_82478_;
        state.emergencyLanding = false;
    }

    /**
     * The motion is used as the look direction unless its m_82556_ is 0.015 or less, in which case
     * the fallback is used. Yaw is eased in with factors 0.42, 0.55 and 0.65 for the three
     * rotations, and pitch is clamped to -80 through 60. The 0.025 floor keeps near-vertical
     * motion from producing extreme pitch.
     */
    private static void pointBodyAlongMotion(VoidMimicEntity mimic, Vec3 velocity, Vec3 fallback) {
        Vec3 look = velocity.m_82556_() > 0.015 ? velocity : fallback;
        if (look.m_165925_() > 0.0001) {
            float yaw = (float) Math.toDegrees(Math.atan2(-look.f_82479_, look.f_82481_));
            float smoothYaw = Mth.m_14189_(0.42F, mimic.m_146908_(), yaw);
            mimic.m_146922_(smoothYaw);
            mimic.m_5618_(Mth.m_14189_(0.55F, mimic.f_20883_, smoothYaw));
            mimic.m_5616_(Mth.m_14189_(0.65F, mimic.f_20885_, smoothYaw));
        }
        float pitch = (float) -Math.toDegrees(Math.atan2(look.f_82480_, Math.max(0.025, look.m_165924_())));
        mimic.m_146926_(Mth.m_14179_(0.42F, mimic.m_146909_(), Mth.m_14036_(pitch, -80.0F, 60.0F)));
    }

    /**
     * First tries the wide search. If that fails, it scans an 11 by 11 grid of column tops from
     * the heightmap, skipping any below m_141937_ or more than 1 above the mimic. Height only
     * breaks ties at weight 0.025: one column over with a 10-block drop scores 1.25, while one
     * over with a 2-block drop scores 1.05.
     */
    private static Vec3 findEmergencyLanding(VoidMimicEntity mimic) {
        Vec3 nearby = findSafeLanding(mimic, mimic.m_20182_(), 4, 48, 48.0);
        if (nearby != null) {
            return nearby;
        }

        int centerX = Mth.m_14107_(mimic.m_20185_());
        int centerZ = Mth.m_14107_(mimic.m_20189_());
        Vec3 best = null;
        double score = Double.POSITIVE_INFINITY;
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                int x = centerX + dx;
                int z = centerZ + dz;
                int groundY = mimic.m_9236_()
                        .m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
                if (groundY < mimic.m_9236_().m_141937_() || groundY > mimic.m_20186_() + 1.0) {
                    continue;
                }
                Vec3 candidate = safeStandingPosition(mimic, new BlockPos(x, groundY, z));
                if (candidate == null) {
                    continue;
                }
                double candidateScore = dx * dx + dz * dz + Math.abs(candidate.f_82480_ - mimic.m_20186_()) * 0.025;
                if (candidateScore < score) {
                    score = candidateScore;
                    best = candidate;
                }
            }
        }
        return best;
    }

    /**
     * Scans square rings of growing radius. In each column it takes the highest standing spot from
     * 2 above the center down to the downward limit, provided the spot lies no more than maxDrop
     * below and 2.8 above the center. The score favors closeness to the center (1.2 per block) and
     * small height change (2.0 per block), with a small pull toward the mimic. Spots within 1.2 of
     * the center get +3, so the mimic avoids landing on top of it. Once any spot is found, the
     * search stops after ring 2 or later.
     */
    private static Vec3 findSafeLanding(VoidMimicEntity mimic, Vec3 center, int radius, int downward, double maxDrop) {
        int cx = Mth.m_14107_(center.f_82479_);
        int cz = Mth.m_14107_(center.f_82481_);
        int cy = Mth.m_14107_(center.f_82480_);
        Vec3 best = null;
        double bestScore = Double.POSITIVE_INFINITY;
        for (int r = 0; r <= radius; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) {
                        continue;
                    }
                    int x = cx + dx;
                    int z = cz + dz;
                    // The break below runs only after a candidate passes the filter, so each
                    // column contributes at most its highest acceptable spot.
                    for (int y = cy + 2; y >= cy - downward; y--) {
                        Vec3 spot = safeStandingPosition(mimic, new BlockPos(x, y, z));
                        if (spot == null || spot.f_82480_ < center.f_82480_ - maxDrop || spot.f_82480_ > center.f_82480_ + 2.8) {
                            continue;
                        }
                        double dy = Math.abs(spot.f_82480_ - center.f_82480_);
                        double targetHorizontal = horizontalDistance(spot, center);
                        double score = targetHorizontal * 1.2 + dy * 2.0
                                + horizontalDistance(spot, mimic.m_20182_()) * 0.035;
                        if (targetHorizontal < 1.2) {
                            score += 3.0;
                        }
                        if (best == null || score < bestScore) {
                            best = spot;
                            bestScore = score;
                        }
                        break;
                    }
                }
            }
            if (best != null && r >= 2) {
                break;
            }
        }
        return best;
    }

    private static Vec3 safeStandingPosition(VoidMimicEntity mimic, BlockPos groundPos) {
        BlockState floor = mimic.m_9236_().m_8055_(groundPos);
        // The floor must pass m_60783_ on its upper face, must not be any of the seven listed
        // blocks, and must have a fluid state for which m_76178_ is true; the two blocks above
        // must meet the same fluid test.
        if (!floor.m_60783_(mimic.m_9236_(), groundPos, Direction.UP)
                || floor.m_60713_(Blocks.f_50450_)
                || floor.m_60713_(Blocks.f_50128_)
                || floor.m_60713_(Blocks.f_50683_)
                || floor.m_60713_(Blocks.f_50684_)
                || floor.m_60713_(Blocks.f_50083_)
                || floor.m_60713_(Blocks.f_50084_)
                || floor.m_60713_(Blocks.f_152499_)
                || !mimic.m_9236_().m_6425_(groundPos).m_76178_()) {
            return null;
        }
        BlockPos feet = groundPos.m_7494_();
        if (!mimic.m_9236_().m_6425_(feet).m_76178_() || !mimic.m_9236_().m_6425_(feet.m_7494_()).m_76178_()) {
            return null;
        }
        // The result is the top center of the floor block, returned only if the mimic's box, moved
        // there and shrunk by 0.06, has room.
        Vec3 landing = new Vec3(groundPos.m_123341_() + 0.5, groundPos.m_123342_() + 1.0, groundPos.m_123343_() + 0.5);
        AABB landingBox = mimic.m_20191_()
                .m_82383_(landing.m_82546_(mimic.m_20182_()))
                .m_82400_(-0.06);
        return mimic.m_9236_().m_45756_(mimic, landingBox) ? landing : null;
    }

    private static boolean safeAt(VoidMimicEntity mimic, Vec3 point) {
        if (point == null) {
            return false;
        }
        // Looking 0.5 below the point reaches the floor block under a spot built by
        // safeStandingPosition, whose height is the floor plus 1.
        return safeStandingPosition(mimic, BlockPos.m_274561_(point.f_82479_, point.f_82480_ - 0.5, point.f_82481_)) != null;
    }

    private static double horizontalDistance(Vec3 a, Vec3 b) {
        return Math.hypot(a.f_82479_ - b.f_82479_, a.f_82481_ - b.f_82481_);
    }

    private static double heightAboveGround(LivingEntity entity) {
        // Casts from 0.2 above the entity to 48 below it. A miss returns 48, and the result is
        // never negative.
        Vec3 start = entity.m_20182_().m_82520_(0.0, 0.2, 0.0);
        Vec3 finish = start.m_82520_(0.0, -48.0, 0.0);
        BlockHitResult hit = entity.m_9236_().m_45547_(new ClipContext(start, finish,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            return Math.max(0.0, entity.m_20186_() - hit.m_82450_().f_82480_);
        }
        return 48.0;
    }
}
