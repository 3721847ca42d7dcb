/*
 * Exercises Mom's Bracelet worn in the curio bracelet slot. A sneaking wearer with empty hands
 * lifts stone with a right click, and carrying slows the wearer and cancels attacks, mining,
 * tossing and picking. The use click throws the block as an entity, and taking the bracelet off,
 * dying or logging out drops the carried block. The helpers build a wearer, click a block's top on
 * the server and read the carry from MomsBraceletClientState by UUID. lift is the shared
 * precondition, and takeOffTheBracelet empties the slot and clears the cooldown after each test.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.joml.Vector3f;

import net.mcreator.themangonewadventmod.client.MomsBraceletClientState;
import net.mcreator.themangonewadventmod.entity.MomsBraceletThrownBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.CameraType;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class MomsBraceletTest {
	static ServerPlayer wearer(double x, double z) {
		ServerPlayer player = CurioGearTest.playerAt(x, z);
		// Yaw 0 and pitch 0 face level along +z, which the zombie at z 4.5 and the spots where the
		// thrown block lands rely on.
		player.m_146922_(0.0F);
		player.m_146926_(0.0F);
		CurioGearTest.slot(player, "bracelet").setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.MOMSBRACELET.get()));
		return player;
	}

	/** The server's handling of a right click on the block's top face. */
	static InteractionResult clickBlock(ServerPlayer player, BlockPos pos) {
		// Aims at the block's centre on its up face, with the hit not inside the block.
		return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
	}

	static boolean clientCarries(ServerPlayer player) {
		return MomsBraceletClientState.isCarrying(player.m_20148_());
	}

	static List<ItemEntity> itemsAround(Vec3 at, double range) {
		// Grows a zero-size box at the point by range on every axis, so a range of 1.5 covers a
		// 3-block cube.
		return TestWorld.level().m_6443_(ItemEntity.class, new AABB(at, at).m_82400_(range), e -> true);
	}

	/**
	 * Searches a 5 by 5 by 5 cube, because the thrown block is set down somewhere near the hit
	 * rather than at a fixed spot.
	 */
	static boolean stoneNear(int x, int y, int z) {
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++)
				for (int dz = -2; dz <= 2; dz++)
					if (TestWorld.level().m_8055_(new BlockPos(x + dx, y + dy, z + dz)).m_60713_(Blocks.f_50069_))
						return true;
		return false;
	}

	/** Sneaks, lifts the stone at pos and checks the carry began. */
	static void lift(ServerPlayer player, BlockPos pos) {
		TestWorld.level().m_46597_(pos, Blocks.f_50069_.m_49966_());
		player.m_20260_(true);
		assertEquals(InteractionResult.SUCCESS, clickBlock(player, pos));
		// Sneaking is switched off so that later clicks in the test are not taken as lifts.
		player.m_20260_(false);
		// The lifted block is removed from the world while it is carried.
		assertTrue(TestWorld.level().m_8055_(pos).m_60795_());
		assertTrue(clientCarries(player));
	}

	@AfterEach
	void takeOffTheBracelet() {
		ServerPlayer player = TestWorld.host().player();
		CurioGearTest.slot(player, "bracelet").setStackInSlot(0, ItemStack.f_41583_);
		TestWorld.host().tick();
		// Clears any cooldown so that the next test's first lift is not refused.
		player.m_36335_().m_41527_(TheMangoNewAdventModModItems.MOMSBRACELET.get());
	}

	@Test
	void aSneakingWearerWithEmptyHandsLiftsStoneAndCarriesItSlowly() {
		ServerPlayer player = wearer(6000.5, 0.5);
		BlockPos pos = BlockPos.m_274561_(6001, 64, 0);
		lift(player, pos);
		assertEquals(Blocks.f_50069_.m_49966_(), MomsBraceletClientState.getState(player.m_20148_()));
		player.m_6858_(true);
		TestWorld.host().tick();
		// 0.075 is three quarters of the 0.1 the player has once the carry ends.
		assertEquals(0.075D, player.m_21133_(Attributes.f_22279_), 1e-9);
		// The sprint request is refused while carrying.
		assertFalse(player.m_20142_());
	}

	@Test
	void bedrockBlockEntitiesAStandingPlayerAndACoolingBraceletLiftNothing() {
		ServerPlayer player = wearer(6100.5, 0.5);
		BlockPos pos = BlockPos.m_274561_(6101, 64, 0);
		// For each of these states, a sneaking click is not a success and the block stays in
		// place.
		for (BlockState state : List.of(Blocks.f_50752_.m_49966_(), Blocks.f_50087_.m_49966_())) {
			TestWorld.level().m_46597_(pos, state);
			player.m_20260_(true);
			assertNotEquals(InteractionResult.SUCCESS, clickBlock(player, pos));
			assertEquals(state, TestWorld.level().m_8055_(pos));
		}
		TestWorld.level().m_46597_(pos, Blocks.f_50069_.m_49966_());
		player.m_20260_(false);
		clickBlock(player, pos);
		assertFalse(clientCarries(player), "only a sneaking player lifts");
		player.m_20260_(true);
		// With the bracelet cooling for 100 ticks, the click is consumed and a message is sent,
		// but the stone stays in place.
		player.m_36335_().m_41524_(TheMangoNewAdventModModItems.MOMSBRACELET.get(), 100);
		assertEquals(InteractionResult.SUCCESS, clickBlock(player, pos));
		assertEquals("Mom's Bracelet is not ready.", D10Test.lastMessage(player));
		assertFalse(TestWorld.level().m_8055_(pos).m_60795_());
		player.m_20260_(false);
	}

	@Test
	void carryingCancelsOtherActionsAndTheUseClickThrowsTheBlockAtAMob() {
		ServerPlayer player = wearer(6200.5, 0.5);
		lift(player, BlockPos.m_274561_(6201, 64, 0));
		Zombie zombie = TestWorld.zombie(6200.5, 64, 4.5);
		// Zeroing this attribute keeps the throw's damage exact, so the health drop below reads as
		// 20 → 14.
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		player.m_5706_(zombie);
		assertEquals(20.0F, zombie.m_21223_(), "attacks are canceled");
		// Interacting with the mob fails while carrying.
		assertEquals(InteractionResult.FAIL, player.m_36157_(zombie, InteractionHand.MAIN_HAND));
		BlockPos ground = BlockPos.m_274561_(6200, 63, 0);
		// Neither starting nor finishing to break the floor block works.
		assertFalse(player.f_8941_.startDestroyBlock(ground));
		assertFalse(player.f_8941_.m_9280_(ground));
		assertEquals(Blocks.f_50069_, TestWorld.level().m_8055_(ground).m_60734_());
		assertNull(player.m_36176_(new ItemStack(TheMangoNewAdventModModItems.MANGO_INGOT.get()), false));
		// The tossed ingot is kept in the inventory (and taken out again here).
		assertEquals(1, player.m_150109_().m_36022_(s -> s.m_150930_(TheMangoNewAdventModModItems.MANGO_INGOT.get()), -1, player.f_36095_.m_39730_()));
		LocalPlayer local = TestWorld.host().client.f_91074_;
		// The swing flag is cleared first, so any swing from the next two clicks would show.
		local.f_20911_ = false;
		local.startAttack();
		local.pickBlock();
		assertFalse(local.f_20911_, "the attack and pick clicks do nothing, without a swing");
		assertTrue(clientCarries(player));

		// The client's use click throws the block, ends the carry and starts the bracelet's
		// cooldown.
		local.startUseItem();
		assertFalse(clientCarries(player));
		assertTrue(player.m_36335_().m_41519_(TheMangoNewAdventModModItems.MOMSBRACELET.get()));
		// Exactly one thrown entity is found in a 10-block box around the wearer.
		List<MomsBraceletThrownBlockEntity> thrown = TestWorld.level().m_6443_(MomsBraceletThrownBlockEntity.class, new AABB(6195, 60, -5, 6205, 70, 5), e -> true);
		assertEquals(1, thrown.size());
		TestWorld.host().tick(4);
		// Within 4 ticks the block crosses the 4 blocks to the zombie and deals 6 damage: 20 → 14.
		assertEquals(14.0F, zombie.m_21223_(), 1e-4);
		assertTrue(thrown.get(0).m_213877_());
		assertTrue(stoneNear(6200, 64, 3), "the block is set down near the hit");
		zombie.m_146870_();
		// The bracelet cools for 100 ticks.
		TestWorld.host().tick(95);
		assertTrue(player.m_36335_().m_41519_(TheMangoNewAdventModModItems.MOMSBRACELET.get()));
		// The cooldown began at the throw: 4 + 95 = 99 ticks are still cooling, and the 100th tick
		// ends it.
		TestWorld.host().tick();
		assertFalse(player.m_36335_().m_41519_(TheMangoNewAdventModModItems.MOMSBRACELET.get()));
	}

	@Test
	void aThrowThatHitsNothingDropsTheBlockAfter200Ticks() {
		ServerPlayer player = wearer(6300.5, 0.5);
		lift(player, BlockPos.m_274561_(6301, 64, 0));
		TestWorld.host().client.f_91074_.startUseItem();
		MomsBraceletThrownBlockEntity thrown = TestWorld.level().m_6443_(MomsBraceletThrownBlockEntity.class, new AABB(6295, 60, -5, 6305, 70, 5), e -> true).get(0);
		// The entity still exists after 200 ticks and is removed on tick 201, leaving one item
		// entity where it was.
		TestWorld.host().tick(200);
		assertFalse(thrown.m_213877_());
		TestWorld.host().tick();
		assertTrue(thrown.m_213877_());
		assertEquals(1, itemsAround(thrown.m_20182_(), 1.5).size());
	}

	@Test
	void theCarriedBlockIsDrawnOverTheCarrierAndTheThrownBlockByItsRenderer() {
		ServerPlayer player = wearer(6700.5, 0.5);
		lift(player, BlockPos.m_274561_(6701, 64, 0));
		List<BlockRenderDispatcher.Drawn> drawn = TestWorld.host().client.m_91289_().drawn;
		// The third-person camera lets the carried block be drawn over the wearer during the next
		// tick.
		TestWorld.host().client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		drawn.clear();
		TestWorld.host().tick();
		// Puts back the first-person camera so that later tests see the default.
		TestWorld.host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		assertEquals(1, drawn.size());
		assertEquals(Blocks.f_50069_.m_49966_(), drawn.get(0).state());
		// Drawn relative to the camera at the eyes (1.62 up): the block's corner sits above the head.
		assertTrue(drawn.get(0).pose().getTranslation(new Vector3f()).y > 0.0F);

		ClientLevel clientLevel = TestWorld.host().client.f_91073_;
		// A client-only thrown entity, placed 3 blocks ahead and 1 up, so the rendered frame
		// includes it.
		MomsBraceletThrownBlockEntity thrown = new MomsBraceletThrownBlockEntity(clientLevel, player, Blocks.f_50752_.m_49966_());
		LocalPlayer local = TestWorld.host().client.f_91074_;
		local.m_146922_(0.0F);
		local.m_146926_(0.0F);
		thrown.m_6034_(local.m_20185_(), local.m_20186_() + 1.0D, local.m_20189_() + 3.0D);
		clientLevel.m_7967_(thrown);
		drawn.clear();
		TestWorld.host().renderFrame(1.0F);
		// The thrown block's state is the last one drawn in the frame.
		assertEquals(Blocks.f_50752_.m_49966_(), drawn.get(drawn.size() - 1).state());
		thrown.m_146870_();
	}

	@Test
	void removingTheBraceletDeathAndLogoutDropTheCarriedBlock() {
		ServerPlayer player = wearer(6400.5, 0.5);
		lift(player, BlockPos.m_274561_(6401, 64, 0));
		CurioGearTest.slot(player, "bracelet").setStackInSlot(0, ItemStack.f_41583_);
		TestWorld.host().tick();
		assertFalse(clientCarries(player));
		// Taking the bracelet off drops the block as one item at the player and brings the speed
		// back to 0.1.
		assertEquals(1, itemsAround(player.m_20182_(), 1.5).size());
		assertEquals(0.1D, player.m_21133_(Attributes.f_22279_), 1e-9);

		player = wearer(6500.5, 0.5);
		lift(player, BlockPos.m_274561_(6501, 64, 0));
		player.m_6074_();
		assertFalse(clientCarries(player));
		assertEquals(1, itemsAround(player.m_20182_(), 1.5).size());
		TestWorld.host().server.m_6846_().m_11236_(player, false);

		player = wearer(6600.5, 0.5);
		lift(player, BlockPos.m_274561_(6601, 64, 0));
		// Logs the player out through the player list, which also has to drop the carried block.
		TestWorld.host().server.m_6846_().m_11286_(player);
		assertFalse(clientCarries(player));
		assertEquals(1, itemsAround(player.m_20182_(), 1.5).size());
		// A fresh player with the same UUID and entity id is placed back, so that later tests
		// still find the host's player.
		ServerPlayer back = new ServerPlayer(TestWorld.level());
		back.m_20084_(player.m_20148_());
		back.m_20234_(player.m_19879_());
		TestWorld.host().server.m_6846_().placeNewPlayer(back);
	}
}
