/*
 * Draws animated, camera-facing laser paths and sprite billboards through a shared vertex
 * pipeline. The public path and billboard methods pick texture frames from game time, and the
 * smooth variants cross-fade two neighbouring frames by splitting alpha between them. Each path
 * segment is cut into pieces no longer than one tile, and each piece becomes two crossed
 * double-sided quads. All vertices are written camera-relative with full-bright light and no
 * overlay, and every pose push is paired with a pop in the same method, so callers get their pose
 * stack back unchanged.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Holds only static helpers and is loaded only on the client.
 */
@OnlyIn(Dist.CLIENT)
public final class LaserRenderUtil {
    private LaserRenderUtil() {
    }

    /**
     * Picks one frame with no blending and delegates to the single-frame path renderer, which
     * itself skips lists with fewer than two points.
     */
    public static void renderTiledPath(
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Camera camera,
            List<Vec3> points,
            RenderType[] frames,
            float halfWidth,
            double tileLength,
            long gameTime,
            int frameTicks,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Integer division turns ticks into a frame counter; a frame time below 1 is treated as 1,
        // and floorMod keeps the index in range even for a negative counter. For example, gameTime
        // 25 and frameTicks 4 give counter 6, which with 4 frames selects frame 2.
        int frame = Math.floorMod((int) (gameTime / Math.max(1, frameTicks)), frames.length);
        renderTiledPathFrame(
                poseStack,
                buffers,
                camera,
                points,
                frames[frame],
                halfWidth,
                tileLength,
                red,
                green,
                blue,
                alpha
        );
    }

    /**
     * Cross-fades between consecutive frames so the texture animates without visible steps,
     * drawing the path up to twice.
     */
    public static void renderTiledPathSmooth(
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Camera camera,
            List<Vec3> points,
            RenderType[] frames,
            float halfWidth,
            double tileLength,
            long gameTime,
            float partialTick,
            float frameDurationTicks,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Returns before any division by the frame count can happen.
        if (frames.length == 0)
            return;

        // Skips invisible or degenerate paths before any geometry work is done.
        if (points.size() < 2 || alpha <= 0.001f || halfWidth <= 0.001f)
            return;

        float duration = Math.max(1f, frameDurationTicks);
        // Partial tick makes the counter continuous between ticks. For example, gameTime 10,
        // partialTick 0.5 and duration 4 give 2.625, so frame 2 blends toward frame 3.
        double animation = (gameTime + partialTick) / duration;

        int currentFrame = Math.floorMod((int) Math.floor(animation), frames.length);
        // With a single frame this wraps to the same frame, so it is drawn twice with the alpha
        // split between the two passes.
        int nextFrame = (currentFrame + 1) % frames.length;

        float blend = (float) (animation - Math.floor(animation));
        // Eases the fraction so the fade lingers near each frame. For 2.625 the fraction 0.625
        // becomes about 0.684, giving alphas of about 0.316 and 0.684 times the input; the two
        // always add up to the input alpha.
        blend = smoothStep(blend);

        float currentAlpha = alpha * (1f - blend);
        float nextAlpha = alpha * blend;

        // Passes with almost no alpha are skipped, so at the very start or end of a frame interval
        // only one pass is drawn.
        if (currentAlpha > 0.001f) {
            renderTiledPathFrame(
                    poseStack,
                    buffers,
                    camera,
                    points,
                    frames[currentFrame],
                    halfWidth,
                    tileLength,
                    red,
                    green,
                    blue,
                    currentAlpha
            );
        }

        if (nextAlpha > 0.001f) {
            renderTiledPathFrame(
                    poseStack,
                    buffers,
                    camera,
                    points,
                    frames[nextFrame],
                    halfWidth,
                    tileLength,
                    red,
                    green,
                    blue,
                    nextAlpha
            );
        }
    }

    /**
     * Draws one square sprite centred on a world position and turned to face the camera.
     */
    public static void renderBillboard(
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Camera camera,
            Vec3 worldPosition,
            RenderType renderType,
            float size,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        if (alpha <= 0.001f || size <= 0.001f)
            return;

        // Positions are made camera-relative in double precision before they reach the float
        // matrix, keeping precision far from the world origin.
        Vec3 cameraPosition = camera.m_90583_();

        poseStack.m_85836_();

        poseStack.m_85837_(
                worldPosition.f_82479_ - cameraPosition.f_82479_,
                worldPosition.f_82480_ - cameraPosition.f_82480_,
                worldPosition.f_82481_ - cameraPosition.f_82481_
        );

        // Applying the camera's rotation makes the quad's local plane face the viewer.
        poseStack.m_252781_(camera.m_253121_());
        // The quad spans -0.5 to 0.5, so size is the full edge length in blocks.
        poseStack.m_85841_(size, size, size);

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();

        VertexConsumer consumer = buffers.m_6299_(renderType);

        // Corners go counter-clockwise starting bottom-left; v is 1 at the bottom edge, so the
        // texture appears upright.
        billboardVertex(consumer, matrix, normalMatrix, -0.5f, -0.5f, 0f, 0f, 1f, red, green, blue, alpha);
        billboardVertex(consumer, matrix, normalMatrix, 0.5f, -0.5f, 0f, 1f, 1f, red, green, blue, alpha);
        billboardVertex(consumer, matrix, normalMatrix, 0.5f, 0.5f, 0f, 1f, 0f, red, green, blue, alpha);
        billboardVertex(consumer, matrix, normalMatrix, -0.5f, 0.5f, 0f, 0f, 0f, red, green, blue, alpha);

        // Restores the pose pushed above so the caller's stack is left as it was.
        poseStack.m_85849_();
    }

