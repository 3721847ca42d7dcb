// Stand-in for Minecraft's Heightmap (not the real class): only what this mod calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	/** Which blocks a height map counts as the surface. */
	public enum Types {
		MOTION_BLOCKING_NO_LEAVES
	}
}
