// Stand-in for Minecraft's CampfireBlock (not the real class): a campfire that is lit or not.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
	/** LIT */
	public static final BooleanProperty f_51227_ = BlockStateProperties.f_61443_;

	public CampfireBlock(String name) {
		super(name, true);
		withDefaults(Map.of(f_51227_, true));
	}

	/**
	 * dowse: what putting a campfire out does besides unsetting LIT (which the caller does): the food cooking on it
	 * would drop, and the change is told to listeners; there is no cooking and no game event here, so nothing.
	 */
	public static void m_152749_(Entity entity, LevelAccessor level, BlockPos pos, BlockState state) {
	}
}
