package net.mcreator.themangonewadventmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

// Two-legged model: each leg is a two-segment chain (upper + lower) that can be posed
// by an analytic 2-bone IK solver; body and head sit on top.
public class Modelik_test_mob<T extends IktestmobEntity> extends EntityModel<T> {

	/**
	 * The model constructor looks up every part by these names, so a rename here must be made in
	 * both places. The head hangs under body, and each lower leg under its upper leg.
	 */
	public static final ModelLayerLocation LAYER_LOCATION =
			new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "modelik_test_mob"), "main");

	// ── Geometry constants (model units = 1/16 block) ─────────────────────
	private static final float UPPER_LEG_LENGTH = 15f;  // hip → knee
	private static final float LOWER_LEG_LENGTH = 16f;  // knee → foot
	// UPPER_LEG_LENGTH + LOWER_LEG_LENGTH = 31 units ≈ 1.94 blocks

	public final ModelPart main;
	public final ModelPart right_leg;
	public final ModelPart right_leg_2;
	public final ModelPart body;
	public final ModelPart head;
	public final ModelPart left_leg;
	public final ModelPart left_leg_2;

	public Modelik_test_mob(ModelPart root) {
		this.main         = root.m_171324_("main");
		this.right_leg    = main.m_171324_("right_leg");
		this.right_leg_2  = right_leg.m_171324_("right_leg_2");
		this.body         = main.m_171324_("body");
		this.head         = body.m_171324_("head");
		this.left_leg     = main.m_171324_("left_leg");
		this.left_leg_2   = left_leg.m_171324_("left_leg_2");
	}

	// ── Cube layout ─────────────────────────────────────────────────────────
	//
	// MAIN sits at Y=24. Hips and body pivot 31 units above it; the leg
	// segments hang down from the hip and knee pivots.
	//
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition part = mesh.m_171576_();

		PartDefinition main = part.m_171599_("main",
				CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 24F, 0.0F));

		// ── Right Leg (upper segment hangs from the hip) ──
		PartDefinition right_leg = main.m_171599_("right_leg",
				CubeListBuilder.m_171558_()
						.m_171514_(16, 32).m_171488_(-1F, -1F, -1F, 2F, 16F, 2F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5F, -31F, 0.0F));

		right_leg.m_171599_("right_leg_2",
				CubeListBuilder.m_171558_()
						.m_171514_(32, 16).m_171488_(-1F, 0F, -1F, 2F, 16F, 2F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 15F, 0.0F));

		// ── Body ──
		PartDefinition body = main.m_171599_("body",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 0).m_171488_(-4F, -3F, -8F, 8F, 6F, 10F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -31F, 0.0F));

		body.m_171599_("head",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 16).m_171488_(-4F, -4F, -8F, 8F, 8F, 8F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, -8F));

		// ── Left Leg (mirrored) ──
		PartDefinition left_leg = main.m_171599_("left_leg",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 32).m_171488_(-1F, -1F, -1F, 2F, 16F, 2F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(5F, -31F, 0.0F));
		left_leg.m_171599_("left_leg_2",
				CubeListBuilder.m_171558_()
						.m_171514_(8, 32).m_171488_(-1F, 0F, -1F, 2F, 16F, 2F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 15F, 0.0F));

		return LayerDefinition.m_171565_(mesh, 64, 64);
	}

	// ── IK Solver: analytic 2-bone chain ──────────────────────────────────
	//
	// Rotates the existing upper and lower leg parts so the foot points at the
	// target (tx, ty, tz), given in the same space as the upper part's pivot.
	// Cubes are never moved, only rotated.
	private void solveLeg(ModelPart thigh, ModelPart shin,
	                      float targetX, float targetY, float targetZ,
	                      boolean isLeft) {
		// Leg segment lengths — upper=15, lower=16 (see geometry constants).
		final float L1 = 15f;
		// L1 and L2 repeat UPPER_LEG_LENGTH and LOWER_LEG_LENGTH. L1 must also equal the knee
		// pivot offset of 15 used in createBodyLayer and resetParts, or the solved foot misses the
		// target.
		final float L2 = 16f;

		// Offset from hip to target.
		float dx = targetX - thigh.f_104200_;
		float dy = targetY - thigh.f_104201_;
		float dz = targetZ - thigh.f_104202_;
		float dist = Mth.m_14116_(dx * dx + dy * dy + dz * dz);

		// Clamp distance to the range the two segments can reach.
		float maxReach = L1 + L2 - 0.08f;
		// Reach runs from 1.08 to 30.92. Because minReach is above zero, the divisions by dist
		// below can never hit 0, even when the target sits on the hip. Only dist is clamped; dx,
		// dy and dz keep their direction.
		float minReach = Math.abs(L1 - L2) + 0.08f;
		dist = Mth.m_14036_(dist, minReach, maxReach);

		// Hip angle: pitch toward target (X axis in YZ plane).
		float yzDist = Mth.m_14116_(dy * dy + dz * dz);
		// Y grows downward along the hanging leg. A target straight below the hip (dz = 0) gives
		// 0; dy = dz = 20 gives π/4.
		float hipPitch = (float) Math.atan2(dz, dy);

		// Law of cosines — angle at the hip between L1 and the hip→target line.
		float cosKnee = (L1 * L1 + dist * dist - L2 * L2) / (2f * L1 * dist);
		// Clamping guards acos against rounding just past ±1.
		cosKnee = Mth.m_14036_(cosKnee, -1f, 1f);
		float innerAngle = (float) Math.acos(cosKnee);

		// Knee bend: supplement of the inner angle between L1 and L2 at the knee.
		float cosKneeHip = (L1 * L1 + L2 * L2 - dist * dist) / (2f * L1 * L2);
		cosKneeHip = Mth.m_14036_(cosKneeHip, -1f, 1f);
		// At full stretch, dist = 31 gives cos = (225 + 256 − 961) / 480 = −1, so there is no
		// bend. At dist = 15, cos ≈ 0.533 and the bend is about 2.13 rad.
		float kneeBend = (float) Math.PI - (float) Math.acos(cosKneeHip);

		// Apply: hipPitch positions the leg toward target; innerAngle bends at knee.
		// Rotate both segments around the X axis (YZ plane bending).
		thigh.f_104203_ = hipPitch - innerAngle;      // hip pitch sets direction,
		shin.f_104203_  = kneeBend;                    //  knee bends inward.

		// Sideways tilt (Z axis) toward the target, plus a small per-side Y offset.
		float hipYaw = (float) -Math.atan2(dx, Math.max(0.001f, yzDist));
		thigh.f_104205_ = hipYaw;
		// Opposite small offsets per side; the shin's other two angles are rewritten on every call
		// so that no earlier pose carries over.
		thigh.f_104204_ = isLeft ? -0.025f : 0.025f;
		shin.f_104204_  = 0f;
		shin.f_104205_  = 0f;
	}

	/**
	 * Swing takes the first 34% of the phase. Lift peaks at 5.8 at mid-swing (t = 0.5). The stance
	 * branch is not clamped, so a phase above 1 pushes z past −6.
	 */
	private static FootCycle footCycle(float phase) {
		if (phase < 0.34f) {
			float t = smooth(phase / 0.34f);
			float z = Mth.m_14179_(t, -6f, 7f);     // lifted foot swings forward
			float lift = Mth.m_14031_(t * (float) Math.PI) * 5.8f;
			return new FootCycle(z, lift);
		}
		float t = (phase - 0.34f) / 0.66f;
		float z = Mth.m_14179_(t, 7f, -6f);          // planted foot slides back
		return new FootCycle(z, 0f);
	}

	/**
	 * The result lies in [0, mod) for positive mod. Example: −0.25 mod 1 gives 0.75.
	 */
	private static float positiveMod(float value, float mod) {
		float out = value % mod;
		return out < 0f ? out + mod : out;
	}

	/**
	 * Timeline in ticks: 0 to 7 winds up to 0.48, 7 to 12 rises to 1, 12 to 16 holds, 16 to 28
	 * eases back to 0. Action states other than 1 always give 0.
	 */
	private float getSlamProgress(T entity, float partialTick) {
		if (entity.getActionState() != 1) return 0f;
		float tick = entity.getActionTick() + partialTick;
		if (tick < 7f) return smooth(tick / 7f) * 0.48f;
		if (tick < 12f) {
			float t = smooth((tick - 7f) / 5f);
			return Mth.m_14179_(t, 0.48f, 1.0f);
		}
		if (tick < 16f) return 1.0f;
		if (tick < 28f) return 1.0f - smooth((tick - 16f) / 12f);
		return 0f;
	}

	/**
	 * Smoothstep with clamped input: 0.25 gives 0.15625 and 0.5 gives 0.5. Out-of-range input
	 * gives 0 or 1.
	 */
	private static float smooth(float t) {
		t = Mth.m_14036_(t, 0.0f, 1.0f);
		return t * t * (3.0f - 2.0f * t);
	}

	/**
	 * These values must mirror the poses in createBodyLayer. Parts keep whatever was last written
	 * to them, so every field is restored.
	 */
	private void resetParts() {
		main.f_104200_ = 0f; main.f_104201_ = 24f; main.f_104202_ = 0f;
		main.f_104203_ = 0f; main.f_104204_ = 0f; main.f_104205_ = 0f;
		right_leg.f_104200_ = -5f; right_leg.f_104201_ = -31f; right_leg.f_104202_ = 0f;
		right_leg.f_104203_ = 0f; right_leg.f_104204_ = 0f; right_leg.f_104205_ = 0f;
		right_leg_2.f_104200_ = 0f; right_leg_2.f_104201_ = 15f; right_leg_2.f_104202_ = 0f;
		right_leg_2.f_104203_ = 0f; right_leg_2.f_104204_ = 0f; right_leg_2.f_104205_ = 0f;
		body.f_104200_ = 0f; body.f_104201_ = -31f; body.f_104202_ = 0f;
		body.f_104203_ = 0f; body.f_104204_ = 0f; body.f_104205_ = 0f;
		head.f_104200_ = 0f; head.f_104201_ = 0f; head.f_104202_ = -8f;
		head.f_104203_ = 0f; head.f_104204_ = 0f; head.f_104205_ = 0f;
		left_leg.f_104200_ = 5f; left_leg.f_104201_ = -31f; left_leg.f_104202_ = 0f;
		left_leg.f_104203_ = 0f; left_leg.f_104204_ = 0f; left_leg.f_104205_ = 0f;
		left_leg_2.f_104200_ = 0f; left_leg_2.f_104201_ = 15f; left_leg_2.f_104202_ = 0f;
		left_leg_2.f_104203_ = 0f; left_leg_2.f_104204_ = 0f; left_leg_2.f_104205_ = 0f;
	}

	@Override public void m_6973_(T entity, float walkAnim, float walkAnimSpeed, float age,
	                              float yaw, float pitch) {
	}

	@Override public void m_7695_(PoseStack ps, VertexConsumer vc, int light, int overlay,
	                             float r, float g, float b, float a) {
		// Only main is passed on; every other part hangs under it in the hierarchy built above.
		main.m_104306_(ps, vc, light, overlay, r, g, b, a);
	}

	private record FootCycle(float forward, float lift) {}
}
