// Stand-in for Minecraft's MobType (not the real class): the groups of mobs that enchantments tell apart.
package net.minecraft.world.entity;

public class MobType {
	/** UNDEFINED */
	public static final MobType f_21640_ = new MobType();
}
