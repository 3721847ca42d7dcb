/*
 * Runs the client side of a charge-and-fire beam for players who pass both the head and brimstone
 * checks. Each client tick turns the C key into press, heartbeat and release messages for the
 * server, drops stale entity states and refreshes colored lights every third tick. handleVisual
 * applies server notices to a per-entity VisualState in STATES, moving it through charging, firing
 * and recovery. The render handler reads the same map after particles to draw the gauge, the live
 * beam or its fading remains, and the head and horn getters pick texture frames from it. Lights
 * are keyed by entity id, so they must be cleared while that id is still in the map.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.coloredlight.ColoredLightRegistry;
import net.mcreator.themangonewadventmod.client.coloredlight.ColoredLightTracker;
import net.mcreator.themangonewadventmod.event.BrimstoneSystem;
import net.mcreator.themangonewadventmod.event.IsaacsHeadCombatHandler;
import net.mcreator.themangonewadventmod.network.BrimstoneNetwork;
import net.mcreator.themangonewadventmod.util.LaserHomingSystem;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BrimstoneClient {
    /**
     * Beam tint passed as the color to every beam and endpoint draw, both live and recovering.
     */
    public static float BRIMSTONE_RED = 1.0F;
    public static float BRIMSTONE_GREEN = 0.055F;
    public static float BRIMSTONE_BLUE = 0.025F;

    /**
     * Phase values kept in VisualState.phase; a state that has had no phase-setting action holds
     * 0, which every render and texture path treats as idle.
     */
    private static final int PHASE_CHARGING = 1;
    private static final int PHASE_FIRING = 2;
    private static final int PHASE_RECOVERY = 3;

    /**
     * Length of the fade after a beam stops: handleVisual sets recoveryUntil this far ahead,
     * renderBeamRecovery scales its progress by it, and cleanupStates drops the state once it has
     * passed.
     */
    private static final int RECOVERY_TICKS = 7;

    /**
     * Held-key resend period in client ticks: after a press on tick 0, the ticker reaches 4 on the
     * fourth held tick and a heartbeat goes out then.
     */
    private static final int INPUT_HEARTBEAT_INTERVAL = 4;
    /**
     * Dynamic lights are rebuilt on every third client tick rather than every tick, since each
     * update traces the beam path again.
     */
    private static final int LIGHT_UPDATE_INTERVAL = 3;

    private static final float BEAM_HALF_WIDTH = 0.42F;
    private static final double BEAM_TILE_LENGTH = 1.55D;
    private static final float BACK_HALF_WIDTH = BEAM_HALF_WIDTH;
    private static final double BACK_LENGTH = 0.34D;
    private static final double BACK_OVERLAP = 0.08D;
    private static final float REACHING_SIZE = 2.35F;
    private static final float GAUGE_SIZE = 0.34F;

    // Pulls the first rendered point back along the view so the beam overlaps its origin.
    private static final double START_BLEND_OVERLAP = 0.26D;

    /**
     * Each of these arrays is turned into a RenderType array of the same length and order by
     * makeTypes, so an animation frame index picks the matching texture.
     */
    private static final ResourceLocation[] LASER_TEXTURES = {
            id("textures/effect/brimstone/brimstone_laser.png"), id("textures/effect/brimstone/brimstone_laser2.png"),
            id("textures/effect/brimstone/brimstone_laser3.png"), id("textures/effect/brimstone/brimstone_laser4.png")};
    private static final ResourceLocation[] BACK_TEXTURES = {
            id("textures/effect/brimstone/brimstone_back.png"), id("textures/effect/brimstone/brimstone_back2.png"),
            id("textures/effect/brimstone/brimstone_back3.png"), id("textures/effect/brimstone/brimstone_back4.png")};
    private static final ResourceLocation[] REACHING_TEXTURES = {
            id("textures/effect/brimstone/brimstone_reaching.png"), id("textures/effect/brimstone/brimstone_reaching2.png"),
            id("textures/effect/brimstone/brimstone_reaching3.png"), id("textures/effect/brimstone/brimstone_reaching4.png")};

    private static final ResourceLocation CHARGE_EMPTY = id("textures/effect/brimstone/charge_gauge_empty.png");
    private static final ResourceLocation[] CHARGE_TEXTURES = {
            id("textures/effect/brimstone/charge_gauge_1.png"), id("textures/effect/brimstone/charge_gauge_2.png"),
            id("textures/effect/brimstone/charge_gauge_3.png"), id("textures/effect/brimstone/charge_gauge_4.png")};
    private static final ResourceLocation[] OUTSIDE_TEXTURES = {
            id("textures/effect/brimstone/charge_gauge_outside.png"), id("textures/effect/brimstone/charge_gauge_outside_1.png"),
            id("textures/effect/brimstone/charge_gauge_outside_2.png"), id("textures/effect/brimstone/charge_gauge_outside_3.png")};
    private static final ResourceLocation CHARGE_FULL = id("textures/effect/brimstone/charge_gauge_full.png");
    private static final ResourceLocation CHARGE_SHOOT = id("textures/effect/brimstone/charge_gauge_shoot.png");
    private static final ResourceLocation CHARGE_OVER = id("textures/effect/brimstone/charge_gauge_overcharge.png");

    /**
     * Six charge frames for the head; getHeadTexture maps charge progress onto indexes 0 to 5 and
     * then alternates the last one with HEAD_FULL.
     */
    private static final ResourceLocation[] HEAD_CHARGE = {
            id("textures/entity/curios/isaacs_brimstone_head.png"), id("textures/entity/curios/isaacs_brimstone_head_1.png"),
            id("textures/entity/curios/isaacs_brimstone_head_2.png"), id("textures/entity/curios/isaacs_brimstone_head_3.png"),
            id("textures/entity/curios/isaacs_brimstone_head_4.png"), id("textures/entity/curios/isaacs_brimstone_head_5.png")};
    private static final ResourceLocation HEAD_FULL = id("textures/entity/curios/isaacs_brimstone_head_6.png");
    private static final ResourceLocation HEAD_FIRE = id("textures/entity/curios/isaacs_brimstone_head_7.png");
    private static final ResourceLocation HEAD_RECOVER = id("textures/entity/curios/isaacs_brimstone_head_8.png");
    private static final ResourceLocation HORN = id("textures/entity/curios/brimstone.png");
    private static final ResourceLocation HORN_CHARGE = id("textures/entity/curios/brimstone_charge.png");

    private static final RenderType[] LASER_RENDER_TYPES = makeTypes(LASER_TEXTURES);
    private static final RenderType[] BACK_RENDER_TYPES = makeTypes(BACK_TEXTURES);
    private static final RenderType[] REACHING_RENDER_TYPES = makeTypes(REACHING_TEXTURES);
    private static final RenderType EMPTY_RENDER_TYPE = RenderType.m_234338_(CHARGE_EMPTY);
    private static final RenderType[] CHARGE_RENDER_TYPES = makeTypes(CHARGE_TEXTURES);
    private static final RenderType[] OUTSIDE_RENDER_TYPES = makeTypes(OUTSIDE_TEXTURES);
    private static final RenderType FULL_RENDER_TYPE = RenderType.m_234338_(CHARGE_FULL);
    private static final RenderType SHOOT_RENDER_TYPE = RenderType.m_234338_(CHARGE_SHOOT);
    private static final RenderType OVER_RENDER_TYPE = RenderType.m_234338_(CHARGE_OVER);

    /**
     * Mouth, beam and hit lights are placed at slots 0, 1 to 5 and 6 of lightId by syncLights.
     */
    private static final ColoredLightRegistry.LightDefinition MOUTH_LIGHT =
            ColoredLightRegistry.LightDefinition.fromHex("#FF1408", 1.15F, 3.5F);

    private static final ColoredLightRegistry.LightDefinition BEAM_LIGHT =
            ColoredLightRegistry.LightDefinition.fromHex("#FF1005", 0.58F, 3.0F);

    private static final ColoredLightRegistry.LightDefinition HIT_LIGHT =
            ColoredLightRegistry.LightDefinition.fromHex("#FF1B08", 1.35F, 4.5F);

    /**
     * Per-entity visual state keyed by entity id, shared by handleVisual, the tick handler and the
     * render handler.
     */
    private static final Map<Integer, VisualState> STATES = new HashMap<>();

    /**
     * Key state from the previous tick, used to detect press and release edges.
     */
    private static boolean wasDown;
    private static int heartbeatTicker;
    private static int lightTicker;

    private BrimstoneClient() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so input and cleanup run once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null) {
            // The world or player is gone while the key is held, so a release is sent here while
            // the connection remains; without one the server's input timeout ends the charge.
            if (wasDown && minecraft.m_91403_() != null) sendInput(2);
            wasDown = false;
            heartbeatTicker = 0;
            // Lights are cleared before STATES is emptied because clearAllLights finds the entity
            // ids through the map's keys.
            clearAllLights();
            STATES.clear();
            return;
        }

        // If any check fails while the key is held, down becomes false and the release branch
        // below sends action 2, so the server never sees a held key that the client has stopped
        // honoring.
        boolean canUse = minecraft.f_91080_ == null
                && IsaacsHeadCombatHandler.hasIsaacsHead(player)
                && BrimstoneSystem.hasBrimstone(player);
        // 67 is the GLFW key code for C
        boolean down = canUse && InputConstants.m_84830_(minecraft.m_91268_().m_85439_(), 67);

        // Input actions: 0 = press, 1 = heartbeat while held, 2 = release
        if (down && !wasDown) {
            heartbeatTicker = 0;
            sendInput(0);
        } else if (down) {
            heartbeatTicker++;
            if (heartbeatTicker >= INPUT_HEARTBEAT_INTERVAL) {
                heartbeatTicker = 0;
                sendInput(1);
            }
        } else if (wasDown) {
            heartbeatTicker = 0;
            sendInput(2);
        }
        wasDown = down;

        // Cleanup runs before the light update so lights are never rebuilt for an entity that has
        // just been removed.
        cleanupStates(minecraft);

        lightTicker++;
        if (lightTicker >= LIGHT_UPDATE_INTERVAL) {
            lightTicker = 0;
            updateDynamicLights(minecraft);
        }
    }

    /**
     * Applies a visual action from the server to the entity's state. computeIfAbsent creates a
     * state even for a cancel, which is removed at once, and for an unknown action, which leaves a
     * phase-0 state that stays until cleanupStates finds the entity gone.
     */
    public static void handleVisual(int entityId, int action) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;
        long now = minecraft.f_91073_.m_46467_();
        VisualState state = STATES.computeIfAbsent(entityId, ignored -> new VisualState());

        // Visual actions: 0 = charge start, 1 = charge full, 2 = cancel, 3 = beam start, 4 = beam stop
        if (action == 0) {
            state.phase = PHASE_CHARGING;
            state.chargeStart = now;
            state.fullAt = -1L;
        } else if (action == 1) {
            state.phase = PHASE_CHARGING;
            // When a full notice arrives for a state with no recorded start, the start is set
            // CHARGE_TICKS back so elapsed already equals the full charge and the gauge and head
            // show full at once.
            if (state.chargeStart <= 0L) state.chargeStart = now - BrimstoneSystem.CHARGE_TICKS;
            state.fullAt = now;
        } else if (action == 2) {
            clearBeamLights(entityId);
            STATES.remove(entityId);
        } else if (action == 3) {
            state.phase = PHASE_FIRING;
            state.fireStart = now;
        } else if (action == 4) {
            // Beam lights are cleared when firing stops; the state stays so the fade can be drawn
            // from the saved path until recoveryUntil.
            clearBeamLights(entityId);
            state.phase = PHASE_RECOVERY;
            state.recoveryStart = now;
            state.recoveryUntil = now + RECOVERY_TICKS;
        }
    }

    /**
     * Returns null for entities that fail the head check, so callers can skip the overlay. While
     * charging, progress picks a frame: at half charge, floor(0.5 * 6) = 3 gives HEAD_CHARGE[3].
     */
    public static ResourceLocation getHeadTexture(LivingEntity entity) {
        if (!hasBrimstoneHead(entity)) return null;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return HEAD_CHARGE[0];
        VisualState state = STATES.get(entity.m_19879_());
        if (state == null) return HEAD_CHARGE[0];
        long now = minecraft.f_91073_.m_46467_();

        if (state.phase == PHASE_FIRING) return HEAD_FIRE;
        if (state.phase == PHASE_RECOVERY) return HEAD_RECOVER;
        if (state.phase != PHASE_CHARGING) return HEAD_CHARGE[0];

        long elapsed = Math.max(0L, now - state.chargeStart);
        if (elapsed >= BrimstoneSystem.CHARGE_TICKS) {
            // Past full charge the frame alternates every two ticks: CHARGE_TICKS + 2 gives 2 / 2
            // = 1, an odd value, so HEAD_FULL; CHARGE_TICKS + 5 gives 2, an even value, so the
            // last charge frame.
            boolean flash = Math.floorMod((int) (elapsed - BrimstoneSystem.CHARGE_TICKS) / 2, 2) == 1;
            return flash ? HEAD_FULL : HEAD_CHARGE[HEAD_CHARGE.length - 1];
        }

        float progress = (float) elapsed / (float) BrimstoneSystem.CHARGE_TICKS;
        // The clamp keeps the index at 5 or below; rounding also keeps a value just under full
        // charge there, since floor(5.99) is 5.
        int index = Mth.m_14045_((int) Math.floor(progress * HEAD_CHARGE.length), 0, HEAD_CHARGE.length - 1);
        return HEAD_CHARGE[index];
    }

    /**
     * The horn only changes when the charge is full, flashing HORN_CHARGE on the same two-tick
     * rhythm as the head; every other phase and missing state gives the plain horn.
     */
    public static ResourceLocation getHornTexture(LivingEntity entity) {
        if (!hasBrimstoneHead(entity)) return null;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return HORN;
        VisualState state = STATES.get(entity.m_19879_());
        if (state == null) return HORN;
        if (state.phase == PHASE_FIRING || state.phase == PHASE_RECOVERY) return HORN;
        if (state.phase != PHASE_CHARGING) return HORN;

        long now = minecraft.f_91073_.m_46467_();
        long elapsed = Math.max(0L, now - state.chargeStart);
        if (elapsed >= BrimstoneSystem.CHARGE_TICKS) {
            boolean flash = Math.floorMod((int) (elapsed - BrimstoneSystem.CHARGE_TICKS) / 2, 2) == 1;
            return flash ? HORN_CHARGE : HORN;
        }
        return HORN;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Drawing happens once per frame at the after-particles stage; every other stage is
        // ignored.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || STATES.isEmpty()) return;

        Camera camera = event.getCamera();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        long gameTime = minecraft.f_91073_.m_46467_();

        for (Map.Entry<Integer, VisualState> entry : STATES.entrySet()) {
            Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
            // States for entities that are not loaded, not living or fail the head check are
            // skipped here but left in the map; cleanupStates decides their removal.
            if (!(entity instanceof LivingEntity living) || !hasBrimstoneHead(living)) continue;
            VisualState state = entry.getValue();
            if (state.phase == PHASE_CHARGING || state.phase == PHASE_FIRING) {
                renderGauge(poseStack, buffers, camera, living, state, gameTime, event.getPartialTick());
            }
            if (state.phase == PHASE_FIRING) {
                renderBeam(poseStack, buffers, camera, living, state, gameTime, event.getPartialTick());
            } else if (state.phase == PHASE_RECOVERY) {
                renderBeamRecovery(poseStack, buffers, camera, state, gameTime, event.getPartialTick());
            }
        }

        // Every batch this class may write into is finished here so the translucent beam and gauge
        // quads are drawn during this stage.
        endAllBatches(buffers);
    }

    /**
     * While firing, the gauge shows only the shoot frame, and only for the first four ticks
     * (fireStart to fireStart + 3). While charging it stacks the empty base, one fill layer and a
     * shrinking outer ring.
     */
    private static void renderGauge(PoseStack poseStack, MultiBufferSource.BufferSource buffers, Camera camera,
                                    LivingEntity entity, VisualState state, long gameTime, float partialTick) {
        Vec3 position = getGaugePosition(entity, partialTick);
        if (state.phase == PHASE_FIRING) {
            if (gameTime - state.fireStart <= 3L) {
                LaserRenderUtil.renderBillboard(poseStack, buffers, camera, position, SHOOT_RENDER_TYPE, GAUGE_SIZE, 1.0F, 1.0F, 1.0F, 1.0F);
            }
            return;
        }

        long elapsed = Math.max(0L, gameTime - state.chargeStart);
        float progress = Mth.m_14036_((float) elapsed / (float) BrimstoneSystem.CHARGE_TICKS, 0.0F, 1.0F);
        LaserRenderUtil.renderBillboard(poseStack, buffers, camera, position, EMPTY_RENDER_TYPE, GAUGE_SIZE, 1.0F, 1.0F, 1.0F, 1.0F);

        // Twenty ticks after full charge the overcharge frame replaces the full frame; progress is
        // capped at 1, so time is compared directly.
        if (elapsed >= BrimstoneSystem.CHARGE_TICKS + 20) {
            LaserRenderUtil.renderBillboard(poseStack, buffers, camera, position, OVER_RENDER_TYPE, GAUGE_SIZE, 1.0F, 1.0F, 1.0F, 1.0F);
        } else if (progress >= 1.0F) {
            LaserRenderUtil.renderBillboard(poseStack, buffers, camera, position, FULL_RENDER_TYPE, GAUGE_SIZE, 1.0F, 1.0F, 1.0F, 1.0F);
        } else if (progress > 0.001F) {
            // Fill frame from progress: at 0.5, floor(0.5 * 4) = 2 picks CHARGE_RENDER_TYPES[2].
            // Progress at or below 0.001 draws no fill, leaving just the empty base.
            int frame = Mth.m_14045_((int) Math.floor(progress * CHARGE_RENDER_TYPES.length), 0, CHARGE_RENDER_TYPES.length - 1);
            LaserRenderUtil.renderBillboard(poseStack, buffers, camera, position, CHARGE_RENDER_TYPES[frame], GAUGE_SIZE, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        if (progress < 1.0F) {
            int outsideFrame = Mth.m_14045_((int) Math.floor(progress * OUTSIDE_RENDER_TYPES.length), 0, OUTSIDE_RENDER_TYPES.length - 1);
            // The outer ring fades and tightens as charge builds: at 0.5 progress alpha is 1 -
            // 0.43 = 0.57 and size is 0.34 * 1.18 = 0.4012. Alpha never drops below 0.08.
            float outsideAlpha = Mth.m_14036_(1.0F - progress * 0.86F, 0.08F, 1.0F);
            float outsideSize = GAUGE_SIZE * Mth.m_14179_(progress, 1.34F, 1.02F);
            LaserRenderUtil.renderBillboard(poseStack, buffers, camera, position, OUTSIDE_RENDER_TYPES[outsideFrame], outsideSize, 1.0F, 1.0F, 1.0F, outsideAlpha);
        }
    }

    /**
     * Traces the beam from the visual start and records the path for the recovery fade. The path
     * length is 18 and homing is applied when the entity has it.
     */
    private static void renderBeam(PoseStack poseStack, MultiBufferSource.BufferSource buffers, Camera camera,
                                   LivingEntity entity, VisualState state, long gameTime, float partialTick) {
        Vec3 start = BrimstoneSystem.getMouthPosition(entity, partialTick);
        Vec3 view = entity.m_20252_(partialTick);
        start = getVisualBeamStart(entity, start, view);
        // A near-zero view vector falls back to +Z so the start overlap below always has a
        // direction.
        Vec3 normalizedView = view.m_82556_() < 1.0E-6D ? new Vec3(0.0D, 0.0D, 1.0D) : view.m_82541_();

        LaserHomingSystem.BeamPath path = LaserHomingSystem.buildPath(
                entity.m_9236_(), entity, start, view, 18.0D, LaserHomingSystem.hasHoming(entity), 0.13D, 1.40D);

        List<Vec3> renderPath = new ArrayList<>(path.points());
        if (!renderPath.isEmpty()) {
            // Only the first point is moved, back along the view by START_BLEND_OVERLAP, so the
            // beam's first tile overlaps the mouth or first-person start.
            renderPath.set(0, start.m_82546_(normalizedView.m_82490_(START_BLEND_OVERLAP)));
        }

        // The path is copied so the recovery fade draws the last live shape even after this list
        // is rebuilt or the entity moves.
        state.lastBeamPath = List.copyOf(renderPath);
        state.lastBeamStart = start;
        state.lastBeamEnd = path.end();

        LaserRenderUtil.renderTiledPathSmooth(
                poseStack, buffers, camera, renderPath, LASER_RENDER_TYPES, BEAM_HALF_WIDTH, BEAM_TILE_LENGTH, gameTime, partialTick, 2.75F,
                BRIMSTONE_RED, BRIMSTONE_GREEN, BRIMSTONE_BLUE, 1.0F);
        LaserRenderUtil.renderBillboardSmooth(poseStack, buffers, camera, path.end(), REACHING_RENDER_TYPES, REACHING_SIZE,
                gameTime, partialTick, 2.75F, BRIMSTONE_RED, BRIMSTONE_GREEN, BRIMSTONE_BLUE, 1.0F);
    }

    /**
     * Shrinks and fades the last recorded beam over RECOVERY_TICKS and stops drawing once it is
     * nearly gone; a path with fewer than two points has no segment and is skipped.
     */
    private static void renderBeamRecovery(PoseStack poseStack, MultiBufferSource.BufferSource buffers, Camera camera,
                                           VisualState state, long gameTime, float partialTick) {
        if (state.lastBeamPath == null || state.lastBeamPath.size() < 2
                || state.lastBeamStart == null || state.lastBeamEnd == null) return;

        float rawProgress = Mth.m_14036_(
                ((float) gameTime + partialTick - (float) state.recoveryStart) / (float) RECOVERY_TICKS,
                0.0F, 1.0F);
        // Smoothstep easing: at rawProgress 0.5 (3.5 ticks in), smooth is 0.25 * 2 = 0.5, so
        // remain is 0.5, width is 0.21, alpha is 0.675 and endpointScale below is 0.68.
        float smooth = rawProgress * rawProgress * (3.0F - 2.0F * rawProgress);
        float remain = 1.0F - smooth;

        float width = BEAM_HALF_WIDTH * remain;
        // Alpha is scaled by 1.35 and capped at 1, so it stays full until remain falls below about
        // 0.74 and then fades out.
        float alpha = Mth.m_14036_(remain * 1.35F, 0.0F, 1.0F);

        if (width <= 0.002F || alpha <= 0.002F) return;

        LaserRenderUtil.renderTiledPathSmooth(
                poseStack, buffers, camera, state.lastBeamPath, LASER_RENDER_TYPES,
                width, BEAM_TILE_LENGTH, gameTime, partialTick, 2.75F,
                BRIMSTONE_RED, BRIMSTONE_GREEN, BRIMSTONE_BLUE,
                alpha);

        float endpointScale = 0.36F + 0.64F * remain;
        LaserRenderUtil.renderBillboardSmooth(
                poseStack, buffers, camera,
                state.lastBeamEnd, REACHING_RENDER_TYPES,
                REACHING_SIZE * endpointScale, gameTime, partialTick, 2.75F,
                BRIMSTONE_RED, BRIMSTONE_GREEN, BRIMSTONE_BLUE,
                alpha);
    }

    /**
     * For other players, and for the local player in other camera modes, the mouth position is
     * used as is.
     */
    private static Vec3 getVisualBeamStart(LivingEntity entity, Vec3 mouthStart, Vec3 view) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (entity == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_()) {
            // First-person only: start the beam just in front of the camera, nudged slightly down.
            Vec3 camera = minecraft.f_91063_.m_109153_().m_90583_();
            // The beam starts 1.05 blocks ahead of the camera along the view and 0.12 below it.
            return camera.m_82549_(view.m_82541_().m_82490_(1.05D)).m_82520_(0.0D, -0.12D, 0.0D);
        }
        return mouthStart;
    }

    /**
     * Places the gauge beside the entity using a horizontal vector perpendicular to its facing;
     * first person uses a camera-relative offset so the gauge stays in view.
     */
    private static Vec3 getGaugePosition(LivingEntity entity, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Vec3 view = entity.m_20252_(partialTick);
        if (view.m_82556_() < 1.0E-6D) view = new Vec3(0.0D, 0.0D, 1.0D);
        else view = view.m_82541_();

        Vec3 horizontal = new Vec3(view.f_82479_, 0.0D, view.f_82481_);
        // When the view is nearly straight up or down its horizontal part vanishes, so facing
        // comes from the yaw, converted from degrees to radians; yaw 0 gives (0, 0, 1).
        if (horizontal.m_82556_() < 1.0E-6D) {
            float yaw = Mth.m_14189_(partialTick, entity.f_19859_, entity.m_146908_()) * 0.017453292F;
            horizontal = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        }
        horizontal = horizontal.m_82541_();
        // The perpendicular is (-z, 0, x) of the facing; facing (0, 0, 1) gives (-1, 0, 0).
        Vec3 right = new Vec3(-horizontal.f_82481_, 0.0D, horizontal.f_82479_);

        if (entity == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_()) {
            Vec3 cameraPosition = minecraft.f_91063_.m_109153_().m_90583_();
            return cameraPosition.m_82549_(view.m_82490_(1.10D)).m_82549_(right.m_82490_(0.49D)).m_82520_(0.0D, 0.28D, 0.0D);
        }
        return entity.m_20299_(partialTick).m_82549_(right.m_82490_(0.72D)).m_82520_(0.0D, 0.42D, 0.0D);
    }

    /**
     * Rebuilds lights only for firing states; any other phase, or an entity that is not living,
     * has its slots cleared. The path is traced from the mouth position at partial tick 1, not
     * from the first-person visual start used for drawing.
     */
    private static void updateDynamicLights(Minecraft minecraft) {
        for (Map.Entry<Integer, VisualState> entry : STATES.entrySet()) {
            int entityId = entry.getKey();
            VisualState state = entry.getValue();
            if (state.phase != PHASE_FIRING) {
                clearBeamLights(entityId);
                continue;
            }
            Entity raw = minecraft.f_91073_.m_6815_(entityId);
            if (!(raw instanceof LivingEntity entity)) {
                clearBeamLights(entityId);
                continue;
            }
            Vec3 start = BrimstoneSystem.getMouthPosition(entity, 1.0F);
            LaserHomingSystem.BeamPath path = LaserHomingSystem.buildPath(
                    entity.m_9236_(), entity, start, entity.m_20252_(1.0F), 18.0D, LaserHomingSystem.hasHoming(entity), 0.13D, 1.40D);
            syncLights(minecraft, entityId, path);
        }
    }

    /**
     * Beams whose midpoint is more than 72 blocks from the camera lose all their lights. Nearer
     * ones get the mouth light, evenly spaced beam samples and the hit light.
     */
    private static void syncLights(Minecraft minecraft, int entityId, LaserHomingSystem.BeamPath path) {
        Vec3 camera = minecraft.f_91063_.m_109153_().m_90583_();
        Vec3 middle = path.start().m_82549_(path.end()).m_82490_(0.5D);
        double distanceSq = camera.m_82557_(middle);
        if (distanceSq > 72.0D * 72.0D) {
            clearBeamLights(entityId);
            return;
        }

        ColoredLightTracker.setDynamicLight(lightId(entityId, 0), path.start(), MOUTH_LIGHT, true);

        // Fewer beam light samples the further the beam is from the camera
        int samples;
        if (distanceSq <= 24.0D * 24.0D) samples = 5;
        else if (distanceSq <= 44.0D * 44.0D) samples = 3;
        else samples = 1;

        for (int i = 0; i < samples; i++) {
            // Samples fall strictly between the ends: a beam 30 blocks away (900 is over 576 but
            // within 1936) gets 3 samples at t = 0.25, 0.5 and 0.75.
            double t = (i + 1.0D) / (samples + 1.0D);
            ColoredLightTracker.setDynamicLight(lightId(entityId, i + 1), LaserHomingSystem.samplePath(path.points(), t), BEAM_LIGHT, false);
        }
        // Beam slots left over from an earlier, nearer update are removed, so a sample count that
        // drops from 5 to 3 clears slots 4 and 5.
        for (int slot = samples + 1; slot <= 5; slot++) ColoredLightTracker.removeDynamicLight(lightId(entityId, slot), false);
        ColoredLightTracker.setDynamicLight(lightId(entityId, 6), path.end(), HIT_LIGHT, true);
    }

    private static void clearBeamLights(int entityId) {
        // Seven slots, 0 to 6, match the mouth, the five beam samples and the hit light used by
        // syncLights.
        for (int slot = 0; slot <= 6; slot++) ColoredLightTracker.removeDynamicLight(lightId(entityId, slot), true);
    }

    private static void clearAllLights() {
        for (int entityId : STATES.keySet()) clearBeamLights(entityId);
    }

    /**
     * Builds a light id from a fixed high constant, the entity id moved up 8 bits and the slot in
     * the low bits; the mask stops a negative id from spreading sign bits. Entity 5, slot 2 gives
     * the constant XOR 0x502.
     */
    private static long lightId(int entityId, int slot) {
        return 0x4252494D00000000L
                ^ ((long) entityId & 0xFFFFFFFFL) << 8
                ^ (long) slot;
    }

    /**
     * Only players can show the brimstone visuals; every other living entity returns false.
     */
    private static boolean hasBrimstoneHead(LivingEntity entity) {
        if (entity instanceof Player player) {
            return IsaacsHeadCombatHandler.hasIsaacsHead(player) && BrimstoneSystem.hasBrimstone(player);
        }
        return false;
    }

    private static void cleanupStates(Minecraft minecraft) {
        long now = minecraft.f_91073_.m_46467_();
        Iterator<Map.Entry<Integer, VisualState>> iterator = STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VisualState> entry = iterator.next();
            VisualState state = entry.getValue();
            // Recovery states are dropped once their fade time has passed. Their beam lights were
            // already cleared when firing stopped.
            if (state.phase == PHASE_RECOVERY && now >= state.recoveryUntil) {
                iterator.remove();
                continue;
            }
            Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
            // States for entities that are no longer loaded, or that have been removed, lose their
            // lights before leaving the map so no light is left behind.
            if (entity == null || entity.m_213877_()) {
                clearBeamLights(entry.getKey());
                iterator.remove();
            }
        }
    }

    /**
     * Input actions follow the codes in onClientTick: 0 press, 1 heartbeat, 2 release.
     */
    private static void sendInput(int action) {
        TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new BrimstoneNetwork.InputMessage(action));
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("the_mango_new_advent_mod", path);
    }

    private static RenderType[] makeTypes(ResourceLocation[] textures) {
        RenderType[] result = new RenderType[textures.length];
        for (int i = 0; i < textures.length; i++) result[i] = RenderType.m_234338_(textures[i]);
        return result;
    }

    /**
     * Includes the back textures and every gauge and beam type, so any batch touched during the
     * frame is finished.
     */
    private static void endAllBatches(MultiBufferSource.BufferSource buffers) {
        for (RenderType type : LASER_RENDER_TYPES) buffers.m_109912_(type);
        for (RenderType type : BACK_RENDER_TYPES) buffers.m_109912_(type);
        for (RenderType type : REACHING_RENDER_TYPES) buffers.m_109912_(type);
        buffers.m_109912_(EMPTY_RENDER_TYPE);
        for (RenderType type : CHARGE_RENDER_TYPES) buffers.m_109912_(type);
        for (RenderType type : OUTSIDE_RENDER_TYPES) buffers.m_109912_(type);
        buffers.m_109912_(FULL_RENDER_TYPE);
        buffers.m_109912_(SHOOT_RENDER_TYPE);
        buffers.m_109912_(OVER_RENDER_TYPE);
    }

    /**
     * Mutable per-entity timing and the last traced beam. Times are the level tick values read in
     * handleVisual; fullAt is -1 until a full-charge notice arrives.
     */
    private static final class VisualState {
        private int phase;
        private long chargeStart;
        private long fullAt = -1L;
        private long fireStart;
        private long recoveryStart;
        private long recoveryUntil;
        private List<Vec3> lastBeamPath;
        private Vec3 lastBeamStart;
        private Vec3 lastBeamEnd;
    }
}
