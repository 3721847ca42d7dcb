// Stand-in for Forge's ToolActions (not the real class): the tool actions this mod names.
package net.minecraftforge.common;

public class ToolActions {
	/** A sword's sweep, which hits the enemies around the target. */
	public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
}
