// Stand-in for Minecraft's BlockState (not the real class): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	/** getBlock */
	public Block m_60734_() {
		return block;
	}

	/** is */
	public boolean m_60713_(Block other) {
		return block == other;
	}

	/** isAir */
	public boolean m_60795_() {
		return block.isAir();
	}

	/** getFluidState */
	public FluidState m_60819_() {
		return new FluidState(block.getFluid());
	}

	/** getDestroySpeed: the block's destroy time; below zero it cannot be broken. */
	public float m_60800_(BlockGetter level, BlockPos pos) {
		return block.getDestroyTime();
	}

	/** Whether entities and rays are stopped by it. */
	public boolean isSolid() {
		return block.isSolid(this);
	}

	/** isSolid */
	public boolean m_280555_() {
		return block.isSolid(this);
	}

	/** isCollisionShapeFullBlock: every solid block here is a full cube. */
	public boolean m_60838_(BlockGetter level, BlockPos pos) {
		return isSolid();
	}

	/** hasBlockEntity */
	public boolean m_155947_() {
		return block.hasBlockEntity();
	}

	/** requiresCorrectToolForDrops */
	public boolean m_60834_() {
		return block.requiresCorrectToolForDrops();
	}

	/** is: the block is in the tag (read from the datapack's block tags). */
	public boolean m_204336_(net.minecraft.tags.TagKey<Block> tag) {
		net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(block);
		return id != null && tag.contains(id);
	}

	/** Forge's getSoundType: the block's sound type. */
	public SoundType getSoundType(BlockGetter level, BlockPos pos, net.minecraft.world.entity.Entity entity) {
		return block.m_49962_(this);
	}

	/** Forge's canEntityDestroy: a block that can be broken at all may be broken by an entity. */
	public boolean canEntityDestroy(BlockGetter level, BlockPos pos, net.minecraft.world.entity.Entity entity) {
		return block.getDestroyTime() >= 0.0F;
	}

	/** getCollisionShape */
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return block.m_5939_(this, level, pos, net.minecraft.world.phys.shapes.CollisionContext.m_82749_());
	}

	/** isFaceSturdy: the collision shape covers the whole face on that side. */
	public boolean m_60783_(BlockGetter level, BlockPos pos, net.minecraft.core.Direction face) {
		VoxelShape shape = m_60812_(level, pos);
		if (shape.m_83281_())
			return false;
		for (net.minecraft.core.Direction.Axis axis : net.minecraft.core.Direction.Axis.values())
			if (axis != face.m_122434_() && (shape.m_83288_(axis) > 0.0D || shape.m_83297_(axis) < 1.0D))
				return false;
		return face.m_122430_() + face.m_122429_() + face.m_122431_() > 0 ? shape.m_83297_(face.m_122434_()) >= 1.0D : shape.m_83288_(face.m_122434_()) <= 0.0D;
	}

	/** randomTick */
	public void m_222972_(net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
		block.m_213898_(this, level, pos, random);
	}

	/** canBeReplaced: whether a placed block may take this one's place (air, fluids, fire). */
	public boolean m_247087_() {
		return block.canBeReplaced(this);
	}

	/** canSurvive: whether the block can stay at the place. */
	public boolean m_60710_(net.minecraft.world.level.LevelReader level, BlockPos pos) {
		return block.m_7898_(this, level, pos);
	}

	/** hasProperty */
	public boolean m_61138_(Property<?> property) {
		return values.containsKey(property);
	}

	/** getOffset: where the model sits within its block; no block here has an offset type, so none is moved. */
	public net.minecraft.world.phys.Vec3 m_60824_(BlockGetter level, BlockPos pos) {
		return net.minecraft.world.phys.Vec3.f_82478_;
	}

	/** getValue */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + block);
		return (T) values.get(property);
	}

	/** setValue */
	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property.m_61708_() + " as it does not exist in " + block);
		Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
		copy.put(property, value);
		return new BlockState(block, copy);
	}

	/** getSoundType */
	public SoundType m_60827_() {
		return block.m_49962_(this);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState s && s.block == block && s.values.equals(values);
	}

	@Override
	public int hashCode() {
		return block.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		return "Block{" + block + "}" + values;
	}
}
