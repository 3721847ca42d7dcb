// Stand-in for Minecraft's PlayerModelPart (not the real class): the skin's outer parts a player may show.
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
	CAPE, JACKET, LEFT_SLEEVE, RIGHT_SLEEVE, LEFT_PANTS_LEG, RIGHT_PANTS_LEG, HAT
}
