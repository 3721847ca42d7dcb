/*
 * Keeps a client-side list of short-lived line segments and draws each one every frame as two
 * stacked, fading ribbons. Callers queue a segment with addTracer. onClientTick ages every entry
 * once per tick and drops it after LIFE_TICKS ticks. onRenderLevel, at the AFTER_PARTICLES stage,
 * hands each live entry to renderTracer, which picks a side axis and an alpha from the tracer's
 * age; drawRibbon and vertex then emit one four-vertex quad per layer. The static TRACERS list is
 * the only shared state, and addTracer and both handlers change or read it without locking.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TracerTrailClient {
    /**
     * Entries stay oldest first, because addTracer appends at the end and evicts from index 0, and
     * ageing never reorders the list.
     */
    private static final List<Tracer> TRACERS = new ArrayList<>();
    /**
     * Ages 0 to 3 are drawn and age 4 is removed, so a tracer shows for about four ticks while
     * fading linearly in renderTracer.
     */
    private static final int LIFE_TICKS = 4;
    /**
     * Caps the list at 256 entries.
     */
    private static final int MAX_TRACERS = 64 * 4;
    /**
     * These are half-widths, since drawRibbon offsets by width on both sides: the outer ribbon
     * spans 0.06 and the inner one 0.02.
     */
    private static final double OUTER_WIDTH = 0.03;
    private static final double INNER_WIDTH = 0.01;

    private TracerTrailClient() {
    }

    /**
     * Null endpoints, and pairs whose m_82557_ result is below 0.001, never take a slot.
     */
    public static void addTracer(Vec3 start, Vec3 end) {
        if (start == null || end == null || start.m_82557_(end) < 0.001)
            return;

        // Drop the oldest tracers once the limit is reached
        while (TRACERS.size() >= MAX_TRACERS)
            TRACERS.remove(0);

        // A new tracer starts at age 0.
        TRACERS.add(new Tracer(start, end));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire in both the START and END phases; filtering to END ages each
        // tracer by exactly one step per tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft minecraft = Minecraft.m_91087_();

        // When f_91073_ is null, pending tracers are thrown away rather than kept.
        if (minecraft.f_91073_ == null) {
            TRACERS.clear();
            return;
        }

        Iterator<Tracer> iterator = TRACERS.iterator();

        while (iterator.hasNext()) {
            Tracer tracer = iterator.next();
            // Example: a new tracer reaches ages 1, 2, 3 and 4 over four END ticks and is removed
            // on the fourth. Removal goes through the iterator, so the loop does not throw
            // ConcurrentModificationException.
            tracer.age++;

            if (tracer.age >= LIFE_TICKS)
                iterator.remove();
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Other stages are skipped, so each tracer is drawn once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES)
            return;

        if (TRACERS.isEmpty())
            return;

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null)
            return;

        Camera camera = event.getCamera();
        Vec3 cameraPosition = camera.m_90583_();
        PoseStack poseStack = event.getPoseStack();

        // This push is matched by the pop after the batch, so the event's pose stack is left
        // balanced.
        poseStack.m_85836_();

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        // Every tracer writes into this one buffer of a single render type.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110502_());
        // The partial tick lets the fade run smoothly between whole ticks.
        float partialTick = minecraft.m_91296_();

        for (Tracer tracer : TRACERS)
            renderTracer(buffer, matrix, cameraPosition, tracer, partialTick);

        // Ends the batch for the same render type that was requested above, once every tracer has
        // been written.
        bufferSource.m_109912_(RenderType.m_110502_());
        poseStack.m_85849_();
    }

    /**
     * The side axis comes from the cross product of the segment direction and the vector toward
     * the camera. The alpha falls linearly with age.
     */
    private static void renderTracer(VertexConsumer buffer, Matrix4f matrix, Vec3 cameraPosition, Tracer tracer, float partialTick) {
        // Tracers hold world positions; they are made camera-relative in double precision, so the
        // float positions stay small even far from the world origin.
        Vec3 start = tracer.start.m_82546_(cameraPosition);
        Vec3 end = tracer.end.m_82546_(cameraPosition);

        Vec3 direction = end.m_82546_(start);
        double length = direction.m_82553_();

        // Skips near-zero lengths before the division that follows.
        if (length < 0.001)
            return;

        direction = direction.m_82490_(1.0 / length);

        // The camera sits at the origin in these relative coordinates, so negating the midpoint
        // gives the direction from the segment toward the camera.
        Vec3 middle = start.m_82549_(end).m_82490_(0.5);
        Vec3 towardCamera = middle.m_82490_(-1.0);

        // If the midpoint sits on the camera there is no direction to normalise, so world up is
        // used instead.
        if (towardCamera.m_82556_() < 1.0E-6)
            towardCamera = new Vec3(0.0, 1.0, 0.0);
        else
            towardCamera = towardCamera.m_82541_();

        // Ribbon width axis, perpendicular to the tracer and facing the camera
        Vec3 side = direction.m_82537_(towardCamera);

        // If the segment points straight at the camera, the cross product vanishes. The code then
        // falls back to world up, and if the segment is vertical as well, to the x axis.
        if (side.m_82556_() < 1.0E-6)
            side = direction.m_82537_(new Vec3(0.0, 1.0, 0.0));

        if (side.m_82556_() < 1.0E-6)
            side = new Vec3(1.0, 0.0, 0.0);
        else
            side = side.m_82541_();

        // Example: age 2 and partialTick 0.5 give 2.5 / 4 = 0.625, so life is 0.375. Outer alpha
        // is then (int) 30.0 = 30, and inner alpha is (int) 86.25 = 86.
        float age = tracer.age + partialTick;
        float life = 1.0F - (age / (float) LIFE_TICKS);
        // The clamp keeps life within 0 to 1 whatever age and partialTick are passed in.
        life = Math.max(0.0F, Math.min(1.0F, life));

        int outerAlpha = (int) (80.0F * life);
        int innerAlpha = (int) (230.0F * life);

        // The wide, dim, orange layer is written first, and the narrow, brighter layer goes on top
        // of it in the same buffer.
        drawRibbon(buffer, matrix, start, end, side, OUTER_WIDTH, 255, 180, 70, outerAlpha);
        drawRibbon(buffer, matrix, start, end, side, INNER_WIDTH, 255, 245, 205, innerAlpha);
    }

    private static void drawRibbon(VertexConsumer buffer, Matrix4f matrix, Vec3 start, Vec3 end, Vec3 side, double width, int red, int green, int blue, int alpha) {
        Vec3 offset = side.m_82490_(width);

        Vec3 startLeft = start.m_82546_(offset);
        Vec3 startRight = start.m_82549_(offset);
        Vec3 endLeft = end.m_82546_(offset);
        Vec3 endRight = end.m_82549_(offset);

        // The order left-start, right-start, right-end, left-end walks around the quad's edge, so
        // the four vertices form one quad and not a crossed bow-tie.
        vertex(buffer, matrix, startLeft, red, green, blue, alpha);
        vertex(buffer, matrix, startRight, red, green, blue, alpha);
        vertex(buffer, matrix, endRight, red, green, blue, alpha);
        vertex(buffer, matrix, endLeft, red, green, blue, alpha);
    }

    private static void vertex(VertexConsumer buffer, Matrix4f matrix, Vec3 position, int red, int green, int blue, int alpha) {
        // The doubles are narrowed to float here, which is why renderTracer makes positions
        // camera-relative first.
        buffer.m_252986_(matrix, (float) position.f_82479_, (float) position.f_82480_, (float) position.f_82481_)
                .m_6122_(red, green, blue, alpha)
                .m_5752_();
    }

    /**
     * The endpoints never change; age is the only field that is updated, by the tick handler, and
     * it is read while rendering.
     */
    private static final class Tracer {
        private final Vec3 start;
        private final Vec3 end;
        private int age = 0;

        private Tracer(Vec3 start, Vec3 end) {
            this.start = start;
            this.end = end;
        }
    }
}
