// Stand-in for Minecraft's CollisionContext (not the real class): who a shape is asked for; no shape here depends on it.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	/** empty: asked for no entity. */
	static CollisionContext m_82749_() {
		return Empty.INSTANCE;
	}

	final class Empty implements CollisionContext {
		static final Empty INSTANCE = new Empty();

		private Empty() {
		}
	}
}
