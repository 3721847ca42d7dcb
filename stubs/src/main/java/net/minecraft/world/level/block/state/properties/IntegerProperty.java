// Stand-in for Minecraft's IntegerProperty (not the real class): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
	protected IntegerProperty(String name) {
		super(name);
	}

	/** create */
	public static IntegerProperty m_61631_(String name, int min, int max) {
		return new IntegerProperty(name);
	}
}
