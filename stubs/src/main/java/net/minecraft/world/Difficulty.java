// Stand-in for Minecraft's Difficulty (not the real class): a world's difficulty.
package net.minecraft.world;

public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
