// Stand-in for Minecraft's BooleanProperty (not the real class): only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
	protected BooleanProperty(String name) {
		super(name);
	}

	/** getPossibleValues: true, then false. */
	@Override
	public java.util.Collection<Boolean> m_6908_() {
		return java.util.List.of(true, false);
	}

	/** create */
	public static BooleanProperty m_61465_(String name) {
		return new BooleanProperty(name);
	}
}
