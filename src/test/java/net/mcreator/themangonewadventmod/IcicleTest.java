/*
 * Builds icicle setups in the shared test level, each test at its own x so they don't overlap, and
 * checks placement, growth, heat, falling and breaking. `placeUnder` goes through the player's
 * item-use path so the placement logic runs, while `column` sets blocks directly. Growth is driven
 * by calling the random-tick handler on a state with a seeded RandomSource, which makes the number
 * of tries repeatable; falling needs real server ticks. Tests end by clearing their blocks.
 * `droppedIcicles` both counts and discards the dropped icicle items, so a second call near the
 * same spot finds none.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.block.IcicleBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Icicles: placed, grown, melted and fallen in the example's level. */
class IcicleTest {
	static ServerLevel level() {
		return TestWorld.level();
	}

	static BlockState icicle() {
		return TheMangoNewAdventModModBlocks.ICICLE.get().m_49966_();
	}

	static DripstoneThickness thickness(BlockPos pos) {
		return level().m_8055_(pos).m_61143_(IcicleBlock.THICKNESS);
	}

	/** The player right-clicks the underside of the block with an icicle. */
	static void placeUnder(BlockPos clicked) {
		ServerPlayer player = TestWorld.host().player();
		ItemStack stack = new ItemStack(TheMangoNewAdventModModItems.ICICLE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// The hit lands half a block below the clicked block's centre, on its DOWN face, which is
		// its underside. The hand is emptied afterwards so no icicle stays held.
		player.f_8941_.m_7179_(player, level(), stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(clicked).m_82520_(0, -0.5, 0), Direction.DOWN, clicked, false));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	/** A stone ceiling with a column of icicles of that length hanging from it (set as placed ones would be). */
	static BlockPos column(BlockPos ceiling, int length) {
		level().m_46597_(ceiling, Blocks.f_50069_.m_49966_());
		for (int i = 1; i <= length; i++)
			level().m_46597_(ceiling.m_6625_(i), icicle());
		// The returned position is the topmost icicle, which the tests treat as the root of the
		// column.
		return ceiling.m_7495_();
	}

	static void clear(BlockPos from, BlockPos to) {
		for (BlockPos pos : BlockPos.m_121940_(from, to))
			level().m_7471_(pos, false);
	}

	@Test
	void placedUnderACeilingItHangsAttachedAndAColumnOfThreeReadsBaseFrustumTip() {
		BlockPos ceiling = new BlockPos(7000, 90, 0);
		level().m_46597_(ceiling, Blocks.f_50069_.m_49966_());
		placeUnder(ceiling);
		BlockState hung = level().m_8055_(ceiling.m_7495_());
		assertEquals(Direction.DOWN, hung.m_61143_(IcicleBlock.VERTICAL_DIRECTION));
		assertTrue(hung.m_61143_(IcicleBlock.ATTACHED));
		assertEquals(DripstoneThickness.TIP, hung.m_61143_(IcicleBlock.THICKNESS));
		placeUnder(ceiling.m_7495_());
		placeUnder(ceiling.m_6625_(2));
		// Each click on the lowest icicle adds one below it, giving BASE, FRUSTUM and TIP from top
		// to bottom. The middle one is not attached, unlike the first one against the stone.
		assertEquals(List.of(DripstoneThickness.BASE, DripstoneThickness.FRUSTUM, DripstoneThickness.TIP), List.of(thickness(ceiling.m_6625_(1)), thickness(ceiling.m_6625_(2)), thickness(ceiling.m_6625_(3))));
		assertFalse(level().m_8055_(ceiling.m_6625_(2)).m_61143_(IcicleBlock.ATTACHED));
		assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.m_109282_(hung));
		clear(ceiling, ceiling.m_6625_(3));
	}

