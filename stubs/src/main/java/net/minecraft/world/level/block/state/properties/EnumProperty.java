// Stand-in for Minecraft's EnumProperty (not the real class): a block state property with enum values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
	private final Class<T> clazz;

	protected EnumProperty(String name, Class<T> clazz) {
		super(name);
		this.clazz = clazz;
	}

	/** create */
	public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
		return new EnumProperty<>(name, clazz);
	}

	/** getPossibleValues: the constants in their order. */
	@Override
	public Collection<T> m_6908_() {
		return List.of(clazz.getEnumConstants());
	}
}
