/*
 * Checks the four bows through CrossbowsTest's helpers. Each bow goes to a player at its own x,
 * ten blocks apart, with arrows in the inventory. The bow is drawn for a set number of ticks and
 * released, and then the arrows and the target near that player are checked.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

class BowsTest {
	static final List<RegistryObject<Item>> BOWS = List.of(TheMangoNewAdventModModItems.BONE_BOWW, TheMangoNewAdventModModItems.MANGO_BOW,
			TheMangoNewAdventModModItems.CORAL_BOW, TheMangoNewAdventModModItems.HUNTSMANSBOW);

	@Test
	void eachBowDrawnTwentyTicksShootsOneArrowThatHurtsAZombieAheadForAnArrowAndOneDurability() {
		TestWorld.host();
		for (int i = 0; i < BOWS.size(); i++) {
			ItemStack bow = new ItemStack(BOWS.get(i).get());
			// The arrows are read back from slot 1 of the list, because armed first clears the
			// list and puts the bow in the main hand.
			ServerPlayer player = CrossbowsTest.armed(9000.5 + i * 10, 0.5, bow, new ItemStack(Items.f_42412_, 10));
			Zombie target = MeleeItemsTest.tough(9000.5 + i * 10, 8.5);
			CrossbowsTest.use(player, bow, 20);
			// The bow's registry id is the failure message, so a failing bow is named.
			assertEquals(1, CrossbowsTest.near(Arrow.class, player).size(), BOWS.get(i).getId().toString());
			TestWorld.host().tick(5);
			assertTrue(target.m_21223_() < 200.0F);
			// Ten arrows less the one shot leaves nine, and the bow has taken one point of damage.
			assertEquals(9, player.m_150109_().f_35974_.get(1).m_41613_());
			assertEquals(1, bow.m_41773_());
			// Each round's target is removed before the next bow is tried.
			target.m_146870_();
		}
	}

	@Test
	void aBowDrawnOneTickShootsNothingAndWithoutArrowsItsUseFails() {
		TestWorld.host();
		ItemStack bow = new ItemStack(TheMangoNewAdventModModItems.MANGO_BOW.get());
		ServerPlayer player = CrossbowsTest.armed(9100.5, 0.5, bow, new ItemStack(Items.f_42412_, 10));
		// Released after one tick, the draw is too short: no arrow flies and all ten arrows stay.
		CrossbowsTest.use(player, bow, 1);
		assertTrue(CrossbowsTest.near(Arrow.class, player).isEmpty());
		assertEquals(10, player.m_150109_().f_35974_.get(1).m_41613_());
		player.m_150109_().f_35974_.set(1, ItemStack.f_41583_);
		// Once the arrows are gone, the click itself returns FAIL and the player is not left using
		// the bow.
		assertEquals(InteractionResult.FAIL, player.f_8941_.m_6261_(player, TestWorld.level(), bow, InteractionHand.MAIN_HAND));
		assertFalse(player.m_6117_());
	}
}
