/*
 * Tracks colored light sources on the client and reports which 16-block sections need re-lighting.
 * At the end of each client tick it finds loaded chunks around the player, queues unscanned ones
 * nearest-first and scans a few per tick for block states that ColoredLightRegistry knows. It also
 * drops lights from chunks the level no longer reports. Block-change events and id-keyed dynamic
 * lights feed the same maps, and every change marks the sections near the light in an urgent or a
 * normal dirty queue, which callers drain through the poll methods. publish() swaps in an
 * unmodifiable snapshot and bumps revision, while levelEpoch is bumped when the world or the
 * registry is reset.
 */
package net.mcreator.themangonewadventmod.client.coloredlight;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ColoredLightTracker {

	/**
	 * With Minecraft's 20 ticks per second, discovery and unload pruning run about twice a second.
	 */
	private static final int DISCOVERY_INTERVAL_TICKS = 10;
	/**
	 * Caps scan work per tick: a discovery square of 27x27 = 729 chunks takes about 122 ticks to
	 * drain.
	 */
	private static final int CHUNK_SCANS_PER_TICK = 6;
	/**
	 * A value of 1 means a 3x3 block of chunks is scanned at once when a level is entered.
	 */
	private static final int INITIAL_SYNC_RADIUS_CHUNKS = 1;
	/**
	 * Block-bound lights, at most one per position; the position is also the key.
	 */
	private static final Map<BlockPos, LightInstance> ACTIVE_BY_POSITION = new HashMap<>();
	/**
	 * Dynamic lights by caller id; they belong to no chunk, so unload pruning never removes them.
	 */
	private static final Map<Long, LightInstance> DYNAMIC_BY_ID = new HashMap<>();
	/**
	 * Chunk key to light positions, so that a chunk unload can remove all of its lights without a
	 * full search.
	 */
	private static final Map<Long, Set<BlockPos>> LIGHTS_BY_CHUNK = new HashMap<>();
	/**
	 * Chunks already scanned are never queued again by discovery; keys leave this set only on
	 * unload or reset.
	 */
	private static final Set<Long> SCANNED_CHUNKS = new HashSet<>();
	/**
	 * Mirrors SCAN_QUEUE membership so that a chunk is queued only once.
	 */
	private static final Set<Long> QUEUED_CHUNKS = new HashSet<>();
	private static final Queue<Long> SCAN_QUEUE = new ArrayDeque<>();
	/**
	 * Each dirty queue is paired with a set. The set decides membership, and queue entries missing
	 * from the set are stale and skipped when polled.
	 */
	private static final Queue<Long> URGENT_DIRTY_QUEUE = new ArrayDeque<>();
	private static final Set<Long> URGENT_DIRTY_SET = new HashSet<>();
	private static final Queue<Long> DIRTY_QUEUE = new ArrayDeque<>();
	private static final Set<Long> DIRTY_SET = new HashSet<>();
	/**
	 * Volatile so that readers on other threads see a whole new list, never a list being filled.
	 */
	private static volatile List<LightInstance> activeLights = Collections.emptyList();
	private static volatile long revision;
	/**
	 * Lets consumers detect that everything they cached belongs to a discarded world or registry
	 * state.
	 */
	private static volatile long levelEpoch;
	/**
	 * Compared by identity to notice a world change.
	 */
	private static Level lastLevel;
	/**
	 * A value of 0 forces discovery on the next tick.
	 */
	private static int discoveryCountdown;

	private ColoredLightTracker() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase is handled, so the work runs once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null) {
			clearAll();
			return;
		}
		Level level = mc.f_91073_;
		// On a world change the nearest chunks are scanned synchronously so nearby lights appear
		// without waiting for the queue.
		if (level != lastLevel) {
			clearAll();
			lastLevel = level;
			levelEpoch++;
			discoveryCountdown = 0;
			discoverLoadedChunks(mc, level);
			scanInitialNeighborhoodImmediately(mc, level);
		}
		// After a world change the countdown goes from 0 to -1, so discovery runs again on the
		// same tick and then every 10 ticks.
		if (--discoveryCountdown <= 0) {
			discoverLoadedChunks(mc, level);
			removeUnloadedChunks(level);
			discoveryCountdown = DISCOVERY_INTERVAL_TICKS;
		}
		processChunkScans(level, CHUNK_SCANS_PER_TICK);
	}

	/**
	 * Drops all lights and scan bookkeeping but keeps lastLevel, so the next tick rediscovers and
	 * rescans every chunk against the reloaded registry. Does nothing without a world.
	 */
	public static void onRegistryReloaded() {
		Minecraft mc = Minecraft.m_91087_();
		Level level = mc.f_91073_;
		if (level == null)
			return;
		ACTIVE_BY_POSITION.clear();
		DYNAMIC_BY_ID.clear();
		LIGHTS_BY_CHUNK.clear();
		SCANNED_CHUNKS.clear();
		QUEUED_CHUNKS.clear();
		SCAN_QUEUE.clear();
		activeLights = Collections.emptyList();
		revision++;
		levelEpoch++;
		discoveryCountdown = 0;
	}

	/**
	 * Moving a light within the same block with an equal definition returns early, with no dirty
	 * marks and no publish.
	 */
	public static void setDynamicLight(long id, Vec3 position, ColoredLightRegistry.LightDefinition definition, boolean urgent) {
		if (position == null || definition == null)
			return;
		// The vector position is turned into block coordinates, so a position such as x=3.7 falls
		// in block x=3.
		BlockPos pos = BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
		LightInstance next = new LightInstance(pos, definition);
		LightInstance previous = DYNAMIC_BY_ID.get(id);
		if (next.equals(previous))
			return;
		// The old area is marked as well, so sections the light has left are re-lit without it.
		if (previous != null)
			markAffectedSections(previous.position(), previous.definition().radius(), urgent);
		DYNAMIC_BY_ID.put(id, next);
		markAffectedSections(next.position(), next.definition().radius(), urgent);
		publish();
	}

	public static void removeDynamicLight(long id, boolean urgent) {
		LightInstance previous = DYNAMIC_BY_ID.remove(id);
		if (previous == null)
			return;
		markAffectedSections(previous.position(), previous.definition().radius(), urgent);
		publish();
	}

	/**
	 * The radius is the option value plus one, and at least 2; a value of 8 gives a 19x19 square
	 * of candidate chunks.
	 */
	private static void discoverLoadedChunks(Minecraft mc, Level level) {
		ChunkPos center = new ChunkPos(mc.f_91074_.m_20183_());
		int radius = Math.max(2, mc.f_91066_.m_231984_().m_231551_() + 1);
		List<Long> newlyQueued = new ArrayList<>();
		for (int dz = -radius; dz <= radius; dz++) {
			for (int dx = -radius; dx <= radius; dx++) {
				int cx = center.f_45578_ + dx;
				int cz = center.f_45579_ + dz;
				if (!level.m_7232_(cx, cz))
					continue;
				long key = ChunkPos.m_45589_(cx, cz);
				// Short-circuit: scanned chunks are skipped, and add() returns false for chunks
				// already queued.
				if (!SCANNED_CHUNKS.contains(key) && QUEUED_CHUNKS.add(key))
					newlyQueued.add(key);
			}
		}
		// Nearest chunks to the player are scanned first
		newlyQueued.sort(Comparator.comparingInt(chunkKey -> {
			// Squared distance in chunks, for example dx=3 and dz=-4 give 25; only this batch is
			// sorted, so older queue entries stay ahead.
			int dx = ChunkPos.m_45592_(chunkKey) - center.f_45578_;
			int dz = ChunkPos.m_45602_(chunkKey) - center.f_45579_;
			return dx * dx + dz * dz;
		}));
		SCAN_QUEUE.addAll(newlyQueued);
	}

	private static void scanInitialNeighborhoodImmediately(Minecraft mc, Level level) {
		ChunkPos center = new ChunkPos(mc.f_91074_.m_20183_());
		boolean changed = false;
		for (int dz = -INITIAL_SYNC_RADIUS_CHUNKS; dz <= INITIAL_SYNC_RADIUS_CHUNKS; dz++) {
			for (int dx = -INITIAL_SYNC_RADIUS_CHUNKS; dx <= INITIAL_SYNC_RADIUS_CHUNKS; dx++) {
				int cx = center.f_45578_ + dx;
				int cz = center.f_45579_ + dz;
				if (!level.m_7232_(cx, cz))
					continue;
				long key = ChunkPos.m_45589_(cx, cz);
				// The key can stay in SCAN_QUEUE; a later rescan finds equal instances, and
				// putLight then reports no change.
				QUEUED_CHUNKS.remove(key);
				changed |= scanChunk(level, cx, cz, true);
				SCANNED_CHUNKS.add(key);
			}
		}
		if (changed)
			publish();
	}

	private static void processChunkScans(Level level, int chunkBudget) {
		boolean changed = false;
		// The budget counts every chunk polled, including chunks skipped because they have
		// unloaded.
		while (chunkBudget-- > 0 && !SCAN_QUEUE.isEmpty()) {
			long key = SCAN_QUEUE.poll();
			QUEUED_CHUNKS.remove(key);
			int cx = ChunkPos.m_45592_(key);
			int cz = ChunkPos.m_45602_(key);
			// An unloaded chunk is not marked scanned, so a later discovery can queue it again.
			if (!level.m_7232_(cx, cz))
				continue;
			changed |= scanChunk(level, cx, cz, false);
			SCANNED_CHUNKS.add(key);
		}
		if (changed)
			publish();
	}

	/**
	 * Only adds or updates lights; returns true if any position gained a new or changed instance.
	 */
	private static boolean scanChunk(Level level, int chunkX, int chunkZ, boolean urgent) {
		LevelChunk chunk = level.m_6325_(chunkX, chunkZ);
		LevelChunkSection[] sections = chunk.m_7103_();
		boolean changed = false;
		for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
			LevelChunkSection section = sections[sectionIndex];
			// Skip sections whose palette cannot contain any registered light
			if (section == null || section.m_188008_() || !section.m_63002_(ColoredLightRegistry.INSTANCE::contains))
				continue;
			// Converts the section index to a section Y; shifting by 4 multiplies by 16, so
			// section -1 starts at block Y -16.
			int sectionY = chunk.m_151568_(sectionIndex);
			int baseX = chunkX << 4;
			int baseY = sectionY << 4;
			int baseZ = chunkZ << 4;
			for (int y = 0; y < 16; y++) {
				for (int z = 0; z < 16; z++) {
					for (int x = 0; x < 16; x++) {
						BlockState state = section.m_62982_(x, y, z);
						ColoredLightRegistry.LightDefinition definition = ColoredLightRegistry.INSTANCE.get(state);
						if (definition == null)
							continue;
						BlockPos pos = new BlockPos(baseX + x, baseY + y, baseZ + z);
						changed |= putLight(pos, definition, urgent);
					}
				}
			}
		}
		return changed;
	}

	private static void removeUnloadedChunks(Level level) {
		// Keys are collected first because removing from SCANNED_CHUNKS while iterating it would
		// throw ConcurrentModificationException.
		List<Long> removed = new ArrayList<>();
		for (long key : SCANNED_CHUNKS) {
			int x = ChunkPos.m_45592_(key);
			int z = ChunkPos.m_45602_(key);
			if (!level.m_7232_(x, z))
				removed.add(key);
		}
		boolean changed = false;
		for (long key : removed) {
			SCANNED_CHUNKS.remove(key);
			Set<BlockPos> positions = LIGHTS_BY_CHUNK.remove(key);
			if (positions == null)
				continue;
			for (BlockPos pos : positions) {
				LightInstance previous = ACTIVE_BY_POSITION.remove(pos);
				if (previous != null) {
					markAffectedSections(pos, previous.definition.radius(), false);
					changed = true;
				}
			}
		}
		if (changed)
			publish();
	}

	/**
	 * Does nothing unless the level check passes; otherwise it puts or removes the light at the
	 * position and marks it urgent.
	 */
	public static void onClientBlockChanged(Level level, BlockPos position, BlockState newState) {
		if (!level.m_5776_())
			return;
		BlockPos pos = position.m_7949_();
		ColoredLightRegistry.LightDefinition definition = ColoredLightRegistry.INSTANCE.get(newState);
		boolean changed;
		if (definition != null)
			changed = putLight(pos, definition, true);
		else
			changed = removeLight(pos, true);
		// Any block change near a light alters what that light reaches, so lights within their
		// radius plus 2 are re-marked even when no light was added or removed.
		boolean nearbyGeometryChanged = markNearbyLightsDirty(pos, true);
		if (changed || nearbyGeometryChanged)
			publish();
	}

	/**
	 * The chunk index entry is added before the equality check, so an unchanged light is still
	 * indexed.
	 */
	private static boolean putLight(BlockPos pos, ColoredLightRegistry.LightDefinition definition, boolean urgent) {
		LightInstance next = new LightInstance(pos, definition);
		LightInstance previous = ACTIVE_BY_POSITION.put(pos, next);
		LIGHTS_BY_CHUNK.computeIfAbsent(new ChunkPos(pos).m_45588_(), ignored -> new HashSet<>()).add(pos);
		if (next.equals(previous))
			return false;
		// The previous radius may differ from the new one, so both areas are marked.
		if (previous != null)
			markAffectedSections(pos, previous.definition.radius(), urgent);
		markAffectedSections(pos, definition.radius(), urgent);
		return true;
	}

	private static boolean removeLight(BlockPos pos, boolean urgent) {
		LightInstance previous = ACTIVE_BY_POSITION.remove(pos);
		if (previous == null)
			return false;
		long key = new ChunkPos(pos).m_45588_();
		// Empty position sets are dropped so that LIGHTS_BY_CHUNK holds only chunks with lights.
		Set<BlockPos> positions = LIGHTS_BY_CHUNK.get(key);
		if (positions != null) {
			positions.remove(pos);
			if (positions.isEmpty())
				LIGHTS_BY_CHUNK.remove(key);
		}
		markAffectedSections(pos, previous.definition.radius(), urgent);
		return true;
	}

	/**
	 * Compares squared distance with (radius+2)^2; for radius 6 the limit is 64, so a block 7 away
	 * in X and 3 in Y (49+9=58) counts.
	 */
	private static boolean markNearbyLightsDirty(BlockPos changed, boolean urgent) {
		boolean found = false;
		for (LightInstance light : ACTIVE_BY_POSITION.values()) {
			double radius = light.definition.radius() + 2.0D;
			if (light.position.m_123331_(changed) > radius * radius)
				continue;
			markAffectedSections(light.position, light.definition.radius(), urgent);
			found = true;
		}
		for (LightInstance light : DYNAMIC_BY_ID.values()) {
			double radius = light.definition.radius() + 2.0D;
			if (light.position.m_123331_(changed) > radius * radius)
				continue;
			markAffectedSections(light.position, light.definition.radius(), urgent);
			found = true;
		}
		return found;
	}

	private static void markAffectedSections(BlockPos source, float radius, boolean urgent) {
		// Pads the radius by one block and rounds up; radius 6.5 at x=30 gives a padding of 8, so
		// blocks 22..38 fall in sections 1..2 on that axis.
		int padded = Math.max(1, (int) Math.ceil(radius) + 1);
		int minX = SectionPos.m_123171_(source.m_123341_() - padded);
		int maxX = SectionPos.m_123171_(source.m_123341_() + padded);
		int minY = SectionPos.m_123171_(source.m_123342_() - padded);
		int maxY = SectionPos.m_123171_(source.m_123342_() + padded);
		int minZ = SectionPos.m_123171_(source.m_123343_() - padded);
		int maxZ = SectionPos.m_123171_(source.m_123343_() + padded);
		for (int sx = minX; sx <= maxX; sx++) {
			for (int sy = minY; sy <= maxY; sy++) {
				for (int sz = minZ; sz <= maxZ; sz++) {
					markSectionDirty(SectionPos.m_123209_(sx, sy, sz), urgent);
				}
			}
		}
	}

	// An urgent mark supersedes a pending normal one for the same section
	private static void markSectionDirty(long key, boolean urgent) {
		if (urgent) {
			if (URGENT_DIRTY_SET.add(key))
				URGENT_DIRTY_QUEUE.add(key);
			// Drops any pending normal mark; its queue entry becomes stale and is skipped when
			// polled.
			DIRTY_SET.remove(key);
		} else if (!URGENT_DIRTY_SET.contains(key) && DIRTY_SET.add(key)) {
			DIRTY_QUEUE.add(key);
		}
	}

	/**
	 * Returns null when no urgent section is pending; stale queue keys are discarded on the way.
	 */
	public static Long pollUrgentDirtySection() {
		while (!URGENT_DIRTY_QUEUE.isEmpty()) {
			long key = URGENT_DIRTY_QUEUE.poll();
			if (URGENT_DIRTY_SET.remove(key))
				return key;
		}
		return null;
	}

	public static Long pollDirtySection() {
		while (!DIRTY_QUEUE.isEmpty()) {
			long key = DIRTY_QUEUE.poll();
			if (DIRTY_SET.remove(key))
				return key;
		}
		return null;
	}

	// Builds an immutable snapshot of all lights for readers on other threads
	private static void publish() {
		ArrayList<LightInstance> combined = new ArrayList<>(ACTIVE_BY_POSITION.size() + DYNAMIC_BY_ID.size());
		combined.addAll(ACTIVE_BY_POSITION.values());
		combined.addAll(DYNAMIC_BY_ID.values());
		activeLights = Collections.unmodifiableList(combined);
		// Consumers compare revision to decide whether the snapshot has changed.
		revision++;
	}

	private static void clearAll() {
		// hadState keeps repeated clears, such as every tick without a world, from bumping
		// revision and levelEpoch each time.
		boolean hadState = lastLevel != null || !ACTIVE_BY_POSITION.isEmpty() || !DYNAMIC_BY_ID.isEmpty();
		ACTIVE_BY_POSITION.clear();
		DYNAMIC_BY_ID.clear();
		LIGHTS_BY_CHUNK.clear();
		SCANNED_CHUNKS.clear();
		QUEUED_CHUNKS.clear();
		SCAN_QUEUE.clear();
		URGENT_DIRTY_QUEUE.clear();
		URGENT_DIRTY_SET.clear();
		DIRTY_QUEUE.clear();
		DIRTY_SET.clear();
		activeLights = Collections.emptyList();
		lastLevel = null;
		discoveryCountdown = 0;
		if (hadState) {
			revision++;
			levelEpoch++;
		}
	}

	public static List<LightInstance> getActiveLights() {
		return activeLights;
	}

	public static long getRevision() {
		return revision;
	}

	public static long getLevelEpoch() {
		return levelEpoch;
	}

	/**
	 * Record equality compares both position and definition, which the early returns in
	 * setDynamicLight and putLight rely on.
	 */
	public record LightInstance(BlockPos position, ColoredLightRegistry.LightDefinition definition) {
	}
}
