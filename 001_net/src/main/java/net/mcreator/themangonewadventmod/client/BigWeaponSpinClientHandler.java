/*
 * Turns a right-click with a qualifying big weapon into a held-spin signal, and plays the matching
 * spin visuals on each client player that gets a spin update. onUseInput cancels the normal use
 * and swing, and onClientTick sends the held flag to BigWeaponSpinHandler only when it changes.
 * Spin start and stop arrive through setServerSpinState, which creates a per-player
 * SpinVisualState. onPlayerTick then drives that state through a wind-up, the spin, a 28-tick
 * slowdown, an optional turn back to the front and a fade-out, and then drops the entry.
 * Animations play on one cached ModifierLayer per player, and the body yaw is offset by the
 * accumulated spin angle while the player is busy.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 큰 무기의 우클릭 입력을 가로채 회전 유지 상태를 서버로 보내고,
 * 서버가 알려준 회전 시작/종료에 맞춰 플레이어 애니메이션과 몸통 방향을 처리한다.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BigWeaponSpinClientHandler {
    /**
     * Priority at which getOrCreateSpinLayer adds the per-player spin layer to the player's
     * animation stack.
     */
    private static final int SPIN_LAYER_PRIORITY = 50_000;
    /**
     * Fade lengths in ticks for each animation hand-over: into the start clip, start to loop, loop
     * to end, and the final fade to no animation. The last one also sets how many ticks
     * updateEnding waits before it removes the state.
     */
    private static final int HOLD_TO_SPIN_FADE_TICKS = 2;
    private static final int START_TO_LOOP_FADE_TICKS = 1;
    private static final int LOOP_TO_END_FADE_TICKS = 3;
    private static final int SPIN_TO_HOLD_FADE_TICKS = 5;

    private static final ResourceLocation START_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_weapon_spin_start");
    private static final ResourceLocation SPIN_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_weapon_spin_spinning");
    private static final ResourceLocation END_ANIMATION = new ResourceLocation("the_mango_new_advent_mod", "big_weapon_spin_end");

    /**
     * Both maps hold their player keys weakly, so entries for players that are no longer
     * referenced can be collected. onClientTick also clears both maps whenever there is no player
     * or level.
     */
    private static final Map<AbstractClientPlayer, ModifierLayer<IAnimation>> SPIN_LAYERS = new WeakHashMap<>();
    private static final Map<AbstractClientPlayer, SpinVisualState> STATES = new WeakHashMap<>();
    /**
     * Last held flag passed to sendSpinHeld. It is compared each tick so the flag is sent only on
     * a change. It is reset without sending when the player or level is gone, so the next true is
     * sent again.
     */
    private static boolean localHeldSent = false;

    private BigWeaponSpinClientHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onUseInput(InputEvent.InteractionKeyMappingTriggered event) {
        // Only use-item triggers are considered; other interaction keys pass through.
        if (!event.isUseItem()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // These are the same player checks that onClientTick applies before it reports held, so
        // the input is cancelled only where a held flag could also be sent.
        if (player == null || mc.f_91080_ != null || !player.m_6084_() || player.m_5833_()) {
            return;
        }

        ItemStack itemInHand = player.m_21205_();
        // Because of the cooldown check on the item type, a weapon on cooldown falls back to
        // normal use handling.
        boolean bigWeaponRightClick = BigWeaponSpinHandler.shouldSpinOnRightClick(itemInHand)
                && !player.m_36335_().m_41519_(itemInHand.m_41720_());
        if (!bigWeaponRightClick) {
            return;
        }

        // 기본 우클릭 사용과 팔 휘두르기를 막고, 회전은 틱 처리에서 보내는 유지 상태로 시작한다.
        event.setSwingHand(false);
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) {
            if (localHeldSent) {
                localHeldSent = false;
            }
            STATES.clear();
            SPIN_LAYERS.clear();
            return;
        }
        ItemStack heldStack = player.m_21205_();
        // Held requires the key mapping checked through m_90857_ to be down now, together with the
        // same item and cooldown checks as onUseInput. Swapping items or starting the cooldown
        // while holding the key therefore flips it to false.
        boolean held = mc.f_91080_ == null
                && mc.f_91066_.f_92095_.m_90857_()
                && player.m_6084_()
                && !player.m_5833_()
                && BigWeaponSpinHandler.shouldSpinOnRightClick(heldStack)
                && !player.m_36335_().m_41519_(heldStack.m_41720_());
        // Only changes are sent: holding the key for 40 ticks sends true once, and releasing it
        // sends false once.
        if (held != localHeldSent) {
            localHeldSent = held;
            BigWeaponSpinHandler.sendSpinHeld(held);
        }
    }

    public static boolean shouldSuppressHold(AbstractClientPlayer player) {
        return isBusy(player);
    }

    /** 회전 중이거나 종료 연출 중에는 로컬 플레이어의 점프 입력을 막는다. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLocalPlayerJumpBlock(TickEvent.PlayerTickEvent event) {
        // Complements onLocalPlayerJumpInput, clearing the same flag at the START of the local
        // player's tick while the spin is active or ending.
        if (event.phase != TickEvent.Phase.START || !(event.player instanceof LocalPlayer player) || !player.m_9236_().m_5776_()) {
            return;
        }
        SpinVisualState state = STATES.get(player);
        if (state != null && (state.serverActive || state.ending)) {
            // f_108618_ can be null here, so the flag is cleared only when it exists.
            if (player.f_108618_ != null) {
                player.f_108618_.f_108572_ = false;
            }
        }
    }

    /** Runs after the input tick has rebuilt the jump flag from the key state. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLocalPlayerJumpInput(MovementInputUpdateEvent event) {
        if (!(event.getEntity() instanceof LocalPlayer player)) {
            return;
        }
        SpinVisualState state = STATES.get(player);
        if (state != null && (state.serverActive || state.ending)) {
            event.getInput().f_108572_ = false;
        }
    }

    /**
     * Runs at lowest priority in the END phase, so the spin yaw and animation are applied after
     * other handlers for this event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !event.player.m_9236_().m_5776_() || !(event.player instanceof AbstractClientPlayer player)) {
            return;
        }
        SpinVisualState state = STATES.get(player);
        if (state == null) {
            return;
        }

        if (state.serverActive) {
            updateActive(player, state);
            return;
        }
        if (state.ending) {
            updateEnding(player, state);
            return;
        }

        // An entry that is neither active nor ending, such as one created by a stop with no
        // running spin, is cleared and removed on its first tick.
        clearSpinLayer(player);
        STATES.remove(player);
    }

    /**
     * Applies a spin start or stop, by entity id, to any player in the client level. Unknown ids
     * and non-player entities are ignored.
     */
    public static void setServerSpinState(int entityId, boolean active) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        Entity entity = mc.f_91073_.m_6815_(entityId);
        if (!(entity instanceof AbstractClientPlayer player)) {
            return;
        }

        // An entry is created even for a stop; onPlayerTick removes it again if nothing was
        // running.
        SpinVisualState state = STATES.computeIfAbsent(player, ignored -> new SpinVisualState());
        if (active) {
            // A repeated start keeps the current spin. A start during the ending phase restarts
            // from the start clip with the angle reset to zero.
            if (!state.serverActive) {
                beginSpin(player, state);
            }
            state.serverActive = true;
            state.ending = false;
            return;
        }

        // A stop counts only while active, so duplicate stops, or a stop during the ending phase,
        // change nothing.
        if (state.serverActive) {
            state.serverActive = false;
            beginEnding(player, state);
        }
    }

    /**
     * True from the start signal until the ending fade finishes and the entry is removed.
     */
    public static boolean isBusy(AbstractClientPlayer player) {
        SpinVisualState state = STATES.get(player);
        return state != null && (state.serverActive || state.ending);
    }

    /**
     * Resets every counter and angle so that a restart during an ending begins from a zero offset,
     * then fades from whatever the layer shows into the start clip.
     */
    private static void beginSpin(AbstractClientPlayer player, SpinVisualState state) {
        state.serverActive = true;
        state.ending = false;
        state.loopStarted = false;
        state.fadingOut = false;
        state.fadeOutStarted = false;
        state.fadeOutTick = 0;
        state.useTicks = 0;
        state.endTick = 0;
        state.aligningToFront = false;
        state.alignTick = 0;
        state.alignTicks = 0;
        state.alignStartOffset = 0.0D;
        state.alignDelta = 0.0D;
        state.angle = 0.0D;
        state.previousAngle = 0.0D;
        state.currentVelocity = 0.0D;
        playOnSpinLayer(player, START_ANIMATION, HOLD_TO_SPIN_FADE_TICKS, true);
    }

    private static void updateActive(AbstractClientPlayer player, SpinVisualState state) {
        state.useTicks++;
        state.previousAngle = state.angle;

        // useTicks is 1 on the first active tick. Ticks 1 to 3 keep the angle at zero, and from
        // tick 4 the speed comes from getSpinDegreesPerTick with spinTicks = useTicks - 4; for
        // example tick 4 asks for 0 and tick 10 asks for 6.
        if (state.useTicks > 3) {
            int spinTicks = state.useTicks - 3 - 1;
            float speed = BigWeaponSpinHandler.getSpinDegreesPerTick(spinTicks);
            // 회전은 항상 음(-)의 yaw 방향이다.
            state.currentVelocity = -speed;
            state.angle += state.currentVelocity;

        }

        // At useTicks 3 the start clip hands over to the loop clip, once; loopStarted stops it
        // from restarting on later ticks.
        if (state.useTicks >= 3 && !state.loopStarted) {
            state.loopStarted = true;
            playOnSpinLayer(player, SPIN_ANIMATION, START_TO_LOOP_FADE_TICKS, true);
        }

        applyVisualYaw(player, state.previousAngle, state.angle);
    }

    private static void beginEnding(AbstractClientPlayer player, SpinVisualState state) {
        state.ending = true;
        state.fadingOut = false;
        state.fadeOutStarted = false;
        state.fadeOutTick = 0;
        state.endTick = 0;
        state.aligningToFront = false;
        state.alignTick = 0;
        state.alignTicks = 0;
        state.alignStartOffset = 0.0D;
        state.alignDelta = 0.0D;
        // Stores the angle and velocity at the moment of the stop, so updateEnding slows down from
        // these values rather than from zero.
        state.endStartAngle = state.angle;
        state.endStartVelocity = state.currentVelocity;
        playOnSpinLayer(player, END_ANIMATION, LOOP_TO_END_FADE_TICKS, true);
    }

    private static void updateEnding(AbstractClientPlayer player, SpinVisualState state) {
        // Final phase: the yaw is held at its base, and after SPIN_TO_HOLD_FADE_TICKS ticks the
        // layer is cleared and the entry removed, which also ends isBusy and the jump block.
        if (state.fadeOutStarted) {
            resetVisualYaw(player);
            state.fadeOutTick++;
            if (state.fadeOutTick >= SPIN_TO_HOLD_FADE_TICKS) {
                clearSpinLayer(player);
                resetVisualYaw(player);
                state.ending = false;
                STATES.remove(player);
            }
            return;
        }

        if (state.aligningToFront) {
            state.alignTick++;
            state.previousAngle = state.angle;
            // Progress t is alignTick / alignTicks with the divisor kept at least 1. For example,
            // tick 5 of 15 gives t = 0.333 and smoothstep 0.259, so a 90 degree delta has covered
            // about 23 degrees.
            double t = Mth.m_14008_((double) state.alignTick / Math.max(1, state.alignTicks), 0.0D, 1.0D);
            // 정면 위치 근처에서 감속되는 smoothstep 이동.
            double smooth = t * t * (3.0D - 2.0D * t);
            state.angle = state.alignStartOffset + (state.alignDelta * smooth);
            applyVisualYaw(player, state.previousAngle, state.angle);
            // On the last alignment tick the angle snaps to exactly zero and the fade-out phase
            // starts.
            if (state.alignTick >= state.alignTicks) {
                state.previousAngle = 0.0D;
                state.angle = 0.0D;
                resetVisualYaw(player);
                state.fadeOutStarted = true;
                state.fadeOutTick = 0;
                fadeOutSpinLayer(player, SPIN_TO_HOLD_FADE_TICKS);
            }
            return;
        }

        state.endTick++;
        state.previousAngle = state.angle;
        // ease-out: 종료 구간 동안 회전 속도가 0까지 부드럽게 줄어들도록 위치를 보간한다.
        double t = Mth.m_14008_(state.endTick / 28.0D, 0.0D, 1.0D);
        double easedProgress = 1.0D - (1.0D - t) * (1.0D - t);
        // 시작 속도에서 0까지 선형으로 감속할 때의 총 이동량.
        double totalTravel = state.endStartVelocity * 28.0D * 0.5D;
        // The eased curve has slope 2 at the start, so the first tick moves at about
        // endStartVelocity and the speed then falls linearly to zero. For example, a velocity of
        // -20 gives a total of -280 degrees, with -210 reached at endTick 14.
        state.angle = state.endStartAngle + (totalTravel * easedProgress);
        applyVisualYaw(player, state.previousAngle, state.angle);

        // After 28 ticks the offset is passed through m_14177_ and the turn back to the front is
        // measured. Within 0.25 degrees it snaps to zero and goes straight to the fade-out.
        if (state.endTick >= 28) {
            state.currentVelocity = 0.0D;
            double currentOffset = Mth.m_14177_((float) state.angle);
            double deltaToFront = Mth.m_14177_((float) -currentOffset);
            if (Math.abs(deltaToFront) <= 0.25D) {
                state.previousAngle = 0.0D;
                state.angle = 0.0D;
                resetVisualYaw(player);
                state.fadeOutStarted = true;
                state.fadeOutTick = 0;
                fadeOutSpinLayer(player, SPIN_TO_HOLD_FADE_TICKS);
                return;
            }
            state.aligningToFront = true;
            state.alignTick = 0;
            state.alignStartOffset = currentOffset;
            state.alignDelta = deltaToFront;
            // The turn takes ceil(|delta| / 6) ticks, passed with bounds 10 and 30 to m_14045_.
            // For example, a 90 degree delta gives 15 ticks.
            state.alignTicks = Mth.m_14045_((int) Math.ceil(Math.abs(deltaToFront) / 6.0D), 10, 30);
            // Both angles start at the offset, so the first alignment tick continues from where
            // the slowdown ended.
            state.previousAngle = currentOffset;
            state.angle = currentOffset;
        }
    }

    /**
     * 플레이어의 기본 yaw에 회전 오프셋을 더해 몸통과 머리 방향을 설정한다.
     */
    private static void applyVisualYaw(AbstractClientPlayer player, double previousAngle, double currentAngle) {
        // Both offsets go through m_14177_ and are added to the same base yaw. The fields set from
        // previousOffset carry last tick's offset, and the other two carry this tick's offset.
        float baseYaw = player.m_146908_();
        float previousOffset = Mth.m_14177_((float) previousAngle);
        float currentOffset = Mth.m_14177_((float) currentAngle);

        player.f_20884_ = baseYaw + previousOffset;
        player.f_20883_ = baseYaw + currentOffset;
        player.f_20886_ = baseYaw + previousOffset;
        player.m_5616_(baseYaw + currentOffset);
    }

    private static void resetVisualYaw(AbstractClientPlayer player) {
        float baseYaw = player.m_146908_();
        player.f_20884_ = baseYaw;
        player.f_20883_ = baseYaw;
        player.f_20886_ = baseYaw;
        player.m_5616_(baseYaw);
    }

    /**
     * The layer is created and registered once per player; later clips reuse it by replacing what
     * plays on it.
     */
    private static ModifierLayer<IAnimation> getOrCreateSpinLayer(AbstractClientPlayer player) {
        ModifierLayer<IAnimation> existing = SPIN_LAYERS.get(player);
        if (existing != null) {
            return existing;
        }
        ModifierLayer<IAnimation> layer = new ModifierLayer<>();
        PlayerAnimationAccess.getPlayerAnimLayer(player).addAnimLayer(SPIN_LAYER_PRIORITY, layer);
        SPIN_LAYERS.put(player, layer);
        return layer;
    }

    private static KeyframeAnimationPlayer createAnimationPlayer(ResourceLocation animationId) {
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animationId);
        // A missing registry entry gives null, and playOnSpinLayer then plays nothing.
        if (animation == null) {
            return null;
        }
        // In first person the third-person model is used, with both arms and both held items
        // shown.
        return new KeyframeAnimationPlayer(animation)
                .setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
                .setFirstPersonConfiguration(new FirstPersonConfiguration()
                        .setShowRightArm(true)
                        .setShowLeftArm(true)
                        .setShowRightItem(true)
                        .setShowLeftItem(true));
    }

    /**
     * The three callers all pass positive fade ticks and true, so the fade branch is the one
     * taken. The layer is fetched or created before the lookup.
     */
    private static void playOnSpinLayer(AbstractClientPlayer player, ResourceLocation animationId, int fadeTicks, boolean fadeFromCurrent) {
        ModifierLayer<IAnimation> layer = getOrCreateSpinLayer(player);
        KeyframeAnimationPlayer animation = createAnimationPlayer(animationId);
        if (animation == null) {
            return;
        }
        if (fadeTicks > 0 && fadeFromCurrent) {
            layer.replaceAnimationWithFade(
                    AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.INOUTQUAD),
                    animation,
                    true
            );
        } else {
            layer.setAnimation(animation);
        }
    }

    private static void fadeOutSpinLayer(AbstractClientPlayer player, int fadeTicks) {
        ModifierLayer<IAnimation> layer = getOrCreateSpinLayer(player);
        // An idle layer has nothing to fade. Otherwise it fades to no animation over at least one
        // tick.
        if (!layer.isActive()) {
            return;
        }
        layer.replaceAnimationWithFade(
                AbstractFadeModifier.standardFadeIn(Math.max(1, fadeTicks), Ease.INOUTQUAD),
                null
        );
    }

    private static void clearSpinLayer(AbstractClientPlayer player) {
        // Reads only an existing handle, so no layer is created for players that never had one.
        ModifierLayer<IAnimation> layer = SPIN_LAYERS.get(player);
        if (layer != null) {
            layer.setAnimation(null);
        }
    }

    /**
     * Per-player spin progress. serverActive and ending select the phase in onPlayerTick, and
     * within ending, fadeOutStarted and aligningToFront select the sub-phase.
     */
    private static final class SpinVisualState {
        private boolean serverActive;
        private boolean ending;
        private boolean loopStarted;
        private boolean fadingOut;
        private boolean fadeOutStarted;
        private int useTicks;
        private int endTick;
        private int fadeOutTick;
        private boolean aligningToFront;
        private int alignTick;
        private int alignTicks;
        private double alignStartOffset;
        private double alignDelta;
        /**
         * Angles are yaw offsets in degrees from the player's own yaw, and velocity is in degrees
         * per tick and is negative while spinning.
         */
        private double previousAngle;
        private double angle;
        private double currentVelocity;
        private double endStartAngle;
        private double endStartVelocity;
    }
}
