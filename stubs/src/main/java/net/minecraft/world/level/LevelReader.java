// Stand-in for Minecraft's LevelReader (not the real class): a world whose blocks can be read.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
