// Stand-in for Minecraft's Enemy (not the real class): marks the kinds of mobs that are hostile.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
