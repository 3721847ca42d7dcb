/*
 * Icicle columns point up or down, and each block takes a dripstone-style thickness worked out
 * from the icicles beside it along the column. Placement, neighbour changes and new blocks
 * schedule m_213897_, which checks support and drops or breaks unsupported columns. It also
 * rewrites the thickness and, at a column's root, adds melting progress into a per-level map until
 * the part beyond the root is released. m_213898_ lengthens a cold tip by one block. Heat comes
 * from block light and from certain blocks found in a sphere around each column block. Falling
 * pieces clear heat blocks where they end up, and the outline shapes come from the matching
 * pointed dripstone state.
 */
package net.mcreator.themangonewadventmod.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.ForgeRegistries;

public class IcicleBlock extends Block implements Fallable {
	/**
	 * Each heated pass of m_213897_ adds 15, 25 or 40, so a root is released after 7, 4 or 3
	 * passes (105, 100, 120).
	 */
	private static final int HEAT_TICKS_TO_BREAK = 100;
	// Accumulated melting progress per column root, kept separately for each level
	private static final java.util.Map<net.minecraft.server.level.ServerLevel, java.util.Map<BlockPos, Integer>> HEAT_PROGRESS = new java.util.WeakHashMap<>();

	/**
	 * Creates the level's inner map on first use; the outer WeakHashMap drops a level's entry once
	 * nothing else holds that level.
	 */
	private static java.util.Map<BlockPos, Integer> heatMap(net.minecraft.server.level.ServerLevel level) {
		return HEAT_PROGRESS.computeIfAbsent(level, unused -> new java.util.HashMap<>());
	}
	public static final DirectionProperty VERTICAL_DIRECTION = BlockStateProperties.f_155997_;
	public static final EnumProperty<DripstoneThickness> THICKNESS = BlockStateProperties.f_155998_;
	/**
	 * Set by calculate only when the block behind is not a same-direction icicle and can anchor
	 * this one, so in practice only a column's root carries it.
	 */
	public static final BooleanProperty ATTACHED = BooleanProperty.m_61465_("attached");

