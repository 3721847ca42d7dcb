// Stand-in for Minecraft's BlockStateProperties (not the real class): the properties this mod reads.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
	/** LIT */
	public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
	/** POWERED */
	public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
	/** AGE_7 */
	public static final IntegerProperty f_61409_ = IntegerProperty.m_61631_("age", 0, 7);
}
