package net.mcreator.themangonewadventmod.distortion;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Starts screen distortions from the server. A distortion is one screen_distortion particle: the
 * clients near it draw the warp, the server only sends it.
 */
public class ScreenDistortionAPI {
	/**
	 * strength / STRENGTH_SCALE must stay below 1, so strengths are kept under this.
	 */
	private static final float STRENGTH_SCALE = 16.0F;

	private ScreenDistortionAPI() {
	}

	/**
	 * Sends one distortion at pos to the players of the level. It lasts lifetime ticks, warps the
	 * view with the given strength, and its radius goes from startRadius to endRadius over that time
	 * (a start larger than the end pulls inward, a smaller one spreads outward); with fade its
	 * strength eases to nothing by the end.
	 *
	 * The particle type carries no data of its own, so the settings ride in the three numbers a
	 * particle sent with count 0 and speed 1 hands its provider as velocity:
	 * x = ((lifetime * 2 + shape) * 2 + orientation) * 2 + (fade ? 1 : 0), a whole number, plus
	 * strength / 16 as its fraction; y = startRadius; z = endRadius.
	 */
	public static void spawn(ServerLevel level, Vec3 pos, ScreenDistortionSettings.Orientation orientation, ScreenDistortionSettings.Shape shape, float strength, int lifetime,
			float startRadius, float endRadius, boolean fade) {
		// Nothing to show for no time or no strength.
		if (lifetime <= 0 || strength <= 0.0F)
			return;
		int header = ((lifetime * 2 + shape.ordinal()) * 2 + orientation.ordinal()) * 2 + (fade ? 1 : 0);
		float fraction = Math.min(strength, STRENGTH_SCALE - 0.01F) / STRENGTH_SCALE;
		level.m_8767_(TheMangoNewAdventModModParticleTypes.SCREEN_DISTORTION.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, header + fraction, startRadius, endRadius, 1.0D);
	}
}
