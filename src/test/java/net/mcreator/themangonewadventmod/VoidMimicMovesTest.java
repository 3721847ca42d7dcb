/*
 * Checks the mimic's movement tricks, each scene at its own x over stone. Dropped from 20 blocks
 * with a water bucket, it places water under itself and lands unhurt, and the water goes soon
 * after. With mob griefing off it places none and is hurt, and if it is discarded mid-fall its
 * water goes at once. Copying a player in elytra, it glides, lands and takes no fall damage.
 * Seated in a boat, it breaks the boat, keeps it and sets it before the player, who is seated on
 * walking in.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicElytraFlightController;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;

class VoidMimicMovesTest {
	/** A mimic with a water bucket in hand, dropped from 20 blocks over a stone block at x. */
	static VoidMimicEntity dropWithBucket(double x) {
		// The mimic is made standing on stone at y 64, so the stone block under the drop exists,
		// then it is lifted to y 84, 20 blocks above, with the bucket in hand.
		VoidMimicEntity mimic = VoidMimicTest.mimic(x, 64, 0.5);
		mimic.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
		mimic.m_6034_(x, 84, 0.5);
		return mimic;
	}

	static boolean water(double x) {
		// Only the block at y 64 over that column is checked, the spot just above the stone.
		return TestWorld.level().m_8055_(BlockPos.m_274561_(x, 64, 0.5)).m_60713_(Blocks.f_49990_);
	}

	@Test
	void droppedWithABucketItPlacesWaterLandsUnhurtAndTheWaterGoesWithoutMobGriefingItIsHurt() {
		VoidMimicEntity mimic = dropWithBucket(9600.5);
		float health = mimic.m_21223_();
		for (int i = 0; i < 60 && !water(9600.5); i++)
			TestWorld.host().tick();
		assertTrue(water(9600.5));
		int ticks = 0;
		// ticks counts how long the water stays after it appears, capped at 60, and the water must
		// be gone within 38.
		for (; ticks < 60 && water(9600.5); ticks++)
			TestWorld.host().tick();
		assertTrue(mimic.m_20096_() || mimic.m_20072_());
		// Unchanged health means the water took the fall.
		assertEquals(health, mimic.m_21223_());
		assertTrue(ticks <= 38, "gone " + ticks + " ticks after");
		mimic.m_146870_();

		GameRules.BooleanValue griefing = TestWorld.level().m_46469_().m_46170_(GameRules.f_46132_);
		// Mob griefing is turned off here, and the finally block turns it back on whatever
		// happens, so later tests run with it on.
		griefing.m_46246_(false, TestWorld.host().server);
		try {
			mimic = dropWithBucket(9610.5);
			TestWorld.host().tick(40);
			assertFalse(water(9610.5));
			// The health is compared with the first mimic's starting health: without water, the
			// fall hurts.
			assertTrue(mimic.m_21223_() < health);
			mimic.m_146870_();
		} finally {
			griefing.m_46246_(true, TestWorld.host().server);
		}
	}

	@Test
	void copyingAPlayerInElytra20BlocksOffItGlidesAndLandsAndWithWingsFallsDoNoHarm() {
		for (int x = 9695; x <= 9725; x++)
			for (int z = -6; z <= 6; z++)
				TestWorld.level().m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9720.5, 0.5, 0.0F);
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
		VoidMimicEntity mimic = VoidMimicTest.mimic(9700.5, 64, 0.5);
		try {
			VoidMimicTest.morphInto(mimic, "minecraft:player");
			// The elytra on the player's chest must count as usable wings on the copy.
			assertTrue(MimicElytraFlightController.hasUsableWings(mimic));
			boolean glided = false;
			// The loop stops only once the mimic has glided at least once and is then on the
			// ground and no longer gliding, or after 400 ticks.
			for (int i = 0; i < 400 && !(glided && !mimic.isMimicElytraGliding() && mimic.m_20096_()); i++) {
				TestWorld.host().tick();
				glided |= mimic.isMimicElytraGliding();
			}
			assertTrue(glided, "it glides");
			assertTrue(mimic.m_20096_() && !mimic.isMimicElytraGliding(), "and lands");

			float health = mimic.m_21223_();
			mimic.m_6034_(mimic.m_20185_(), 84, mimic.m_20189_());
			// One tick runs after the lift, so the ground check below reads the new height.
			TestWorld.host().tick();
			for (int i = 0; i < 400 && !mimic.m_20096_(); i++)
				TestWorld.host().tick();
			assertTrue(mimic.m_20096_());
			assertEquals(health, mimic.m_21223_());
		} finally {
			// The player's chest is cleared even on failure, so later tests do not copy the
			// elytra.
			player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
			mimic.m_146870_();
		}
	}

	@Test
	void seatedInABoatItBreaksAndKeepsItAndSetsItBeforeThePlayerWhoWalkingInIsSeated() {
		for (int x = 9790; x <= 9815; x++)
			for (int z = -8; z <= 8; z++)
				TestWorld.level().m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
		ServerPlayer player = BlackHoleBombTest.stand(9808.5, 0.5, 0.0F);
		// The player carries nothing, so the only boat the mimic can hold is the one it broke.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		VoidMimicEntity mimic = VoidMimicTest.mimic(9800.5, 64, 0.5);
		try {
			VoidMimicTest.morphInto(mimic, "minecraft:player");
			Boat seat = new Boat(TestWorld.level(), 9800.5, 64, 0.5);
			TestWorld.level().m_7967_(seat);
			// Forced seating in the boat must succeed.
			assertTrue(mimic.m_7998_(seat, true));
			Boat trap = null;
			for (int i = 0; i < 200 && trap == null; i++) {
				// held 8 blocks off the player (nothing here pushes it out of the player's place)
				BlackHoleBombTest.stand(9808.5, 0.5, 0.0F);
				mimic.m_6034_(9800.5, 64, 0.5);
				TestWorld.host().tick();
				// After the first tick, the seat must already be broken and the mimic no longer
				// riding.
				if (i == 0) {
					assertTrue(seat.m_213877_(), "broken");
					assertFalse(mimic.m_20159_());
				}
				// By tick 60, the mimic holds the item of the broken boat.
				if (i == 60)
					assertTrue(mimic.m_21205_().m_150930_(seat.m_38369_()), "kept");
				// Any boat still present within 6 blocks of the player counts as the placed one.
				trap = TestWorld.level().m_6443_(Boat.class, player.m_20191_().m_82400_(6.0D), b -> !b.m_213877_()).stream().findFirst().orElse(null);
			}
			assertNotNull(trap, "set before the player");
			// A player standing at yaw 0 faces positive z, so a greater z means the boat is in
			// front of them.
			assertTrue(trap.m_20189_() > player.m_20189_());
			// Moving the player onto the boat and running one tick is enough to make the player
			// its passenger.
			player.m_6034_(trap.m_20185_(), trap.m_20186_(), trap.m_20189_());
			TestWorld.host().tick();
			assertSame(trap, player.m_20202_());
			player.m_8127_();
			trap.m_146870_();
		} finally {
			mimic.m_146870_();
		}
	}

	@Test
	void theClutchWaterGoesWhenTheMimicIsDiscardedBeforeLanding() {
		VoidMimicEntity mimic = dropWithBucket(9620.5);
		for (int i = 0; i < 60 && !water(9620.5); i++)
			TestWorld.host().tick();
		assertTrue(water(9620.5));
		mimic.m_146870_();
		// No tick runs between the discard and the check, so the water must go at once.
		assertFalse(water(9620.5));
	}
}
