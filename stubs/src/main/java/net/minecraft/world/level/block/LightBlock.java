// Stand-in for Minecraft's LightBlock (not the real class): an invisible block that gives light of its LEVEL.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
	/** LEVEL */
	public static final IntegerProperty f_153657_ = IntegerProperty.m_61631_("level", 0, 15);

	public LightBlock(String name) {
		super(name, false);
		withDefaults(Map.of(f_153657_, 15));
	}
}
