// Stand-in for Minecraft's Input (not the real class): only what this mod calls.
package net.minecraft.client.player;

/** What the movement keys ask of the local player this tick. */
public class Input {
	/** jumping */
	public boolean f_108572_;
}