    /**
     * Billboard counterpart of the smooth path method, using the same frame index and eased alpha
     * split; size and alpha checks are left to the single billboard call.
     */
    public static void renderBillboardSmooth(
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Camera camera,
            Vec3 worldPosition,
            RenderType[] frames,
            float size,
            long gameTime,
            float partialTick,
            float frameDurationTicks,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        if (frames.length == 0)
            return;

        float duration = Math.max(1f, frameDurationTicks);
        double animation = (gameTime + partialTick) / duration;

        int currentFrame = Math.floorMod((int) Math.floor(animation), frames.length);
        int nextFrame = (currentFrame + 1) % frames.length;

        float blend = smoothStep((float) (animation - Math.floor(animation)));

        float currentAlpha = alpha * (1f - blend);
        float nextAlpha = alpha * blend;

        if (currentAlpha > 0.001f) {
            renderBillboard(
                    poseStack,
                    buffers,
                    camera,
                    worldPosition,
                    frames[currentFrame],
                    size,
                    red,
                    green,
                    blue,
                    currentAlpha
            );
        }

        if (nextAlpha > 0.001f) {
            renderBillboard(
                    poseStack,
                    buffers,
                    camera,
                    worldPosition,
                    frames[nextFrame],
                    size,
                    red,
                    green,
                    blue,
                    nextAlpha
            );
        }
    }

    /**
     * Builds the geometry for one texture frame. Each segment between consecutive points is
     * divided into equal pieces, and each piece gets a strip turned toward the camera plus a
     * second strip rotated 90 degrees around the beam, so the beam keeps visible width from any
     * viewing angle.
     */
    private static void renderTiledPathFrame(
            PoseStack poseStack,
            MultiBufferSource.BufferSource buffers,
            Camera camera,
            List<Vec3> points,
            RenderType renderType,
            float halfWidth,
            double tileLength,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        if (points.size() < 2)
            return;

        Vec3 cameraPosition = camera.m_90583_();

        poseStack.m_85836_();

        /*
         * All input points are in absolute world coordinates; they are made camera-relative in
         * double precision below, so the float positions stay small even far from the world origin.
         */

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();

        VertexConsumer consumer = buffers.m_6299_(renderType);

        // Stops one short of the end because each pass joins point i to point i+1.
        for (int pointIndex = 0; pointIndex < points.size() - 1; pointIndex++) {
            Vec3 segmentStart = points.get(pointIndex).m_82546_(cameraPosition);
            Vec3 segmentEnd = points.get(pointIndex + 1).m_82546_(cameraPosition);

            Vec3 full = segmentEnd.m_82546_(segmentStart);
            double segmentLength = full.m_82553_();

            // Zero-length segments, such as repeated points, are skipped to avoid dividing by
            // their length.
            if (segmentLength < 0.000001)
                continue;

            Vec3 direction = full.m_82490_(1.0 / segmentLength);
            // Pieces never exceed one tile. For example, a 5-block segment with tileLength 2
            // becomes 3 pieces of about 1.667 blocks each.
            int pieces = Math.max(1, (int) Math.ceil(segmentLength / tileLength));

            for (int piece = 0; piece < pieces; piece++) {
                double d0 = segmentLength * piece / pieces;
                double d1 = segmentLength * (piece + 1) / pieces;

                Vec3 a = segmentStart.m_82549_(direction.m_82490_(d0));
                Vec3 b = segmentStart.m_82549_(direction.m_82490_(d1));

                Vec3 middle = a.m_82549_(b).m_82490_(0.5);
                // Since positions are camera-relative, negating the midpoint gives a vector toward
                // the camera; crossing it with the beam direction gives a width axis perpendicular
                // to both, so the first strip faces the viewer.
                Vec3 sideDirection = direction.m_82537_(middle.m_82490_(-1.0));

                // Fallback for a beam pointing straight at the camera, where the cross product
                // vanishes: use world up instead.
                if (sideDirection.m_82556_() < 0.000001) {
                    sideDirection = direction.m_82537_(new Vec3(0, 1, 0));
                }

                // Second fallback for a beam that is also vertical; the X axis is then
                // perpendicular to it.
                if (sideDirection.m_82556_() < 0.000001) {
                    sideDirection = new Vec3(1, 0, 0);
                }

                sideDirection = sideDirection.m_82541_();

                Vec3 side = sideDirection.m_82490_(halfWidth);
                // Direction and side axis are both unit length and perpendicular, so this is
                // normally a unit normal for the strip; the check below only guards near-zero
                // results.
                Vec3 normal = direction.m_82537_(sideDirection);

                if (normal.m_82556_() < 0.000001) {
                    normal = new Vec3(0, 1, 0);
                } else {
                    normal = normal.m_82541_();
                }

                // Each piece starts at v = 0 and covers the share of one tile it spans, so the
                // texture is cropped, not stretched. With the 3 pieces above, vEnd is about 0.833.
                float vEnd = (float) Math.min(1.0, (d1 - d0) / tileLength);

                renderDoubleSidedStrip(
                        consumer,
                        matrix,
                        normalMatrix,
                        a,
                        b,
                        side,
                        normal,
                        vEnd,
                        red,
                        green,
                        blue,
                        alpha
                );

                // The second strip spans the first strip's normal, which turns it a quarter turn
                // around the beam.
                Vec3 crossSide = normal.m_82490_(halfWidth);
                // The cross strip's normal is perpendicular to both the beam and its width axis;
                // if that product collapses, the first strip's width axis is used instead.
                Vec3 crossNormal = direction.m_82537_(normal);

                if (crossNormal.m_82556_() < 0.000001) {
                    crossNormal = sideDirection;
                } else {
                    crossNormal = crossNormal.m_82541_();
                }

                renderDoubleSidedStrip(
                        consumer,
                        matrix,
                        normalMatrix,
                        a,
                        b,
                        crossSide,
                        crossNormal,
                        vEnd,
                        red,
                        green,
                        blue,
                        alpha
                );
            }
        }

        // Pops the pose pushed at the start of the method.
        poseStack.m_85849_();
    }

