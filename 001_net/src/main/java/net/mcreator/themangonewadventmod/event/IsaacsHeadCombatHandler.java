package net.mcreator.themangonewadventmod.event;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.IsaacsTearShootEntity;
import net.mcreator.themangonewadventmod.item.BrimstoneItem;
import net.mcreator.themangonewadventmod.item.IsaacsHeadItem;
import net.mcreator.themangonewadventmod.item.Technology2Item;
import net.mcreator.themangonewadventmod.network.TearShootMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Server-side combat for Isaac's Head.
 *
 *  - This handler reads the player's Curios slots to determine if the head
 *    is equipped.
 *  - Shooting is only allowed while the equipped player keeps sending
 *    firing input. Once the server detects that no input has arrived for a
 *    short grace window, all follow-up shots are canceled.
 *  - Rate is 2.73 shots / second == 20 / 2.73 (about 7.326) ticks / shot,
 *    implemented via a per-player fractional cooldown so that the average
 *    matches the target even though the server tick rate is a fixed 20 Hz.
 *  - Melee attacks on entities are canceled while the head is worn.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class IsaacsHeadCombatHandler {

    /** shots per second while firing */
    private static final double TEARS_PER_SECOND = 2.73;
    /** fractional ticks between shots (20 Hz / 2.73 shots/sec) */
    private static final double SHOT_INTERVAL = 7.326007326007326;

    /** server ticks without an input before we consider input "gone" and cancel firing */
    private static final long INPUT_TIMEOUT_TICKS = 10L;

    /** players currently firing with the head */
    private static final Set<java.util.UUID> FIRING = ConcurrentHashMap.newKeySet();
    /** server tick of the most recent firing input, per player */
    private static final Map<java.util.UUID, Long> LAST_INPUT_TICK = new ConcurrentHashMap<>();
    /** server tick (fractional) at which the next shot is allowed, per player */
    private static final Map<java.util.UUID, Double> NEXT_SHOT = new ConcurrentHashMap<>();
    /** alternates between left and right eye per shot, per player */
    private static final Map<java.util.UUID, Boolean> NEXT_RIGHT_EYE = new ConcurrentHashMap<>();

    /**
     * This is false when the player has no Curios inventory.
     */
    public static boolean hasIsaacsHead(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .map(h -> h.findFirstCurio(s -> s.m_41720_() instanceof IsaacsHeadItem).isPresent())
                .orElse(false);
    }

    public static boolean hasTechnology2(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .map(h -> h.findFirstCurio(s -> s.m_41720_() instanceof Technology2Item).isPresent())
                .orElse(false);
    }

    public static boolean hasBrimstone(Player player) {
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .map(h -> h.findFirstCurio(s -> s.m_41720_() instanceof BrimstoneItem).isPresent())
                .orElse(false);
    }

    /** Updates the firing state of a player from client input. */
    public static void setFiring(ServerPlayer player, boolean firing) {
        java.util.UUID id = player.m_20148_();
        if (!firing) {
            // FIRING and LAST_INPUT_TICK are added and removed together so that the timeout check
            // always has a recorded tick.
            FIRING.remove(id);
            LAST_INPUT_TICK.remove(id);
            return;
        }
        long now = player.m_9236_().m_46467_();
        FIRING.add(id);
        LAST_INPUT_TICK.put(id, now);
        // Allow the next shot immediately on first press.
        NEXT_SHOT.putIfAbsent(id, (double) now);
    }

    /**
     * This stays true for up to the timeout after input stops.
     */
    public static boolean isFiring(Player player) {
        return FIRING.contains(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // This handles only the END phase, so the check runs once per player per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Shooting is decided only on the server; client-side player instances are ignored.
        if (!(event.player instanceof ServerPlayer player)) return;
        java.util.UUID id = player.m_20148_();
        if (!FIRING.contains(id)) return;

        long nowTick = player.m_9236_().m_46467_();
        long lastInput = LAST_INPUT_TICK.getOrDefault(id, Long.MIN_VALUE);
        // Example: last input at tick 100 still fires on tick 110, and firing is canceled on tick
        // 111, when the gap of 11 exceeds the 10-tick timeout.
        if (nowTick - lastInput > INPUT_TIMEOUT_TICKS) {
            // Player stopped sending input. Cancel any further shots.
            FIRING.remove(id);
            LAST_INPUT_TICK.remove(id);
            return;
        }

        // Firing is dropped rather than paused, so it needs fresh input to restart.
        if (!player.m_6084_() || player.m_5833_() || !hasIsaacsHead(player)) {
            FIRING.remove(id);
            LAST_INPUT_TICK.remove(id);
            return;
        }

        // This returns before the cooldown advances and leaves FIRING set. The input timeout still
        // applies, and a shot can follow at once when Brimstone is removed.
        if (hasBrimstone(player)) {
            // Don't shoot tears while Brimstone is equipped.
            return;
        }

        double next = NEXT_SHOT.getOrDefault(id, (double) nowTick);
        if (nowTick < next) return;

        boolean hasTechnology2 = hasTechnology2(player);
        boolean rightEye;
        // This leaves NEXT_RIGHT_EYE untouched, so alternation resumes where it stopped once
        // Technology 2 is removed.
        if (hasTechnology2) {
            // With Technology 2 every shot uses the left eye.
            rightEye = false;
        } else {
            // Alternate eyes per shot so it looks like both eyes are firing.
            rightEye = NEXT_RIGHT_EYE.getOrDefault(id, false);
            NEXT_RIGHT_EYE.put(id, !rightEye);
        }

        IsaacsTearShootEntity.shoot(player.m_9236_(), player, player.m_217043_(), rightEye);
        playShootSound(player, rightEye);

        // Notify the player and tracking clients about the shot.
        TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new TearShootMessage(2, player.m_19879_()));

        // Each interval is added to the previous target rather than to the current tick, so
        // fractions carry over. Starting at 100, targets run 107.326, 114.652, 121.978, and shots
        // land on ticks 108, 115 and 122, which averages 7.326 ticks per shot.
        double following = next + SHOT_INTERVAL;
        // Guard against drift after long pauses (e.g. world lag).
        if (following <= nowTick) following = nowTick + SHOT_INTERVAL;
        NEXT_SHOT.put(id, following);
    }

    private static void playShootSound(ServerPlayer player, boolean rightEye) {
        // Looked up by name so a missing sound just skips playing it.
        ResourceLocation id = new ResourceLocation(rightEye
                ? "the_mango_new_advent_mod:tear_right"
                : "the_mango_new_advent_mod:tear_left");
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
        if (sound == null) return;
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                sound, SoundSource.NEUTRAL, 1.0f, 1.0f);
    }

    /**
     * Melee attacks are blocked entirely server-side when the player is
     * wearing Isaac's Head, regardless of whether the player is firing.
     */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (hasIsaacsHead(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * Clears all per-player state on logout so reconnects don't inherit a
     * stale FIRING flag from before the disconnect.
     */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        java.util.UUID id = event.getEntity().m_20148_();
        FIRING.remove(id);
        LAST_INPUT_TICK.remove(id);
        // Unlike release, logout also drops the cooldown and eye state.
        NEXT_SHOT.remove(id);
        NEXT_RIGHT_EYE.remove(id);
    }
}
