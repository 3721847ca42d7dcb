package net.mcreator.themangonewadventmod.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public final class QuarterViewCutawayState {
	private QuarterViewCutawayState() {
	}

	/** Whether the cutaway hides this block from cursor picking; no block is cut away, so none is hidden. */
	public static boolean shouldHideForPicking(BlockPos pos, BlockState state) {
		return false;
	}
}
