// Stand-in for Minecraft's DoorBlock (not the real class): a two-block door, open or shut; a shut door stops entities.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
	/** HALF */
	public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
	/** OPEN */
	public static final BooleanProperty f_52727_ = BooleanProperty.m_61465_("open");

	public DoorBlock(String name) {
		super(name, true);
		withDefaults(Map.of(f_52730_, DoubleBlockHalf.LOWER, f_52727_, false));
	}

	/** isOpen */
	public boolean m_52815_(BlockState state) {
		return state.m_61143_(f_52727_);
	}

	/** setOpen: both halves open or shut together; a door already so is left alone. */
	public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		if (!state.m_60713_(this) || state.m_61143_(f_52727_) == open)
			return;
		level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
		BlockPos other = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
		BlockState otherState = level.m_8055_(other);
		if (otherState.m_60713_(this))
			level.m_7731_(other, otherState.m_61124_(f_52727_, open), 10);
	}

	@Override
	public boolean isSolid(BlockState state) {
		return !state.m_61143_(f_52727_);
	}
}
