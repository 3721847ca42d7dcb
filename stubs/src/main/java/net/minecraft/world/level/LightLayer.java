// Stand-in for Minecraft's LightLayer (not the real class): the kind of light asked for; only block light here.
package net.minecraft.world.level;

public enum LightLayer {
	BLOCK
}
