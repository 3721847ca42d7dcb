/*
 * Draws a charging effect over the first-person void caller item: a ring of sprite fragments
 * drifting inward and a pulsing two-layer core. onRenderHand acts only when the stack is a
 * VoidCallerItem that is either in use in this hand or passes CrossbowItem.m_40932_. It copies the
 * event's pose, rebuilds a crossbow-style hand transform, applies the baked model's own
 * first-person transform, and then moves to a fixed anchor on the model. renderFragments and
 * renderCore compute each sprite's position, size and alpha from the player's tick count plus the
 * partial tick. drawSprite turns each sprite into a textured quad lying flat in view space, and
 * hash and random01 give each fragment repeatable parameters for every cycle.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.particle.VoidCallChargingFragmentParticle;
import net.mcreator.themangonewadventmod.client.particle.VoidCallChargingParticle;
import net.mcreator.themangonewadventmod.item.VoidCallerItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public final class VoidCallerChargeRenderer {
    /**
     * After the -0.5 shift in onRenderHand, these place the effect at (9/64 - 0.5, 55/64 - 0.5,
     * 0.6 - 0.5) = (-0.359, 0.359, 0.1) from the transformed origin.
     */
    private static final float ANCHOR_X = 9.0F / 64.0F;
    private static final float ANCHOR_Y = 55.0F / 64.0F;
    private static final float ANCHOR_Z = 0.6F;

    /**
     * Multiplies fragment radii, fragment sizes and the core size alike.
     */
    private static final float EFFECT_SCALE = 1.55F;

    /**
     * This is an upper cap; renderFragments shows between 8 and 14 fragments depending on charge.
     */
    private static final int FRAGMENT_COUNT = 14;
    /**
     * Random lerp ranges taken before EFFECT_SCALE: radii end up between 0.403 and 0.806, and
     * sizes between about 0.054 and 0.093.
     */
    private static final float MIN_RADIUS = 0.26F;
    private static final float MAX_RADIUS = 0.52F;
    private static final float MIN_FRAGMENT_SIZE = 0.035F;
    private static final float MAX_FRAGMENT_SIZE = 0.060F;

    /**
     * Base half-size of the core. It is scaled further by EFFECT_SCALE, by the core's life-cycle
     * shrink, and by charge.
     */
    private static final float CORE_SIZE = 0.17F;

    private VoidCallerChargeRenderer() {
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();

        // Both fields are dereferenced further down, so the effect is skipped when either one is
        // missing.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        ItemStack stack = event.getItemStack();

        if (!(stack.m_41720_() instanceof VoidCallerItem)) {
            return;
        }

        // True only when the player is in use, the hand in use is the one being rendered, and the
        // item in use is a void caller.
        boolean usingThisHand =
                minecraft.f_91074_.m_6117_()
                        && minecraft.f_91074_.m_7655_() == event.getHand()
                        && minecraft.f_91074_.m_21211_().m_41720_() instanceof VoidCallerItem;

        // The other trigger is CrossbowItem.m_40932_ on the stack. In this case the effect draws
        // at full charge, because getChargeProgress returns 1 when the item is not in use.
        boolean preview =
                CrossbowItem.m_40932_(stack);

        if (!usingThisHand && !preview) {
            return;
        }

        boolean mainHand =
                event.getHand() == InteractionHand.MAIN_HAND;

        // The main hand takes the player's m_5737_ arm; the offhand passes that value through
        // m_20828_.
        HumanoidArm arm =
                mainHand
                        ? minecraft.f_91074_.m_5737_()
                        : minecraft.f_91074_.m_5737_().m_20828_();

        boolean rightHand =
                arm == HumanoidArm.RIGHT;

        // Working on a copy keeps every translation and rotation here out of the event's own pose
        // stack.
        PoseStack poseStack =
                copyPose(event.getPoseStack());

        applyCrossbowHandTransform(
                poseStack,
                event,
                stack,
                arm,
                mainHand,
                usingThisHand,
                preview
        );

        // The context is chosen from the resolved arm, not the hand, so an offhand on the right
        // side still gets the right-hand transform.
        ItemDisplayContext context =
                rightHand
                        ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                        : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

        BakedModel model =
                minecraft
                        .m_91291_()
                        .m_174264_(
                                stack,
                                minecraft.f_91073_,
                                minecraft.f_91074_,
                                minecraft.f_91074_.m_19879_()
                        );

        // The last argument is true for the left arm, so the model's transform is applied in its
        // left-handed form.
        model.applyTransform(
                context,
                poseStack,
                !rightHand
        );

        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);

        // Move to the effect anchor on the item model
        poseStack.m_252880_(ANCHOR_X, ANCHOR_Y, ANCHOR_Z);
        // This turn sets the plane in which renderFragments and renderCore lay out their x and y
        // offsets.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));

        float charge =
                getChargeProgress(
                        stack,
                        event,
                        usingThisHand
                );

        // One continuous clock in ticks, shared by both effects, so their animations stay in step.
        float animationTime =
                minecraft.f_91074_.f_19797_ + event.getPartialTick();

        // Fragments are written before the core.
        renderFragments(
                event,
                poseStack,
                animationTime,
                charge
        );

        renderCore(
                event,
                poseStack,
                animationTime,
                charge
        );
    }

    /**
     * The copy holds only the top entry's two matrices. Nothing here pops it, so deeper entries
     * are never needed.
     */
    private static PoseStack copyPose(PoseStack source) {
        PoseStack copy = new PoseStack();
        copy.m_85850_().m_252922_().set(source.m_85850_().m_252922_());
        copy.m_85850_().m_252943_().set(source.m_85850_().m_252943_());
        return copy;
    }

    /**
     * When in use: equip offset, a fixed pose, a tremor once charge passes 0.1, a push and stretch
     * along z of up to 0.04 and 20%, and a final 45-degree turn. Otherwise: a swing-driven bob,
     * the equip and swing transforms, and an extra shift for the main hand at rest.
     */
    private static void applyCrossbowHandTransform(PoseStack poseStack,
                                                    RenderHandEvent event,
                                                    ItemStack stack,
                                                    HumanoidArm arm,
                                                    boolean mainHand,
                                                    boolean usingThisHand,
                                                    boolean preview) {
        // Mirrors the x translations and the rotation signs for the left arm.
        int direction = arm == HumanoidArm.RIGHT
                ? 1
                : -1;

        if (usingThisHand) {
            applyEquipTransform(poseStack, arm, event.getEquipProgress());

            poseStack.m_85837_(direction * -0.4785682F, -0.0943870022892952, 0.05731530860066414);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-11.935F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 65.3F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(direction * -9.785F));

            Minecraft minecraft = Minecraft.m_91087_();
            // Worked numbers: m_41779_ = 100, m_21212_ = 80 and partial 0.5 give 100 - 80.5 =
            // 19.5. With m_40939_ = 25, charge is 0.78.
            float remainingFrames = stack.m_41779_() - (minecraft.f_91074_.m_21212_() - event.getPartialTick() + 1.0F);
            // Math.max(1, ...) keeps a zero duration from dividing by zero.
            float charge = remainingFrames / Math.max(1, CrossbowItem.m_40939_(stack));
            charge = net.minecraft.util.Mth.m_14036_(charge, 0.0F, 1.0F);

            // The tremor amplitude grows with charge above 0.1. For example, charge 0.6 moves the
            // pose by up to 0.5 * 0.004 = 0.002.
            if (charge > 0.1F) {
                float wave = net.minecraft.util.Mth.m_14031_((remainingFrames - 0.1F) * 1.3F);
                float offset = charge - 0.1F;

                poseStack.m_252880_(0.0F, wave * offset * 0.004F, 0.0F);
            }

            poseStack.m_252880_(0.0F, 0.0F, charge * 0.04F);
            poseStack.m_85841_(1.0F, 1.0F, 1.0F + charge * 0.2F);
            poseStack.m_252781_(Axis.f_252392_.m_252977_(direction * 45.0F));
            return;
        }

        // At swing 0 each sine is 0, so the bob adds no offset.
        float swing = event.getSwingProgress();
        float pumpSwing = -0.4F * net.minecraft.util.Mth.m_14031_(net.minecraft.util.Mth.m_14116_(swing) * (float) Math.PI);
        float pumpRise = 0.2F * net.minecraft.util.Mth.m_14031_(net.minecraft.util.Mth.m_14116_(swing) * (float) (Math.PI * 2));
        float pumpTwist = -0.2F * net.minecraft.util.Mth.m_14031_(swing * (float) Math.PI);

        poseStack.m_252880_(direction * pumpSwing, pumpRise, pumpTwist);

        applyEquipTransform(poseStack, arm, event.getEquipProgress());
        applySwingTransform(poseStack, arm, swing);

        // Applies only to the main hand with preview set and effectively no swing.
        if (preview && swing < 0.001F && mainHand) {
            poseStack.m_252880_(direction * -0.641864F, 0.0F, 0.0F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(direction * 10.0F));
        }
    }

    /**
     * A full equipProgress of 1 lowers the hand by a further 0.6 below the base -0.52.
     */
    private static void applyEquipTransform(PoseStack poseStack,
                                             HumanoidArm arm,
                                             float equipProgress) {
        int direction = arm == HumanoidArm.RIGHT
                ? 1
                : -1;

        poseStack.m_252880_(
                direction * 0.56F,
                -0.52F + equipProgress * -0.6F,
                -0.72F
        );
    }

    /**
     * At swing 0, first and second are both 0. The rotations reduce to +45 and then -45 degrees
     * about the same axis, and they cancel out.
     */
    private static void applySwingTransform(PoseStack poseStack,
                                             HumanoidArm arm,
                                             float swingProgress) {
        int direction = arm == HumanoidArm.RIGHT
                ? 1
                : -1;

        float first =
                net.minecraft.util.Mth.m_14031_(swingProgress * swingProgress * (float) Math.PI);

        poseStack.m_252781_(
                Axis.f_252436_.m_252977_(direction * (45.0F + first * -20.0F))
        );

        float second =
                net.minecraft.util.Mth.m_14031_(
                        net.minecraft.util.Mth.m_14116_(swingProgress) * (float) Math.PI
                );

        poseStack.m_252781_(
                Axis.f_252403_.m_252977_(direction * second * -20.0F)
        );

        poseStack.m_252781_(
                Axis.f_252529_.m_252977_(second * -80.0F)
        );

        poseStack.m_252781_(
                Axis.f_252436_.m_252977_(direction * -45.0F)
        );
    }

    /**
     * Uses the same formula as the in-use branch of applyCrossbowHandTransform, so the effect size
     * tracks the hand pose.
     */
    private static float getChargeProgress(
            ItemStack stack,
            RenderHandEvent event,
            boolean usingThisHand
    ) {
        if (!usingThisHand) {
            return 1.0F;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        float remainingFrames = stack.m_41779_() - (minecraft.f_91074_.m_21212_() - event.getPartialTick() + 1.0F);

        float chargeDuration =
                Math.max(1, CrossbowItem.m_40939_(stack));

        return net.minecraft.util.Mth.m_14036_(remainingFrames / chargeDuration, 0.0F, 1.0F);
    }

    /**
     * Example: charge 0 shows 8 fragments, charge 0.5 shows 8 + 3 = 11, and charge 1 shows 14.
     */
    private static void renderFragments(RenderHandEvent event,
                                        PoseStack poseStack,
                                        float time,
                                        float charge) {
        int visibleCount =
                8 + Math.round(charge * 6.0F);

        visibleCount =
                Math.min(FRAGMENT_COUNT, visibleCount);

        for (int index = 0; index < visibleCount; index++) {
            // Each index is shifted 0.731 of a cycle from the previous one, so fragments do not
            // restart together.
            float offset =
                    index * 0.731F;

            // One full cycle takes 11.5 ticks.
            float sequence =
                    time / 11.5F + offset;

            int cycleIndex =
                    net.minecraft.util.Mth.m_14143_(sequence);

            // life runs from 0 up to just under 1. When it wraps, cycleIndex goes up by one and
            // the fragment gets a new seed.
            float life =
                    sequence - cycleIndex;

            // Each fragment gets new random parameters every cycle
            long seed =
                    hash(index, cycleIndex);

            float angle =
                    random01(seed) * ((float) Math.PI * 2.0F);

            // The offsets 19, 71 and 103 on the seed make separate random values for radius, size
            // and easing from one seed.
            float maxRadius =
                    net.minecraft.util.Mth.m_14179_(
                            random01(seed + 19L),
                            MIN_RADIUS,
                            MAX_RADIUS
                    ) * EFFECT_SCALE;

            float baseSize =
                    net.minecraft.util.Mth.m_14179_(
                            random01(seed + 71L),
                            MIN_FRAGMENT_SIZE,
                            MAX_FRAGMENT_SIZE
                    ) * EFFECT_SCALE;

            float ease =
                    net.minecraft.util.Mth.m_14179_(
                            random01(seed + 103L),
                            2.0F,
                            2.8F
                    );

            // The fragment starts at maxRadius and moves toward the centre, slowing as it goes.
            // Example: life 0.5 with ease 2 gives pull 0.75, so the radius is 25% of the maximum.
            float pull =
                    1.0F - (float) Math.pow(1.0F - life, ease);

            float radius =
                    maxRadius * (1.0F - pull);

            float x =
                    net.minecraft.util.Mth.m_14089_(angle) * radius;

            float y =
                    net.minecraft.util.Mth.m_14031_(angle) * radius;

            // Fades in over the first 8% of the cycle.
            float appear =
                    smooth(
                            net.minecraft.util.Mth.m_14036_(life / 0.08F, 0.0F, 1.0F)
                    );

            // Fades out over the last 22% of the cycle, from life 0.78 to 1.
            float disappear =
                    1.0F - smooth(
                            net.minecraft.util.Mth.m_14036_(
                                    (life - 0.78F) / 0.22F,
                                    0.0F,
                                    1.0F
                            )
                    );

            float alpha =
                    appear * disappear;

            float scale =
                    1.0F;

            // After 54% of the cycle the sprite shrinks smoothly, down to 12% of its size at the
            // end.
            if (life > 0.54F) {
                float shrink =
                        smooth(
                                net.minecraft.util.Mth.m_14036_(
                                        (life - 0.54F) / 0.46F,
                                        0.0F,
                                        1.0F
                                )
                        );

                scale =
                        1.0F - shrink * 0.88F;
            }

            float size =
                    baseSize * scale;

            // Switches between frame 0 and 1 every two ticks, with the phase offset by index.
            int frame =
                    ((net.minecraft.util.Mth.m_14143_(time) + index) / 2) & 1;

            TextureAtlasSprite sprite =
                    VoidCallChargingFragmentParticle.getRenderSprite(frame);

            // A null sprite is skipped, not drawn.
            if (sprite != null) {
                drawSprite(
                        event,
                        poseStack,
                        sprite,
                        x,
                        y,
                        0.018F,
                        size,
                        angle - ((float) Math.PI / 2.0F),
                        alpha
                );
            }
        }
    }

    /**
     * The two layers are 8 ticks apart in a 16-tick cycle, so one fades in while the other shrinks
     * away.
     */
    private static void renderCore(RenderHandEvent event,
                                   PoseStack poseStack,
                                   float time,
                                   float charge) {
        for (int layer = 0; layer < 2; layer++) {
            float life =
                    (time + layer * 8.0F) / 16.0F;

            life =
                    life - net.minecraft.util.Mth.m_14143_(life);

            float appear =
                    smooth(
                            net.minecraft.util.Mth.m_14036_(life / 0.10F, 0.0F, 1.0F)
                    );

            float disappear =
                    1.0F - smooth(
                            net.minecraft.util.Mth.m_14036_(
                                    (life - 0.72F) / 0.28F,
                                    0.0F,
                                    1.0F
                            )
                    );

            float alpha =
                    appear * disappear;

            float shrink =
                    smooth(life);

            // Example: life 0.5 gives smooth 0.5 and a scale of 0.65. At life 0, with charge 1,
            // the size is 0.17 * 1.55 * 1.12 * 1.08 ≈ 0.319.
            float scale =
                    net.minecraft.util.Mth.m_14179_(shrink, 1.12F, 0.18F);

            float chargeScale =
                    net.minecraft.util.Mth.m_14179_(charge, 0.82F, 1.08F);

            float size =
                    CORE_SIZE * EFFECT_SCALE * scale * chargeScale;

            // Adding 2 before the halving flips the frame parity, so the two layers always show
            // opposite frames.
            int frame =
                    ((net.minecraft.util.Mth.m_14143_(time) + layer * 2) / 2) & 1;

            TextureAtlasSprite sprite =
                    VoidCallChargingParticle.getRenderSprite(frame);

            if (sprite != null) {
                drawSprite(
                        event,
                        poseStack,
                        sprite,
                        0.000F,
                        0.000F,
                        0.026F,
                        size,
                        0.000F,
                        alpha
                );
            }
        }
    }

    /**
     * Carries the sprite's centre through the pose, then builds the quad straight in view space.
     * localRadius is the half-side, scaled by the pose's mean axis length and rotated by angle.
     */
    private static void drawSprite(RenderHandEvent event,
                                   PoseStack poseStack,
                                   TextureAtlasSprite sprite,
                                   float localX,
                                   float localY,
                                   float localZ,
                                   float localRadius,
                                   float angle,
                                   float alpha) {
        // Sprites that are nearly transparent or tiny make no vertices.
        if (alpha <= 0.01F || localRadius <= 0.001F) {
            return;
        }

        Matrix4f pose =
                poseStack.m_85850_().m_252922_();

        Vector4f center =
                new Vector4f(localX, localY, localZ, 1.0F);

        pose.transform(center);

        Vector4f origin =
                new Vector4f(0.0F, 0.0F, 0.0F, 1.0F);

        // All three points have w = 1, so the translation cancels in the differences and leaves
        // only the pose's axis lengths.
        Vector4f xAxis =
                new Vector4f(1.0F, 0.0F, 0.0F, 1.0F);

        Vector4f yAxis =
                new Vector4f(0.0F, 1.0F, 0.0F, 1.0F);

        pose.transform(origin);
        pose.transform(xAxis);
        pose.transform(yAxis);

        // Estimate the pose's scale so the quad keeps its size in view space
        float xScale =
                (float) Math.sqrt(
                        square(xAxis.x() - origin.x())
                                + square(xAxis.y() - origin.y())
                                + square(xAxis.z() - origin.z())
                );

        float yScale =
                (float) Math.sqrt(
                        square(yAxis.x() - origin.x())
                                + square(yAxis.y() - origin.y())
                                + square(yAxis.z() - origin.z())
                );

        float viewScale =
                (xScale + yScale) * 0.5F;

        float radius =
                localRadius * viewScale;

        float cos =
                net.minecraft.util.Mth.m_14089_(angle);

        float sin =
                net.minecraft.util.Mth.m_14031_(angle);

        // The corners are (-r,-r), (r,-r), (r,r) and (-r,r) rotated by angle. At angle 0, corner A
        // is (cx - r, cy - r).
        float cornerAX = center.x() + -radius * cos - (-radius) * sin;
        float cornerAY = center.y() + -radius * sin + (-radius) * cos;

        float cornerBX = center.x() + radius * cos - (-radius) * sin;
        float cornerBY = center.y() + radius * sin + (-radius) * cos;

        float cornerCX = center.x() + radius * cos - radius * sin;
        float cornerCY = center.y() + radius * sin + radius * cos;

        float cornerDX = center.x() + -radius * cos - radius * sin;
        float cornerDY = center.y() + -radius * sin + radius * cos;

        // All four corners share the centre's depth.
        float z =
                center.z();

        // The clamp keeps opacity within 0 to 255.
        int opacity =
                net.minecraft.util.Mth.m_14045_((int) (alpha * 255.0F), 0, 255);

        VertexConsumer buffer =
                event.getMultiBufferSource().m_6299_(
                        VoidUnlitRenderType.get(sprite.m_247685_())
                );

        // Corners are already transformed, so the vertices use an identity matrix
        Matrix4f identity =
                new Matrix4f().identity();

        // Each corner gets its own pairing of the sprite's u and v bounds, so the whole texture
        // spans the quad.
        putVertex(
                buffer,
                identity,
                cornerAX,
                cornerAY,
                z,
                sprite.m_118409_(),
                sprite.m_118412_(),
                opacity
        );

        putVertex(
                buffer,
                identity,
                cornerBX,
                cornerBY,
                z,
                sprite.m_118410_(),
                sprite.m_118412_(),
                opacity
        );

        putVertex(
                buffer,
                identity,
                cornerCX,
                cornerCY,
                z,
                sprite.m_118410_(),
                sprite.m_118411_(),
                opacity
        );

        putVertex(
                buffer,
                identity,
                cornerDX,
                cornerDY,
                z,
                sprite.m_118409_(),
                sprite.m_118411_(),
                opacity
        );
    }

    /**
     * The colour is fixed white, so the texture colour passes through unchanged and only alpha
     * varies.
     */
    private static void putVertex(VertexConsumer buffer,
                                  Matrix4f identity,
                                  float x,
                                  float y,
                                  float z,
                                  float u,
                                  float v,
                                  int alpha) {
        buffer
                .m_252986_(identity, x, y, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u, v)
                .m_5752_();
    }

    private static float square(float value) {
        return value * value;
    }

    // Deterministic seed per fragment and cycle
    private static long hash(int sequence,
                             int cycle) {
        // The +1 and +17 keep index 0 and cycle 0 from zeroing their terms. The same (index,
        // cycle) pair always gives the same seed.
        long value =
                (sequence + 1L) * 341873128712L;

        value ^=
                (cycle + 17L) * 132897987541L;

        value ^=
                value >>> 13;

        value *=
                1274126177L;

        value ^=
                value >>> 16;

        return value;
    }

    // Maps a seed to a pseudo-random value in [0, 1]
    private static float random01(long seed) {
        seed ^=
                seed >>> 33;

        seed *=
                0xFF51AFD7ED558CCDL;

        seed ^=
                seed >>> 33;

        // Keeps the low 24 bits and divides by 2^24 - 1, so both 0 and 1 can come out.
        long fixed =
                seed & 0xFFFFFFL;

        return fixed / 16777215.0F;
    }

    private static float smooth(float value) {
        // This is 3v² - 2v³: it maps 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends.
        return value * value * (3.0F - 2.0F * value);
    }
}
