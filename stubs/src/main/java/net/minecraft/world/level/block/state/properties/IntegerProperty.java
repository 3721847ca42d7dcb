// Stand-in for Minecraft's IntegerProperty (not the real class): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
	private final int min;
	private final int max;

	protected IntegerProperty(String name, int min, int max) {
		super(name);
		this.min = min;
		this.max = max;
	}

	/** getPossibleValues: min to max. */
	@Override
	public java.util.Collection<Integer> m_6908_() {
		return java.util.stream.IntStream.rangeClosed(min, max).boxed().toList();
	}

	/** create */
	public static IntegerProperty m_61631_(String name, int min, int max) {
		return new IntegerProperty(name, min, max);
	}
}
