package net.mcreator.themangonewadventmod.handler;

import java.util.UUID;

import net.mcreator.themangonewadventmod.item.PatPatGlovesItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * PatPat (摸摸头) gesture state kept in the entities' persistent data.
 *
 * <p>The player stores the entity-id of the target it is patting in a
 * CompoundTag ("MangoPatPatTarget"); the target itself is flagged as being
 * patted together with the UUID of the patting player.</p>
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PatPatHandler {

    /** NBT-tag on the PLAYER: holds the entity-id currently being patted. */
    public static final String PLAYER_TARGET_TAG = "MangoPatPatTarget";
    /** NBT-tag on the TARGET entity itself - marks it as being patted so
     *  damage and targeting can be blocked for it. */
    private static final String TARGET_ACTIVE_TAG = "MangoBeingPatted";
    /** UUID of the patting player - entity-ids can be reused, so ownership
     *  is re-checked against this UUID. */
    private static final String TARGET_OWNER_TAG = "MangoPatPatOwner";

    /** Pet needs to stay within this many blocks of the player for the
     *  pat to be maintained. */
    private static final double MAX_DISTANCE = 5.5;
    /** Minimum dot-product between player-look and toward-target before
     *  we consider the player to be still genuinely patting (0.82
     *  ~ 35 degrees). */
    private static final double MIN_LOOK_DOT = 0.82;

    private PatPatHandler() {}

    // ------------------------------------------------------------------
    // Start & stop
    // ------------------------------------------------------------------

    /**
     * Begin patting the given entity on the server.  The target is marked
     * as being patted, a mob drops its target and stops moving, and the
     * player starts using the item in the given hand.
     */
    public static boolean startPatting(Player pat, LivingEntity target, InteractionHand hand) {
        // The start logic runs only on the side the tick handler treats as authoritative, so the
        // other side never stamps the target's tags; its mirror is startPattingClient.
        if (pat.m_9236_().m_5776_()) return false;
        if (!target.m_6084_()) return false;
        if (target instanceof Player) return false; // don't cuddle other players
        if (target == pat) return false;

        // refuse if target already tagged as being patted by some other player
        CompoundTag tgtData = target.getPersistentData();
        // An already flagged target is taken over only by the player whose UUID it holds. A flag
        // with no owner UUID is refused, since ownership cannot be checked.
        if (tgtData.m_128471_(TARGET_ACTIVE_TAG)) {
            if (!tgtData.m_128403_(TARGET_OWNER_TAG)) return false;
            UUID owner = tgtData.m_128342_(TARGET_OWNER_TAG);
            if (!owner.equals(pat.m_20148_())) return false;
        }

        // clear any previous pat of this player, then stamp the target-id.
        stopPatting(pat);
        // Stores the numeric entity id, which is resolved through the level each tick. The owner
        // UUID on the target guards against the id being reused.
        pat.getPersistentData().m_128405_(PLAYER_TARGET_TAG, target.m_19879_());

        // also mark the target itself so the safety-net events recognise it
        tgtData.m_128379_(TARGET_ACTIVE_TAG, true);
        tgtData.m_128362_(TARGET_OWNER_TAG, pat.m_20148_());

        // calm the target down
        if (target instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
            mob.m_21561_(false);
        }

        pat.m_6672_(hand);
        return true;
    }

    /**
     * Sync the player pose to patting pet WITHOUT actually running the
     * start-patting logic on the target.
     */
    public static void startPattingClient(Player pat, LivingEntity target, InteractionHand hand) {
        // Writes only the player tag; the target gets no flags on this side, so isBeingPatted
        // stays false for it here.
        pat.getPersistentData().m_128405_(PLAYER_TARGET_TAG, target.m_19879_());
        pat.m_6672_(hand);
    }

    /**
     * Sync the player pose back from the network stop packet.
     */
    public static void stopPattingClient(Player pat) {
        pat.getPersistentData().m_128473_(PLAYER_TARGET_TAG);
    }

    /** Stop patting this player (clear all state). */
    public static void stopPatting(Player pat) {
        CompoundTag pData = pat.getPersistentData();
        if (!pData.m_128441_(PLAYER_TARGET_TAG)) return;

        // The tag is removed before the target lookup, so the player is cleared even when the
        // target no longer exists.
        int targetId = pData.m_128451_(PLAYER_TARGET_TAG);
        pData.m_128473_(PLAYER_TARGET_TAG);

        // clear target-side state
        Entity e = pat.m_9236_().m_6815_(targetId);
        if (e instanceof LivingEntity target) {
            CompoundTag tData = target.getPersistentData();
            // only clear if originally tagged with THIS owner - safety
            // in case of reused entity-ids after the original despawned.
            if (tData.m_128403_(TARGET_OWNER_TAG)) {
                UUID owner = tData.m_128342_(TARGET_OWNER_TAG);
                // A different owner means the id now belongs to another player's pat, and its
                // flags are left alone.
                if (owner.equals(pat.m_20148_())) {
                    tData.m_128473_(TARGET_ACTIVE_TAG);
                    tData.m_128473_(TARGET_OWNER_TAG);
                    target.m_6210_();
                }
            }
        }
    }

    /** True if the entity itself has been flagged as being patted by
     *  someone. */
    public static boolean isBeingPatted(Entity entity) {
        return entity != null && entity.getPersistentData().m_128471_(TARGET_ACTIVE_TAG);
    }

    // ------------------------------------------------------------------
    // Detection: every tick the gloves must still be in use AND the
    // target must still be in range AND looked at.
    // ------------------------------------------------------------------

    /** Tick check on the player side.  If any condition fails, stop
     *  patting immediately. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player pat = event.player;
        if (pat.m_9236_().m_5776_()) return; // server is authoritative

        CompoundTag pData = pat.getPersistentData();
        if (!pData.m_128441_(PLAYER_TARGET_TAG)) return;

        // the item in use must still be the gloves
        if (!pat.m_6117_() || !(pat.m_21211_().m_41720_() instanceof PatPatGlovesItem)) {
            stopPatting(pat);
            return;
        }

        int targetId = pData.m_128451_(PLAYER_TARGET_TAG);
        Entity e = pat.m_9236_().m_6815_(targetId);
        // A missing or non-living target clears the state and also ends item use.
        if (!(e instanceof LivingEntity target)) {
            stopAndRelease(pat);
            return;
        }
        if (!target.m_6084_() || target instanceof Player) {
            stopPatting(pat);
            // The gloves check above proved the item is in use, so the release needs no in-use
            // test here.
            pat.m_5810_();
            return;
        }

        // range + line of sight + look direction check
        if (!canContinuePatting(pat, target)) {
            stopAndRelease(pat);
            return;
        }

        // keep the target calm
        if (target instanceof Mob mob) {
            // Repeated every tick, not only at start, so a target the mob picked up since then is
            // dropped again.
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
            mob.m_21561_(false);
        }

        // keep the hitbox scaled with the animation while patting.
        int ticks = pat.m_21252_();
        float scaleY = PatPatAnimation.getScaleY(ticks, 0);
        // The box is rebuilt from the target's current position each tick, so it follows the
        // target as it moves.
        applyHitbox(target, scaleY);
    }

    private static void stopAndRelease(Player pat) {
        stopPatting(pat);
        if (pat.m_6117_()) pat.m_5810_();
    }

    /**
     * Re-validate that the target is in range, visible and still looked
     * at by the player; otherwise cancel. */
    private static boolean canContinuePatting(Player pat, LivingEntity target) {
        // range
        if (pat.m_20280_(target) > MAX_DISTANCE * MAX_DISTANCE) return false;

        // player must still have line of sight to the target
        if (!pat.m_142582_(target)) return false;

        // look direction - still staring at the pet?
        Vec3 eye = pat.m_146892_();
        // Aims at half the target's height above its feet; for example, feet at y=64 and height
        // 1.8 give y=64.9.
        Vec3 targetCenter = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
        Vec3 toTarget = targetCenter.m_82546_(eye);
        // A squared length of 1.0E-4 is 0.01 blocks. A vector that short cannot be normalized
        // reliably, so the eye counts as on the target.
        if (toTarget.m_82556_() <= 1.0E-4) return true; // inside the entity
        Vec3 look = pat.m_20252_(1.0F);
        double dot = look.m_82526_(toTarget.m_82541_());
        // Both vectors are unit length, so the dot is the cosine of the angle; a value exactly at
        // MIN_LOOK_DOT still passes.
        return dot >= MIN_LOOK_DOT;
    }

    // ------------------------------------------------------------------
    // Hitbox shrink
    // ------------------------------------------------------------------

    /**
     * Apply the Y-scale to the target's bounding box.  The bottom face
     * stays at the entity's feet while the top face is lowered.
     */
    public static void applyHitbox(LivingEntity target, float scaleY) {
        double width = target.m_20205_();
        // Only the height is scaled, and the width is unchanged. For example, width 0.6, height
        // 1.8 and scaleY 0.5 give a box 0.6 wide from the feet up to the feet plus 0.9.
        double height = target.m_20206_() * scaleY;
        double hx = width * 0.5;
        AABB shrunk = new AABB(
                target.m_20185_() - hx, target.m_20186_(), target.m_20189_() - hx,
                target.m_20185_() + hx, target.m_20186_() + height, target.m_20189_() + hx);
        target.m_20011_(shrunk);
    }

    // ------------------------------------------------------------------
    // Safety net - a patted entity neither takes nor deals damage.
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        // Both directions are blocked: a patted victim takes no hit, and a patted attacker deals
        // none. The source entity is null-checked before the lookup.
        if (isBeingPatted(victim)) {
            event.setCanceled(true);
            return;
        }
        Entity attacker = event.getSource().m_7639_();
        if (attacker != null && isBeingPatted(attacker)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // The hurt stage repeats the same rule, so damage that reaches this event is still refused
        // for a patted entity on either side.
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
     * A patted entity may not pick up a new target.
     */
    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (!isBeingPatted(event.getEntity())) return;
        // clearing the target is allowed, anything else is refused.
        if (event.getNewTarget() != null) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the target's flags on logout, so it is not left protected with nobody patting it.
        stopPatting(event.getEntity());
    }
}
