package net.mcreator.themangonewadventmod.client.mobragdoll;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * The GeckoLib counterpart of JavaMobRagdollModelPose: a bone named as a humanoid part (head,
 * body, arms, legs, in snake or camel case) takes that part's rotation from the mob's ragdoll
 * pose. Other bones are left as animated.
 */
public final class GeckoMobRagdollBonePose {
	private GeckoMobRagdollBonePose() {
	}

	public static void apply(LivingEntity entity, GeoBone bone, float partialTick) {
		Vec3[] nodes = GeckoMobRagdollClientState.pose(entity.m_20148_(), partialTick);
		if (nodes == null)
			return;
		String name = bone.getName().toLowerCase().replace("_", "");
		float[] rotation = switch (name) {
			case "head" -> JavaMobRagdollModelPose.limbAngles(nodes)[JavaMobRagdollModelPose.HEAD];
			case "rightarm" -> JavaMobRagdollModelPose.limbAngles(nodes)[JavaMobRagdollModelPose.RIGHT_ARM];
			case "leftarm" -> JavaMobRagdollModelPose.limbAngles(nodes)[JavaMobRagdollModelPose.LEFT_ARM];
			case "rightleg" -> JavaMobRagdollModelPose.limbAngles(nodes)[JavaMobRagdollModelPose.RIGHT_LEG];
			case "leftleg" -> JavaMobRagdollModelPose.limbAngles(nodes)[JavaMobRagdollModelPose.LEFT_LEG];
			case "body" -> new float[3];
			default -> null;
		};
		if (rotation == null)
			return;
		bone.setRotX(rotation[0]);
		bone.setRotY(rotation[1]);
		bone.setRotZ(rotation[2]);
	}
}
