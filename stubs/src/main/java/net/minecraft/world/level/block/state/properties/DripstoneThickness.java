// Stand-in for Minecraft's DripstoneThickness (not the real class): the parts of a pointed dripstone column, tip to base.
package net.minecraft.world.level.block.state.properties;

public enum DripstoneThickness {
	TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE
}
