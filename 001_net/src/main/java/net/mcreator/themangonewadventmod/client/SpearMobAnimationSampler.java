package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads the players' spear clips for mobs, which have no animation layer: the pose a bone has at a
 * tick of a clip.
 */
public final class SpearMobAnimationSampler {
	private SpearMobAnimationSampler() {
	}

	/** The bone's pose at the tick of the registered clip; the fallback where the clip is missing or leaves a part alone. */
	public static Pose sample(String clip, String bone, float tick, Pose fallback) {
		KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", clip));
		if (animation == null)
			return fallback;
		KeyframeAnimationPlayer player = new KeyframeAnimationPlayer(animation, 0);
		Vec3f position = player.get3DTransform(bone, TransformType.POSITION, tick, new Vec3f(fallback.x, fallback.y, fallback.z));
		Vec3f rotation = player.get3DTransform(bone, TransformType.ROTATION, tick, new Vec3f(fallback.pitch, fallback.yaw, fallback.roll));
		return new Pose(position.getX(), position.getY(), position.getZ(), rotation.getX(), rotation.getY(), rotation.getZ());
	}

	public static final class Pose {
		public final float x, y, z, pitch, yaw, roll;

		public Pose(float x, float y, float z, float pitch, float yaw, float roll) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.pitch = pitch;
			this.yaw = yaw;
			this.roll = roll;
		}
	}
}
