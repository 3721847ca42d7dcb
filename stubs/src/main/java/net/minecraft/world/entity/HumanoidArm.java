// Stand-in for Minecraft's HumanoidArm (not the real class): a main arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
	LEFT, RIGHT
}
