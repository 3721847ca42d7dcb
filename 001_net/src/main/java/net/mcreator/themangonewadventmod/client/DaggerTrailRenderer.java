/*
 * Draws a coloured slash trail behind dagger attacks on the client, in two ways. For other
 * players, and for the local player outside first person, beginAttack records a TrailState in
 * STATES and each AFTER_PARTICLES render pass turns every live state into a curved ribbon of quads
 * on a slash plane. The ribbon's sweep, width and alpha come from the elapsed game time scaled by
 * the attack speed. For the local player in first person, renderAttachedFirstPersonTrail is called
 * from the held-item render. It records recent blade-edge positions per arm and strings them into
 * a fading ribbon in that item's render space.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DaggerTrailRenderer {
    /**
     * Head and tail widths of the third-person ribbon before SlashPlane.widthScale. TRAIL_LENGTH
     * is measured in slash progress from 0 to 1, so at head progress 0.8 the tail sits at 0.3.
     */
    public static float BLADE_WIDTH = 0.38f;
    public static float TAIL_WIDTH = 0.015f;
    public static float TRAIL_LENGTH = 0.50f;
    /**
     * These ticks are multiplied by TrailState.speed. At speed 1 the trail appears 2.15 ticks
     * after beginAttack, sweeps until 10.35, then fades over 2.25 ticks and is removed at 12.6. At
     * speed 2 each of these moments comes twice as early.
     */
    private static final float TRAIL_START_TICK = 2.15f;
    private static final float TRAIL_END_TICK = 10.35f;
    private static final float FADE_AFTER_END_TICKS = 2.25f;
    /**
     * Quads along the third-person ribbon; the edge arrays hold SEGMENTS + 1 points.
     */
    private static final int SEGMENTS = 32;

    /**
     * Caps the first-person history at 10 samples, each kept at most 0.14 s of wall-clock time. A
     * new sample needs an edge point to move at least about 0.0187 units, the square root of the
     * distance threshold.
     */
    private static final int FIRST_PERSON_MAX_SAMPLES = 10;
    private static final double FIRST_PERSON_SAMPLE_LIFETIME_SECONDS = 0.14;
    private static final double FIRST_PERSON_MIN_SAMPLE_DISTANCE_SQR = 0.00035;
    /**
     * Two blade points in the item model's unit space, before the -0.5 recentering; the
     * first-person ribbon is spanned between them.
     */
    private static final float FIRST_PERSON_BLADE_INNER_X = 0.340F;
    private static final float FIRST_PERSON_BLADE_INNER_Y = 0.300F;
    private static final float FIRST_PERSON_BLADE_OUTER_X = 0.820F;
    private static final float FIRST_PERSON_BLADE_OUTER_Y = 0.800F;
    private static final float FIRST_PERSON_BLADE_Z = 0.03125F;

    /**
     * One sample history per arm, pre-filled so samplesFor normally finds an existing deque.
     */
    private static final Map<HumanoidArm, Deque<FirstPersonBladeSample>> FIRST_PERSON_SAMPLES =
            new EnumMap<>(HumanoidArm.class);

    static {
        FIRST_PERSON_SAMPLES.put(HumanoidArm.RIGHT, new ArrayDeque<>());
        FIRST_PERSON_SAMPLES.put(HumanoidArm.LEFT, new ArrayDeque<>());
    }

    private static final TagKey<Item> DAGGER_TAG = ItemTags.create(
            new ResourceLocation("the_mango_new_advent_mod", "dagger")
    );

    private static final Vec3 WORLD_UP = new Vec3(0.0D, 1.0D, 0.0D);
    /**
     * Active slashes keyed by entity id. beginAttack adds or replaces an entry; renderTrail
     * removes it once the entity is gone, not an alive player, or fully faded.
     */
    private static final Map<Integer, TrailState> STATES = new HashMap<>();

    private DaggerTrailRenderer() {
    }

    /**
     * Starts or restarts the trail for an entity. A second call for the same id replaces the
     * running slash and restarts its timing from the current game time.
     */
    public static void beginAttack(int entityId, int swing, float speed) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.f_91073_ == null) {
            return;
        }

        // A NaN, infinite, zero or negative speed falls back to 1. Any swing other than 2 is
        // stored as 1, so only two slash shapes exist.
        float safeSpeed = Float.isFinite(speed) && speed > 0.0F ? speed : 1.0F;
        STATES.put(entityId, new TrailState(swing == 2 ? 2 : 1, safeSpeed, minecraft.f_91073_.getGameTime()));

        // The local player's new attack drops both arms' first-person histories, so the new ribbon
        // does not join onto the previous swing.
        if (minecraft.f_91074_ != null && minecraft.f_91074_.getId() == entityId) {
            clearFirstPersonSamples();
        }
    }

    public static void endAttack(int entityId) {
        // The trail is not cut here; the slash keeps finishing its sweep and then fades out.
    }

    @SubscribeEvent
    public static void renderTrail(RenderLevelStageEvent event) {
        // The event fires for several stages; drawing only at AFTER_PARTICLES keeps it to one pass
        // per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            // Without both minecraft.f_91073_ and minecraft.f_91074_ no state can be drawn, so
            // every pending slash is discarded.
            STATES.clear();
            return;
        }

        if (STATES.isEmpty()) {
            return;
        }

        float partialTick = event.getPartialTick();
        // Adding partialTick makes the sweep advance smoothly between game ticks.
        double now = (double)minecraft.f_91073_.getGameTime() + partialTick;
        Camera camera = event.getCamera();
        Vec3 cameraPosition = camera.getPosition();
        Matrix4f matrix = event.getPoseStack().last().pose();

        RenderSystem.enableBlend();
        // Additive blending: the source colour, scaled by its alpha, is added to what is behind
        // it, so overlapping quads brighten instead of hiding each other.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        // Use the normal world depth test so the trail does not paint over walls.
        RenderSystem.enableDepthTest();
        // Depth is tested but not written, so the translucent ribbon does not hide things drawn
        // after it. Culling is off so the quads show from both sides.
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        BufferBuilder buffer = Tesselator.getInstance().getBuilder();
        // All players' ribbons go into one buffer and are drawn in a single call after the loop.
        buffer.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Removal goes through the iterator, which is the only way to drop entries from STATES
        // while looping over it.
        Iterator<Map.Entry<Integer, TrailState>> iterator = STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TrailState> entry = iterator.next();
            TrailState state = entry.getValue();
            Entity entity = minecraft.f_91073_.getEntity(entry.getKey());
            if (!(entity instanceof AbstractClientPlayer player) || !player.isAlive()) {
                iterator.remove();
                continue;
            }

            // Elapsed ticks scaled by speed. For example, 4 ticks after the start at speed 1.5
            // gives 6.0; this is still before the start tick of 2.15, so the slash is drawn.
            float authoredTick = (float)((now - state.startGameTime) * state.speed);
            if (authoredTick < TRAIL_START_TICK) {
                continue;
            }

            float fade = 1.0F;
            if (authoredTick > TRAIL_END_TICK) {
                float over = authoredTick - TRAIL_END_TICK;
                // Linear fade after the end tick: at 11.475, 1.125 ticks over, fade is 0.5. The
                // state is removed once fade reaches 0.
                fade = 1.0F - (over / FADE_AFTER_END_TICKS);
                if (fade <= 0.0F) {
                    iterator.remove();
                    continue;
                }
            }

            // Sweep position from 0 to 1 between the start and end ticks. For example, tick 6.25
            // gives (6.25 - 2.15) / 8.2 = 0.5.
            float progress = Mth.clamp((authoredTick - TRAIL_START_TICK) / (TRAIL_END_TICK - TRAIL_START_TICK), 0.0F, 1.0F);

            // In first person, the held item layer draws the dagger trail.
            // Avoid drawing the generic trail again from the player/camera plane.
            if (player == minecraft.f_91074_ && minecraft.f_91066_.getCameraType().isFirstPerson()) {
                continue;
            }

            // Colour follows the main-hand item, whichever hand started the swing.
            int trailColor = DaggerTrailColors.getColor(player.getMainHandItem());
            renderPlanarSlash(minecraft, player, camera, cameraPosition, matrix, buffer, state.swing, progress, fade, partialTick, trailColor);
        }

        // Submits the batched quads, then puts back the depth mask, culling and blend state
        // changed above, so later world rendering is not affected.
        BufferUploader.drawWithShader(buffer.end());
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }


    /**
     * Called while a first-person hand item is rendered. It keeps a short history of blade-edge
     * positions for that arm and draws them as a ribbon into bufferSource. A history is cleared
     * whenever that arm does not hold a dagger-tagged item or DaggerAttackClient reports no active
     * trail sample.
     */
    public static void renderAttachedFirstPersonTrail(
            LivingEntity renderedEntity,
            ItemStack renderedStack,
            ItemDisplayContext displayContext,
            boolean leftHand,
            PoseStack poseStack,
            MultiBufferSource bufferSource
    ) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }
        if (renderedEntity != minecraft.f_91074_ || !minecraft.f_91066_.getCameraType().isFirstPerson()) {
            return;
        }
        if (displayContext != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                && displayContext != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            return;
        }

        AbstractClientPlayer player = minecraft.f_91074_;
        HumanoidArm renderedArm = leftHand ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
        Deque<FirstPersonBladeSample> samples = samplesFor(renderedArm);
        // The tag is checked on the stack the player actually holds in that arm, not on
        // renderedStack. The same stack later picks the colour.
        ItemStack actualStack = renderedArm == player.getMainArm() ? player.getMainHandItem() : player.getOffhandItem();
        if (!isDagger(actualStack)) {
            samples.clear();
            return;
        }

        float frameTime = minecraft.getFrameTime();
        DaggerAttackClient.TrailSample activeSample = DaggerAttackClient.getTrailSample(player, frameTime);
        if (activeSample == null) {
            samples.clear();
            return;
        }

        // Sample ages use wall-clock seconds from System.nanoTime, so they are independent of game
        // ticks and partialTick.
        double nowSeconds = System.nanoTime() * 1.0E-9D;
        removeOldFirstPersonSamples(samples, nowSeconds);

        // Expired samples are pruned before this early return. An empty rendered stack therefore
        // still lets the history drain.
        if (renderedStack == null || renderedStack.isEmpty()) {
            return;
        }

        // The pose is copied into a fresh PoseStack, so applyTransform and translate below do not
        // change the caller's stack.
        PoseStack itemPose = new PoseStack();
        itemPose.last().pose().set(poseStack.last().pose());
        itemPose.last().normal().set(poseStack.last().normal());

        BakedModel model = minecraft.getItemRenderer().getModel(renderedStack, minecraft.f_91073_, player, player.getId());
        model.applyTransform(displayContext, itemPose, leftHand);
        // Recentres the unit-cube model space the way item models are drawn, so the blade
        // constants land on the rendered blade.
        itemPose.translate(-0.5D, -0.5D, -0.5D);

        Matrix4f itemMatrix = new Matrix4f(itemPose.last().pose());
        Vec3 inner = transformFirstPersonPoint(itemMatrix, FIRST_PERSON_BLADE_INNER_X, FIRST_PERSON_BLADE_INNER_Y, FIRST_PERSON_BLADE_Z);
        Vec3 outer = transformFirstPersonPoint(itemMatrix, FIRST_PERSON_BLADE_OUTER_X, FIRST_PERSON_BLADE_OUTER_Y, FIRST_PERSON_BLADE_Z);

        FirstPersonBladeSample last = samples.peekLast();
        // A sample is added only when either edge point moved far enough. A still hand adds
        // nothing, and existing samples just age out.
        if (last == null
                || last.outer.distanceToSqr(outer) >= FIRST_PERSON_MIN_SAMPLE_DISTANCE_SQR
                || last.inner.distanceToSqr(inner) >= FIRST_PERSON_MIN_SAMPLE_DISTANCE_SQR) {
            samples.addLast(new FirstPersonBladeSample(inner, outer, nowSeconds));
            // Oldest samples are dropped first, keeping at most 10.
            while (samples.size() > FIRST_PERSON_MAX_SAMPLES) {
                samples.removeFirst();
            }
        }

        renderFirstPersonSamples(samples, actualStack, bufferSource, nowSeconds);
    }

    private static boolean isDagger(ItemStack stack) {
        return stack != null && !stack.isEmpty() && stack.is(DAGGER_TAG);
    }

    private static Deque<FirstPersonBladeSample> samplesFor(HumanoidArm arm) {
        return FIRST_PERSON_SAMPLES.computeIfAbsent(arm, ignored -> new ArrayDeque<>());
    }

    private static void clearFirstPersonSamples() {
        for (Deque<FirstPersonBladeSample> samples : FIRST_PERSON_SAMPLES.values()) {
            samples.clear();
        }
    }

    private static Vec3 transformFirstPersonPoint(Matrix4f matrix, float x, float y, float z) {
        Vector4f point = new Vector4f(x, y, z, 1.0F);
        matrix.transform(point);
        return new Vec3(point.x(), point.y(), point.z());
    }

    /**
     * Samples are in creation order, so pruning stops at the first one younger than the lifetime.
     */
    private static void removeOldFirstPersonSamples(Deque<FirstPersonBladeSample> samples, double nowSeconds) {
        while (!samples.isEmpty()) {
            FirstPersonBladeSample sample = samples.peekFirst();
            if (nowSeconds - sample.createdAt <= FIRST_PERSON_SAMPLE_LIFETIME_SECONDS) {
                break;
            }

            samples.removeFirst();
        }
    }

    private static void renderFirstPersonSamples(
            Deque<FirstPersonBladeSample> sampleQueue,
            ItemStack actualStack,
            MultiBufferSource bufferSource,
            double nowSeconds
    ) {
        // One quad needs two samples, so a single sample draws nothing.
        if (sampleQueue.size() < 2) {
            return;
        }

        FirstPersonBladeSample[] samples = sampleQueue.toArray(new FirstPersonBladeSample[0]);
        int trailColor = DaggerTrailColors.getColor(actualStack);
        // Unpacks 0xRRGGBB; any high byte is ignored and alpha is computed per sample.
        int red = (trailColor >> 16) & 0xFF;
        int green = (trailColor >> 8) & 0xFF;
        int blue = trailColor & 0xFF;

        // The lightning render type takes position and colour only, with no texture, which is all
        // firstPersonVertex writes.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.lightning());
        // The points already carry the item pose copied from poseStack, so they are written
        // through an identity matrix.
        Matrix4f identity = new Matrix4f();
        int count = samples.length;

        for (int index = 0; index < count - 1; ++index) {
            FirstPersonBladeSample sample0 = samples[index];
            FirstPersonBladeSample sample1 = samples[index + 1];
            // Progress runs from the oldest sample toward the newest. With 10 samples the first
            // quad uses 0.1 and 0.2, and the last uses 0.9 and 1.0.
            float progress0 = (float)(index + 1) / (float)count;
            float progress1 = (float)(index + 2) / (float)count;
            // Linear age fade: a sample 0.07 s old gets 0.5, and one at or past 0.14 s gets 0.
            float ageFade0 = Mth.clamp((float)(1.0D - (nowSeconds - sample0.createdAt) / FIRST_PERSON_SAMPLE_LIFETIME_SECONDS), 0.0F, 1.0F);
            float ageFade1 = Mth.clamp((float)(1.0D - (nowSeconds - sample1.createdAt) / FIRST_PERSON_SAMPLE_LIFETIME_SECONDS), 0.0F, 1.0F);
            float taper0 = smoothstep(progress0);
            float taper1 = smoothstep(progress1);

            // Keep the real outer edge of the blade and narrow the inner edge toward the tail.
            Vec3 inner0 = sample0.outer.lerp(sample0.inner, 0.08D + 0.92D * taper0);
            Vec3 inner1 = sample1.outer.lerp(sample1.inner, 0.08D + 0.92D * taper1);
            // The leading edge of each quad gets a 245 ceiling against 230 for its trailing edge,
            // so each quad is a little brighter toward the newer sample.
            int alpha0 = Mth.clamp((int)(230.0F * taper0 * ageFade0), 0, 230);
            int alpha1 = Mth.clamp((int)(245.0F * taper1 * ageFade1), 0, 245);

            firstPersonVertex(consumer, identity, sample0.outer, red, green, blue, alpha0);
            firstPersonVertex(consumer, identity, inner0, red, green, blue, alpha0);
            firstPersonVertex(consumer, identity, inner1, red, green, blue, alpha1);
            firstPersonVertex(consumer, identity, sample1.outer, red, green, blue, alpha1);
        }
    }

    private static void firstPersonVertex(VertexConsumer consumer, Matrix4f matrix, Vec3 point, int red, int green, int blue, int alpha) {
        consumer.vertex(matrix, (float)point.f_82479_, (float)point.f_82480_, (float)point.f_82481_)
                .color(red, green, blue, alpha)
                .endVertex();
    }

    /**
     * Builds the third-person ribbon for one slash. First it computes SEGMENTS + 1 outer and inner
     * edge points on the slash plane; then it emits one quad between each pair of neighbouring
     * points.
     */
    private static void renderPlanarSlash(
            Minecraft minecraft,
            AbstractClientPlayer player,
            Camera camera,
            Vec3 cameraPosition,
            Matrix4f matrix,
            BufferBuilder buffer,
            int swing,
            float progress,
            float fade,
            float partialTick,
            int trailColor
    ) {
        float headProgress = Mth.clamp(progress, 0.0F, 1.0F);
        // The visible span is the last TRAIL_LENGTH of progress. At progress 0.3 it covers 0 to
        // 0.3; at 0.9 it covers 0.4 to 0.9.
        float tailProgress = Mth.clamp(headProgress - TRAIL_LENGTH, 0.0F, 1.0F);
        // Skips the first instant, when the span is under 0.012 and the quads would be degenerate.
        if (headProgress - tailProgress < 0.012F) {
            return;
        }

        SlashPlane plane = getSlashPlane(minecraft, player, camera, swing, partialTick);
        Vec3[] outer = new Vec3[SEGMENTS + 1];
        Vec3[] inner = new Vec3[SEGMENTS + 1];
        float[] alpha = new float[SEGMENTS + 1];

        for (int index = 0; index <= SEGMENTS; ++index) {
            float lineProgress = index / (float)SEGMENTS;
            float sampleProgress = Mth.lerp(lineProgress, tailProgress, headProgress);
            // localProgress is 0 at the tail and 1 at the head of the visible span. It drives
            // width and alpha, while the angle uses absolute sampleProgress so the sweep eases in
            // and out over the whole attack.
            float localProgress = (sampleProgress - tailProgress) / Math.max(0.0001F, headProgress - tailProgress);
            localProgress = smoothstep(localProgress);
            float angleProgress = smoothstep(sampleProgress);
            double angle = Math.toRadians(Mth.lerp(angleProgress, plane.startAngle, plane.endAngle));
            // The radius bulges most in mid-sweep. In third person, at sampleProgress 0.5 the
            // radius is 1.16 × 1.10 = 1.276.
            double outerRadius = plane.radius * (1.0D + Math.sin(sampleProgress * Math.PI) * plane.radiusBulge);
            double currentWidth = Mth.lerp(localProgress, TAIL_WIDTH, BLADE_WIDTH) * plane.widthScale;
            // Width grows from TAIL_WIDTH at the tail to BLADE_WIDTH at the head. The 0.05 floor
            // keeps the inner edge from crossing the centre.
            double innerRadius = Math.max(0.05D, outerRadius - currentWidth);

            // An angle of 0 points along axisA and 90 degrees along axisB. The degenerate check
            // guards against a zero-length axis pair.
            Vec3 radial = plane.axisA.scale(Math.cos(angle)).add(plane.axisB.scale(Math.sin(angle)));
            if (radial.lengthSqr() < 1.0E-6D) {
                radial = plane.axisA;
            } else {
                radial = radial.normalize();
            }

            outer[index] = plane.center.add(radial.scale(outerRadius));
            inner[index] = plane.center.add(radial.scale(innerRadius));
            // Alpha is 0 at the tail point and reaches fade at the head.
            alpha[index] = Mth.clamp(fade * localProgress, 0.0F, 1.0F);
        }

        for (int index = 0; index < SEGMENTS; ++index) {
            // Points are shifted by the camera position before going through the event's pose
            // matrix.
            Vec3 outer0 = outer[index].subtract(cameraPosition);
            Vec3 inner0 = inner[index].subtract(cameraPosition);
            Vec3 inner1 = inner[index + 1].subtract(cameraPosition);
            Vec3 outer1 = outer[index + 1].subtract(cameraPosition);

            int alpha0 = Mth.clamp((int)(alpha[index] * 230.0F), 0, 230);
            int alpha1 = Mth.clamp((int)(alpha[index + 1] * 245.0F), 0, 245);

            vertex(buffer, matrix, outer0, alpha0, trailColor);
            vertex(buffer, matrix, inner0, alpha0, trailColor);
            vertex(buffer, matrix, inner1, alpha1, trailColor);
            vertex(buffer, matrix, outer1, alpha1, trailColor);
        }
    }


    /**
     * Returns the centre, axes, angle range and size of the slash plane. The first-person case is
     * anchored to the camera; the other case follows the player's interpolated position and body
     * yaw.
     */
    private static SlashPlane getSlashPlane(Minecraft minecraft, AbstractClientPlayer player, Camera camera, int swing, float partialTick) {
        if (player == minecraft.f_91074_ && minecraft.f_91066_.getCameraType().isFirstPerson()) {
            // First person: place the slash plane in front of the camera.
            Vector3f lookVector = camera.getLookVector();
            Vector3f upVector = camera.getUpVector();
            Vec3 look = new Vec3(lookVector.x(), lookVector.y(), lookVector.z());
            Vec3 up = new Vec3(upVector.x(), upVector.y(), upVector.z());
            if (look.lengthSqr() < 1.0E-6D) {
                look = new Vec3(0.0D, 0.0D, 1.0D);
            } else {
                look = look.normalize();
            }
            if (up.lengthSqr() < 1.0E-6D) {
                up = WORLD_UP;
            } else {
                up = up.normalize();
            }

            // right is derived from look and up; fixed axes replace any vector that is near zero.
            Vec3 right = look.cross(up);
            if (right.lengthSqr() < 1.0E-6D) {
                right = new Vec3(1.0D, 0.0D, 0.0D);
            } else {
                right = right.normalize();
            }

            // Swing 2 mirrors the first-person slash: it moves the centre to the other side and
            // runs from 118 to -72 degrees instead of -118 to 72.
            double handSide = swing == 2 ? -1.0D : 1.0D;
            Vec3 center = camera.getPosition()
                    .add(look.scale(0.96D))
                    .add(right.scale(0.25D * handSide))
                    .add(up.scale(-0.28D));

            return new SlashPlane(
                    center,
                    up,
                    right,
                    swing == 2 ? 118.0F : -118.0F,
                    swing == 2 ? -72.0F : 72.0F,
                    0.46D,
                    0.06D,
                    0.42D
            );
        }

        // Position and body yaw are interpolated by partialTick between
        // player.f_19854_/f_19855_/f_19856_ with f_20884_, and the current values with f_20883_.
        double x = Mth.lerp(partialTick, player.f_19854_, player.getX());
        double y = Mth.lerp(partialTick, player.f_19855_, player.getY());
        double z = Mth.lerp(partialTick, player.f_19856_, player.getZ());
        float bodyYaw = Mth.rotLerp(partialTick, player.f_20884_, player.f_20883_);
        double yaw = Math.toRadians(bodyYaw);

        // At a yaw of 0, forward is (0, 0, 1) and right is (1, 0, 0).
        Vec3 forward = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        Vec3 right = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw));
        // Tilting forward upward, by 0.38 for swing 1 or 0.30 for swing 2, turns the horizontal
        // ring into an inclined arc.
        Vec3 tiltedForward = forward.scale(0.92D).add(WORLD_UP.scale(swing == 2 ? 0.30D : 0.38D));
        if (tiltedForward.lengthSqr() < 1.0E-6D) {
            tiltedForward = forward;
        } else {
            tiltedForward = tiltedForward.normalize();
        }

        // Centre at 65% of the bounding-box height, pushed 0.17 forward.
        Vec3 center = new Vec3(x, y + player.getBbHeight() * 0.65D, z).add(forward.scale(0.17D));

        // The third-person plane is larger than the first-person one: radius 1.16, bulge 0.10 and
        // full width, against 0.46, 0.06 and 0.42.
        return new SlashPlane(
                center,
                tiltedForward,
                right,
                swing == 2 ? 116.0F : -112.0F,
                swing == 2 ? -110.0F : 116.0F,
                1.16D,
                0.10D,
                1.0D
        );
    }

    /**
     * Unpacks 0xRRGGBB per vertex; the alpha comes from the caller.
     */
    private static void vertex(BufferBuilder buffer, Matrix4f matrix, Vec3 point, int alpha, int trailColor) {
        int red = (trailColor >> 16) & 0xFF;
        int green = (trailColor >> 8) & 0xFF;
        int blue = trailColor & 0xFF;
        buffer.vertex(matrix, (float)point.f_82479_, (float)point.f_82480_, (float)point.f_82481_).color(red, green, blue, alpha).endVertex();
    }

    /**
     * Clamped cubic ease 3v² - 2v³. For example, 0.25 gives 0.15625 and 0.5 gives 0.5.
     */
    private static float smoothstep(float value) {
        value = Mth.clamp(value, 0.0F, 1.0F);
        return value * value * (3.0F - 2.0F * value);
    }

    /**
     * Immutable start data for one entity's slash; timing is measured from startGameTime.
     */
    private static final class TrailState {
        private final int swing;
        private final float speed;
        private final long startGameTime;

        private TrailState(int swing, float speed, long startGameTime) {
            this.swing = swing;
            this.speed = speed;
            this.startGameTime = startGameTime;
        }
    }

    /**
     * Inner and outer blade points in the item's render space, with their wall-clock creation time
     * in seconds.
     */
    private static final class FirstPersonBladeSample {
        private final Vec3 inner;
        private final Vec3 outer;
        private final double createdAt;

        private FirstPersonBladeSample(Vec3 inner, Vec3 outer, double createdAt) {
            this.inner = inner;
            this.outer = outer;
            this.createdAt = createdAt;
        }
    }

    /**
     * Geometry of one slash. axisA and axisB span the plane, angles are in degrees, and widthScale
     * multiplies the ribbon width.
     */
    private record SlashPlane(
            Vec3 center,
            Vec3 axisA,
            Vec3 axisB,
            float startAngle,
            float endAngle,
            double radius,
            double radiusBulge,
            double widthScale
    ) {
    }
}
