/*
 * Tracks PatPat sessions on the server in two maps that hold the same Session object, one keyed by
 * the patter's UUID and one by the target's, so a target has at most one patter and a patter at
 * most one target. startPatting records the target's prior invulnerable, no-AI and attack-target
 * state, then freezes the target and announces the start through PatPatNetwork. Each player tick
 * re-checks the session and either refreshes the freeze and hitbox scale or ends it. removeSession
 * is the one teardown path: it drops both map entries, restores the recorded state and sends a
 * stop packet. Event hooks use BY_TARGET to cancel attacks and retargeting involving a patted
 * entity, and to end sessions on death or logout.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.item.PatPatGlovesItem;
import net.mcreator.themangonewadventmod.network.PatPatNetwork;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-authoritative PatPat handler.
 *
 * <p>Ownership model: PER-SERVER ({@code entity-uuid -> session}).  At most ONE
 * player can pat a given target at a time, enforced on the server:
 * {@link #startPatting} refuses (and tells the player) if another player already
 * holds the target.  A patter drops their slot by stopping the cuddle, or
 * automatically when the target or patter dies or their own conditions fail -
 * at which point the slot is free for anyone.
 *
 * <ul>
 *   <li>The TARGET's invulnerability + no-AI are enforced in this class's server
 *       tick ({@link #onPlayerTick}).</li>
 *   <li>{@link PatPatNetwork.PatPatStatePacket} tells the patter and the players
 *       tracking the target when a cuddle starts or ends.</li>
 *   <li>Session end (death / logout / out-of-range) removes the session and
 *       restores the target's original state.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PatPatServerHandler {

    /** Max distance the pat-er must stay within the target. */
    private static final double MAX_DISTANCE = 5.5;
    /** Min look-dot toward the target while still cuddling. */
    private static final double MIN_LOOK_DOT = 0.68;

    /**
     * Fixed record of one cuddle. Lookups go through the UUIDs, while the int ids are used only in
     * the packets. The original* fields are snapshots taken before the freeze, so that
     * removeSession can put them back.
     */
    private static final class Session {
        private final UUID patterUUID;
        private final UUID targetUUID;
        private final int patterId;
        private final int targetId;
        /**
         * Level the session began in; every entity lookup in the tick and in removeSession goes
         * through it.
         */
        private final ServerLevel level;
        /**
         * Game time at the start. Elapsed ticks for the hitbox scale are derived from it, and it
         * is resent to late trackers, so everyone shares one animation clock.
         */
        private final long startGameTime;
        /**
         * Restoring this value rather than false means an entity that was already invulnerable
         * keeps that when the pat ends.
         */
        private final boolean originalInvulnerable;
        private final boolean originalNoAi;
        /**
         * Null when the target is not a Mob or had no target. It is stored as a UUID so
         * removeSession can re-resolve it and restore it only if it still exists and passes
         * m_6084_.
         */
        @Nullable
        private final UUID originalTargetUUID;

        private Session(UUID patterUUID, UUID targetUUID, int patterId, int targetId,
                        ServerLevel level, long startGameTime, boolean originalInvulnerable,
                        boolean originalNoAi, @Nullable UUID originalTargetUUID) {
            this.patterUUID = patterUUID;
            this.targetUUID = targetUUID;
            this.patterId = patterId;
            this.targetId = targetId;
            this.level = level;
            this.startGameTime = startGameTime;
            this.originalInvulnerable = originalInvulnerable;
            this.originalNoAi = originalNoAi;
            this.originalTargetUUID = originalTargetUUID;
        }
    }

    /**
     * Every put and remove touches both maps, which keeps them in step. Example: after player P
     * starts on mob M, BY_PATTER[P] and BY_TARGET[M] are the same Session.
     */
    private static final Map<UUID, Session> BY_PATTER = new HashMap<>();
    private static final Map<UUID, Session> BY_TARGET = new HashMap<>();

    private PatPatServerHandler() {}

    // ------------------------------------------------------------------
    // Start / stop (server)
    // ------------------------------------------------------------------

    public static boolean startPatting(Player rawPlayer, LivingEntity target, InteractionHand hand) {
        // Only server players can own a session; any other caller gets false and no packet is
        // sent.
        if (!(rawPlayer instanceof ServerPlayer player)) {
            return false;
        }
        // Self, other players and targets failing m_6084_ are refused, and the requester is told
        // through reject.
        if (!target.m_6084_() || target == player || target instanceof Player) {
            reject(player, target);
            return false;
        }

        Session occupied = BY_TARGET.get(target.m_20148_());
        // A target held by someone else is refused. If the same player re-pats it, this check
        // passes and the old session is replaced below.
        if (occupied != null && !occupied.patterUUID.equals(player.m_20148_())) {
            reject(player, target);
            return false;
        }

        // Ending the previous session first restores that target and clears both map entries. When
        // the same target is re-patted, this also runs before the snapshot below, so the snapshot
        // records the real original values rather than the frozen ones.
        Session old = BY_PATTER.get(player.m_20148_());
        if (old != null) {
            removeSession(old);
        }

        boolean oldInvulnerable = target.m_20147_();
        boolean oldNoAi = false;
        @Nullable
        UUID oldTarget = null;
        if (target instanceof Mob mob) {
            oldNoAi = mob.m_21525_();
            if (mob.m_5448_() != null) {
                oldTarget = mob.m_5448_().m_20148_();
            }
        }

        // Read once, so the stored Session and the start packet carry the same value.
        long startGameTime = player.m_9236_().m_46467_();
        Session session = new Session(player.m_20148_(), target.m_20148_(), player.m_19879_(),
                target.m_19879_(), (ServerLevel) player.m_9236_(), startGameTime, oldInvulnerable, oldNoAi, oldTarget);
        BY_PATTER.put(player.m_20148_(), session);
        BY_TARGET.put(target.m_20148_(), session);

        // These writes must come after the snapshot above; otherwise removeSession would restore
        // the frozen values.
        target.m_20331_(true);
        if (target instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
            mob.m_21557_(true);
            // Creepers get m_32283_(-1) on top of the general freeze, here and again every tick.
            if (mob instanceof Creeper creeper) {
                creeper.m_32283_(-1);
            }
        }

        // The start packet goes both to players tracking the target and to the patter, and it
        // carries startGameTime.
        player.m_6672_(hand);
        PatPatNetwork.PatPatStatePacket packet =
                new PatPatNetwork.PatPatStatePacket(player.m_19879_(), target.m_19879_(), true, startGameTime);
        PatPatNetwork.sendTracking(target, packet);
        PatPatNetwork.sendTo(player, packet);
        return true;
    }

    /**
     * Ends this player's session if one exists. Unlike forceStop, it leaves item use alone.
     */
    public static void stopPatting(Player player) {
        Session session = BY_PATTER.get(player.m_20148_());
        if (session == null) {
            return;
        }
        removeSession(session);
    }

    /**
     * Ends the session and also stops the player's item use if one is active. Used when the target
     * vanishes, fails m_6084_, or falls out of range or view.
     */
    private static void forceStop(ServerPlayer player) {
        Session session = BY_PATTER.get(player.m_20148_());
        if (session != null) {
            removeSession(session);
        }
        if (player.m_6117_()) {
            player.m_5810_();
        }
    }

    /**
     * Map entries are removed first, so isBeingPatted turns false even if the entities can no
     * longer be found. A target not found in the level skips restoration and the tracking packet;
     * a patter not found skips its own packet.
     */
    private static void removeSession(Session session) {
        BY_PATTER.remove(session.patterUUID);
        BY_TARGET.remove(session.targetUUID);

        Entity rawTarget = session.level.m_8791_(session.targetUUID);
        LivingEntity target = rawTarget instanceof LivingEntity living ? living : null;
        Entity rawPatter = session.level.m_8791_(session.patterUUID);
        ServerPlayer patter = rawPatter instanceof ServerPlayer player ? player : null;

        if (target != null) {
            target.m_20331_(session.originalInvulnerable);
            PatPatAnimation.restoreHitbox(target);

            if (target instanceof Mob mob) {
                mob.m_21557_(session.originalNoAi);
                // The old attack target comes back only if AI was not originally disabled and that
                // entity still resolves and passes m_6084_.
                if (!session.originalNoAi && session.originalTargetUUID != null) {
                    Entity original = session.level.m_8791_(session.originalTargetUUID);
                    if (original instanceof LivingEntity living && living.m_6084_()) {
                        mob.m_6710_(living);
                    }
                }
            }
        }

        // Stop packets carry game time 0, the same value reject sends.
        PatPatNetwork.PatPatStatePacket packet =
                new PatPatNetwork.PatPatStatePacket(session.patterId, session.targetId, false, 0L);
        if (target != null) {
            PatPatNetwork.sendTracking(target, packet);
        }
        if (patter != null) {
            PatPatNetwork.sendTo(patter, packet);
        }
    }

    private static void reject(ServerPlayer player, LivingEntity target) {
        // Tell the client it did NOT start.
        PatPatNetwork.sendTo(player,
                new PatPatNetwork.PatPatStatePacket(player.m_19879_(), target.m_19879_(), false, 0L));
    }

    // ------------------------------------------------------------------
    // Server tick - keeps the target invulnerable + no-AI, and ends the
    // session on item release / range / look / death.
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase, server players and players with a session go past here.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        Session session = BY_PATTER.get(player.m_20148_());
        if (session == null) {
            return;
        }
        // If the target cannot be resolved in the session's level, the session ends and item use
        // is stopped.
        Entity rawTarget = session.level.m_8791_(session.targetUUID);
        if (!(rawTarget instanceof LivingEntity target)) {
            forceStop(player);
            return;
        }
        if (!target.m_6084_() || !player.m_6084_()) {
            forceStop(player);
            return;
        }
        // Gloves must still be in use.
        if (!player.m_6117_() || !(player.m_21211_().m_41720_() instanceof PatPatGlovesItem)) {
            // Releasing or switching away from the gloves ends the session through stopPatting,
            // which does not stop item use.
            stopPatting(player);
            return;
        }
        if (!canContinue(player, target)) {
            forceStop(player);
            return;
        }

        // Keep the target invulnerable and still while the session lasts.
        target.m_20331_(true);
        // Re-applying the freeze every tick, not only at the start, overrides any changes made
        // elsewhere in between.
        if (target instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
            mob.m_21557_(true);
            if (mob instanceof Creeper creeper) {
                creeper.m_32283_(-1);
            }
        }

        // Elapsed ticks drive the hitbox scale. For example, a session started at game time 1000
        // and checked at 1012 gives 12.
        long elapsed = player.m_9236_().m_46467_() - session.startGameTime;
        float scaleY = PatPatAnimation.getScaleY(elapsed, 0.0f);
        PatPatAnimation.applyHitbox(target, scaleY);
    }

    /**
     * The checks run in order: same level, distance, line of sight, then look direction.
     */
    private static boolean canContinue(ServerPlayer player, LivingEntity target) {
        if (player.m_9236_() != target.m_9236_()) {
            return false;
        }
        // The squared distance is compared with 5.5² = 30.25, which avoids a square root. A target
        // exactly 5.5 blocks away still passes.
        if (player.m_20280_(target) > MAX_DISTANCE * MAX_DISTANCE) {
            return false;
        }
        if (!player.m_142582_(target)) {
            return false;
        }
        Vec3 eye = player.m_146892_();
        // Aims at the centre of the target's current bounding box, which the tick shrinks during
        // the animation.
        Vec3 targetPoint = target.m_20191_().m_82399_();
        Vec3 direction = targetPoint.m_82546_(eye);
        // With the eye almost at the centre (squared length under 1e-4), the direction cannot be
        // normalized, so this counts as looking.
        if (direction.m_82556_() < 1.0E-4) {
            return true;
        }
        // For unit vectors this dot is a cosine. Looking 30° off the centre gives about 0.87 and
        // passes; 50° gives about 0.64 and fails.
        double dot = player.m_20252_(1.0F).m_82526_(direction.m_82541_());
        return dot >= MIN_LOOK_DOT;
    }

    // ------------------------------------------------------------------
    // Server safety net - uses the server-side session map (not NBT)
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Cancels any attack on a patted entity and any attack whose source entity is patted,
        // based only on live sessions in BY_TARGET.
        LivingEntity victim = event.getEntity();
        if (isBeingPatted(victim)) {
            event.setCanceled(true);
            return;
        }
        Entity attacker = event.getSource().m_7639_();
        if (attacker != null && isBeingPatted(attacker)) {
            event.setCanceled(true);
        }
    }

    /**
     * Clearing a patted mob's target is let through, and any non-null new target is cancelled.
     */
    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (!isBeingPatted(event.getEntity())) {
            return;
        }
        if (event.getNewTarget() != null) {
            event.setCanceled(true);
        }
    }

    /**
     * A dying target ends its session and returns early. Otherwise, a dying patter ends its own
     * session.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Session targetSession = BY_TARGET.get(entity.m_20148_());
        if (targetSession != null) {
            removeSession(targetSession);
            return;
        }
        Session patterSession = BY_PATTER.get(entity.m_20148_());
        if (patterSession != null) {
            removeSession(patterSession);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        stopPatting(event.getEntity());
    }

    // ------------------------------------------------------------------
    // Tracking sync - newcomers learn of an in-progress cuddle.
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // A player who starts tracking a patted target receives the running session with its
        // original startGameTime.
        if (!(event.getEntity() instanceof ServerPlayer viewer)) {
            return;
        }
        Session session = BY_TARGET.get(event.getTarget().m_20148_());
        if (session == null) {
            return;
        }
        PatPatNetwork.sendTo(viewer,
                new PatPatNetwork.PatPatStatePacket(session.patterId, session.targetId, true, session.startGameTime));
    }

    /**
     * The static maps outlive a single server, so they are emptied on stop. Entity state is not
     * restored here.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        BY_PATTER.clear();
        BY_TARGET.clear();
    }

    /**
     * Session-based check used by the event hooks; a null entity or one with no session gives
     * false.
     */
    public static boolean isBeingPatted(Entity entity) {
        return entity != null && BY_TARGET.containsKey(entity.m_20148_());
    }
}
