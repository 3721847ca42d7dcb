/*
 * Tests the crossbows and provides helpers that other test classes use. armed sets up a player
 * facing +z with only the weapon and the ammo. use right-clicks, ticks the host and releases. near
 * lists entities of a type within three blocks of an entity, and fire checks a block for fire. A
 * test charges by calling use with a draw length, then shoots by calling it again with zero ticks,
 * reading the charged state through CrossbowItem in between.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.entity.BlazeRodShootEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

class CrossbowsTest {
	/** The player at (x, 64, z) looking along +z with only the crossbow in hand and the ammo in its inventory. */
	static ServerPlayer armed(double x, double z, ItemStack crossbow, ItemStack ammo) {
		ServerPlayer player = BlackHoleBombTest.stand(x, z, 0.0F);
		// The list is emptied before the weapon goes in the hand, which is why the tests read the
		// ammo count from slot 1.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_21008_(InteractionHand.MAIN_HAND, crossbow);
		player.m_150109_().m_36054_(ammo);
		return player;
	}

	/** A right click with the crossbow, held for the ticks (if any) and let go. */
	static void use(ServerPlayer player, ItemStack crossbow, int ticks) {
		player.f_8941_.m_6261_(player, TestWorld.level(), crossbow, InteractionHand.MAIN_HAND);
		TestWorld.host().tick(ticks);
		// Release always follows the ticks, so a zero-tick call on a charged crossbow is a plain
		// click that shoots.
		player.m_21253_();
	}

	static <T extends Entity> List<T> near(Class<T> type, Entity entity) {
		// The box is the entity's bounding box grown by three in every direction, and the filter
		// accepts every entity of the type.
		return TestWorld.level().m_6443_(type, entity.m_20191_().m_82400_(3.0D), e -> true);
	}

	static boolean fire(double x, double y, double z) {
		return TestWorld.level().m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(Blocks.f_50083_);
	}

	@Test
	void prideOfTheNetherChargesAndFiresABoltThatSetsItsTargetOnFireAndLeavesFireForFortyTicks() {
		ItemStack bow = new ItemStack(TheMangoNewAdventModModItems.PRIDE_OF_THE_NETHER.get());
		ServerPlayer player = armed(5000.5, 0.5, bow, new ItemStack(Items.f_42585_, 2));
		Zombie target = MeleeItemsTest.tough(5000.5, 10.5);
		// Stone under z 9 and z 11 gives floors beside the target, and a stone block fills the
		// spot at x 5001; x 4999 is left without a floor.
		TestWorld.level().m_46597_(new BlockPos(5000, 63, 9), Blocks.f_50069_.m_49966_());
		TestWorld.level().m_46597_(new BlockPos(5000, 63, 11), Blocks.f_50069_.m_49966_());
		TestWorld.level().m_46597_(new BlockPos(5001, 64, 10), Blocks.f_50069_.m_49966_());
		// A 24-tick draw is one tick short and leaves the crossbow uncharged; a 25-tick draw
		// charges it.
		use(player, bow, 24);
		assertFalse(CrossbowItem.m_40932_(bow));
		use(player, bow, 25);
		assertTrue(CrossbowItem.m_40932_(bow));
		// The sound count is taken before the shot, so only sounds played from the shot onward are
		// searched.
		int played = TestWorld.level().sounds.size();
		use(player, bow, 0);
		assertFalse(CrossbowItem.m_40932_(bow));
		// Two ammo items less the one spent leaves one in slot 1.
		assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());
		assertTrue(TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream().anyMatch(s -> s.sound() == SoundEvents.f_11705_));
		int ticks = 0;
		// Waits up to ten ticks for the bolt to reach the target ten blocks ahead and set it
		// burning.
		while (!target.m_6060_() && ticks++ < 10)
			TestWorld.host().tick();
		assertTrue(target.m_6060_());
		// Fire at the target and beside it where a floor holds it up and nothing stands: not in the air, not on the stone block.
		assertTrue(fire(5000, 64, 10) && fire(5000, 64, 9) && fire(5000, 64, 11));
		assertFalse(fire(4999, 64, 10));
		assertTrue(TestWorld.level().m_8055_(new BlockPos(5001, 64, 10)).m_60713_(Blocks.f_50069_));
		// A fire put out and replaced in the meantime is left alone.
		TestWorld.level().m_46597_(new BlockPos(5000, 64, 9), Blocks.f_50081_.m_49966_());
		// After 39 more ticks the fire at z 10 is still there; one tick later the fire at z 10 and
		// 11 is gone, while the block put at z 9 is kept.
		TestWorld.host().tick(39);
		assertTrue(fire(5000, 64, 10));
		TestWorld.host().tick();
		assertFalse(fire(5000, 64, 10) || fire(5000, 64, 11));
		assertTrue(TestWorld.level().m_8055_(new BlockPos(5000, 64, 9)).m_60713_(Blocks.f_50081_));
	}

	@Test
	void autoCrossbowNeedsAmmoToChargeAndFireAndQuickChargeShortensTheDraw() {
		ItemStack bow = new ItemStack(TheMangoNewAdventModModItems.PRIDE_OF_THE_NETHER.get());
		ServerPlayer player = armed(5100.5, 0.5, bow, ItemStack.f_41583_);
		// Thirty ticks with no ammo do not charge it.
		use(player, bow, 30);
		assertFalse(CrossbowItem.m_40932_(bow));
		bow.m_41663_(Enchantments.f_44960_, 3);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42585_));
		// With the enchantment at level 3, a 10-tick draw charges, well short of the 25 ticks
		// needed above.
		use(player, bow, 10);
		assertTrue(CrossbowItem.m_40932_(bow));
		// Charged without ammo left, it stays charged and fires nothing.
		player.m_150109_().f_35974_.set(1, ItemStack.f_41583_);
		use(player, bow, 0);
		assertTrue(CrossbowItem.m_40932_(bow));
		assertTrue(near(BlazeRodShootEntity.class, player).isEmpty());
	}

	/** Charges the Amethyst crossbow on one bolt and fires it; the bolts that flew. */
	static List<AmethystBoltProjectileEntity> volley(double x, ItemStack bow) {
		ServerPlayer player = armed(x, 0.5, bow, new ItemStack(TheMangoNewAdventModModItems.AMETHYST_BOLT.get(), 2));
		// Twenty-five ticks charge it, as with the other crossbow.
		use(player, bow, 25);
		assertTrue(CrossbowItem.m_40932_(bow));
		use(player, bow, 0);
		assertFalse(CrossbowItem.m_40932_(bow));
		// One bolt item and one durability pay for the whole volley.
		assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());
		assertEquals(1, bow.m_41773_());
		return near(AmethystBoltProjectileEntity.class, player);
	}

	@Test
	void amethystCrossbowChargesOnAmethystBoltsAndFiresOneOrThreeWithMultishot() {
		Zombie target = MeleeItemsTest.tough(5200.5, 8.5);
		List<AmethystBoltProjectileEntity> one = volley(5200.5, new ItemStack(TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get()));
		assertEquals(1, one.size());
		TestWorld.host().tick(5);
		assertTrue(target.m_21223_() < 200.0F);
		ItemStack multishot = new ItemStack(TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get());
		// The level-1 enchantment yields three bolts, and volley still checks that one item and
		// one point of durability pay for them.
		multishot.m_41663_(Enchantments.f_44959_, 1);
		List<AmethystBoltProjectileEntity> three = volley(5300.5, multishot);
		assertEquals(3, three.size());
		// Side bolts fly 10 degrees off to either side of the middle one.
		three.sort((a, b) -> Double.compare(a.m_20184_().f_82479_, b.m_20184_().f_82479_));
		// Sorted by x velocity, the outer bolts must each have more than 0.3 sideways; a 10-degree
		// turn gives that only at speeds above about 1.73, since sin 10° is about 0.174.
		assertTrue(three.get(0).m_20184_().f_82479_ < -0.3D && three.get(2).m_20184_().f_82479_ > 0.3D);
	}

	@Test
	void amethystCrossbowDoesNotDrawWithoutAmethystBoltsAndItsBoltsVanishInBlocks() {
		ItemStack bow = new ItemStack(TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get());
		ServerPlayer player = armed(5400.5, 0.5, bow, new ItemStack(Items.f_42412_, 5));
		// With plain arrows instead of amethyst bolts, a 30-tick draw leaves it uncharged.
		use(player, bow, 30);
		assertFalse(CrossbowItem.m_40932_(bow));
		List<AmethystBoltProjectileEntity> bolt = volley(5500.5, bow);
		// The same uncharged bow goes to a new player at 5500.5 for one bolt; stone at z 6 in its
		// path must remove the bolt within five ticks.
		TestWorld.level().m_46597_(new BlockPos(5500, 65, 6), Blocks.f_50069_.m_49966_());
		TestWorld.host().tick(5);
		assertTrue(bolt.get(0).m_213877_());
	}
}
