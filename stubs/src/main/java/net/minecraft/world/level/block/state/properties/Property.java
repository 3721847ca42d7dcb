// Stand-in for Minecraft's Property (not the real class): a named block state property.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
	private final String name;

	protected Property(String name) {
		this.name = name;
	}

	/** getPossibleValues */
	public abstract java.util.Collection<T> m_6908_();

	/** getName */
	public String m_61708_() {
		return name;
	}
}
