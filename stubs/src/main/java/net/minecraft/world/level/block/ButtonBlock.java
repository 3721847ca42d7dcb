// Stand-in for Minecraft's ButtonBlock (not the real class): a button, pressed (powered) or not.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
	/** POWERED */
	public static final BooleanProperty f_51045_ = BlockStateProperties.f_61448_;

	ButtonBlock(String name) {
		super(name);
		withDefaults(Map.of(f_53179_, AttachFace.WALL, f_54117_, Direction.NORTH, f_51045_, false));
	}
}
