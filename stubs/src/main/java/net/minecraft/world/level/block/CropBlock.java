// Stand-in for Minecraft's CropBlock (not the real class): a crop that grows through ages 0 to 7.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
	/** AGE */
	public static final IntegerProperty f_52244_ = BlockStateProperties.f_61409_;
	private static final int MAX_AGE = 7;

	public CropBlock(String name) {
		super(name, false);
		withDefaults(Map.of(f_52244_, 0));
	}

	/** getStateForAge */
	public BlockState m_52289_(int age) {
		return m_49966_().m_61124_(f_52244_, age);
	}

	/** isMaxAge */
	public boolean m_52307_(BlockState state) {
		return state.m_61143_(f_52244_) >= MAX_AGE;
	}

	@Override
	public SoundType m_49962_(BlockState state) {
		return SoundType.f_56758_;
	}

	/** A ripe crop gives its harvest and a seed; an unripe one only the seed. */
	@Override
	protected List<ItemStack> drops(BlockState state) {
		return m_52307_(state) ? List.of(new ItemStack(Items.f_42405_), new ItemStack(Items.f_42404_)) : List.of(new ItemStack(Items.f_42404_));
	}
}
