/*
 * Draws a two-legged entity whose body, head and legs are posed each frame from points the entity
 * supplies, rather than from fixed animation. The renderer turns the whole pose stack by a
 * surface-and-yaw orientation. ProceduralModel inverts that same orientation to bring foot
 * contacts and body and head centres into model pixels, then sets hip height, body tilt, head aim
 * and a two-bone leg solve from them. Spring and step state is kept per entity in a UUID-keyed map
 * inside the one shared model, and stale entries are pruned from time to time. Two extra layers
 * redraw the model with an eye texture and with a red tint that grows with rage.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.client.model.Modelik_test_mob;
import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The 0.5F passed to the superclass is the shadow radius, and the model is a ProceduralModel built
 * from the baked part tree.
 */
public class IktestmobRenderer extends MobRenderer<IktestmobEntity, IktestmobRenderer.ProceduralModel<IktestmobEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/ik_test_mob.png");
    /**
     * The first layer draws this texture over the whole model with a fixed packed-light value, not
     * the light passed in.
     */
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/ik_test_mob_layer.png");

    public IktestmobRenderer(EntityRendererProvider.Context context) {
        // The baked tree must hold parts named exactly as the ProceduralModel constructor looks
        // them up: main, body, head, right_leg, right_leg_2, left_leg and left_leg_2.
        super(context, new ProceduralModel<>(context.m_174023_(Modelik_test_mob.LAYER_LOCATION)), 0.5F);
        // Eye layer: redraws the parent model in white at full alpha with the eye texture, using
        // the same overlay value as the base pass.
        this.m_115326_(new RenderLayer<IktestmobEntity, ProceduralModel<IktestmobEntity>>(this) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light,
                    IktestmobEntity entity, float limbSwing, float limbSwingAmount,
                    float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(EYES_TEXTURE));
                this.m_117386_().m_7695_(
                        poseStack,
                        consumer,
                        15728640,
                        LivingEntityRenderer.m_115338_(entity, 0.0F),
                        1.0F,
                        1.0F,
                        1.0F,
                        1.0F);
            }
        });
        // Rage layer: redraws the base texture over the model, keeping red at 1 while green and
        // blue fall, so the tint turns redder and more opaque as rage rises.
        this.m_115326_(new RenderLayer<IktestmobEntity, ProceduralModel<IktestmobEntity>>(this) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light,
                    IktestmobEntity entity, float limbSwing, float limbSwingAmount,
                    float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                float rage = entity.getRageProgress();
                // Near-zero rage skips the draw entirely, so a calm entity gets no faint extra
                // pass.
                if (rage <= 0.001F) {
                    return;
                }

                // Green and blue shrink from 0.38 at no rage to 0 at full rage; for example, rage
                // 0.5 gives 0.19.
                float greenBlue = Mth.m_14179_(rage, 0.38F, 0.0F);
                // The pulse applies only from rage 0.7 and swings between 0 and 0.035. At 0.62
                // radians per tick it repeats about every 10 ticks.
                float pulse = rage >= 0.7F
                        ? 0.035F * (0.5F + 0.5F * Mth.m_14031_(ageInTicks * 0.62F))
                        : 0.0F;
                // For example, rage 0.5 gives 0.24 + 0.5 × 0.68 = 0.58. Rage 1 gives 0.92 plus up
                // to 0.035 of pulse, and the 0.96 cap trims the peak.
                float alpha = Mth.m_14036_(Mth.m_14179_(rage, 0.24F, 0.92F) + pulse, 0.0F, 0.96F);

                VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(TEXTURE));
                // From rage 0.45 the overlay switches to the same fixed light value the eye layer
                // uses.
                int rageLight = rage >= 0.45F ? 15728640 : light;

                this.m_117386_().m_7695_(
                        poseStack,
                        consumer,
                        rageLight,
                        LivingEntityRenderer.m_115338_(entity, 0.0F),
                        1.0F,
                        greenBlue,
                        greenBlue,
                        alpha);
            }
        });
    }

    /**
     * This replaces the superclass rotation step with the orientation that worldToRenderLocal
     * inverts. The two must stay identical, or the converted foot targets would no longer land
     * where the legs are drawn.
     */
    @Override
    protected void m_7523_(IktestmobEntity entity, PoseStack poseStack,
            float ageInTicks, float rotationYaw, float partialTicks) {
        poseStack.m_252781_(ProceduralModel.renderOrientation(entity, partialTicks));

        if (entity.f_20919_ > 0) {
            // Death tilt: with f_20919_ at 5 and no partial tick, (5 − 1) / 20 × 1.6 = 0.32, and
            // its square root gives about 0.57, or roughly 51 degrees. The tilt reaches the full
            // 90 degrees once the counter plus the partial tick reaches 13.5.
            float death = (entity.f_20919_ + partialTicks - 1.0F) / 20.0F * 1.6F;
            death = Mth.m_14036_(Mth.m_14116_(death), 0.0F, 1.0F);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(death * 90.0F));
        }
    }

    /**
     * Maps the surface the entity stands on to a base rotation. UP is a half turn, NORTH and SOUTH
     * are opposite quarter turns about one axis, and WEST and EAST are opposite quarter turns
     * about another. DOWN falls to the default identity.
     */
    private static Quaternionf surfaceQuaternion(Direction surface) {
        return switch (surface) {
            case UP -> Axis.f_252529_.m_252977_(180.0F);
            case NORTH -> Axis.f_252529_.m_252977_(90.0F);
            case SOUTH -> Axis.f_252529_.m_252977_(-90.0F);
            case WEST -> Axis.f_252403_.m_252977_(-90.0F);
            case EAST -> Axis.f_252403_.m_252977_(90.0F);
            default -> new Quaternionf();
        };
    }

    @Override
    public ResourceLocation m_5478_(IktestmobEntity entity) {
        return TEXTURE;
    }

    /**
     * Model part offsets are in pixels, 16 to a block. UPPER and LOWER are the pixel lengths of
     * the thigh and shin used by the leg solver.
     */
    public static class ProceduralModel<T extends IktestmobEntity> extends EntityModel<T> {
        private static final double UPPER = 15.0;
        private static final double LOWER = 16.0;
        /**
         * The reach is 30.92 px, just short of fully straight. At that distance the solver still
         * leaves the knee about 1.1 px off the hip–foot line, so the bend direction stays defined.
         */
        private static final double MAX_REACH = UPPER + LOWER - 0.08;
        /**
         * STEP_TRIGGER, FORCE_STEP_TRIGGER and STEP_ARC are in blocks, because footError and
         * getFootPosition work in world units. STEP_DURATION is in ticks.
         */
        private static final double STEP_TRIGGER = 0.52;
        private static final double FORCE_STEP_TRIGGER = 0.90;
        private static final float STEP_DURATION = 8.0F;
        private static final double STEP_ARC = 0.30;

        private final ModelPart main, rightLeg, rightLower, body, head, leftLeg, leftLower;
        /**
         * A single model instance renders every entity of this type, so per-entity springs and
         * foot steps must live here, keyed by entity UUID.
         */
        private final Map<UUID, SolverState> solverStates = new HashMap<>();

        /**
         * Builds the hierarchy main → body → head and main → each upper leg → its lower leg.
         * Rotations on a lower leg and on the head are therefore relative to their parent.
         */
        public ProceduralModel(ModelPart root) {
            this.main = root.m_171324_("main");
            this.rightLeg = this.main.m_171324_("right_leg");
            this.rightLower = this.rightLeg.m_171324_("right_leg_2");
            this.body = this.main.m_171324_("body");
            this.head = this.body.m_171324_("head");
            this.leftLeg = this.main.m_171324_("left_leg");
            this.leftLower = this.leftLeg.m_171324_("left_leg_2");
        }

        /**
         * Call order matters here. The reset comes first because later steps add to rotations with
         * +=. The body solver reads the real contact feet before the action states may swap one
         * foot for a probe or door target.
         */
        @Override
        public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                float ageInTicks, float netHeadYaw, float headPitch) {
            resetPose();
            // The partial tick is rebuilt as ageInTicks minus the integer counter f_19797_; for
            // example, 100.3 − 100 gives 0.3. The clamp keeps it within [0, 1].
            float partialTick = Mth.m_14036_(ageInTicks - entity.f_19797_, 0.0F, 1.0F);
            SolverState state = getState(entity);

            // The negative-X contact is driven by the right leg, whose hip sits at −5 px, and the
            // positive-X contact by the left leg.
            Vec3 negativeXFootWorld = entity.getRenderedFootContactWorld(true, partialTick);
            Vec3 positiveXFootWorld = entity.getRenderedFootContactWorld(false, partialTick);
            updateBodySolver(entity, state, positiveXFootWorld, negativeXFootWorld, partialTick);

            // In action states 2 and 3, one foot follows the probe target instead of its contact
            // point. isProbeLeft decides which foot, and here true selects the positive-X foot.
            if (entity.getActionState() == 2 || entity.getActionState() == 3) {
                if (entity.isProbeLeft()) {
                    positiveXFootWorld = entity.getProbeFootTarget(partialTick);
                } else {
                    negativeXFootWorld = entity.getProbeFootTarget(partialTick);
                }
            }
            // Action state 4 swaps a foot for the door target in the same way, chosen by
            // isDoorLeft.
            if (entity.getActionState() == 4) {
                if (entity.isDoorLeft()) {
                    positiveXFootWorld = entity.getDoorFootTarget(partialTick);
                } else {
                    negativeXFootWorld = entity.getDoorFootTarget(partialTick);
                }
            }

            Vec3 negativeXFootLocal = worldToRenderLocal(entity, negativeXFootWorld, partialTick);
            Vec3 positiveXFootLocal = worldToRenderLocal(entity, positiveXFootWorld, partialTick);

            float crouch = entity.getCrouchProgress();
            float windup = getSlamWindup(entity, partialTick);
            float lift = getSlamLift(entity, partialTick);
            float strike = getSlamStrike(entity, partialTick);

            Vec3 bodyPartLocal = worldToRenderLocal(entity, entity.getRenderedBodyPartCenter(partialTick), partialTick);
            Vec3 headPartLocal = worldToRenderLocal(entity, entity.getRenderedHeadPartCenter(partialTick), partialTick);

            // Block units to model pixels
            float bodyX = (float) bodyPartLocal.f_82479_ * 16.0F;
            // The 3 px shifts body and hips along Z. Y is negated below because model pixel Y
            // grows downward, as the rest offsets in resetPose show: hips at −31 under a root at
            // 24.
            float bodyZ = (float) bodyPartLocal.f_82481_ * 16.0F + 3.0F;
            float hipY = (float) -bodyPartLocal.f_82480_ * 16.0F;
            float headCenterZ = (float) headPartLocal.f_82481_ * 16.0F;
            // The head is a child of the body, so its Z is made relative to the body's Z, plus a 4
            // px offset.
            this.head.f_104202_ = headCenterZ - bodyZ + 4.0F;

            float negativeX = (float) negativeXFootLocal.f_82479_ * 16.0F;
            float negativeY = (float) -negativeXFootLocal.f_82480_ * 16.0F;
            float negativeZ = (float) negativeXFootLocal.f_82481_ * 16.0F;
            float positiveX = (float) positiveXFootLocal.f_82479_ * 16.0F;
            float positiveY = (float) -positiveXFootLocal.f_82480_ * 16.0F;
            float positiveZ = (float) positiveXFootLocal.f_82481_ * 16.0F;

            // Lower the hips when a foot is almost out of reach
            float prospectiveRightHipX = -5.0F + bodyX;
            float prospectiveLeftHipX = 5.0F + bodyX;
            double rightReach = distance(prospectiveRightHipX, hipY, bodyZ, negativeX, negativeY, negativeZ);
            double leftReach = distance(prospectiveLeftHipX, hipY, bodyZ, positiveX, positiveY, positiveZ);
            // The threshold is 30.92 − 0.45 = 30.47 px. For example, a foot 33 px away is 2.53
            // over, and the hips drop 2.28 px. The drop is capped at 5.5 px, which is reached once
            // over passes about 6.1. Late in a slam strike (0.65 and up) the drop is skipped.
            double over = Math.max(rightReach, leftReach) - (MAX_REACH - 0.45);
            if (over > 0.0 && strike < 0.65F) {
                hipY += (float) Math.min(5.5, over * 0.90);
            }

            this.main.f_104201_ = 24.0F;
            this.rightLeg.f_104200_ = -5.0F + bodyX;
            this.rightLeg.f_104201_ = hipY;
            this.rightLeg.f_104202_ = bodyZ;
            this.leftLeg.f_104200_ = 5.0F + bodyX;
            this.leftLeg.f_104201_ = hipY;
            this.leftLeg.f_104202_ = bodyZ;
            this.body.f_104200_ = bodyX;
            this.body.f_104201_ = hipY;
            this.body.f_104202_ = bodyZ;

            // The idle sway runs at 0.075 radians per tick, a period of about 84 ticks. Full
            // crouch cuts the sway to 20 percent.
            float idle = ageInTicks * 0.075F;
            float idleAmount = 1.0F - (crouch * 0.80F);
            this.body.f_104203_ = state.bodyPitch + Mth.m_14031_(idle) * 0.010F * idleAmount;
            this.body.f_104205_ = state.bodyRoll + Mth.m_14089_(idle * 0.81F) * 0.008F * idleAmount;
            // Crouch pitches the body by up to 0.18 rad and moves it 0.55 px down in model Y,
            // while the hips keep their height.
            if (crouch > 0.0F) {
                this.body.f_104203_ += crouch * 0.18F;
                this.body.f_104201_ += crouch * 0.55F;
            }
            // The slam phases overlap in time: windup and lift pitch the body one way, then strike
            // pitches it 0.34 rad the other way.
            if (windup > 0.0F) {
                this.body.f_104203_ -= windup * 0.08F;
            }
            if (lift > 0.0F) {
                this.body.f_104203_ -= lift * 0.12F;
            }
            if (strike > 0.0F) {
                this.body.f_104203_ += strike * 0.34F;
            }

            // updateHead assigns the head pitch with =, so the lift and strike additions must come
            // after it or they would be overwritten.
            updateHead(entity, state, partialTick, netHeadYaw, headPitch, idle);
            if (lift > 0.0F) {
                this.head.f_104203_ -= lift * 0.10F;
            }
            if (strike > 0.0F) {
                this.head.f_104203_ += strike * 0.78F;
            }

            // Each leg gets the foot on its own side. The boolean picks the sideways knee pole, so
            // the two knees bend away from each other.
            solveExact(this.rightLeg, this.rightLower, negativeX, negativeY, negativeZ, true);
            solveExact(this.leftLeg, this.leftLower, positiveX, positiveY, positiveZ, false);
        }

        /**
         * Each call stamps the entity with the current game time. Pruning runs only when the
         * entity's tick counter is a multiple of 200 and more than 24 states exist, and it drops
         * entries not stamped in over 200 game ticks.
         */
        private SolverState getState(T entity) {
            // Periodically drop states of entities not rendered for a while
            if (entity.f_19797_ % 200 == 0 && this.solverStates.size() > 24) {
                long now = entity.m_9236_().m_46467_();
                Iterator<Map.Entry<UUID, SolverState>> iterator = this.solverStates.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<UUID, SolverState> entry = iterator.next();
                    if (now - entry.getValue().lastSeenGameTime > 200L) {
                        iterator.remove();
                    }
                }
            }
            SolverState state = this.solverStates.computeIfAbsent(entity.m_20148_(), id -> new SolverState());
            state.lastSeenGameTime = entity.m_9236_().m_46467_();
            return state;
        }

        /**
         * Plans discrete foot steps in world space: one decision per tick, at most one new step
         * while another is in flight unless the idle foot falls far behind, and left and right
         * alternating when both are equally due.
         */
        private void updateFootSolver(T entity, SolverState state) {
            Direction surface = entity.getSurfaceDirection();
            Vec3 localMotion = entity.worldVectorToModelLocal(entity.m_20184_());
            double speed = Math.sqrt(localMotion.f_82479_ * localMotion.f_82479_
                    + localMotion.f_82480_ * localMotion.f_82480_
                    + localMotion.f_82481_ * localMotion.f_82481_);
            // Forward motion in model space sets how far ahead the targets are placed. For
            // example, 0.1 blocks per tick gives 0.54, capped at ±0.78, and anything under 0.055
            // (about 0.01 blocks per tick) counts as standing still.
            double forwardLead = Mth.m_14008_(localMotion.f_82481_ * 5.4, -0.78, 0.78);
            if (Math.abs(forwardLead) < 0.055) {
                forwardLead = 0.0;
            }

            Vec3 desiredLeft = entity.getTerrainFootTarget(true, forwardLead);
            Vec3 desiredRight = entity.getTerrainFootTarget(false, forwardLead);

            // Both feet snap straight to their targets on first use, on a surface change, or when
            // the tick counter has gone backwards. The body and head springs are zeroed at the
            // same time.
            if (!state.initialized || state.surface != surface || entity.f_19797_ < state.lastEntityTick) {
                state.initialized = true;
                state.surface = surface;
                state.left.snap(desiredLeft);
                state.right.snap(desiredRight);
                state.nextLeft = true;
                state.lastEntityTick = entity.f_19797_;
                state.resetBody();
                return;
            }
            // Rendering runs many frames per tick, so this guard keeps the step logic to once per
            // tick.
            if (state.lastEntityTick == entity.f_19797_) {
                return;
            }
            state.lastEntityTick = entity.f_19797_;

            // Steps that have run their full duration are landed first, so a foot that lands this
            // tick counts as idle in the checks below.
            finishFootStep(state.left, entity.f_19797_);
            finishFootStep(state.right, entity.f_19797_);

            double leftError = footError(entity, state.left, desiredLeft);
            double rightError = footError(entity, state.right, desiredRight);
            boolean leftNeeds = !state.left.moving && leftError > STEP_TRIGGER;
            boolean rightNeeds = !state.right.moving && rightError > STEP_TRIGGER;

            // While either foot is mid-step, the idle foot may start only if its error passes
            // 0.90, not 0.52. This keeps steps mostly one at a time.
            if (state.left.moving || state.right.moving) {
                if (!state.left.moving && leftError > FORCE_STEP_TRIGGER) {
                    startFootStep(state.left, desiredLeft, entity.f_19797_);
                }
                if (!state.right.moving && rightError > FORCE_STEP_TRIGGER) {
                    startFootStep(state.right, desiredRight, entity.f_19797_);
                }
            } else if (leftNeeds && rightNeeds) {
                // When both feet are due, a clear gap decides which steps first. For example,
                // errors of 0.70 and 0.55 differ by 0.15 > 0.11, so the left foot steps. A closer
                // pair falls back to alternation through nextLeft.
                if (Math.abs(leftError - rightError) > 0.11) {
                    if (leftError > rightError) {
                        startFootStep(state.left, desiredLeft, entity.f_19797_);
                    } else {
                        startFootStep(state.right, desiredRight, entity.f_19797_);
                    }
                } else if (state.nextLeft) {
                    startFootStep(state.left, desiredLeft, entity.f_19797_);
                } else {
                    startFootStep(state.right, desiredRight, entity.f_19797_);
                }
            } else if (leftNeeds) {
                startFootStep(state.left, desiredLeft, entity.f_19797_);
            } else if (rightNeeds) {
                startFootStep(state.right, desiredRight, entity.f_19797_);
            }

            // Landing a foot hands the next turn to the other foot.
            if (state.left.justFinished) {
                state.left.justFinished = false;
                state.nextLeft = false;
            }
            if (state.right.justFinished) {
                state.right.justFinished = false;
                state.nextLeft = true;
            }

            // A moving foot takes a fresh target only if it lies within 0.80 + 2 × speed blocks of
            // the old one; for example, at 0.1 blocks per tick that is 1.0 block. A farther jump
            // is ignored until the next step.
            if (state.left.moving) {
                Vec3 refreshed = entity.getTerrainFootTarget(true, forwardLead);
                if (state.left.target.m_82554_(refreshed) < 0.80 + speed * 2.0) {
                    state.left.target = refreshed;
                }
            }
            if (state.right.moving) {
                Vec3 refreshed = entity.getTerrainFootTarget(false, forwardLead);
                if (state.right.target.m_82554_(refreshed) < 0.80 + speed * 2.0) {
                    state.right.target = refreshed;
                }
            }
        }

        /**
         * An uninitialized foot returns MAX_VALUE so it always qualifies for a step, which
         * startFootStep turns into a snap. Otherwise the error is the distance to the desired
         * point plus 1.6 times how far the anchor sits beyond 1.72 blocks from the model origin.
         * For example, 0.3 + (2.0 − 1.72) × 1.6 = 0.748.
         */
        private double footError(T entity, FootState foot, Vec3 desired) {
            if (!foot.initialized) {
                return Double.MAX_VALUE;
            }
            Vec3 localAnchor = entity.worldToModelLocal(foot.anchor);
            double reachPenalty = Math.max(0.0,
                    Math.sqrt(localAnchor.f_82479_ * localAnchor.f_82479_
                            + localAnchor.f_82480_ * localAnchor.f_82480_
                            + localAnchor.f_82481_ * localAnchor.f_82481_) - 1.72);
            return foot.anchor.m_82554_(desired) + reachPenalty * 1.60;
        }

        /**
         * Runs at most once per tick. Roll comes from the height gap between the feet plus
         * sideways motion, and pitch from forward motion. The X, Y and Z springs are written
         * directly each tick rather than sprung.
         */
        private void updateBodySolver(T entity, SolverState state, Vec3 positiveXFootWorld,
                Vec3 negativeXFootWorld, float partialTick) {
            if (!state.initialized) {
                state.initialized = true;
                state.resetBody();
            }
            if (state.lastBodyTick == entity.f_19797_) {
                return;
            }
            state.lastBodyTick = entity.f_19797_;

            Vec3 positive = worldToRenderLocal(entity, positiveXFootWorld, partialTick);
            Vec3 negative = worldToRenderLocal(entity, negativeXFootWorld, partialTick);
            Vec3 motion = worldVectorToRenderLocal(entity, entity.m_20184_(), partialTick);

            double lowestFoot = Math.max(positive.f_82480_, negative.f_82480_);
            double heightDifference = positive.f_82480_ - negative.f_82480_;
            float targetX = 0.0F;
            float targetZ = 0.0F;
            float targetY = entity.getModelBodyYOffsetPixels(partialTick);
            // For example, one foot 0.5 higher adds 0.09 rad of roll, capped at ±0.22, and
            // sideways motion of 0.2 adds 0.024, capped at ±0.045.
            float targetRoll = (float) Mth.m_14008_(heightDifference * 0.18, -0.22, 0.22)
                    + (float) Mth.m_14008_(motion.f_82479_ * 0.12, -0.045, 0.045);
            float targetPitch = (float) Mth.m_14008_(-motion.f_82481_ * 0.12, -0.060, 0.060);

            state.bodyXSpring.value = 0.0F;
            state.bodyXSpring.velocity = 0.0F;
            state.bodyYSpring.value = targetY;
            state.bodyYSpring.velocity = 0.0F;
            state.bodyZSpring.value = 0.0F;
            state.bodyZSpring.velocity = 0.0F;
            // The roll and pitch springs advance once per tick, so their stiffness and damping are
            // per-tick constants.
            springAxis(state.bodyRollSpring, targetRoll, 0.18F, 0.70F);
            springAxis(state.bodyPitchSpring, targetPitch, 0.14F, 0.76F);

            state.bodyX = state.bodyXSpring.value;
            state.bodyY = state.bodyYSpring.value;
            state.bodyZ = state.bodyZSpring.value;
            state.bodyRoll = state.bodyRollSpring.value;
            state.bodyPitch = state.bodyPitchSpring.value;
        }

        /**
         * Subtracts the interpolated entity position, applies the inverse of the render
         * orientation, and negates X to match the model's X axis. The result is still in blocks;
         * callers multiply by 16 for pixels.
         */
        private static Vec3 worldToRenderLocal(IktestmobEntity entity, Vec3 worldPoint, float partialTick) {
            Vec3 origin = new Vec3(
                    Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
                    Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()),
                    Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
            Quaternionf combined = renderOrientation(entity, partialTick);
            Quaternionf inverse = new Quaternionf(combined).invert();
            Vec3 delta = worldPoint.m_82546_(origin);
            Vector3f vector = new Vector3f((float) delta.f_82479_, (float) delta.f_82480_, (float) delta.f_82481_);
            inverse.transform(vector);
            return new Vec3(-vector.x, vector.y, vector.z);
        }

        /**
         * Same rotation and X flip as worldToRenderLocal but with no origin subtraction, so it
         * suits velocities and other directions.
         */
        private static Vec3 worldVectorToRenderLocal(IktestmobEntity entity, Vec3 worldVector, float partialTick) {
            Quaternionf inverse = new Quaternionf(renderOrientation(entity, partialTick)).invert();
            Vector3f vector = new Vector3f((float) worldVector.f_82479_, (float) worldVector.f_82480_, (float) worldVector.f_82481_);
            inverse.transform(vector);
            return new Vec3(-vector.x, vector.y, vector.z);
        }

        /**
         * The surface rotation is slerped from the previous to the current surface by the blend;
         * for example, 0.5 between DOWN and NORTH gives half the quarter turn. Because it is
         * multiplied as surface × yaw, the yaw turn is applied in the model frame before the
         * surface tilt.
         */
        private static Quaternionf renderOrientation(IktestmobEntity entity, float partialTick) {
            Direction previous = entity.getPreviousSurfaceDirection();
            Direction current = entity.getSurfaceDirection();
            float blend = entity.getSurfaceBlend(partialTick);
            Quaternionf surface = new Quaternionf(IktestmobRenderer.surfaceQuaternion(previous))
                    .slerp(IktestmobRenderer.surfaceQuaternion(current), blend);
            Quaternionf yaw = Axis.f_252436_.m_252977_(180.0F - entity.getRenderSurfaceYaw(partialTick));
            return surface.mul(yaw);
        }

        // Damped spring step toward the target
        private static void springAxis(SpringAxis spring, float target, float stiffness, float damping) {
            // Worked step from 0 toward 1 with 0.18 stiffness and 0.70 damping: velocity 0.126 and
            // value 0.126, then velocity 0.198 and value 0.324.
            spring.velocity += (target - spring.value) * stiffness;
            spring.velocity *= damping;
            spring.value += spring.velocity;
        }

        /**
         * A step always begins from the current anchor, so a retargeted foot never jumps. An
         * uninitialized foot is snapped instead, with no step.
         */
        private static void startFootStep(FootState foot, Vec3 target, int tick) {
            if (!foot.initialized) {
                foot.snap(target);
                return;
            }
            foot.start = foot.anchor;
            foot.target = target;
            foot.stepStartTick = tick;
            foot.moving = true;
            foot.justFinished = false;
        }

        /**
         * After 8 ticks the foot plants at its target and raises justFinished, which
         * updateFootSolver reads to alternate feet.
         */
        private static void finishFootStep(FootState foot, int tick) {
            if (!foot.moving) {
                return;
            }
            if ((float) tick - foot.stepStartTick >= STEP_DURATION) {
                foot.anchor = foot.target;
                foot.start = foot.target;
                foot.moving = false;
                foot.justFinished = true;
            }
        }

        /**
         * The along-path blend is eased, while the lift follows a sine arc along the surface's up
         * direction, peaking at 0.30 blocks halfway through. For example, at t 0.5 the foot is
         * halfway along and 0.30 up.
         */
        private static Vec3 getFootPosition(IktestmobEntity entity, FootState foot, float partialTick) {
            if (!foot.initialized) {
                return entity.m_20182_();
            }
            if (!foot.moving) {
                return foot.anchor;
            }
            float t = ((float) entity.f_19797_ + partialTick - foot.stepStartTick) / STEP_DURATION;
            t = Mth.m_14036_(t, 0.0F, 1.0F);
            float horizontalT = smoother(t);
            double arc = Math.sin(t * Math.PI) * STEP_ARC;
            return foot.start.m_165921_(foot.target, horizontalT)
                    .m_82549_(surfaceUp(entity.getSurfaceDirection()).m_82490_(arc));
        }

        /**
         * Aims at the entity's local look vector when it is non-zero; for example, (1, 0, −1)
         * gives a yaw of −0.785. Yaw is capped at ±1.32 rad and pitch at ±1. Otherwise the head
         * falls back to netHeadYaw and headPitch scaled by Mth.f_83727_.
         */
        private void updateHead(T entity, SolverState state, float partialTick,
                float netHeadYaw, float headPitch, float idle) {
            Vec3 look = entity.getTargetLookVectorLocal(partialTick);
            float targetYaw;
            float targetPitch;
            if (look.m_82556_() > 0.00001) {
                double horizontal = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
                targetYaw = Mth.m_14036_((float) -Math.atan2(look.f_82479_, -look.f_82481_), -1.32F, 1.32F);
                targetPitch = Mth.m_14036_((float) -Math.atan2(look.f_82480_, Math.max(horizontal, 0.00001)), -1.0F, 1.0F);
            } else {
                targetYaw = netHeadYaw * Mth.f_83727_;
                targetPitch = headPitch * Mth.f_83727_;
            }

            // The springs step once per tick, and the previous values are kept so the pose can
            // blend between ticks by partialTick.
            if (state.lastHeadTick != entity.f_19797_) {
                state.lastHeadTick = entity.f_19797_;
                state.prevHeadYaw = state.headYaw;
                state.prevHeadPitch = state.headPitch;
                springAxis(state.headYawSpring, targetYaw, 0.24F, 0.68F);
                springAxis(state.headPitchSpring, targetPitch, 0.22F, 0.70F);
                state.headYaw = state.headYawSpring.value;
                state.headPitch = state.headPitchSpring.value;
            }

            float smoothYaw = Mth.m_14179_(partialTick, state.prevHeadYaw, state.headYaw);
            float smoothPitch = Mth.m_14179_(partialTick, state.prevHeadPitch, state.headPitch);
            Direction surface = entity.getSurfaceDirection();
            float bodyYawFollow;
            float bodyPitchFollow;
            // The share of the turn taken by the body depends on the surface: 0.34 on UP, 0.24
            // where the surface axis passes m_122479_, and 0.14 otherwise.
            if (surface == Direction.UP) {
                bodyYawFollow = 0.34F;
                bodyPitchFollow = 0.20F;
            } else if (surface.m_122434_().m_122479_()) {
                bodyYawFollow = 0.24F;
                bodyPitchFollow = 0.14F;
            } else {
                bodyYawFollow = 0.14F;
                bodyPitchFollow = 0.08F;
            }

            // The head is the body's child and gets the remainder, so the two rotations add up to
            // the full target. For example, a yaw of 1.0 on UP gives 0.34 to the body and 0.66 to
            // the head.
            float bodyYaw = smoothYaw * bodyYawFollow;
            float bodyPitch = smoothPitch * bodyPitchFollow;
            this.body.f_104204_ += bodyYaw;
            this.body.f_104203_ += bodyPitch;
            this.head.f_104204_ = smoothYaw - bodyYaw;
            this.head.f_104203_ = smoothPitch - bodyPitch;
            this.head.f_104203_ += Mth.m_14031_(idle * 0.91F) * 0.010F;
            this.head.f_104205_ += Mth.m_14031_(idle * 0.53F) * 0.008F;
            if (entity.getCrouchProgress() > 0.0F) {
                this.head.f_104203_ -= entity.getCrouchProgress() * 0.08F;
            }
        }

        // Two-bone IK: places the knee by the law of cosines, bent toward a sideways pole
        private void solveExact(ModelPart upper, ModelPart lower, float targetX, float targetY,
                float targetZ, boolean negativeXSide) {
            // If the foot sits exactly on the hip, both segments are zeroed, because no direction
            // can be formed.
            Vec3 hip = new Vec3(upper.f_104200_, upper.f_104201_, upper.f_104202_);
            Vec3 target = new Vec3(targetX, targetY, targetZ);
            Vec3 toTarget = target.m_82546_(hip);
            double rawDistance = toTarget.m_82553_();
            if (rawDistance < 0.00001) {
                upper.f_104203_ = 0.0F;
                upper.f_104204_ = 0.0F;
                upper.f_104205_ = 0.0F;
                lower.f_104203_ = 0.0F;
                lower.f_104204_ = 0.0F;
                lower.f_104205_ = 0.0F;
                return;
            }

            Vec3 direction = toTarget.m_82490_(1.0 / rawDistance);
            // The distance is clamped between 1.02 and 30.92 px, keeping the triangle solvable.
            double minimum = Math.abs(UPPER - LOWER) + 0.020;
            double solvedDistance = Mth.m_14008_(rawDistance, minimum, MAX_REACH);
            Vec3 solvedTarget = hip.m_82549_(direction.m_82490_(solvedDistance));

            // For example, at 25 px the knee's foot point lies (225 − 256 + 625) / 50 = 11.88 px
            // along the hip–foot line, and the knee stands sqrt(225 − 141.1) ≈ 9.16 px off that
            // line.
            double along = (UPPER * UPPER - LOWER * LOWER + solvedDistance * solvedDistance)
                    / (2.0 * solvedDistance);
            double heightSquared = Math.max(0.0, UPPER * UPPER - along * along);
            double height = Math.sqrt(heightSquared);
            // The pole points sideways on each leg's own side and slightly toward −Z. Its
            // component along the leg is removed so the knee offset is perpendicular to it. If the
            // leg points along the pole, a Z-based pole is used instead.
            Vec3 pole = new Vec3(negativeXSide ? -1.0 : 1.0, 0.0, -0.28);
            pole = pole.m_82546_(direction.m_82490_(pole.m_82526_(direction)));
            if (pole.m_82556_() < 0.000001) {
                pole = new Vec3(0.0, 0.0, 1.0).m_82546_(direction.m_82490_(direction.f_82481_));
            }
            pole = pole.m_82541_();

            Vec3 knee = hip.m_82549_(direction.m_82490_(along)).m_82549_(pole.m_82490_(height));
            Vec3 upperDirection = knee.m_82546_(hip).m_82541_();
            Vec3 lowerDirection = solvedTarget.m_82546_(knee).m_82541_();

            // A part hangs along +Y, so X rotation is asin(z) and Z rotation is atan2(−x, y); a
            // straight-down direction (0, 1, 0) gives 0 for both.
            float upperX = (float) Math.asin(Mth.m_14008_(upperDirection.f_82481_, -1.0, 1.0));
            float upperZ = (float) Math.atan2(-upperDirection.f_82479_, upperDirection.f_82480_);
            upper.f_104203_ = upperX;
            upper.f_104204_ = 0.0F;
            upper.f_104205_ = upperZ;

            // The lower leg rotates inside the upper leg's frame, so its world direction is first
            // rotated back by the upper leg's angles.
            Vec3 lowerInUpper = inverseUpperRotation(lowerDirection, upperX, upperZ);
            float lowerX = (float) Math.asin(Mth.m_14008_(lowerInUpper.f_82481_, -1.0, 1.0));
            float lowerZ = (float) Math.atan2(-lowerInUpper.f_82479_, lowerInUpper.f_82480_);
            lower.f_104203_ = lowerX;
            lower.f_104204_ = 0.0F;
            lower.f_104205_ = lowerZ;
        }

        /**
         * Undoes Z first and then X, the reverse of applying X then Z, which recovers a direction
         * in the upper leg's frame.
         */
        private static Vec3 inverseUpperRotation(Vec3 vector, float xRot, float zRot) {
            double cz = Math.cos(zRot);
            double sz = Math.sin(zRot);
            double x1 = cz * vector.f_82479_ + sz * vector.f_82480_;
            double y1 = -sz * vector.f_82479_ + cz * vector.f_82480_;
            double z1 = vector.f_82481_;

            double cx = Math.cos(xRot);
            double sx = Math.sin(xRot);
            double x2 = x1;
            double y2 = cx * y1 + sx * z1;
            double z2 = -sx * y1 + cx * z1;
            return new Vec3(x2, y2, z2);
        }

        /**
         * Slam curves apply only in action state 1. Windup rises over ticks 0–4 and falls by tick
         * 8, lift rises over 4–10, holds until 12 and falls by 16, and strike rises over 12–16,
         * holds until 19 and eases out by 30.
         */
        private float getSlamWindup(T entity, float partialTick) {
            if (entity.getActionState() != 1) {
                return 0.0F;
            }
            float t = entity.getActionTick() + partialTick;
            if (t < 4.0F) {
                return smoother(t / 4.0F);
            }
            if (t < 8.0F) {
                return 1.0F - smoother((t - 4.0F) / 4.0F);
            }
            return 0.0F;
        }

        private float getSlamLift(T entity, float partialTick) {
            if (entity.getActionState() != 1) {
                return 0.0F;
            }
            float t = entity.getActionTick() + partialTick;
            if (t < 4.0F) {
                return 0.0F;
            }
            if (t < 10.0F) {
                return smoother((t - 4.0F) / 6.0F);
            }
            if (t < 12.0F) {
                return 1.0F;
            }
            if (t < 16.0F) {
                return 1.0F - smoother((t - 12.0F) / 4.0F);
            }
            return 0.0F;
        }

        private float getSlamStrike(T entity, float partialTick) {
            if (entity.getActionState() != 1) {
                return 0.0F;
            }
            float t = entity.getActionTick() + partialTick;
            if (t < 12.0F) {
                return 0.0F;
            }
            if (t < 16.0F) {
                // Lift and strike overlap between ticks 12 and 16; at tick 14 each is 0.5.
                return smoother((t - 12.0F) / 4.0F);
            }
            if (t < 19.0F) {
                return 1.0F;
            }
            if (t < 30.0F) {
                return 1.0F - smoother((t - 19.0F) / 11.0F);
            }
            return 0.0F;
        }

        // Smootherstep easing on [0, 1]
        private static float smoother(float value) {
            value = Mth.m_14036_(value, 0.0F, 1.0F);
            return value * value * value * (value * (value * 6.0F - 15.0F) + 10.0F);
        }

        private static double distance(double ax, double ay, double az, double bx, double by, double bz) {
            double dx = bx - ax;
            double dy = by - ay;
            double dz = bz - az;
            return Math.sqrt(dx * dx + dy * dy + dz * dz);
        }

        /**
         * The surface direction's unit steps are negated, so the vector points away from the
         * surface the entity stands on.
         */
        private static Vec3 surfaceUp(Direction surface) {
            return new Vec3(-surface.m_122429_(), -surface.m_122430_(), -surface.m_122431_());
        }

        /**
         * Restores fixed offsets and rotations on every part each frame, so nothing added in
         * setupAnim or updateHead carries over. The lower legs sit 15 px below their hips, which
         * equals UPPER.
         */
        private void resetPose() {
            this.main.f_104200_ = 0.0F;
            this.main.f_104201_ = 24.0F;
            this.main.f_104202_ = 0.0F;
            this.main.f_104203_ = 0.0F;
            this.main.f_104204_ = 0.0F;
            this.main.f_104205_ = 0.0F;
            this.rightLeg.f_104200_ = -5.0F;
            this.rightLeg.f_104201_ = -31.0F;
            this.rightLeg.f_104202_ = 0.0F;
            this.rightLeg.f_104203_ = 0.0F;
            this.rightLeg.f_104204_ = 0.0F;
            this.rightLeg.f_104205_ = 0.0F;
            this.rightLower.f_104200_ = 0.0F;
            this.rightLower.f_104201_ = 15.0F;
            this.rightLower.f_104202_ = 0.0F;
            this.rightLower.f_104203_ = 0.0F;
            this.rightLower.f_104204_ = 0.0F;
            this.rightLower.f_104205_ = 0.0F;
            this.body.f_104200_ = 0.0F;
            this.body.f_104201_ = -31.0F;
            this.body.f_104202_ = 0.0F;
            this.body.f_104203_ = 0.0F;
            this.body.f_104204_ = 0.0F;
            this.body.f_104205_ = 0.0F;
            this.head.f_104200_ = 0.0F;
            this.head.f_104201_ = 0.0F;
            this.head.f_104202_ = -8.0F;
            this.head.f_104203_ = 0.0F;
            this.head.f_104204_ = 0.0F;
            this.head.f_104205_ = 0.0F;
            this.leftLeg.f_104200_ = 5.0F;
            this.leftLeg.f_104201_ = -31.0F;
            this.leftLeg.f_104202_ = 0.0F;
            this.leftLeg.f_104203_ = 0.0F;
            this.leftLeg.f_104204_ = 0.0F;
            this.leftLeg.f_104205_ = 0.0F;
            this.leftLower.f_104200_ = 0.0F;
            this.leftLower.f_104201_ = 15.0F;
            this.leftLower.f_104202_ = 0.0F;
            this.leftLower.f_104203_ = 0.0F;
            this.leftLower.f_104204_ = 0.0F;
            this.leftLower.f_104205_ = 0.0F;
        }

        /**
         * Only main is drawn, and every other part is reached through it as a descendant.
         */
        @Override
        public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                int packedOverlay, float red, float green, float blue, float alpha) {
            this.main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }

        /**
         * Per-entity memory for the foot steps, body springs and head springs, living as long as
         * its entry in solverStates.
         */
        private static final class SolverState {
            private final FootState left = new FootState();
            private final FootState right = new FootState();
            private final SpringAxis bodyXSpring = new SpringAxis();
            private final SpringAxis bodyYSpring = new SpringAxis();
            private final SpringAxis bodyZSpring = new SpringAxis();
            private final SpringAxis bodyRollSpring = new SpringAxis();
            private final SpringAxis bodyPitchSpring = new SpringAxis();
            private final SpringAxis headYawSpring = new SpringAxis();
            private final SpringAxis headPitchSpring = new SpringAxis();
            private boolean initialized;
            /**
             * Decides which foot steps first when both are equally due, and flips whenever a foot
             * lands.
             */
            private boolean nextLeft = true;
            private Direction surface = Direction.DOWN;
            /**
             * These start at −1 so the first tick runs its update even when the tick counter is 0.
             */
            private int lastEntityTick = -1;
            private int lastBodyTick = -1;
            private int lastHeadTick = -1;
            private long lastSeenGameTime;
            private float bodyX;
            private float bodyY;
            private float bodyZ;
            private float bodyRoll;
            private float bodyPitch;
            private float prevHeadYaw;
            private float prevHeadPitch;
            private float headYaw;
            private float headPitch;

            /**
             * Clears the spring and pose values and the body and head tick guards, but leaves the
             * feet, surface and lastEntityTick as they are.
             */
            private void resetBody() {
                this.bodyXSpring.reset();
                this.bodyYSpring.reset();
                this.bodyZSpring.reset();
                this.bodyRollSpring.reset();
                this.bodyPitchSpring.reset();
                this.headYawSpring.reset();
                this.headPitchSpring.reset();
                this.bodyX = 0.0F;
                this.bodyY = 0.0F;
                this.bodyZ = 0.0F;
                this.bodyRoll = 0.0F;
                this.bodyPitch = 0.0F;
                this.prevHeadYaw = 0.0F;
                this.prevHeadPitch = 0.0F;
                this.headYaw = 0.0F;
                this.headPitch = 0.0F;
                this.lastBodyTick = -1;
                this.lastHeadTick = -1;
            }
        }

        /**
         * anchor is the planted point, and start and target are the ends of the current step, all
         * in world space; stepStartTick is the tick the step began.
         */
        private static final class FootState {
            private Vec3 anchor = Vec3.f_82478_;
            private Vec3 start = Vec3.f_82478_;
            private Vec3 target = Vec3.f_82478_;
            private int stepStartTick;
            private boolean initialized;
            private boolean moving;
            private boolean justFinished;

            /**
             * Puts the foot at the given point with no step in progress and marks it initialized.
             */
            private void snap(Vec3 position) {
                this.anchor = position;
                this.start = position;
                this.target = position;
                this.stepStartTick = 0;
                this.initialized = true;
                this.moving = false;
                this.justFinished = false;
            }
        }

        /**
         * One damped value with its velocity, advanced by springAxis.
         */
        private static final class SpringAxis {
            private float value;
            private float velocity;

            private void reset() {
                this.value = 0.0F;
                this.velocity = 0.0F;
            }
        }
    }
}
