// Stand-in for Minecraft's ServerLevelAccessor (not the real class): a server-side world a spawning mob is finalized in.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
