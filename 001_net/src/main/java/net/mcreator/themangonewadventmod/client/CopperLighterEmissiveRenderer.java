/*
 * Draws glowing texture overlays on copper lighter blocks whose POWERED property is true, after
 * block entities are rendered. onRenderLevelStage works out a cube-shaped range around the camera
 * and calls refreshCache. refreshCache rescans loaded chunk sections for copper lighters only when
 * the level, camera chunk/section or range changes, or every 10 game ticks; it fills
 * CACHED_POSITIONS and records what it scanned. The render pass then rechecks each cached position
 * against the live block state and emits slightly enlarged quads through renderFace and vertex.
 * Every cache field is shared static state read and written only by these two methods.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.block.CopperLighterBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class CopperLighterEmissiveRenderer {

	/**
	 * The side and top overlay textures, looked up in the block atlas on every frame that has
	 * positions to draw.
	 */
	private static final ResourceLocation SIDE_EMISSIVE = new ResourceLocation("the_mango_new_advent_mod", "block/copper_lighter_block_side_ignite_e");
	private static final ResourceLocation TOP_EMISSIVE = new ResourceLocation("the_mango_new_advent_mod", "block/copper_lighter_block_top_ignite_e");
	// 缓存铜点火器位置以及范围信息，只有在世界变化、玩家跨区/变范围或定时更新时才重新扫描。
	private static final List<BlockPos> CACHED_POSITIONS = new ArrayList<>();
	/**
	 * Sentinel starting values make the first refreshCache call always rescan: cachedLevel is
	 * null, and no chunk coordinate equals Integer.MIN_VALUE.
	 */
	private static ClientLevel cachedLevel;
	private static long lastScanTick = Long.MIN_VALUE;
	private static int lastChunkX = Integer.MIN_VALUE;
	private static int lastChunkZ = Integer.MIN_VALUE;
	private static int lastSectionY = Integer.MIN_VALUE;
	private static int lastRange = -1;

	/**
	 * Looks up a sprite in the InventoryMenu.f_39692_ atlas, the same one the render type is built
	 * from.
	 */
	private static TextureAtlasSprite getSprite(ResourceLocation loc) {
		return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(loc);
	}

	/**
	 * Each vertex is full white and opaque, with fixed overlay and light values. Its normal is
	 * always straight up, whichever face it belongs to.
	 */
	private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer c, float x, float y, float z, float u, float v) {
		c.m_252986_(pose, x, y, z)
				.m_6122_(255, 255, 255, 255)
				.m_7421_(u, v)
				.m_7122_(0, 10)
				.m_85969_(15728880)
				.m_252939_(normal, 0f, 1f, 0f)
				.m_5752_();
	}

	/**
	 * Maps corners 0 to 3 onto the sprite's u/v bounds in order, so the texture is not mirrored
	 * across the face.
	 */
	private static void renderFace(Matrix4f pose,
			Matrix3f normal,
			VertexConsumer c,
			TextureAtlasSprite s,
			float x0,
			float y0,
			float z0,
			float x1,
			float y1,
			float z1,
			float x2,
			float y2,
			float z2,
			float x3,
			float y3,
			float z3) {
		vertex(pose, normal, c, x0, y0, z0, s.m_118409_(), s.m_118412_());
		vertex(pose, normal, c, x1, y1, z1, s.m_118410_(), s.m_118412_());
		vertex(pose, normal, c, x2, y2, z2, s.m_118410_(), s.m_118411_());
		vertex(pose, normal, c, x3, y3, z3, s.m_118409_(), s.m_118411_());

		// The same four corners are sent again in reverse order, so the quad also has a front face
		// on the opposite side.
		vertex(pose, normal, c, x3, y3, z3, s.m_118409_(), s.m_118411_());
		vertex(pose, normal, c, x2, y2, z2, s.m_118410_(), s.m_118411_());
		vertex(pose, normal, c, x1, y1, z1, s.m_118410_(), s.m_118412_());
		vertex(pose, normal, c, x0, y0, z0, s.m_118409_(), s.m_118412_());
	}

	// 按摄像机所在方块位置和渲染距离刷新缓存，避免每次帧渲染都做范围内方块搜索。
	private static void refreshCache(ClientLevel level, BlockPos camBlock, int range) {
		// Arithmetic shift gives floor division by 16: x = -5 gives chunk -1, and x = 37 gives
		// chunk 2.
		int chunkX = camBlock.m_123341_() >> 4;
		int chunkZ = camBlock.m_123343_() >> 4;
		int sectionY = camBlock.m_123342_() >> 4;
		long gameTime = level.m_46467_();
		boolean worldChanged = cachedLevel != level;
		boolean areaChanged = chunkX != lastChunkX || chunkZ != lastChunkZ || sectionY != lastSectionY || range != lastRange;
		// Even when nothing moved, positions are rescanned every 10 game ticks so lighters placed
		// or broken nearby show up.
		boolean scanDue = gameTime - lastScanTick >= 10L;
		if (!worldChanged && !areaChanged && !scanDue) {
			return;
		}

		cachedLevel = level;
		lastScanTick = gameTime;
		lastChunkX = chunkX;
		lastChunkZ = chunkZ;
		lastSectionY = sectionY;
		lastRange = range;
		// Old positions are cleared before scanning, so a rescan that finds nothing leaves the
		// list empty and rendering stops.
		CACHED_POSITIONS.clear();

		Block targetBlock = TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get();
		int minX = camBlock.m_123341_() - range;
		int maxX = camBlock.m_123341_() + range;
		// The vertical span is clamped to the level's m_141937_ and m_151558_() - 1 limits, so no
		// rows outside the world are visited.
		int minY = Math.max(level.m_141937_(), camBlock.m_123342_() - range);
		int maxY = Math.min(level.m_151558_() - 1, camBlock.m_123342_() + range);
		int minZ = camBlock.m_123343_() - range;
		int maxZ = camBlock.m_123343_() + range;
		// With range 32 and camera x 100, blocks 68 to 132 are scanned, which spans chunks 4 to 8.
		int minChunkX = minX >> 4;
		int maxChunkX = maxX >> 4;
		int minChunkZ = minZ >> 4;
		int maxChunkZ = maxZ >> 4;

		// 先用方块子区块的调色板判断是否存在铜点火器，再进逐方块扫描，避免空气和无关方块的大量遍历。
		for (int cx = minChunkX; cx <= maxChunkX; cx++) {
			for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
				// Chunks failing the m_7232_ check are skipped before m_6325_ fetches them.
				if (!level.m_7232_(cx, cz)) {
					continue;
				}
				LevelChunk chunk = level.m_6325_(cx, cz);
				LevelChunkSection[] sections = chunk.m_7103_();
				// Each section covers 16 rows. Sections lying wholly above or below the clamped
				// range are skipped before their palette is checked.
				for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
					int worldSectionY = level.m_151568_(sectionIndex);
					int sectionMinY = SectionPos.m_123223_(worldSectionY);
					int sectionMaxY = sectionMinY + 15;
					if (sectionMaxY < minY || sectionMinY > maxY) {
						continue;
					}
					LevelChunkSection section = sections[sectionIndex];
					if (section.m_188008_() || !section.m_63002_(blockState -> blockState.m_60734_() == targetBlock)) {
						continue;
					}

					// Each scan is clipped to the overlap of range and chunk. For chunk 4 with
					// minX 68, x runs from 68 to 79, not 64 to 79.
					int startX = Math.max(minX, cx << 4);
					int endX = Math.min(maxX, (cx << 4) + 15);
					int startZ = Math.max(minZ, cz << 4);
					int endZ = Math.min(maxZ, (cz << 4) + 15);
					int startY = Math.max(minY, sectionMinY);
					int endY = Math.min(maxY, sectionMaxY);
					for (int y = startY; y <= endY; y++) {
						// Section reads take local 0 to 15 coordinates; x and z use & 15, which
						// also handles negative world coordinates.
						int localY = y - sectionMinY;
						for (int z = startZ; z <= endZ; z++) {
							int localZ = z & 15;
							for (int x = startX; x <= endX; x++) {
								int localX = x & 15;
								BlockState state = section.m_62982_(localX, localY, localZ);
								if (state.m_60734_() == targetBlock) {
									CACHED_POSITIONS.add(new BlockPos(x, y, z));
								}
							}
						}
					}
				}
			}
		}
	}

	@SubscribeEvent
	public static void onRenderLevelStage(RenderLevelStageEvent event) {
		// Only the AFTER_BLOCK_ENTITIES stage draws; every other stage returns at once.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES)
			return;
		Minecraft mc = Minecraft.m_91087_();
		ClientLevel level = mc.f_91073_;
		if (level == null)
			return;
		Vec3 camPos = mc.f_91063_.m_109153_().m_90583_();
		BlockPos camBlock = BlockPos.m_274446_(camPos);
		// The option value times 16, capped at 32: a value of 1 gives 16, and 12 gives 32.
		int range = Math.min(mc.f_91066_.m_231984_().m_231551_() * 16, 32);
		refreshCache(level, camBlock, range);
		if (CACHED_POSITIONS.isEmpty())
			return;
		PoseStack poseStack = event.getPoseStack();
		MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
		RenderType renderType = RenderType.m_110460_(InventoryMenu.f_39692_, true);
		VertexConsumer consumer = bufferSource.m_6299_(renderType);
		TextureAtlasSprite sideSprite = getSprite(SIDE_EMISSIVE);
		TextureAtlasSprite topSprite = getSprite(TOP_EMISSIVE);
		boolean rendered = false;
		Block targetBlock = TheMangoNewAdventModModBlocks.COPPER_LIGHTER.get();
		for (BlockPos pos : CACHED_POSITIONS) {
			// Cached positions can be up to 10 ticks old, so each is rechecked against the current
			// camera before drawing.
			if (Math.abs(pos.m_123341_() - camBlock.m_123341_()) > range || Math.abs(pos.m_123342_() - camBlock.m_123342_()) > range || Math.abs(pos.m_123343_() - camBlock.m_123343_()) > range)
				continue;
			BlockState state = level.m_8055_(pos);
			// The block is read live, so a lighter broken or unpowered since the last scan draws
			// nothing.
			if (state.m_60734_() != targetBlock || !state.m_61143_(CopperLighterBlock.POWERED))
				continue;
			poseStack.m_85836_();
			// The pose is camera-relative, so each block is shifted by its position minus the
			// camera position.
			poseStack.m_85837_(pos.m_123341_() - camPos.f_82479_, pos.m_123342_() - camPos.f_82480_, pos.m_123343_() - camPos.f_82481_);
			Matrix4f pose = poseStack.m_85850_().m_252922_();
			Matrix3f normal = poseStack.m_85850_().m_252943_();
			// Pushes each face 0.001 outside the unit cube so the overlay sits just in front of
			// the block's own faces.
			float e = 0.001f;
			// Top face at y = 1 + e. The four side faces follow, at z = 0, z = 1, x = 1 and x = 0;
			// no bottom face is drawn.
			renderFace(pose,
					normal,
					consumer,
					topSprite,
					0 - e,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					1 + e,
					0 - e,
					1 + e,
					1 + e);
			renderFace(pose,
					normal,
					consumer,
					sideSprite,
					1 + e,
					0 - e,
					0 - e,
					0 - e,
					0 - e,
					0 - e,
					0 - e,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					0 - e);
			renderFace(pose,
					normal,
					consumer,
					sideSprite,
					0 - e,
					0 - e,
					1 + e,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					1 + e,
					1 + e,
					0 - e,
					1 + e,
					1 + e);
			renderFace(pose,
					normal,
					consumer,
					sideSprite,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					0 - e,
					0 - e,
					1 + e,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					1 + e);
			renderFace(pose,
					normal,
					consumer,
					sideSprite,
					0 - e,
					0 - e,
					0 - e,
					0 - e,
					0 - e,
					1 + e,
					0 - e,
					1 + e,
					1 + e,
					0 - e,
					1 + e,
					0 - e);
			poseStack.m_85849_();
			rendered = true;
		}
		// The batch is flushed only when at least one lighter was drawn.
		if (rendered) {
			bufferSource.m_109912_(renderType);
		}
	}
}
