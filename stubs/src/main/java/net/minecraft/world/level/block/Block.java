// Stand-in for Minecraft's Block (not the real class): whether it is air or solid, and its default state.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
	private final String name;
	private final boolean solid;
	private BlockState defaultState;

	public Block(String name, boolean solid) {
		this.name = name;
		this.solid = solid;
		this.defaultState = new BlockState(this, new HashMap<>());
	}

	/** A vanilla block whose default state has these property values. */
	Block withDefaults(Map<Property<?>, Comparable<?>> values) {
		defaultState = new BlockState(this, values);
		return this;
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return defaultState;
	}

	public boolean isAir() {
		return name.equals("air");
	}

	public boolean isSolid() {
		return solid;
	}

	@Override
	public String toString() {
		return name;
	}
}
