package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Poses a vanilla humanoid model's head, arms and legs from a mob's ragdoll pose, the way
 * RagdollClientState.applyModelPose poses the player, and saves the rotations it overwrites so
 * restore can put them back after the model is drawn.
 */
public final class JavaMobRagdollModelPose {
	private JavaMobRagdollModelPose() {
	}

	public static Snapshot applyAndCapture(LivingEntity entity, EntityModel<?> model, float partialTick) {
		Vec3[] nodes = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (nodes == null || !(model instanceof HumanoidModel<?> humanoid))
			return Snapshot.empty();
		Snapshot snapshot = new Snapshot();
		for (ModelPart part : new ModelPart[]{humanoid.f_102808_, humanoid.f_102809_, humanoid.f_102810_, humanoid.f_102811_, humanoid.f_102812_, humanoid.f_102813_, humanoid.f_102814_})
			snapshot.save(part);
		float[][] angles = limbAngles(nodes);
		humanoid.f_102810_.f_104203_ = 0.0F;
		humanoid.f_102810_.f_104204_ = 0.0F;
		humanoid.f_102810_.f_104205_ = 0.0F;
		set(humanoid.f_102808_, angles[HEAD]);
		set(humanoid.f_102811_, angles[RIGHT_ARM]);
		set(humanoid.f_102812_, angles[LEFT_ARM]);
		set(humanoid.f_102813_, angles[RIGHT_LEG]);
		set(humanoid.f_102814_, angles[LEFT_LEG]);
		humanoid.f_102809_.m_104315_(humanoid.f_102808_);
		return snapshot;
	}

	public static void restore(Snapshot snapshot) {
		for (Saved saved : snapshot.saved) {
			saved.part.f_104203_ = saved.xRot;
			saved.part.f_104204_ = saved.yRot;
			saved.part.f_104205_ = saved.zRot;
		}
	}

	private static void set(ModelPart part, float[] rotation) {
		part.f_104203_ = rotation[0];
		part.f_104204_ = rotation[1];
		part.f_104205_ = rotation[2];
	}

	static final int HEAD = 0;
	static final int RIGHT_ARM = 1;
	static final int LEFT_ARM = 2;
	static final int RIGHT_LEG = 3;
	static final int LEFT_LEG = 4;

	/**
	 * x, y and z rotations (radians) of the head, right arm, left arm, right leg and left leg: each
	 * limb points along its node direction in the torso frame, the head follows the chest-to-head
	 * direction at 0.55 strength.
	 */
	static float[][] limbAngles(Vec3[] nodes) {
		Vec3 spineUp = safeNormalize(nodes[1].m_82546_(nodes[0]), new Vec3(0.0D, 1.0D, 0.0D));
		Vec3 shoulderAxis = safeNormalize(nodes[4].m_82546_(nodes[3]), new Vec3(1.0D, 0.0D, 0.0D));
		Vec3 forward = safeNormalize(shoulderAxis.m_82537_(spineUp), new Vec3(0.0D, 0.0D, 1.0D));
		float[][] angles = new float[5][];
		Vec3 head = toLocal(safeNormalize(nodes[2].m_82546_(nodes[1]), spineUp), shoulderAxis, spineUp, forward);
		angles[HEAD] = new float[]{(float) Math.atan2(-head.f_82481_, Math.max(0.001D, head.f_82480_)) * 0.55F, 0.0F,
				(float) Math.atan2(head.f_82479_, Math.max(0.001D, head.f_82480_)) * 0.55F};
		angles[RIGHT_ARM] = downward(nodes[5].m_82546_(nodes[3]), shoulderAxis, spineUp, forward);
		angles[LEFT_ARM] = downward(nodes[6].m_82546_(nodes[4]), shoulderAxis, spineUp, forward);
		angles[RIGHT_LEG] = downward(nodes[9].m_82546_(nodes[7]), shoulderAxis, spineUp, forward);
		angles[LEFT_LEG] = downward(nodes[10].m_82546_(nodes[8]), shoulderAxis, spineUp, forward);
		return angles;
	}

	private static float[] downward(Vec3 direction, Vec3 shoulderAxis, Vec3 up, Vec3 forward) {
		Vec3 local = toLocal(safeNormalize(direction, up.m_82490_(-1.0D)), shoulderAxis, up, forward);
		double planar = Math.sqrt(local.f_82479_ * local.f_82479_ + local.f_82480_ * local.f_82480_);
		return new float[]{(float) Math.atan2(-local.f_82481_, Math.max(0.001D, planar)), 0.0F, (float) Math.atan2(local.f_82479_, -local.f_82480_)};
	}

	private static Vec3 toLocal(Vec3 world, Vec3 right, Vec3 up, Vec3 forward) {
		return new Vec3(world.m_82526_(right), world.m_82526_(up), world.m_82526_(forward));
	}

	static Vec3 safeNormalize(Vec3 candidate, Vec3 fallback) {
		if (candidate.m_82556_() < 1.0e-6D)
			return fallback.m_82541_();
		return candidate.m_82541_();
	}

	private record Saved(ModelPart part, float xRot, float yRot, float zRot) {
	}

	/**
	 * The part rotations a pose overwrote, to put back after drawing.
	 */
	public static final class Snapshot {
		private final List<Saved> saved = new ArrayList<>();

		public static Snapshot empty() {
			return new Snapshot();
		}

		private void save(ModelPart part) {
			saved.add(new Saved(part, part.f_104203_, part.f_104204_, part.f_104205_));
		}
	}
}
