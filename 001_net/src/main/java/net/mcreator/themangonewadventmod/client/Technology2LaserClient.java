/*
 * Drives the client side of a held beam attack: each client tick it reads a fire key and sends
 * press, periodic hold and release messages to the server, and every third tick it moves colored
 * lights along each active beam. Callers mark beams on or off through setBeamActive, which keeps
 * entity ids in ACTIVE_BEAMS. The render pass and the light pass both rebuild each beam's path
 * from the owner's eye position and look direction with the same parameters, so the drawn beam and
 * its lights follow one shape. All state is static and shared between the tick, render and light
 * passes.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.coloredlight.ColoredLightRegistry;
import net.mcreator.themangonewadventmod.client.coloredlight.ColoredLightTracker;
import net.mcreator.themangonewadventmod.event.IsaacsHeadCombatHandler;
import net.mcreator.themangonewadventmod.event.Technology2LaserSystem;
import net.mcreator.themangonewadventmod.network.TearShootMessage;
import net.mcreator.themangonewadventmod.util.LaserHomingSystem;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class Technology2LaserClient {
    /**
     * Range, homing strength and step size go unchanged to LaserHomingSystem.buildPath in both the
     * render and light passes, so a change here moves the drawn beam and its lights together.
     */
    private static final double LASER_RANGE = 128D;
    private static final double HOMING_STRENGTH = 0.18D;
    private static final double PATH_STEP = 1.35D;
    /**
     * Half the beam width and the length of one texture tile, both handed to
     * LaserRenderUtil.renderTiledPath.
     */
    private static final float BEAM_HALF_WIDTH = 0.14F;
    private static final double TILE_LENGTH = 1.1D;
    /**
     * While the key stays down, holdTicker counts 1 to 4 and a hold message goes out when it
     * reaches 4, after which it resets to 0.
     */
    private static final int HOLD_SYNC_INTERVAL = 4;
    /**
     * Lights are rebuilt only every third client tick, since each update rebuilds the path of
     * every active beam.
     */
    private static final int LIGHT_UPDATE_INTERVAL = 3;
    private static final ResourceLocation[] LASER_TEXTURES = new ResourceLocation[] { new ResourceLocation("the_mango_new_advent_mod", "textures/particle/laser.png"), new ResourceLocation("the_mango_new_advent_mod", "textures/particle/laser_2.png"), new ResourceLocation("the_mango_new_advent_mod", "textures/particle/laser_3.png") };
    /**
     * One render type per texture, built by matching index; onRenderLevel flushes each of them
     * after the beams are drawn.
     */
    private static final RenderType[] LASER_RENDER_TYPES = new RenderType[] { RenderType.m_234338_(LASER_TEXTURES[0]), RenderType.m_234338_(LASER_TEXTURES[1]), RenderType.m_234338_(LASER_TEXTURES[2]) };
    /**
     * Light settings for the eye (slot 0), the interior beam samples (slots 1 to 4) and the beam
     * end (slot 5).
     */
    private static final ColoredLightRegistry.LightDefinition EYE_LIGHT = ColoredLightRegistry.LightDefinition.fromHex("#FF1608", 1.05F, 3.0F);
    private static final ColoredLightRegistry.LightDefinition BEAM_LIGHT = ColoredLightRegistry.LightDefinition.fromHex("#FF1008", 0.48F, 2.6F);
    private static final ColoredLightRegistry.LightDefinition END_LIGHT = ColoredLightRegistry.LightDefinition.fromHex("#FF1E0A", 1.15F, 3.8F);
    /**
     * Entity ids of beams to draw; each id is resolved against the client level on every frame and
     * light update.
     */
    private static final Set<Integer> ACTIVE_BEAMS = new HashSet<>();
    /**
     * Cached key mapping found by name; null means it has not been looked up yet or was reset when
     * the level went away.
     */
    private static KeyMapping isaacFireKey;
    /**
     * Key state from the previous tick, used to detect press and release edges.
     */
    private static boolean wasDown;
    private static int holdTicker;
    private static int lightTicker;

    private Technology2LaserClient() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no player or level, any held fire is released while the connection remains, and
        // all state is reset. The cached key is also cleared so it is looked up again later.
        // Lights must be cleared before ACTIVE_BEAMS, because clearAllLights iterates that set.
        if (player == null || mc.f_91073_ == null) {
            if (wasDown && mc.m_91403_() != null) {
                sendRelease();
            }
            wasDown = false;
            holdTicker = 0;
            isaacFireKey = null;
            clearAllLights();
            ACTIVE_BEAMS.clear();
            return;
        }
        // Firing requires that no screen is open and that the player passes hasIsaacsHead;
        // otherwise down is false, which turns an ongoing hold into a release below.
        boolean canFire = mc.f_91080_ == null && IsaacsHeadCombatHandler.hasIsaacsHead(player);
        boolean down = canFire && isFireKeyDown(mc);
        // A press edge sends type 0 at once, a continued hold sends type 3 every
        // HOLD_SYNC_INTERVAL ticks, and the first tick up after a hold sends the release. For
        // example, holding for 9 ticks gives a press at tick 1 and hold messages at ticks 5 and 9.
        if (down && !wasDown) {
            holdTicker = 0;
            sendInput(0);
        } else if (down) {
            holdTicker++;
            if (holdTicker >= HOLD_SYNC_INTERVAL) {
                holdTicker = 0;
                sendInput(3);
            }
        } else if (wasDown) {
            holdTicker = 0;
            sendRelease();
        }
        wasDown = down;
        // The light ticker runs even when this player is not firing, because other entities in
        // ACTIVE_BEAMS still need their lights moved.
        lightTicker++;
        if (lightTicker >= LIGHT_UPDATE_INTERVAL) {
            lightTicker = 0;
            updateLights(mc);
        }
    }

    /**
     * Uses the cached or newly found mapping; if no mapping matches, it polls raw key code 67 on
     * the window instead.
     */
    private static boolean isFireKeyDown(Minecraft mc) {
        if (isaacFireKey == null) {
            isaacFireKey = findIsaacFireKey(mc);
        }
        if (isaacFireKey != null) {
            return isaacFireKey.m_90857_();
        }
        return InputConstants.m_84830_(mc.m_91268_().m_85439_(), 67);
    }

    /**
     * Returns the first mapping whose name contains "isaac" or "tear" in any letter case, so the
     * order of the mapping array decides the winner when several match.
     */
    private static KeyMapping findIsaacFireKey(Minecraft mc) {
        for (KeyMapping key : mc.f_91066_.f_92059_) {
            String name = key.m_90860_();
            if (name == null) {
                continue;
            }
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.contains("isaac") || lower.contains("tear")) {
                return key;
            }
        }
        return null;
    }

    /**
     * Turning a beam off removes all six of its light slots at once instead of waiting for the
     * next light update.
     */
    public static void setBeamActive(int entityId, boolean active) {
        if (active) {
            ACTIVE_BEAMS.add(entityId);
        } else {
            ACTIVE_BEAMS.remove(entityId);
            clearBeamLights(entityId);
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Beams are drawn once per frame, at the after-particles stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || ACTIVE_BEAMS.isEmpty()) {
            return;
        }
        Camera camera = event.getCamera();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        long gameTime = mc.f_91073_.m_46467_();
        // An explicit iterator lets entries whose entity is gone be removed during the loop.
        for (Iterator<Integer> iterator = ACTIVE_BEAMS.iterator(); iterator.hasNext();) {
            int entityId = iterator.next();
            Entity raw = mc.f_91073_.m_6815_(entityId);
            if (!(raw instanceof LivingEntity owner)) {
                clearBeamLights(entityId);
                iterator.remove();
                continue;
            }
            // The partial tick is passed so the beam follows the owner's interpolated eye position
            // and look direction between ticks.
            Vec3 start = Technology2LaserSystem.getTechnologyEyePosition(owner, event.getPartialTick());
            LaserHomingSystem.BeamPath path = LaserHomingSystem.buildPath(owner.m_9236_(), owner, start, owner.m_20252_(event.getPartialTick()), LASER_RANGE, LaserHomingSystem.hasHoming(owner), HOMING_STRENGTH, PATH_STEP);
            LaserRenderUtil.renderTiledPath(pose, buffers, camera, path.points(), LASER_RENDER_TYPES, BEAM_HALF_WIDTH, TILE_LENGTH, gameTime, 1, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Flush the batch of each laser render type
        for (RenderType type : LASER_RENDER_TYPES) {
            buffers.m_109912_(type);
        }
    }

    /**
     * Rebuilds each path at partial tick 1.0 and places up to six lights, with fewer interior
     * lights the farther the beam is from the camera.
     */
    private static void updateLights(Minecraft mc) {
        for (int entityId : ACTIVE_BEAMS) {
            Entity raw = mc.f_91073_.m_6815_(entityId);
            if (!(raw instanceof LivingEntity owner)) {
                clearBeamLights(entityId);
                continue;
            }
            Vec3 start = Technology2LaserSystem.getTechnologyEyePosition(owner, 1.0F);
            LaserHomingSystem.BeamPath path = LaserHomingSystem.buildPath(owner.m_9236_(), owner, start, owner.m_20252_(1.0F), LASER_RANGE, LaserHomingSystem.hasHoming(owner), HOMING_STRENGTH, PATH_STEP);
            Vec3 camera = mc.f_91063_.m_109153_().m_90583_();
            // This is the midpoint of the straight line from path start to end, not of the curved
            // path.
            Vec3 middle = path.start().m_82549_(path.end()).m_82490_(0.5D);
            double distanceSq = camera.m_82557_(middle);
            // 5184 is 72 squared, so a beam whose midpoint is more than 72 blocks from the camera
            // loses all of its lights.
            if (distanceSq > 5184.0D) {
                clearBeamLights(entityId);
                continue;
            }
            ColoredLightTracker.setDynamicLight(lightId(entityId, 0), path.start(), EYE_LIGHT, true);
            // Interior light count: 4 within 24 blocks (576), 2 within 44 blocks (1936), otherwise
            // 1.
            int samples = distanceSq <= 576.0D ? 4 : distanceSq <= 1936.0D ? 2 : 1;
            for (int i = 0; i < samples; i++) {
                // Samples are spaced evenly between the ends and exclude them: with 2 samples t is
                // 1/3 and 2/3, with 4 it is 0.2, 0.4, 0.6 and 0.8.
                double t = (i + 1.0D) / (samples + 1.0D);
                ColoredLightTracker.setDynamicLight(lightId(entityId, i + 1), LaserHomingSystem.samplePath(path.points(), t), BEAM_LIGHT, false);
            }
            // Interior slots left unused after the sample count drops are removed, so no stale
            // light remains from a closer view.
            for (int slot = samples + 1; slot <= 4; slot++) {
                ColoredLightTracker.removeDynamicLight(lightId(entityId, slot), false);
            }
            ColoredLightTracker.setDynamicLight(lightId(entityId, 5), path.end(), END_LIGHT, true);
        }
    }

    /**
     * Covers all six slots: 0 for the eye, 1 to 4 for the samples, 5 for the end.
     */
    private static void clearBeamLights(int entityId) {
        for (int slot = 0; slot <= 5; slot++) {
            ColoredLightTracker.removeDynamicLight(lightId(entityId, slot), true);
        }
    }

    private static void clearAllLights() {
        for (int entityId : ACTIVE_BEAMS) {
            clearBeamLights(entityId);
        }
    }

    private static long lightId(int entityId, int slot) {
        // The entity id's 32 bits are shifted left by 8 and XORed with the slot and a fixed
        // constant. Slots stay below 256, so each entity and slot pair gets its own id; for
        // example, entity 1, slot 5 gives the constant XOR 0x105.
        return 0x5445433200000000L ^ ((long) entityId & 0xFFFFFFFFL) << 8 ^ slot;
    }

    /**
     * Type 0 marks a press, 3 a periodic hold and 1 a release, as chosen in onClientTick.
     */
    private static void sendInput(int type) {
        TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new TearShootMessage(type, 0));
    }

    private static void sendRelease() {
        sendInput(1);
    }
}
