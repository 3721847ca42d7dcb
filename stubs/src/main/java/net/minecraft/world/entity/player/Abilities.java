// Stand-in for Minecraft's Abilities (not the real class): what a player's game mode lets it do.
package net.minecraft.world.entity.player;

public class Abilities {
	/** instabuild: blocks and items are not used up (creative mode). */
	public boolean f_35937_;
	/** mayBuild: blocks may be placed and broken (not in adventure or spectator mode). */
	public boolean f_35938_ = true;
}
