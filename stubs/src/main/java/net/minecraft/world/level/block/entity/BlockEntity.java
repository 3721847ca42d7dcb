// Stand-in for Minecraft's BlockEntity (not the real class): only what this mod calls. No block here has one.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
