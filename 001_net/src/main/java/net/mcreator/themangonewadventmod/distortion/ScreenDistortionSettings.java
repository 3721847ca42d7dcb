package net.mcreator.themangonewadventmod.distortion;

/**
 * The named choices of a screen distortion. fromCommand reads a choice by the name a command gives
 * it ("vertical", "circle"), in any letter case, and returns null for a name it does not know.
 */
public final class ScreenDistortionSettings {
	private ScreenDistortionSettings() {
	}

	/**
	 * How the distortion stands in the world. VERTICAL stands upright, facing whoever looks at it.
	 */
	public enum Orientation {
		VERTICAL;

		public static Orientation fromCommand(String name) {
			if (name == null)
				return null;
			for (Orientation orientation : values()) {
				if (orientation.name().equalsIgnoreCase(name))
					return orientation;
			}
			return null;
		}
	}

	/**
	 * The outline of the distorted area.
	 */
	public enum Shape {
		CIRCLE;

		public static Shape fromCommand(String name) {
			if (name == null)
				return null;
			for (Shape shape : values()) {
				if (shape.name().equalsIgnoreCase(name))
					return shape;
			}
			return null;
		}
	}
}
