// Stand-in for Minecraft's DimensionType (not the real class): only what this mod calls.
package net.minecraft.world.level.dimension;

/** ultraWarm: water cannot be placed (the nether). */
public record DimensionType(boolean f_63857_) {
}
