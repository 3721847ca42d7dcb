package net.mcreator.themangonewadventmod.client.mobragdoll;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Tilts a ragdolled mob's whole body so its up axis follows the pose's spine, about a pivot at
 * half its height, like RagdollClientState.applyRenderTransform for the player. It runs after the
 * renderer's body-yaw turn, so the spine is first taken into that turned frame.
 */
public final class UniversalMobRagdollRendererPose {
	private UniversalMobRagdollRendererPose() {
	}

	public static void apply(LivingEntity entity, PoseStack poseStack, float partialTick) {
		Vec3[] nodes = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (nodes == null)
			return;
		Vec3 spine = JavaMobRagdollModelPose.safeNormalize(nodes[1].m_82546_(nodes[0]), new Vec3(0.0D, 1.0D, 0.0D));
		float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
		// The renderer turned the stack by 180 - bodyYaw about y; the inverse turn brings the world spine into that frame.
		Vector3f localSpine = new Quaternionf().rotationY(-(180.0F - bodyYaw) * ((float) Math.PI / 180.0F)).transform(new Vector3f((float) spine.f_82479_, (float) spine.f_82480_, (float) spine.f_82481_));
		double pivot = entity.m_20206_() * 0.5D;
		poseStack.m_85837_(0.0D, pivot, 0.0D);
		poseStack.m_252781_(new Quaternionf().rotationTo(0.0F, 1.0F, 0.0F, localSpine.x, localSpine.y, localSpine.z));
		poseStack.m_85837_(0.0D, -pivot, 0.0D);
	}
}
