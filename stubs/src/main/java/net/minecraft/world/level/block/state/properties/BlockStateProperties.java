// Stand-in for Minecraft's BlockStateProperties (not the real class): the properties this mod reads.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
	/** LIT */
	public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
	/** POWERED */
	public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
	/** VERTICAL_DIRECTION */
	public static final DirectionProperty f_155997_ = DirectionProperty.m_156003_("vertical_direction", net.minecraft.core.Direction.UP, net.minecraft.core.Direction.DOWN);
	/** DRIPSTONE_THICKNESS */
	public static final EnumProperty<DripstoneThickness> f_155998_ = EnumProperty.m_61587_("thickness", DripstoneThickness.class);
	/** AGE_7 */
	public static final IntegerProperty f_61409_ = IntegerProperty.m_61631_("age", 0, 7);
}
