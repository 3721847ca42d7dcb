package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class VoidMimicDefenceTest {
	/** A stone floor under y 64 reaching r blocks from x, 0 along x and 7 along z. */
	static void floor(double x, int r) {
		for (int dx = -r; dx <= r; dx++)
			for (int dz = -7; dz <= 7; dz++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(x + dx, 63, dz), Blocks.f_50069_.m_49966_());
	}

	/** The player (at x - 2) with the given main and off hand and nothing else, and a mimic at x that has copied them, on a stone floor. */
	static VoidMimicEntity copying(ServerPlayer player, double x, ItemStack main, ItemStack off) {
		floor(x, 7);
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		for (EquipmentSlot slot : EquipmentSlot.values())
			player.m_8061_(slot, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.MAIN_HAND, main);
		player.m_21008_(InteractionHand.OFF_HAND, off);
		BlackHoleBombTest.stand(x - 2, 0.5, 0.0F);
		player.m_21153_(player.m_21233_());
		VoidMimicEntity mimic = VoidMimicTest.mimic(x, 64, 0.5);
		VoidMimicTest.morphInto(mimic, "minecraft:player");
		return mimic;
	}

	@Test
	void hitWhileCopyingAPlayerItRollsWithin20HitsAndHitsDuringTheRollAreCancelled() {
		ServerPlayer player = TestWorld.host().player();
		VoidMimicEntity mimic = copying(player, 9700.5, ItemStack.f_41583_, ItemStack.f_41583_);
		int hits = 0;
		while (hits < 20 && !mimic.getPersistentData().m_128471_("MangoMimicDodgeActive")) {
			TestWorld.host().tick();
			player.m_21153_(player.m_21233_());
			MeleeItemsTest.hit(player, mimic);
			hits++;
		}
		assertTrue(mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"));
		float health = mimic.m_21223_();
		mimic.f_19802_ = 0;
		assertFalse(mimic.m_6469_(player.m_269291_().m_269075_(player), 5.0F));
		assertEquals(health, mimic.m_21223_());
		mimic.m_146870_();
	}

	@Test
	void itEatsACopiedCookedBeefAndACopiedTotemSavesItOnce() {
		ServerPlayer player = TestWorld.host().player();
		VoidMimicEntity mimic = copying(player, 9800.5, new ItemStack(Items.f_42580_, 5), new ItemStack(Items.f_42747_));
		float health = mimic.m_21233_() - 10.0F;
		mimic.m_21153_(health);
		for (int i = 0; i < 120 && mimic.m_21223_() < health + 8.0F; i++) {
			TestWorld.host().tick();
			player.m_21153_(player.m_21233_());
		}
		assertEquals(health + 8.0F, mimic.m_21223_(), 0.5F);
		assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42580_, 4));
		assertFalse(VoidMimicLearning.has(mimic, Items.f_42580_));
		mimic.f_19802_ = 0;
		mimic.m_6469_(player.m_269291_().m_269075_(player), 1000.0F);
		assertTrue(mimic.m_6084_());
		assertEquals(1, player.m_21206_().m_41613_());
		for (int i = 0; i < 20 && mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"); i++)
			TestWorld.host().tick();
		mimic.f_19802_ = 0;
		mimic.m_6469_(player.m_269291_().m_269075_(player), 1000.0F);
		assertFalse(mimic.m_6084_());
	}

	@Test
	void aCopiedShieldGuardsAFrontalHitDoesNothingAndAnAxeHitLowersTheGuard() {
		ServerPlayer player = TestWorld.host().player();
		VoidMimicEntity mimic = copying(player, 9900.5, new ItemStack(Items.f_42392_), new ItemStack(Items.f_42740_));
		for (int i = 0; i < 40 && !mimic.isMimicShieldGuarding(); i++) {
			TestWorld.host().tick();
			player.m_21153_(player.m_21233_());
		}
		assertTrue(mimic.isMimicShieldGuarding());
		float health = mimic.m_21223_();
		MeleeItemsTest.hit(player, mimic);
		assertEquals(health, mimic.m_21223_());
		assertTrue(mimic.isMimicShieldGuarding());
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		MeleeItemsTest.hit(player, mimic);
		assertFalse(mimic.isMimicShieldGuarding());
		assertTrue(mimic.m_21223_() < health);
		mimic.m_146870_();
	}

	@Test
	void onlyAPlayerCopyRollsAndTheGuardCoversOnlyTheFront() {
		ServerPlayer player = TestWorld.host().player();
		floor(9950.5, 7);
		Zombie zombie = MeleeItemsTest.tough(9954.5, 0.5);
		VoidMimicEntity mimic = VoidMimicTest.mimic(9950.5, 64, 0.5);
		VoidMimicTest.morphInto(mimic, "minecraft:zombie");
		for (int i = 0; i < 20; i++) {
			MeleeItemsTest.hit(player, mimic);
			assertFalse(mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"));
		}
		mimic.m_146870_();
		zombie.m_146870_();

		VoidMimicEntity guard = copying(player, 9980.5, new ItemStack(Items.f_42392_), new ItemStack(Items.f_42740_));
		for (int i = 0; i < 40 && !guard.isMimicShieldGuarding(); i++)
			TestWorld.host().tick();
		assertTrue(guard.isMimicShieldGuarding());
		float health = guard.m_21223_();
		player.m_6034_(guard.m_20185_() + 2.0D, 64, guard.m_20189_());
		MeleeItemsTest.hit(player, guard);
		assertTrue(guard.m_21223_() < health);
		guard.m_146870_();
	}

	@Test
	void itEatsOnlyWith3HealthMissingAndATotemItDidNotCopyIsNoSave() {
		ServerPlayer player = TestWorld.host().player();
		VoidMimicEntity mimic = copying(player, 10000.5, new ItemStack(Items.f_42580_, 5), ItemStack.f_41583_);
		float health = mimic.m_21233_() - 2.0F;
		mimic.m_21153_(health);
		TestWorld.host().tick(80);
		assertEquals(health, mimic.m_21223_());
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42580_, 5));
		mimic.m_146870_();

		VoidMimicEntity plain = VoidMimicTest.mimic(10020.5, 64, 0.5);
		plain.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42747_));
		plain.m_6469_(player.m_269291_().m_269075_(player), 1000.0F);
		assertFalse(plain.m_6084_());
	}
}
