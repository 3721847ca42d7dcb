/*
 * Draws a double-sided cross of the open_eyeblossom_emissive sprite over each open eyeblossom and
 * potted open eyeblossom near the camera, after block entities are rendered. refreshCache scans
 * chunk sections inside a cube around the camera block and stores the matches in CACHED_POSITIONS.
 * It rescans when the level, the camera's chunk or section, or the range changes, or when 5 game
 * ticks have passed. onRenderLevelStage re-checks each cached block and translates the pose to it
 * relative to the camera. It emits the quads and flushes the render type only if it drew
 * something.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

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
public class OpenEyeblossomEmissiveRenderer {

	private static final ResourceLocation OPEN_EYEBLOSSOM_EMISSIVE =
			new ResourceLocation("the_mango_new_advent_mod", "block/open_eyeblossom_emissive");

	/**
	 * Shared across frames. Only refreshCache empties and refills it, and the renderer only reads
	 * it.
	 */
	private static final List<BlockPos> CACHED_POSITIONS = new ArrayList<>();
	private static ClientLevel cachedLevel;
	/**
	 * Adding to this with plain subtraction overflows, so the first refresh is triggered by
	 * cachedLevel being null, not by this tick value.
	 */
	private static long lastScanTick = Long.MIN_VALUE;
	private static int lastChunkX = Integer.MIN_VALUE;
	private static int lastChunkZ = Integer.MIN_VALUE;
	private static int lastSectionY = Integer.MIN_VALUE;
	private static int lastRange = -1;

	private static TextureAtlasSprite getSprite(ResourceLocation loc) {
		return Minecraft.m_91087_()
				.m_91258_(InventoryMenu.f_39692_)
				.apply(loc);
	}

	/**
	 * Every vertex gets the same colour, overlay, packed light and upward normal; only position
	 * and UV vary between calls.
	 */
	private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, float x, float y, float z, float u, float v) {
		consumer.m_252986_(pose, x, y, z)
				.m_6122_(255, 255, 255, 255)
				.m_7421_(u, v)
				.m_7122_(0, 10)
				.m_85969_(15728880)
				.m_252939_(normal, 0.0f, 1.0f, 0.0f)
				.m_5752_();
	}

	// Emits the quad twice with opposite winding so it is visible from both sides
	private static void renderQuad(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, TextureAtlasSprite sprite,
								   float x0, float y0, float z0,
								   float x1, float y1, float z1,
								   float x2, float y2, float z2,
								   float x3, float y3, float z3) {
		// Each corner keeps the same UV in both windings, so the sprite appears the same way up
		// from either side.
		vertex(pose, normal, consumer, x0, y0, z0, sprite.m_118409_(), sprite.m_118412_());
		vertex(pose, normal, consumer, x1, y1, z1, sprite.m_118410_(), sprite.m_118412_());
		vertex(pose, normal, consumer, x2, y2, z2, sprite.m_118410_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x3, y3, z3, sprite.m_118409_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x3, y3, z3, sprite.m_118409_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x2, y2, z2, sprite.m_118410_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x1, y1, z1, sprite.m_118410_(), sprite.m_118412_());
		vertex(pose, normal, consumer, x0, y0, z0, sprite.m_118409_(), sprite.m_118412_());
	}

	/**
	 * Two quads along the diagonals of the block footprint, one from (min,min) to (max,max) and
	 * one from (max,min) to (min,max), spanning y0 to y1.
	 */
	private static void renderCross(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, TextureAtlasSprite sprite,
									float min, float max, float y0, float y1) {
		renderQuad(pose, normal, consumer, sprite, min, y0, min, max, y0, max, max, y1, max, min, y1, min);
		renderQuad(pose, normal, consumer, sprite, max, y0, min, min, y0, max, min, y1, max, max, y1, min);
	}

	private static void refreshCache(ClientLevel level, BlockPos camBlock, int range) {
		// An arithmetic shift floors toward negative infinity, so x = -1 falls in chunk -1, not
		// chunk 0.
		int chunkX = camBlock.m_123341_() >> 4;
		int chunkZ = camBlock.m_123343_() >> 4;
		int sectionY = camBlock.m_123342_() >> 4;
		long gameTime = level.m_46467_();

		boolean worldChanged = cachedLevel != level;
		boolean areaChanged = chunkX != lastChunkX || chunkZ != lastChunkZ || sectionY != lastSectionY || range != lastRange;
		// A rescan every 5 ticks picks up flowers that were placed or removed while the camera
		// stayed in the same section.
		boolean scanDue = gameTime - lastScanTick >= 5L;
		if (!worldChanged && !areaChanged && !scanDue) return;

		cachedLevel = level;
		lastScanTick = gameTime;
		lastChunkX = chunkX;
		lastChunkZ = chunkZ;
		lastSectionY = sectionY;
		lastRange = range;
		CACHED_POSITIONS.clear();

		Block openBlock = TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get();
		Block pottedBlock = TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM.get();

		int minX = camBlock.m_123341_() - range;
		int maxX = camBlock.m_123341_() + range;
		// Y is clamped to the level's height limits, while X and Z are not.
		int minY = Math.max(level.m_141937_(), camBlock.m_123342_() - range);
		int maxY = Math.min(level.m_151558_() - 1, camBlock.m_123342_() + range);
		int minZ = camBlock.m_123343_() - range;
		int maxZ = camBlock.m_123343_() + range;

		// For example, camera x = 20 with range 32 gives minX -12 (chunk -1) and maxX 52 (chunk
		// 3), so five chunk columns are visited.
		int minChunkX = minX >> 4;
		int maxChunkX = maxX >> 4;
		int minChunkZ = minZ >> 4;
		int maxChunkZ = maxZ >> 4;

		for (int cx = minChunkX; cx <= maxChunkX; cx++) {
			for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
				// Columns for which level.m_7232_ is false are skipped before the chunk is
				// fetched.
				if (!level.m_7232_(cx, cz))
					continue;

				LevelChunk chunk = level.m_6325_(cx, cz);
				LevelChunkSection[] sections = chunk.m_7103_();

				for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
					// Converts the array index to a world section Y and then to that section's
					// lowest block Y, which gives a 16-block span to test against the cube.
					int worldSectionY = level.m_151568_(sectionIndex);
					int sectionMinY = SectionPos.m_123223_(worldSectionY);
					int sectionMaxY = sectionMinY + 15;

					if (sectionMaxY < minY || sectionMinY > maxY)
						continue;

					LevelChunkSection section = sections[sectionIndex];
					// Sections for which m_188008_ is true are skipped without reading any block.
					if (section.m_188008_())
						continue;

					// Skip sections whose palette cannot contain either flower
					if (!section.m_63002_(state -> {
						Block block = state.m_60734_();
						return block == openBlock || block == pottedBlock;
					}))
						continue;

					// Limits the loops to where this section overlaps the cube, so no block
					// outside range or outside the section is read.
					int startX = Math.max(minX, cx << 4);
					int endX = Math.min(maxX, (cx << 4) + 15);
					int startZ = Math.max(minZ, cz << 4);
					int endZ = Math.min(maxZ, (cz << 4) + 15);
					int startY = Math.max(minY, sectionMinY);
					int endY = Math.min(maxY, sectionMaxY);

					for (int y = startY; y <= endY; y++) {
						int localY = y - sectionMinY;
						for (int z = startZ; z <= endZ; z++) {
							// Masking with 15 gives the local coordinate inside the section,
							// including for negative coordinates; for example -1 & 15 is 15.
							int localZ = z & 15;
							for (int x = startX; x <= endX; x++) {
								int localX = x & 15;
								Block block = section.m_62982_(localX, localY, localZ).m_60734_();
								if (block == openBlock || block == pottedBlock)
									CACHED_POSITIONS.add(new BlockPos(x, y, z));
							}
						}
					}
				}
			}
		}
	}

	@SubscribeEvent
	public static void onRenderLevelStage(RenderLevelStageEvent event) {
		// Runs only at the AFTER_BLOCK_ENTITIES stage, so the overlay is drawn once per frame.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		if (level == null)
			return;

		Vec3 camPos = minecraft.f_91063_.m_109153_().m_90583_();
		BlockPos camBlock = BlockPos.m_274446_(camPos);
		// The option value times 16, capped at 32. For example, a value of 1 gives 16 and a value
		// of 4 gives 32.
		int range = Math.min(minecraft.f_91066_.m_231984_().m_231551_() * 16, 32);

		refreshCache(level, camBlock, range);
		if (CACHED_POSITIONS.isEmpty())
			return;

		PoseStack poseStack = event.getPoseStack();
		MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
		// Uses a render type built over the block atlas, which is where getSprite looks up the
		// emissive sprite.
		RenderType renderType = RenderType.m_110460_(InventoryMenu.f_39692_, true);
		VertexConsumer consumer = bufferSource.m_6299_(renderType);
		TextureAtlasSprite sprite = getSprite(OPEN_EYEBLOSSOM_EMISSIVE);

		Block openBlock = TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get();
		Block pottedBlock = TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM.get();

		boolean rendered = false;
		for (BlockPos pos : CACHED_POSITIONS) {
			// The cube moves with the camera block, but the cache is only rebuilt when the chunk
			// or section changes or on the 5-tick timer, so entries now outside the cube are
			// filtered out here.
			if (Math.abs(pos.m_123341_() - camBlock.m_123341_()) > range || Math.abs(pos.m_123342_() - camBlock.m_123342_()) > range || Math.abs(pos.m_123343_() - camBlock.m_123343_()) > range)
				continue;

			// The block is read again because the cache can be up to 5 ticks old, and a flower
			// removed since then must not be drawn.
			BlockState state = level.m_8055_(pos);
			Block block = state.m_60734_();
			boolean openFlower = block == openBlock;
			boolean pottedOpenFlower = block == pottedBlock;
			if (!openFlower && !pottedOpenFlower)
				continue;

			// Adds the block state's model offset so the overlay lines up with the plant's offset
			// position.
			Vec3 offset = state.m_60824_(level, pos);
			poseStack.m_85836_();
			poseStack.m_85837_(
					pos.m_123341_() - camPos.f_82479_ + offset.f_82479_,
					pos.m_123342_() - camPos.f_82480_ + offset.f_82480_,
					pos.m_123343_() - camPos.f_82481_ + offset.f_82481_
			);

			Matrix4f pose = poseStack.m_85850_().m_252922_();
			Matrix3f normal = poseStack.m_85850_().m_252943_();
			// The open flower uses a cross inset 0.08 over the full block height. The potted one
			// is narrower (0.22 to 0.78) and starts at 0.25 to sit above the pot.
			if (openFlower)
				renderCross(pose, normal, consumer, sprite, 0.08f, 0.92f, 0.0f, 1.0f);
			else
				renderCross(pose, normal, consumer, sprite, 0.22f, 0.78f, 0.25f, 1.0f);
			poseStack.m_85849_();
			rendered = true;
		}

		// The buffer is flushed only when at least one cross was emitted.
		if (rendered)
			bufferSource.m_109912_(renderType);
	}
}
