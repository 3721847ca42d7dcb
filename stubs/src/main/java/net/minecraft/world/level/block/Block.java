// Stand-in for Minecraft's Block (not the real class): whether it is air or solid, the fluid it holds, its default
// state, and the item of the same id. A mod's block is solid and is named by its registry id.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
	/** The game's block state ids; here a state is numbered when it is first asked for. */
	private static final Map<BlockState, Integer> STATE_IDS = new HashMap<>();
	private static final List<BlockState> BY_ID = new ArrayList<>();
	private final String name;
	private final boolean solid;
	private final Fluid fluid;
	private BlockState defaultState;
	/** destroyTime: how long it takes to break; below zero (bedrock) it cannot be broken. */
	private float destroyTime = 1.5F;
	private boolean hasBlockEntity;
	private boolean requiresCorrectTool;
	private SoundType soundType = SoundType.f_56742_;
	private boolean randomTicks;
	private java.util.function.ToIntFunction<BlockState> lightEmission = state -> 0;

	public Block(String name, boolean solid) {
		this(name, solid, null);
	}

	/** stateDefinition: a mod block's properties, from createBlockStateDefinition. */
	protected StateDefinition<Block, BlockState> f_49792_;

	/** A mod's block: its properties from createBlockStateDefinition, its default state any of them. */
	public Block(BlockBehaviour.Properties properties) {
		this(null, true, null);
		if (properties.soundType() != null)
			this.soundType = properties.soundType();
		if (properties.destroyTime() != null)
			this.destroyTime = properties.destroyTime();
		this.randomTicks = properties.randomTicks();
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		m_7926_(builder);
		this.f_49792_ = builder.create();
		this.defaultState = f_49792_.m_61090_();
	}

	/** createBlockStateDefinition: a block with properties adds them. */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
	}

	/** registerDefaultState */
	protected final void m_49959_(BlockState state) {
		defaultState = state;
	}

	/** A block holding a fluid (water, lava). */
	Block(String name, boolean solid, Fluid fluid) {
		this.name = name;
		this.solid = solid;
		this.fluid = fluid;
		this.defaultState = new BlockState(this, new HashMap<>());
	}

	/** A vanilla block whose default state has these property values. */
	Block withDefaults(Map<Property<?>, Comparable<?>> values) {
		defaultState = new BlockState(this, values);
		return this;
	}

	/** A vanilla block that cannot be broken (destroy time -1). */
	Block unbreakable() {
		destroyTime = -1.0F;
		return this;
	}

	/** A vanilla block that drops nothing unless broken with the right tool (stone without a pickaxe). */
	Block requiresCorrectTool() {
		requiresCorrectTool = true;
		return this;
	}

	public boolean requiresCorrectToolForDrops() {
		return requiresCorrectTool;
	}

	/** A vanilla block that gives off light, of the level the state gives. */
	Block emitting(java.util.function.ToIntFunction<BlockState> light) {
		lightEmission = light;
		return this;
	}

	/** The block light the state gives off (0-15). */
	public int lightEmission(BlockState state) {
		return lightEmission.applyAsInt(state);
	}

	/** isRandomlyTicking */
	public boolean m_6724_(BlockState state) {
		return randomTicks;
	}

	/** box: a shape in sixteenths of a block. */
	protected static net.minecraft.world.phys.shapes.VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
		return net.minecraft.world.phys.shapes.Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
	}

	/** getStateForPlacement: the default state (null: it cannot be placed there). */
	public BlockState m_5573_(net.minecraft.world.item.context.BlockPlaceContext context) {
		return m_49966_();
	}

	/** canSurvive */
	public boolean m_7898_(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos) {
		return canSurvive(state, level, pos);
	}

	/** updateShape: what the state becomes when its neighbour on that side changed; unchanged unless the block says so. */
	public BlockState m_7417_(BlockState state, net.minecraft.core.Direction direction, BlockState neighborState, net.minecraft.world.level.LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	/** onPlace: the state was set where the old one stood (on the server). */
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	/** tick: a tick the block scheduled. */
	public void m_213897_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
	}

	/** randomTick */
	public void m_213898_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
	}

	/** animateTick: the client's display ticks (particles); none unless the block says so. */
	public void m_214162_(BlockState state, Level level, BlockPos pos, net.minecraft.util.RandomSource random) {
	}

	/** getShape: a full block unless the block says otherwise. */
	public net.minecraft.world.phys.shapes.VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		return net.minecraft.world.phys.shapes.Shapes.m_83144_();
	}

	/** getCollisionShape: the shape for a solid block, nothing for the rest. */
	public net.minecraft.world.phys.shapes.VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		return isSolid(state) ? m_5940_(state, level, pos, context) : net.minecraft.world.phys.shapes.Shapes.m_83040_();
	}

	/** getVisualShape */
	public net.minecraft.world.phys.shapes.VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		return m_5939_(state, level, pos, context);
	}

	/** getLightBlock: how much light the block takes away passing through it. */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return isSolid(state) ? 15 : 0;
	}

	/** fallOn: an entity landing on the block takes its fall damage. */
	public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		entity.m_142535_(fallDistance, 1.0F, entity.m_269291_().m_269571_());
	}

	/** A vanilla block that keeps a block entity where it stands (a chest). */
	Block withBlockEntity() {
		hasBlockEntity = true;
		return this;
	}

	/** getId */
	public static synchronized int m_49956_(BlockState state) {
		return STATE_IDS.computeIfAbsent(state, s -> {
			BY_ID.add(s);
			return BY_ID.size() - 1;
		});
	}

	/** stateById: the state of that id, air for an id no state has. */
	public static synchronized BlockState m_49803_(int id) {
		return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : Blocks.f_50016_.m_49966_();
	}

	/** popResource: on the server, the stack drops as an item entity near the block's centre (a random offset of up to 0.25). */
	public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
		if (level.f_46443_ || stack.m_41619_())
			return;
		double x = pos.m_123341_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
		double y = pos.m_123342_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
		double z = pos.m_123343_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
		level.m_7967_(new ItemEntity(level, x, y, z, stack));
	}

	public float getDestroyTime() {
		return destroyTime;
	}

	public boolean hasBlockEntity() {
		return hasBlockEntity;
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return defaultState;
	}

	/** asItem: the item registered under the block's id, else air. */
	@Override
	public Item m_5456_() {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
		Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
		return item != null ? item : Items.f_41852_;
	}

	public boolean isAir() {
		return "air".equals(name);
	}

	public boolean isSolid() {
		return solid;
	}

	/** Whether the block in this state stops entities and rays. */
	public boolean isSolid(BlockState state) {
		return solid;
	}

	/** The fluid the block holds, or null. */
	public Fluid getFluid() {
		return fluid;
	}

	/** Whether a placed block may take its place: air and fluids. */
	public boolean canBeReplaced(BlockState state) {
		return isAir() || fluid != null;
	}

	/** Whether the block can stay at the place. */
	public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
		return true;
	}

	/** getSoundType */
	public SoundType m_49962_(BlockState state) {
		return soundType;
	}

	/** What the block leaves when broken (the game's loot table): its item, if it has one. */
	protected List<ItemStack> drops(BlockState state) {
		Item item = m_5456_();
		return isAir() || item == Items.f_41852_ ? List.of() : List.of(new ItemStack(item));
	}

	/** getDrops: what the block leaves when broken by the entity with the tool; nothing if it needs a right tool the tool is not. */
	public static List<ItemStack> m_49874_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		if (state.m_60834_() && !tool.m_41735_(state))
			return List.of();
		return state.m_60734_().drops(state);
	}

	/** dropResources: the state's drops fall as items at the middle of the block (on the server). */
	public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		if (level.f_46443_)
			return;
		for (ItemStack drop : state.m_60734_().drops(state))
			level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
	}

	@Override
	public String toString() {
		return name != null ? name : String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
	}
}
