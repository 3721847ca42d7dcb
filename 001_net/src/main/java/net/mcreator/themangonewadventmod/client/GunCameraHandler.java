package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The held gun's sway in first person. A turn of the view leaves the weapon behind: its yaw and
 * pitch go against the turn and ease back each frame. Moving sideways rolls the weapon, and part
 * of that roll tilts the camera. GunFirstPersonSwayMixin applies the weapon offsets and
 * GunCameraProjectionMixin the camera roll.
 */
@OnlyIn(Dist.CLIENT)
public final class GunCameraHandler {
	private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

	/** Degrees of weapon lag per degree the view turned in a frame. */
	private static final float TURN_LAG = 0.35F;
	/** The lag never goes past this many degrees. */
	private static final float MAX_LAG = 12.0F;
	/** Each frame keeps this share of the lag, so it eases back toward rest. */
	private static final float EASE_BACK = 0.8F;
	/** Degrees of roll per block per tick of sideways speed, and its limit. */
	private static final float ROLL_PER_SPEED = 30.0F;
	private static final float MAX_ROLL = 6.0F;
	/** How quickly the roll follows the sideways speed, per frame. */
	private static final float ROLL_FOLLOW = 0.25F;
	/** The share of the weapon roll the camera takes. */
	private static final float CAMERA_ROLL_SHARE = 0.25F;
	/** Blocks the weapon shifts per degree of lag. */
	private static final float SHIFT_PER_DEGREE = 0.0025F;

	private static boolean hasLastView = false;
	private static float lastYaw;
	private static float lastPitch;
	private static float weaponYaw;
	private static float weaponPitch;
	private static float weaponRoll;

	private GunCameraHandler() {
	}

	public static boolean isGunActive(LocalPlayer player) {
		return player != null && (player.m_21205_().m_204117_(GUNS) || player.m_21206_().m_204117_(GUNS));
	}

	public static boolean shouldTransformFirstPerson(LocalPlayer player) {
		return isGunActive(player) && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
	}

	/**
	 * One frame: the view's turn since the last frame adds lag against it, the old lag eases back,
	 * and the roll follows the sideways speed.
	 */
	public static void updateFrame(LocalPlayer player) {
		float yaw = player.m_146908_();
		float pitch = player.m_146909_();
		if (!hasLastView) {
			lastYaw = yaw;
			lastPitch = pitch;
			hasLastView = true;
		}
		float turnYaw = Mth.m_14177_(yaw - lastYaw);
		float turnPitch = pitch - lastPitch;
		lastYaw = yaw;
		lastPitch = pitch;
		weaponYaw = Mth.m_14036_(weaponYaw * EASE_BACK - turnYaw * TURN_LAG, -MAX_LAG, MAX_LAG);
		weaponPitch = Mth.m_14036_(weaponPitch * EASE_BACK - turnPitch * TURN_LAG, -MAX_LAG, MAX_LAG);

		// The view's right, for yaw 0 (looking along +z) that is -x.
		double yawRadians = Math.toRadians(yaw);
		Vec3 right = new Vec3(-Math.cos(yawRadians), 0.0D, -Math.sin(yawRadians));
		float sideways = (float) player.m_20184_().m_82526_(right);
		float targetRoll = Mth.m_14036_(-sideways * ROLL_PER_SPEED, -MAX_ROLL, MAX_ROLL);
		weaponRoll += (targetRoll - weaponRoll) * ROLL_FOLLOW;
	}

	public static float getWeaponX() {
		return -weaponYaw * SHIFT_PER_DEGREE;
	}

	public static float getWeaponY() {
		return weaponPitch * SHIFT_PER_DEGREE;
	}

	public static float getWeaponZ() {
		return 0.0F;
	}

	public static float getWeaponRoll() {
		return weaponRoll;
	}

	public static float getWeaponYaw() {
		return weaponYaw;
	}

	public static float getWeaponPitch() {
		return weaponPitch;
	}

	public static float getCameraRoll() {
		return weaponRoll * CAMERA_ROLL_SHARE;
	}
}
