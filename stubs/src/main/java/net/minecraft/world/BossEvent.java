// Stand-in for Minecraft's BossEvent (not the real class): the bar a boss shows at the top of the screen.
package net.minecraft.world;

public abstract class BossEvent {
}
