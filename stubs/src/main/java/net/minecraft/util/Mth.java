// Stand-in for Minecraft's Mth (not the real class): only what this mod calls.
package net.minecraft.util;

/** Maths helpers. Angles for sin and cos are in radians, the wrap and rotLerp ones in degrees. A few callers use the Mojang names (clamp, lerp, rotLerp). */
public class Mth {
	/** DEG_TO_RAD */
	public static final float f_83727_ = (float) (Math.PI / 180.0D);

	private Mth() {
	}

	/** sin */
	public static float m_14031_(float value) {
		return (float) Math.sin(value);
	}

	/** cos */
	public static float m_14089_(float value) {
		return (float) Math.cos(value);
	}

	/** sqrt */
	public static float m_14116_(float value) {
		return (float) Math.sqrt(value);
	}

	/** atan2 */
	public static double m_14136_(double y, double x) {
		return Math.atan2(y, x);
	}

	/** floor */
	public static int m_14143_(float value) {
		return (int) Math.floor(value);
	}

	/** floor */
	public static int m_14107_(double value) {
		return (int) Math.floor(value);
	}

	/** ceil */
	public static int m_14167_(float value) {
		return (int) Math.ceil(value);
	}

	/** ceil */
	public static int m_14165_(double value) {
		return (int) Math.ceil(value);
	}

	/** clamp */
	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/** clamp */
	public static int m_14045_(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}

	/** clamp */
	public static double m_14008_(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	/** lerp: start at 0, end at 1 */
	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	/** lerp: start at 0, end at 1 */
	public static double m_14139_(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	/** wrapDegrees: into [-180, 180) */
	public static float m_14177_(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F)
			wrapped -= 360.0F;
		if (wrapped < -180.0F)
			wrapped += 360.0F;
		return wrapped;
	}

	/** wrapDegrees: into [-180, 180) */
	public static double m_14175_(double degrees) {
		double wrapped = degrees % 360.0D;
		if (wrapped >= 180.0D)
			wrapped -= 360.0D;
		if (wrapped < -180.0D)
			wrapped += 360.0D;
		return wrapped;
	}

	/** rotLerp: lerp between two angles in degrees the short way round */
	public static float m_14189_(float delta, float start, float end) {
		return start + delta * m_14177_(end - start);
	}

	/** hsvToRgb: hue, saturation and value in [0, 1] to 0xRRGGBB */
	public static int m_14169_(float hue, float saturation, float value) {
		float h = (hue - (float) Math.floor(hue)) * 6.0F;
		int sector = (int) h % 6;
		float fraction = h - (int) h;
		float p = value * (1.0F - saturation);
		float q = value * (1.0F - fraction * saturation);
		float t = value * (1.0F - (1.0F - fraction) * saturation);
		float r, g, b;
		switch (sector) {
			case 0:
				r = value; g = t; b = p;
				break;
			case 1:
				r = q; g = value; b = p;
				break;
			case 2:
				r = p; g = value; b = t;
				break;
			case 3:
				r = p; g = q; b = value;
				break;
			case 4:
				r = t; g = p; b = value;
				break;
			default:
				r = value; g = p; b = q;
				break;
		}
		return m_14045_((int) (r * 255.0F), 0, 255) << 16 | m_14045_((int) (g * 255.0F), 0, 255) << 8 | m_14045_((int) (b * 255.0F), 0, 255);
	}

	public static float clamp(float value, float min, float max) {
		return m_14036_(value, min, max);
	}

	public static int clamp(int value, int min, int max) {
		return m_14045_(value, min, max);
	}

	public static float lerp(float delta, float start, float end) {
		return m_14179_(delta, start, end);
	}

	public static double lerp(double delta, double start, double end) {
		return m_14139_(delta, start, end);
	}

	public static float rotLerp(float delta, float start, float end) {
		return m_14189_(delta, start, end);
	}
}