	@Test
	void aTipGrowsOnRandomTicksUnlessHeatedAndAHeatedColumnDropsItsGrowthOnTheCampfire() {
		BlockPos root = column(new BlockPos(7100, 90, 0), 1);
		RandomSource random = RandomSource.m_216335_(7L);
		int ticks = 0;
		// Random ticks go to the root until a block appears below it. The cap of 100 makes a
		// growth that never comes fail the assertion instead of looping.
		while (level().m_8055_(root.m_7495_()).m_60795_() && ticks < 100) {
			level().m_8055_(root).m_222972_(level(), root, random);
			ticks++;
		}
		assertEquals(DripstoneThickness.TIP, thickness(root.m_7495_()));
		assertEquals(DripstoneThickness.BASE, thickness(root));
		assertTrue(ticks > 1, "a tip does not grow every time");

		// A lit campfire 3 below the tip: no growth; the growth past the root falls within 4 root passes (20 ticks
		// apart), lands on the campfire, puts it out and drops as an icicle.
		BlockPos campfire = root.m_6625_(5);
		// Stone under the campfire gives it a block to rest on.
		level().m_46597_(campfire.m_7495_(), Blocks.f_50069_.m_49966_());
		level().m_46597_(campfire, Blocks.f_50683_.m_49966_());
		// A hundred random ticks on the heated tip must add nothing below it.
		for (int i = 0; i < 100; i++)
			level().m_8055_(root.m_7495_()).m_222972_(level(), root.m_7495_(), random);
		assertTrue(level().m_8055_(root.m_6625_(2)).m_60795_());
		TestWorld.host().tick(100);
		// After 100 server ticks only the root is left, now reading TIP. The campfire is unlit,
		// and exactly one icicle item lies at it.
		assertTrue(level().m_8055_(root).m_60713_(TheMangoNewAdventModModBlocks.ICICLE.get()));
		assertEquals(DripstoneThickness.TIP, thickness(root));
		assertTrue(level().m_8055_(root.m_7495_()).m_60795_());
		assertFalse(level().m_8055_(campfire).m_61143_(CampfireBlock.f_51227_));
		assertEquals(1, droppedIcicles(campfire));
		clear(root.m_7494_(), campfire.m_7495_());

		// Its ceiling gone, an icicle falls on the player 5 blocks below: 4.93 blocks fallen, 2 for each past the first.
		ServerPlayer player = standingAt(new BlockPos(7150, 80, 0));
		BlockPos ceiling = player.m_20183_().m_6630_(6);
		column(ceiling, 1);
		level().m_7471_(ceiling, false);
		TestWorld.host().tick(30);
		assertEquals(12.0F, player.m_21223_());
		// No falling block entity remains near the ceiling, so the icicle's fall has ended within
		// the 30 ticks.
		assertTrue(level().m_45976_(FallingBlockEntity.class, new net.minecraft.world.phys.AABB(ceiling).m_82400_(8)).isEmpty());
	}

	/** The player, at full health, not just hurt and not falling, standing on a stone block there. */
	static ServerPlayer standingAt(BlockPos feet) {
		ServerPlayer player = TestWorld.host().player();
		level().m_46597_(feet.m_7495_(), Blocks.f_50069_.m_49966_());
		player.m_6034_(feet.m_123341_() + 0.5, feet.m_123342_(), feet.m_123343_() + 0.5);
		player.m_20256_(Vec3.f_82478_);
		player.m_183634_();
		player.f_19802_ = 0;
		player.m_21153_(player.m_21233_());
		return player;
	}

