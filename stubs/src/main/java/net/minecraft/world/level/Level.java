// Stand-in for Minecraft's Level (not the real class): entities (a multipart entity's parts found through it), blocks
// in a map (air elsewhere), one biome, game time, a seeded random, and the sounds, particles, level events and
// explosions in it, recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level implements LevelAccessor {
	/** OVERWORLD */
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
	/** NETHER */
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("the_nether"));

	/** A sound played in the level: who played it (null for everyone), where, what, and how. */
	public record PlayedSound(Player except, Vec3 pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	/** A particle burst in the level. */
	public record Particles(ParticleOptions options, Vec3 pos, int count, Vec3 delta, double speed) {
	}

	/** A level event (a numbered effect the clients show, such as 2001 for a block's break particles). */
	public record LevelEventAt(Player except, int type, BlockPos pos, int data) {
	}

	/** isClientSide */
	public final boolean f_46443_;
	/** random */
	public final RandomSource f_46441_ = RandomSource.m_216335_(12345L);
	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<Particles> particles = new ArrayList<>();
	public final List<LevelEventAt> levelEvents = new ArrayList<>();
	public final List<Explosion> explosions = new ArrayList<>();
	/** The crack stage shown on each block being broken (destroyBlockProgress), by the breaker's id. */
	public final Map<Integer, BlockPos> destroyingBlocks = new HashMap<>();
	public final Map<BlockPos, Integer> destroyProgress = new HashMap<>();
	private final net.minecraft.world.level.GameRules gameRules = new net.minecraft.world.level.GameRules();
	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	/** The blocks' scheduled ticks (kept on the server only), by place and block. */
	protected final Map<BlockPos, Map<net.minecraft.world.level.block.Block, long[]>> scheduledTicks = new LinkedHashMap<>();
	private long scheduledOrder;
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final WorldBorder worldBorder = new WorldBorder();
	private final ResourceKey<Level> dimension;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;
	private Holder<Biome> biome = Holder.m_205709_(new Biome(0.8F));
	private long gameTime;
	private Difficulty difficulty = Difficulty.NORMAL;
	private float rainLevel;
	private float thunderLevel;

	protected Level(boolean clientSide, ResourceKey<Level> dimension) {
		this.f_46443_ = clientSide;
		this.dimension = dimension;
		this.registryAccess = new RegistryAccess();
		MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.f_268580_);
		DamageTypes.VANILLA.forEach((key, type) -> damageTypes.register(key.m_135782_(), type));
		DataPack.damageTypes().forEach(damageTypes::register);
		registryAccess.add(Registries.f_268580_, damageTypes);
		this.damageSources = new DamageSources(registryAccess);
	}

	/** setRainLevel */
	public void m_46734_(float level) {
		rainLevel = Math.max(0.0F, Math.min(1.0F, level));
	}

	/** setThunderLevel */
	public void m_46707_(float level) {
		thunderLevel = Math.max(0.0F, Math.min(1.0F, level));
	}

	/** isRaining: rain above a fifth. */
	public boolean m_46471_() {
		return rainLevel > 0.2F;
	}

	/** isThundering: thunder, scaled by the rain, above nine tenths. */
	public boolean m_46470_() {
		return thunderLevel * rainLevel > 0.9F;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	/** damageSources */
	public DamageSources m_269111_() {
		return damageSources;
	}

	/** dimension */
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	/** getDifficulty: normal unless the host sets another. */
	@Override
	public Difficulty m_46791_() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	/** getRandom */
	public RandomSource m_213780_() {
		return f_46441_;
	}

	/** getGameTime */
	public long m_46467_() {
		return gameTime;
	}

	/** The time the server sends its clients. */
	public void setGameTime(long time) {
		gameTime = time;
	}

	/** getDayTime */
	public long m_46468_() {
		return gameTime;
	}

	/** getBiome: the whole level is one biome here. */
	public Holder<Biome> m_204166_(BlockPos pos) {
		return biome;
	}

	public void setBiome(Biome value) {
		biome = Holder.m_205709_(value);
	}

	/** The level's one biome, known by its id (e.g. minecraft:desert), so the biome tags that name it hold it. */
	public void setBiome(ResourceLocation id, Biome value) {
		biome = new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256952_, id), value);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	/**
	 * setBlock: on the server a changed state is told it was placed (onPlace); with flag 2 (and not 16) each neighbour's
	 * shape is updated for the change (updateShape), and a neighbour that changes is set in turn.
	 */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockState old = m_8055_(pos);
		if (state.m_60795_())
			blocks.remove(pos.m_7949_());
		else
			blocks.put(pos.m_7949_(), state);
		if (state.m_60734_().hasBlockEntity())
			blockEntities.put(pos.m_7949_(), new BlockEntity(pos.m_7949_(), state));
		else
			blockEntities.remove(pos.m_7949_());
		if (old.equals(state))
			return true;
		if (!f_46443_)
			state.m_60734_().m_6807_(state, this, pos.m_7949_(), old, false);
		if ((flags & 2) != 0 && (flags & 16) == 0)
			for (Direction direction : Direction.values()) {
				BlockPos neighborPos = pos.m_121945_(direction);
				BlockState neighbor = m_8055_(neighborPos);
				BlockState updated = neighbor.m_60734_().m_7417_(neighbor, direction.m_122424_(), state, this, neighborPos, pos.m_7949_());
				if (!updated.equals(neighbor))
					m_7731_(neighborPos, updated, flags & ~32);
			}
		return true;
	}

	/** scheduleTick: kept on the server; a client level has no scheduled ticks. */
	@Override
	public void m_186460_(BlockPos pos, net.minecraft.world.level.block.Block block, int delay) {
		if (f_46443_)
			return;
		scheduledTicks.computeIfAbsent(pos.m_7949_(), p -> new LinkedHashMap<>()).putIfAbsent(block, new long[]{gameTime + delay, scheduledOrder++});
	}

	/** destroyBlock: the break's level event (2001), the drops if asked for, and air in its place; false if there was only air. */
	public boolean m_46961_(BlockPos pos, boolean drop) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		m_46796_(2001, pos, net.minecraft.world.level.block.Block.m_49956_(state));
		if (drop)
			net.minecraft.world.level.block.Block.m_49881_(state, this, pos, m_7702_(pos), null, net.minecraft.world.item.ItemStack.f_41583_);
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	/**
	 * getBrightness: block light, from the blocks that give it off, one level less for each block away (counted along the
	 * axes); no block here stops light.
	 */
	public int m_45517_(LightLayer layer, BlockPos pos) {
		int light = 0;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			int emitted = e.getValue().m_60734_().lightEmission(e.getValue());
			if (emitted <= light)
				continue;
			BlockPos at = e.getKey();
			int distance = Math.abs(at.m_123341_() - pos.m_123341_()) + Math.abs(at.m_123342_() - pos.m_123342_()) + Math.abs(at.m_123343_() - pos.m_123343_());
			light = Math.max(light, emitted - distance);
		}
		return light;
	}

	/** The blocks set in the 16-block cube whose lowest corner is that, by place (air is not kept). */
	public Map<BlockPos, BlockState> blocksInSection(int minX, int minY, int minZ) {
		Map<BlockPos, BlockState> found = new HashMap<>();
		blocks.forEach((pos, state) -> {
			if (pos.m_123341_() - minX >>> 4 == 0 && pos.m_123342_() - minY >>> 4 == 0 && pos.m_123343_() - minZ >>> 4 == 0)
				found.put(pos, state);
		});
		return found;
	}

	/** isLoaded: every place within the build height is loaded. */
	public boolean m_46805_(BlockPos pos) {
		return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
	}

	/** isInWorldBounds: within the build height and the world's 30 million block edge. */
	public boolean m_46739_(BlockPos pos) {
		return m_46805_(pos) && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
	}

	/** getFluidState */
	public net.minecraft.world.level.material.FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	/** getGameRules */
	public net.minecraft.world.level.GameRules m_46469_() {
		return gameRules;
	}

	/** dimensionType: the nether is ultra-warm. */
	public net.minecraft.world.level.dimension.DimensionType m_6042_() {
		return new net.minecraft.world.level.dimension.DimensionType(dimension == f_46429_);
	}

	/** destroyBlockProgress: the breaker's crack stage (0 to 9) on the block; outside that range the crack is gone. */
	public void m_6801_(int breakerId, BlockPos pos, int progress) {
		BlockPos old = destroyingBlocks.remove(breakerId);
		if (old != null)
			destroyProgress.remove(old);
		if (progress >= 0 && progress < 10) {
			destroyingBlocks.put(breakerId, pos.m_7949_());
			destroyProgress.put(pos.m_7949_(), progress);
		}
	}

	/** updateNeighborsAt: no block here reacts to its neighbours, so nothing changes. */
	public void m_46672_(BlockPos pos, net.minecraft.world.level.block.Block block) {
	}

	/** getHeight: the height just above the highest solid block of the column, the bottom of the world if none. */
	public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
		for (int y = m_151558_() - 1; y >= m_141937_(); y--)
			if (m_8055_(new BlockPos(x, y, z)).isSolid())
				return y + 1;
		return m_141937_();
	}

	/** getMinBuildHeight */
	public int m_141937_() {
		return -64;
	}

	/** getMaxBuildHeight */
	public int m_151558_() {
		return 320;
	}

	/** getSectionYFromSectionIndex: sections are counted from the lowest. */
	public int m_151568_(int index) {
		return index + (m_141937_() >> 4);
	}

	/** hasChunk: the level has no edge, every chunk is loaded. */
	public boolean m_7232_(int chunkX, int chunkZ) {
		return true;
	}

	/** getChunk: a view of the level's blocks in that chunk. */
	public LevelChunk m_6325_(int chunkX, int chunkZ) {
		return new LevelChunk(this, chunkX, chunkZ);
	}

	/** getBlockEntity: the block entity of the block there, made when such a block was set. */
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/** getWorldBorder */
	public WorldBorder m_6857_() {
		return worldBorder;
	}

	/** setBlockAndUpdate */
	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	/** removeBlock */
	public boolean m_7471_(BlockPos pos, boolean moving) {
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	/** clip: marches along the ray in small steps to the first solid block; the hit is where the ray enters that block. */
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.m_45702_();
		Vec3 to = context.m_45693_();
		Vec3 dir = to.m_82546_(from);
		double length = dir.m_82553_();
		Vec3 step = length > 0 ? dir.m_82490_(1.0D / length) : Vec3.f_82478_;
		BlockPos last = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
		for (double t = 0; t <= length; t += 0.05D) {
			Vec3 at = from.m_82549_(step.m_82490_(t));
			BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
			if (m_8055_(pos).isSolid()) {
				Direction face = Direction.m_122366_(last.m_123341_() - pos.m_123341_(), last.m_123342_() - pos.m_123342_(), last.m_123343_() - pos.m_123343_());
				return new BlockHitResult(new AABB(pos).m_82371_(from, to).orElse(at), face, pos, false);
			}
			last = pos;
		}
		return BlockHitResult.m_82426_(to, Direction.m_122366_(-dir.f_82479_, -dir.f_82480_, -dir.f_82481_), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}

	/**
	 * getBlockCollisions: the collision shapes of the blocks the box overlaps, each moved to its block's place; only
	 * those that really overlap the box.
	 */
	public Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
		List<VoxelShape> shapes = new ArrayList<>();
		int minX = (int) Math.floor(box.f_82288_), maxX = (int) Math.floor(box.f_82291_);
		int minY = (int) Math.floor(box.f_82289_), maxY = (int) Math.floor(box.f_82292_);
		int minZ = (int) Math.floor(box.f_82290_), maxZ = (int) Math.floor(box.f_82293_);
		for (int x = minX; x <= maxX; x++)
			for (int y = minY; y <= maxY; y++)
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
					if (shape.m_83281_())
						continue;
					VoxelShape placed = shape.m_83216_(x, y, z);
					for (AABB part : placed.m_83299_())
						if (part.m_82381_(box)) {
							shapes.add(placed);
							break;
						}
				}
		return shapes;
	}

	/** noCollision: no block's collision shape overlaps the box (entities here never block one another). */
	public boolean m_45756_(Entity entity, AABB box) {
		return !m_186434_(entity, box).iterator().hasNext();
	}

	/** The interaction of an explosion with the world's blocks. */
	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}

	/**
	 * explode: the blast hurts and pushes the entities near it (see Explosion) and, for any interaction but NONE,
	 * breaks the blocks within the power's radius; it is recorded in explosions.
	 */
	public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(this, source, x, y, z, power, interaction);
		if (!f_46443_)
			explosion.explode();
		explosions.add(explosion);
		return explosion;
	}

	/** levelEvent: for everyone. */
	public void m_46796_(int type, BlockPos pos, int data) {
		m_5898_(null, type, pos, data);
	}

	/** levelEvent: recorded. */
	public void m_5898_(Player except, int type, BlockPos pos, int data) {
		levelEvents.add(new LevelEventAt(except, type, pos.m_7949_(), data));
	}

	/** broadcastEntityEvent: only a server level sends it on. */
	public void m_7605_(Entity entity, byte id) {
	}

	/** players */
	public List<? extends Player> m_6907_() {
		return entities.values().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
	}

	/** getPlayerByUUID */
	public Player m_46003_(UUID uuid) {
		for (Player player : m_6907_())
			if (player.m_20148_().equals(uuid))
				return player;
		return null;
	}

	/** getEntity */
	public Entity m_6815_(int id) {
		return entities.get(id);
	}

	/** addFreshEntity: EntityJoinLevelEvent first; a canceled one is not added. */
	public boolean m_7967_(Entity entity) {
		entity.setLevel(this);
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entities.put(entity.m_19879_(), entity);
		return true;
	}

	/** The entity leaves the level: EntityLeaveLevelEvent once it is out. */
	public void removeEntity(Entity entity) {
		if (entities.remove(entity.m_19879_(), entity))
			MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
	}

	public List<Entity> allEntities() {
		return new ArrayList<>(entities.values());
	}

	/** getEntities: the entities of the class in the box that pass the filter, a multipart entity's parts among them. */
	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities.values()) {
			if (e.m_213877_())
				continue;
			if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
			if (e.isMultipartEntity())
				for (PartEntity<?> part : e.getParts())
					if (type.isInstance(part) && !part.m_213877_() && part.m_20191_().m_82381_(box) && filter.test(type.cast(part)))
						found.add(type.cast(part));
		}
		return found;
	}

	/** getEntitiesOfClass */
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return m_6443_(type, box, e -> true);
	}

	/** getEntities */
	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
	}

	/** getEntities */
	public List<Entity> m_45933_(Entity except, AABB box) {
		return m_6249_(except, box, e -> true);
	}

	/** playSound */
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(except, new Vec3(x, y, z), sound, source, volume, pitch));
	}

	/** playSound */
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
	}

	/** playLocalSound */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	/** addParticle */
	public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(new Particles(options, new Vec3(x, y, z), 1, new Vec3(dx, dy, dz), 0.0D));
	}

	/** A level's tick: LevelTickEvent START, each entity's tick, LevelTickEvent END. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(f_46443_ ? net.minecraftforge.fml.LogicalSide.CLIENT : net.minecraftforge.fml.LogicalSide.SERVER, TickEvent.Phase.START, this));
		gameTime++;
		tickBlocks();
		for (Entity entity : allEntities())
			if (!entity.m_213877_())
				entity.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(f_46443_ ? net.minecraftforge.fml.LogicalSide.CLIENT : net.minecraftforge.fml.LogicalSide.SERVER, TickEvent.Phase.END, this));
	}

	/** The blocks' ticks, before the entities'; a server level runs them. */
	protected void tickBlocks() {
	}

	// Mojang-named forms a few files call (the same methods).
	public boolean isClientSide() {
		return m_5776_();
	}

	public long getGameTime() {
		return m_46467_();
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, x, y, z, sound, source, volume, pitch);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return m_6443_(type, box, filter);
	}

	public Entity getEntity(int id) {
		return m_6815_(id);
	}
}
