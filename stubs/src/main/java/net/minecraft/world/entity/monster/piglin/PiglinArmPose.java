// Stand-in for Minecraft's PiglinArmPose (not the real class): how a piglin holds its arms.
package net.minecraft.world.entity.monster.piglin;

public enum PiglinArmPose {
	ATTACKING_WITH_MELEE_WEAPON, CROSSBOW_HOLD, DEFAULT
}