	@Test
	void aLongFallHurtsAtMost40AnUpwardTipHurtsALandingMoreAnUpwardColumnWithoutItsFloorBreaksAndTipsThatMeetMerge() {
		ServerPlayer player = standingAt(new BlockPos(7200, 40, 0));
		// A max health of 100 keeps a 40-block fall from killing. Going from 100 to 60 is the cap
		// of 40 named in the test.
		player.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(100.0D);
		player.m_21153_(100.0F);
		BlockPos ceiling = player.m_20183_().m_6630_(40);
		column(ceiling, 1);
		level().m_7471_(ceiling, false);
		TestWorld.host().tick(60);
		assertEquals(60.0F, player.m_21223_());
		player.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(20.0D);
		player.m_21153_(20.0F);
		// Called only to discard the icicle dropped at the player.
		droppedIcicles(player.m_20183_());

		// A landing after 5 blocks: on stone ceil(5 - 3) = 2, on an upward tip ceil((5 + 2 - 3) * 2) = 8.
		BlockPos floor = new BlockPos(7250, 40, 0);
		level().m_46597_(floor, Blocks.f_50069_.m_49966_());
		// Two upward icicles on stone; the upper one reads TIP and is the one the second zombie
		// lands on.
		level().m_46597_(floor.m_7494_(), icicle().m_61124_(IcicleBlock.VERTICAL_DIRECTION, Direction.UP));
		level().m_46597_(floor.m_6630_(2), icicle().m_61124_(IcicleBlock.VERTICAL_DIRECTION, Direction.UP));
		BlockState tip = level().m_8055_(floor.m_6630_(2));
		assertEquals(DripstoneThickness.TIP, tip.m_61143_(IcicleBlock.THICKNESS));
		net.minecraft.world.entity.monster.Zombie onStone = TestWorld.zombie(7260.5, 41, 0.5), onTip = TestWorld.zombie(7270.5, 41, 0.5);
		// The fall-on handlers are called directly with 5 blocks, so no real fall or timing is
		// involved, and damage is max minus current health.
		Blocks.f_50069_.m_142072_(level(), Blocks.f_50069_.m_49966_(), floor, onStone, 5.0F);
		tip.m_60734_().m_142072_(level(), tip, floor.m_6630_(2), onTip, 5.0F);
		assertEquals(2.0F, onStone.m_21233_() - onStone.m_21223_());
		assertEquals(8.0F, onTip.m_21233_() - onTip.m_21223_());
		onStone.m_146870_();
		onTip.m_146870_();

		// Its floor gone, the upward column breaks where it stands, each block dropping an icicle.
		level().m_7471_(floor, false);
		TestWorld.host().tick(2);
		assertTrue(level().m_8055_(floor.m_7494_()).m_60795_() && level().m_8055_(floor.m_6630_(2)).m_60795_());
		// No falling block entity is near, so the upward column broke in place rather than
		// falling.
		assertTrue(level().m_45976_(FallingBlockEntity.class, new net.minecraft.world.phys.AABB(floor).m_82400_(4)).isEmpty());
		assertEquals(2, droppedIcicles(floor.m_7494_()));

		// A hanging tip that grows down to an upward one meets it: both become TIP_MERGE.
		BlockPos hanging = column(new BlockPos(7300, 44, 0), 1);
		// Stone 3 below the root, with an upward tip on it, leaves one air block, and the hanging
		// tip grows into it.
		level().m_46597_(hanging.m_6625_(3), Blocks.f_50069_.m_49966_());
		level().m_46597_(hanging.m_6625_(2), icicle().m_61124_(IcicleBlock.VERTICAL_DIRECTION, Direction.UP));
		RandomSource random = RandomSource.m_216335_(3L);
		for (int i = 0; i < 100 && level().m_8055_(hanging.m_7495_()).m_60795_(); i++)
			level().m_8055_(hanging).m_222972_(level(), hanging, random);
		assertEquals(List.of(DripstoneThickness.TIP_MERGE, DripstoneThickness.TIP_MERGE), List.of(thickness(hanging.m_7495_()), thickness(hanging.m_6625_(2))));
		clear(hanging.m_7494_(), hanging.m_6625_(3));
	}

	static long droppedIcicles(BlockPos near) {
		// Counts icicle items within 2 blocks and discards each one through peek. The filter means
		// count must visit every element, so peek runs on all matches.
		return level().m_45976_(ItemEntity.class, new net.minecraft.world.phys.AABB(near).m_82400_(2)).stream().filter(e -> e.m_32055_().m_41720_() == TheMangoNewAdventModModItems.ICICLE.get()).peek(e -> e.m_146870_()).count();
	}
}
