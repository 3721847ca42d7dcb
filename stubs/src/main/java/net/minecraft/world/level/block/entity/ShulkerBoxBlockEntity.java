// Stand-in for Minecraft's ShulkerBoxBlockEntity (not the real class): the shulker box's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlockEntity extends BaseContainerBlockEntity {
	public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
		super(pos, state, 27);
	}
}