    /**
     * Emits one quad twice, once per face, so it stays visible when back faces are culled. The
     * width runs from start minus side to start plus side, so the strip is twice halfWidth wide.
     */
    private static void renderDoubleSidedStrip(
            VertexConsumer consumer,
            Matrix4f matrix,
            Matrix3f normalMatrix,
            Vec3 start,
            Vec3 end,
            Vec3 side,
            Vec3 normal,
            float vEnd,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        Vec3 startA = start.m_82546_(side);
        Vec3 startB = start.m_82549_(side);
        Vec3 endB = end.m_82549_(side);
        Vec3 endA = end.m_82546_(side);

        /*
         * Front side.
         */
        stripVertex(consumer, matrix, normalMatrix, startA, 0f, 0f, normal, red, green, blue, alpha);
        // Front face goes counter-clockwise with u across the width and v along the length, from 0
        // at the start to vEnd at the end.
        stripVertex(consumer, matrix, normalMatrix, startB, 1f, 0f, normal, red, green, blue, alpha);
        stripVertex(consumer, matrix, normalMatrix, endB, 1f, vEnd, normal, red, green, blue, alpha);
        stripVertex(consumer, matrix, normalMatrix, endA, 0f, vEnd, normal, red, green, blue, alpha);

        /*
         * Back side.
         */
        Vec3 backNormal = normal.m_82490_(-1.0);

        // The back face lists the same corners in reverse with a negated normal, so the winding
        // flips and the back side is lit as facing outward.
        stripVertex(consumer, matrix, normalMatrix, endA, 0f, vEnd, backNormal, red, green, blue, alpha);
        stripVertex(consumer, matrix, normalMatrix, endB, 1f, vEnd, backNormal, red, green, blue, alpha);
        stripVertex(consumer, matrix, normalMatrix, startB, 1f, 0f, backNormal, red, green, blue, alpha);
        stripVertex(consumer, matrix, normalMatrix, startA, 0f, 0f, backNormal, red, green, blue, alpha);
    }

    /**
     * Writes one vertex from a camera-relative position. Values are narrowed to float only at this
     * point, after the large world offset has already been removed.
     */
    private static void stripVertex(
            VertexConsumer consumer,
            Matrix4f matrix,
            Matrix3f normalMatrix,
            Vec3 position,
            float u,
            float v,
            Vec3 normal,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Elements are chained as position, colour, texture coordinates, overlay, light and
        // normal, and the vertex is then ended.
        consumer.m_252986_(
                        matrix,
                        (float) position.f_82479_,
                        (float) position.f_82480_,
                        (float) position.f_82481_
                )
                .m_85950_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(normalMatrix, (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_)
                .m_5752_();
    }

    /**
     * Writes one billboard corner with the same full-bright light and no overlay as path vertices,
     * and a fixed +Z normal in the quad's local space.
     */
    private static void billboardVertex(
            VertexConsumer consumer,
            Matrix4f matrix,
            Matrix3f normalMatrix,
            float x,
            float y,
            float z,
            float u,
            float v,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        consumer.m_252986_(matrix, x, y, z)
                .m_85950_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(normalMatrix, 0f, 0f, 1f)
                .m_5752_();
    }

    /**
     * Clamps to 0..1, then applies 3v² − 2v³, which has zero slope at both ends. For example, 0.25
     * maps to 0.15625 and 0.5 stays 0.5.
     */
    private static float smoothStep(float value) {
        value = Math.max(0f, Math.min(1f, value));
        return value * value * (3f - 2f * value);
    }
}