	public IcicleBlock() {
		super(BlockBehaviour.Properties.m_284310_()
				.m_60918_(new ForgeSoundType(1.0F, 1.0F,
						() -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:icicle_break")),
						() -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:icicle_step")),
						() -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:icicle_place")),
						() -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:icicle_hit")),
						() -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:icicle_land"))))
				.m_60913_(1.0F, 10.0F)
				.m_60977_()
				.m_60955_());
		// The default is a tip pointing down and not attached; calculate and growth build every
		// other state from it.
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(VERTICAL_DIRECTION, Direction.DOWN)
				.m_61124_(THICKNESS, DripstoneThickness.TIP)
				.m_61124_(ATTACHED, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(VERTICAL_DIRECTION, THICKNESS, ATTACHED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		Direction direction = context.m_43719_();
		Direction cursorDirection = direction.m_122434_().m_122478_() ? direction : context.m_151260_().m_122424_();

		BlockState behind = level.m_8055_(pos.m_121945_(cursorDirection.m_122424_()));
		BlockState front = level.m_8055_(pos.m_121945_(cursorDirection));

		if (behind.m_60713_(this)) {
			cursorDirection = behind.m_61143_(VERTICAL_DIRECTION);
		} else if (front.m_60713_(this)) {
			cursorDirection = front.m_61143_(VERTICAL_DIRECTION);
		} else if (!canAnchor(level, pos.m_121945_(cursorDirection.m_122424_()), cursorDirection)) {
			cursorDirection = cursorDirection.m_122424_();
		}

		BlockState state = this.m_49966_().m_61124_(VERTICAL_DIRECTION, cursorDirection);
		if (!this.m_7898_(state, level, pos)) {
			return null;
		}
		return this.calculate(level, pos, cursorDirection);
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		Direction direction = state.m_61143_(VERTICAL_DIRECTION);
		BlockPos anchor = pos.m_121945_(direction.m_122424_());
		BlockState neighbor = level.m_8055_(anchor);
		return (neighbor.m_60713_(this) && neighbor.m_61143_(VERTICAL_DIRECTION) == direction) || canAnchor(level, anchor, direction);
	}

	private boolean canAnchor(LevelReader level, BlockPos pos, Direction direction) {
		// Asks the anchor state's m_60783_ about the face given by direction, seen from the anchor
		// position.
		return level.m_8055_(pos).m_60783_(level, pos, direction);
	}

	// Derives the dripstone-like thickness from the neighbouring icicles along the column
	private BlockState calculate(LevelReader level, BlockPos pos, Direction direction) {
		BlockState behind = level.m_8055_(pos.m_121945_(direction.m_122424_()));
		BlockState front = level.m_8055_(pos.m_121945_(direction));

		boolean mergedBelow = behind.m_60713_(this) && behind.m_61143_(VERTICAL_DIRECTION) == direction;
		boolean connected = front.m_60713_(this) && front.m_61143_(VERTICAL_DIRECTION) == direction;
		boolean merged = front.m_60713_(this) && front.m_61143_(VERTICAL_DIRECTION) == direction.m_122424_();
		boolean prependState = !mergedBelow && canAnchor(level, pos.m_121945_(direction.m_122424_()), direction);

		DripstoneThickness thickness;
		// An opposite-pointing icicle in front wins over every other case, giving TIP_MERGE where
		// two tips meet.
		if (merged) {
			thickness = DripstoneThickness.TIP_MERGE;
		} else if (!connected) {
			thickness = DripstoneThickness.TIP;
		} else if (mergedBelow) {
			int length = 1;
			BlockPos cursor = pos.m_121945_(direction);
			// Only length 1 versus longer changes the result, so the 32 cap just bounds the walk.
			while (length < 32) {
				BlockState state = level.m_8055_(cursor);
				if (!state.m_60713_(this) || state.m_61143_(VERTICAL_DIRECTION) != direction) {
					break;
				}
				BlockState next = level.m_8055_(cursor.m_121945_(direction));
				if (!next.m_60713_(this) || next.m_61143_(VERTICAL_DIRECTION) != direction) {
					break;
				}
				length++;
				cursor = cursor.m_121945_(direction);
			}
			thickness = length == 1 ? DripstoneThickness.FRUSTUM : DripstoneThickness.MIDDLE;
		} else {
			thickness = DripstoneThickness.BASE;
		}

		return this.m_49966_()
				.m_61124_(VERTICAL_DIRECTION, direction)
				.m_61124_(THICKNESS, thickness)
				.m_61124_(ATTACHED, prependState);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// A tick is queued on every neighbour change, so m_7417_ only reshapes and leaves dropping
		// and breaking to m_213897_.
		level.m_186460_(pos, this, 1);
		// Horizontal changes and unsupported states leave the state as it is; the queued tick
		// deals with lost support.
		if (!direction.m_122434_().m_122478_() || !this.m_7898_(state, level, pos)) {
			return state;
		}
		return this.calculate(level, pos, state.m_61143_(VERTICAL_DIRECTION));
	}

	@Override
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		// Only a fresh icicle, not a state change of one already here, queues itself and its
		// vertical icicle neighbours so their thickness is recomputed.
		if (!oldState.m_60713_(this)) {
			level.m_186460_(pos, this, 1);
			for (Direction direction : new Direction[]{Direction.UP, Direction.DOWN}) {
				if (level.m_8055_(pos.m_121945_(direction)).m_60713_(this)) {
					level.m_186460_(pos.m_121945_(direction), this, 1);
				}
			}
		}
		super.m_6807_(state, level, pos, oldState, movedByPiston);
	}

	@Override
	public void m_213897_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
		// Re-reads the level because the block may have changed since the tick was queued.
		BlockState current = level.m_8055_(pos);
		if (!current.m_60713_(this)) {
			heatMap(level).remove(pos);
			return;
		}

		Direction direction = current.m_61143_(VERTICAL_DIRECTION);
		if (!m_7898_(current, level, pos)) {
			// A hanging column falls as entities, while a standing column is broken in place from
			// this block upward.
			if (direction == Direction.DOWN) {
				fallConnectedDownward(level, pos);
			} else {
				breakUnsupportedUpward(level, pos);
			}
			// Returns without rescheduling, so no further ticks come from this position.
			heatMap(level).remove(pos);
			return;
		}

		BlockState normalized = this.calculate(level, pos, direction);
		if (!current.equals(normalized)) {
			level.m_7731_(pos, normalized, 3);
		}

		// Only the root of a column tracks melting progress
		BlockPos root = findRoot(level, pos, direction);
		if (root.equals(pos)) {
			if (heatNearColumn(level, root, direction)) {
				int strength = columnHeat(level, root, direction);
				// heatNearColumn already guarantees a strength of at least 7, so strength 7 to 9
				// adds 15, 10 to 12 adds 25 and 13 to 15 adds 40.
				int progress = heatMap(level).getOrDefault(root, 0) + (strength >= 13 ? 40 : strength >= 10 ? 25 : 15);
				if (progress >= HEAT_TICKS_TO_BREAK) {
					heatMap(level).remove(root);
					releaseHeatedGrowth(level, root, direction);
				} else {
					heatMap(level).put(root.m_7949_(), progress);
				}
			} else {
				heatMap(level).remove(root);
			}
		}
		// Reschedules every 20 ticks while the block stands and is supported, which drives both
		// melting and thickness repair.
		level.m_186460_(pos, this, 20);
	}

	/**
	 * Walks against the pointing direction through same-direction icicles. Example: a column
	 * hanging from y 70 to y 67, asked at y 68, returns y 70.
	 */
	private BlockPos findRoot(net.minecraft.server.level.ServerLevel level, BlockPos pos, Direction direction) {
		BlockPos cursor = pos;
		for (int i = 0; i < level.m_151558_() - level.m_141937_(); i++) {
			BlockPos next = cursor.m_121945_(direction.m_122424_());
			BlockState state = level.m_8055_(next);
			if (!state.m_60713_(this) || state.m_61143_(VERTICAL_DIRECTION) != direction) {
				break;
			}
			cursor = next;
		}
		return cursor;
	}

	/**
	 * Takes the highest heatStrength of any block from the root to the end of the column, so one
	 * warm block heats the whole column.
	 */
	private int columnHeat(ServerLevel level, BlockPos root, Direction direction) {
		int heat = 0;
		for (int i = 0; i < level.m_151558_() - level.m_141937_(); i++) {
			BlockPos fixedColumn = root.m_5484_(direction, i);
			BlockState fixedState = level.m_8055_(fixedColumn);
			if (!fixedState.m_60713_(this) || fixedState.m_61143_(VERTICAL_DIRECTION) != direction) {
				break;
			}
			heat = Math.max(heat, this.heatStrength(level, fixedColumn));
		}
		return heat;
	}

	// Heat level 0-15 from block light and nearby campfires, fires and lava-like blocks
	private int heatStrength(net.minecraft.world.level.Level level, BlockPos pos) {
		// For the level key compared here, heat is 15 regardless of surroundings.
		if (level.m_46472_() == net.minecraft.world.level.Level.f_46429_) {
			return 15;
		}
		int blockLight = level.m_45517_(net.minecraft.world.level.LightLayer.BLOCK, pos);
		int emitters = 0;
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		for (int x = -5; x <= 5; x++) {
			for (int y = -5; y <= 3; y++) {
				for (int z = -5; z <= 5; z++) {
					int distance = x * x + y * y + z * z;
					if (distance > 36) {
						continue;
					}
					mutable.m_122178_(pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z);
					BlockState state = level.m_8055_(mutable);
					int value = 0;
					if (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_)) {
						// These two blocks count only while their CampfireBlock property is true.
						if (state.m_61143_(CampfireBlock.f_51227_)) {
							value = 5;
						}
					} else if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) || state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50140_)) {
						value = 2;
					} else if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_) || state.m_60713_(Blocks.f_49991_)) {
						value = 5;
					}
					if (value > 0) {
						emitters += Math.max(1, value - (int) Math.sqrt(distance) / 2);
					}
				}
			}
		}
		// Without emitters, light alone counts only from 7 up and is then returned unchanged,
		// because max(light, 6) equals light.
		if (blockLight < 7 && emitters == 0) {
			return 0;
		}
		return Math.min(15, Math.max(blockLight, 6 + Math.min(9, emitters)));
	}

	private boolean heatNearColumn(net.minecraft.server.level.ServerLevel level, BlockPos root, Direction direction) {
		// 7 is the threshold m_213898_ also uses to stop growth.
		return columnHeat(level, root, direction) >= 7;
	}

	/**
	 * The root stays put; everything past it along the column is dropped downward or broken
	 * upward. The root is then recomputed, usually back to a tip, and ticked again after 20 ticks.
	 */
	private void releaseHeatedGrowth(net.minecraft.server.level.ServerLevel level, BlockPos root, Direction direction) {
		BlockPos growthStart = root.m_121945_(direction);
		BlockState growth = level.m_8055_(growthStart);
		if (!growth.m_60713_(this) || growth.m_61143_(VERTICAL_DIRECTION) != direction) {
			return;
		}

		if (direction == Direction.DOWN) {
			this.fallConnectedDownward(level, growthStart);
		} else {
			BlockPos cursor = growthStart;
			// Stops at the first block that is not an upward icicle, so a merged tip from above is
			// left alone.
			for (int i = 0; i < level.m_151558_() - level.m_141937_(); i++) {
				BlockState state = level.m_8055_(cursor);
				if (!state.m_60713_(this) || state.m_61143_(VERTICAL_DIRECTION) != Direction.UP) {
					break;
				}
				level.m_46961_(cursor, true);
				cursor = cursor.m_7494_();
			}
		}

		if (level.m_8055_(root).m_60713_(this)) {
			level.m_7731_(root, this.calculate(level, root, direction), 3);
			level.m_186460_(root, this, 20);
		}
	}

	/**
	 * Starting at the unsupported base of a standing column removes every consecutive upward
	 * icicle above it, with the flag true on each break.
	 */
	private void breakUnsupportedUpward(net.minecraft.server.level.ServerLevel level, BlockPos pos) {
		BlockPos cursor = pos;
		for (int i = 0; i < level.m_151558_() - level.m_141937_(); i++) {
			BlockState state = level.m_8055_(cursor);
			if (!state.m_60713_(this) || state.m_61143_(VERTICAL_DIRECTION) != Direction.UP) {
				break;
			}
			level.m_46961_(cursor, true);
			cursor = cursor.m_7494_();
		}
	}

	/**
	 * Walks up through downward icicles and returns the highest one in that run, which is the
	 * position itself when nothing hangs above it.
	 */
	private BlockPos findTopOfDownwardColumn(net.minecraft.server.level.ServerLevel level, BlockPos pos) {
		BlockPos top = pos;
		for (int i = 0; i < level.m_151558_() - level.m_141937_(); i++) {
			BlockPos next = top.m_7494_();
			BlockState state = level.m_8055_(next);
			if (!state.m_60713_(this) || state.m_61143_(VERTICAL_DIRECTION) != Direction.DOWN) {
				break;
			}
			top = next;
		}
		return top;
	}

	/**
	 * Collects positions and states before any entity is spawned, so each entity gets the state
	 * the block had in the column.
	 */
	private void fallConnectedDownward(net.minecraft.server.level.ServerLevel level, BlockPos pos) {
		List<BlockPos> blocks = new ArrayList<>();
		List<BlockState> states = new ArrayList<>();

		BlockPos cursor = pos;
		for (int i = 0; i < level.m_151558_() - level.m_141937_(); i++) {
			BlockState state = level.m_8055_(cursor);
			if (!state.m_60713_(this) || state.m_61143_(VERTICAL_DIRECTION) != Direction.DOWN) {
				break;
			}
			blocks.add(cursor.m_7949_());
			states.add(state);
			cursor = cursor.m_7495_();
		}

		if (blocks.isEmpty()) {
			return;
		}

		playIcicleSound(level, pos, "icicle_break", 0.65F);

		// Spawn from the lowest block upward
		for (int i = blocks.size() - 1; i >= 0; i--) {
			BlockPos position = blocks.get(i);
			// Skips any position that no longer holds this block by the time the loop reaches it.
			if (!level.m_8055_(position).m_60713_(this)) {
				continue;
			}
			FallingBlockEntity fallingBlock = FallingBlockEntity.m_201971_(level, position, states.get(i));
			fallingBlock.m_149656_(2.0F, 40);
			fallingBlock.f_31943_ = true;
		}
	}

	/**
	 * Looks the sound up in the mod's namespace and stays silent if it is not registered. The
	 * pitch is 0.95 plus a random factor scaled by 0.1.
	 */
	private void playIcicleSound(net.minecraft.world.level.Level level, BlockPos pos, String soundName, float volume) {
		net.minecraft.sounds.SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod", soundName));
		if (sound != null) {
			level.m_5594_(null, pos, sound, net.minecraft.sounds.SoundSource.BLOCKS, volume, 0.95F + level.f_46441_.m_188501_() * 0.1F);
		}
	}

	/**
	 * Returns true for both checked block groups even when nothing changed, such as a pair block
	 * whose CampfireBlock property is already false. The value-5 blocks counted in heatStrength
	 * other than this pair are not touched.
	 */
	private boolean clearHeatSource(net.minecraft.world.level.Level level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		if (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_)) {
			if (state.m_61143_(CampfireBlock.f_51227_)) {
				level.m_7731_(pos, state.m_61124_(CampfireBlock.f_51227_, false), 3);
				level.m_46796_(1009, pos, 0);
			}
			return true;
		}
		if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_) || state.m_60713_(Blocks.f_50139_) || state.m_60713_(Blocks.f_50140_)) {
			level.m_46961_(pos, true);
			return true;
		}
		return false;
	}

	private boolean isPointed(BlockState state) {
		return state.m_61143_(THICKNESS) == DripstoneThickness.TIP || state.m_61143_(THICKNESS) == DripstoneThickness.TIP_MERGE;
	}

	@Override
	public void m_213898_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
		BlockState current = level.m_8055_(pos);
		if (!current.m_60713_(this)) {
			return;
		}

		Direction direction = current.m_61143_(VERTICAL_DIRECTION);
		level.m_186460_(pos, this, 1);

		BlockPos root = findRoot(level, pos, direction);
		if (heatNearColumn(level, root, direction)) {
			return;
		}

		// Only a plain TIP grows; merged tips and inner blocks never do, and 7 of 8 random ticks
		// do nothing.
		if (current.m_61143_(THICKNESS) != DripstoneThickness.TIP) {
			return;
		}
		if (random.m_188503_(8) != 0) {
			return;
		}

		findRoot(level, pos, direction);
		BlockPos target = pos.m_121945_(direction);
		BlockState targetState = level.m_8055_(target);

		// Meeting an opposite tip turns both into TIP_MERGE through calculate instead of placing a
		// block.
		if (targetState.m_60713_(this) && targetState.m_61143_(VERTICAL_DIRECTION) == direction.m_122424_()) {
			level.m_7731_(pos, this.calculate(level, pos, direction), 3);
			level.m_7731_(target, this.calculate(level, target, direction.m_122424_()), 3);
			return;
		}

		// Grows only into an empty cell with no fluid; both ticks let the old tip become FRUSTUM
		// or MIDDLE.
		if (targetState.m_60795_() && level.m_6425_(target).m_76178_()) {
			level.m_7731_(target, this.m_49966_().m_61124_(VERTICAL_DIRECTION, direction), 3);
			level.m_186460_(pos, this, 1);
			level.m_186460_(target, this, 1);
		}
	}

	// Matching pointed dripstone state, used to borrow its shapes
	private net.minecraft.world.level.block.state.BlockState vanillaDripstoneState(net.minecraft.world.level.block.state.BlockState state) {
		return net.minecraft.world.level.block.Blocks.f_152588_.m_49966_()
				.m_61124_(net.minecraft.world.level.block.PointedDripstoneBlock.f_154009_, state.m_61143_(VERTICAL_DIRECTION))
				.m_61124_(net.minecraft.world.level.block.PointedDripstoneBlock.f_154010_, state.m_61143_(THICKNESS));
	}

	@Override
	public net.minecraft.world.phys.shapes.VoxelShape m_5940_(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		// The dripstone block receives this block's direction and thickness, so both shape queries
		// follow the same state mapping.
		return net.minecraft.world.level.block.Blocks.f_152588_.m_5940_(vanillaDripstoneState(state), level, pos, context);
	}

	@Override
	public net.minecraft.world.phys.shapes.VoxelShape m_5939_(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		return net.minecraft.world.level.block.Blocks.f_152588_.m_5939_(vanillaDripstoneState(state), level, pos, context);
	}

	@Override
	public void m_48792_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.block.state.BlockState replaceable, net.minecraft.world.entity.item.FallingBlockEntity entity) {
		if (level.m_5776_()) {
			return;
		}

		clearHeatSource(level, pos);
		clearHeatSource(level, pos.m_7495_());
		if (level.m_8055_(pos).m_60713_(this)) {
			level.m_7471_(pos, false);
		}
		net.minecraft.world.level.block.Block.m_49840_(level, pos, new net.minecraft.world.item.ItemStack(this.m_5456_()));
		playIcicleSound(level, pos, "icicle_break", 1.0F);
		level.m_46796_(2001, pos, net.minecraft.world.level.block.Block.m_49956_(state));
	}

	@Override
	public void m_142525_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.item.FallingBlockEntity entity) {
		if (level.m_5776_()) {
			return;
		}

		clearHeatSource(level, pos);
		clearHeatSource(level, pos.m_7495_());
		playIcicleSound(level, pos, "icicle_break", 1.0F);
		level.m_46796_(2001, pos, net.minecraft.world.level.block.Block.m_49956_(entity.m_31980_()));
	}

	@Override
	public void m_142072_(net.minecraft.world.level.Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.Entity entity, float fallDistance) {
		// A pointed upward tip adds 2 to the fall distance and uses multiplier 2. Example: falling
		// 3 blocks onto one passes 5 with multiplier 2.
		if (isPointed(state) && state.m_61143_(VERTICAL_DIRECTION) == Direction.UP) {
			entity.m_142535_(fallDistance + 2.0F, 2.0F, level.m_269111_().m_269571_());
		} else {
			super.m_142072_(level, state, pos, entity, fallDistance);
		}
	}

	@Override
	public void m_214162_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.util.RandomSource random) {
		Direction direction = state.m_61143_(VERTICAL_DIRECTION);
		if (heatStrength(level, pos) >= 7 && random.m_188503_(3) == 0) {
			double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.25;
			double y = direction == Direction.DOWN ? pos.m_123342_() + 0.1 : pos.m_123342_() + 0.9;
			double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.25;
			level.m_7106_(ParticleTypes.f_123803_, x, y, z, 0, 0, 0);
		} else if (isPointed(state) && random.m_188503_(10) == 0) {
			double y = direction == Direction.DOWN ? pos.m_123342_() + 0.12 : pos.m_123342_() + 0.88;
			level.m_7106_(ParticleTypes.f_175821_, pos.m_123341_() + 0.4 + random.m_188500_() * 0.2, y, pos.m_123343_() + 0.4 + random.m_188500_() * 0.2, 0, -0.015, 0);
		}
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
		return 0;
	}

}
