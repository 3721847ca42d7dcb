// Stand-in for Minecraft's StateDefinition (not the real class): a block's properties, each at its first value in any().
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final BlockState any;

	private StateDefinition(BlockState any) {
		this.any = any;
	}

	/** any: the state with every property at its first value. */
	@SuppressWarnings("unchecked")
	public S m_61090_() {
		return (S) any;
	}

	/** What createBlockStateDefinition adds the block's properties to. */
	public static class Builder<O, S> {
		private final Block owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(Block owner) {
			this.owner = owner;
		}

		/** add */
		public Builder<O, S> m_61104_(Property<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		/** create */
		public StateDefinition<O, S> create() {
			Map<Property<?>, Comparable<?>> values = new HashMap<>();
			for (Property<?> property : properties)
				values.put(property, property.m_6908_().iterator().next());
			return new StateDefinition<>(new BlockState(owner, values));
		}
	}
}
