/*
 * Builds Void Mimic scenes for its own tests and for the other mimic test classes, and checks the
 * mimic's core copying. mimic spawns one on stone in the shared world, while floor and player
 * prepare the ground and a tough player. copying combines them: it gives the player exactly the
 * given stacks, spawns a mimic and waits through morphInto for the player form. The tests then
 * tick the world and check what the copy takes from a zombie, player or king mango (held items,
 * attack value, learned items). They also check how it uses these in fights, on death and across a
 * save.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.MimicGunCombatCycle;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicCombatMemory;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;

class VoidMimicTest {
	/** A Void Mimic standing on a stone block. */
	static VoidMimicEntity mimic(double x, double y, double z) {
		// The stone goes in the block under (x, y, z), so the mimic spawns standing on it.
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, y - 1, z), Blocks.f_50069_.m_49966_());
		VoidMimicEntity mimic = TheMangoNewAdventModModEntities.VOID_MIMIC.get().m_20615_(TestWorld.level());
		mimic.m_6034_(x, y, z);
		TestWorld.level().m_7967_(mimic);
		return mimic;
	}

	/** Ticks until the mimic has taken the form (at most 40 ticks). */
	static void morphInto(VoidMimicEntity mimic, String type) {
		// The loop stops as soon as the type matches; after 40 ticks the assert fails, naming the
		// last type seen.
		for (int i = 0; i < 40 && !type.equals(mimic.getMimickedType()); i++)
			TestWorld.host().tick();
		assertEquals(type, mimic.getMimickedType());
	}

	@Test
	void itCopiesAZombieWithItsSwordAndDamageFallsBackWhenTheZombieDiesAndDropsNothing() {
		Zombie zombie = TestWorld.zombie(8000.5, 64, 0.5);
		// The sword in the zombie's hand is what the copy should pick up.
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42392_));
		VoidMimicEntity mimic = mimic(8002.5, 64, 0.5);
		morphInto(mimic, "minecraft:zombie");
		assertSame(Items.f_42392_, mimic.m_21205_().m_41720_());
		// The mimic's base attack value must equal the zombie's full attack value.
		assertEquals(zombie.m_21133_(Attributes.f_22281_), mimic.m_21051_(Attributes.f_22281_).m_22115_());
		// After the zombie dies, two ticks let the mimic drop the form: an empty type, an empty
		// main hand and the base attack back to 3.0.
		zombie.m_6074_();
		TestWorld.host().tick(2);
		assertEquals("", mimic.getMimickedType());
		assertTrue(mimic.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
		assertEquals(3.0D, mimic.m_21133_(Attributes.f_22281_));
		// A sword given to the mimic directly is not dropped when it dies, since no item lies
		// within 3 blocks a tick later.
		mimic.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42392_));
		mimic.m_6074_();
		TestWorld.host().tick();
		assertTrue(TestWorld.level().m_6443_(ItemEntity.class, mimic.m_20191_().m_82400_(3.0D), e -> true).isEmpty());
	}

	/** A stone floor at y 63 over the columns from (x0, z0) to (x1, z1). */
	static void floor(int x0, int z0, int x1, int z1) {
		for (int x = x0; x <= x1; x++)
			for (int z = z0; z <= z1; z++)
				TestWorld.level().m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
	}

	/** The player standing at (x, 64, z), tough enough to outlast the mimic's attacks. */
	static ServerPlayer player(double x, double z) {
		ServerPlayer player = BlackHoleBombTest.stand(x, z, 0.0F);
		// The player gets 1000 max health and 1000 health.
		player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
		player.m_21153_(1000.0F);
		return player;
	}

	/** The player at (x, 64, z) with only these stacks, in inventory order; a mimic 0.5 from the origin copying it. */
	static VoidMimicEntity copying(double x, double z, ItemStack... stacks) {
		ServerPlayer player = player(x, z);
		// All main slots are emptied and then filled from slot 0 in argument order, so copying(x,
		// z, a, b) leaves a in slot 0 and b in slot 1. The mimic stands at z 0.5, so z 12.5 puts
		// the player 12 blocks away along z.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		for (int i = 0; i < stacks.length; i++)
			player.m_150109_().f_35974_.set(i, stacks[i]);
		VoidMimicEntity mimic = mimic(x, 64, 0.5);
		morphInto(mimic, "minecraft:player");
		return mimic;
	}

	static <T extends Entity> T shotBy(Class<T> type, VoidMimicEntity mimic) {
		// Returns the first projectile of the type within 40 blocks that is owned by the mimic, or
		// null.
		return TestWorld.level().m_6443_(type, mimic.m_20191_().m_82400_(40.0D), e -> e instanceof Projectile p && p.m_19749_() == mimic).stream().findFirst().orElse(null);
	}

	@Test
	void aCopiedBowShootsCopiedArrowsAtRangeTheSwordComesOutUpCloseAndACopiedTridentIsThrown() {
		// The floor runs to z 160, keeping stone under the mimic as it moves along z after the
		// player.
		floor(8318, -5, 8323, 160);
		// Going by the test's name, these are the bow, five arrows and sword, in slots 0, 1 and 2.
		VoidMimicEntity mimic = copying(8320.5, 12.5, new ItemStack(Items.f_42411_), new ItemStack(Items.f_42412_, 5), new ItemStack(Items.f_42392_));
		ServerPlayer player = TestWorld.host().player();
		Arrow arrow = null;
		// the player keeps 12 blocks off the mimic until it shoots
		for (int i = 0; i < 500 && arrow == null; i++) {
			player.m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 12.0D);
			TestWorld.host().tick();
			arrow = shotBy(Arrow.class, mimic);
		}
		assertNotNull(arrow);
		// The player's five arrows are untouched, so the arrow came from the copy.
		assertEquals(5, player.m_150109_().m_8020_(1).m_41613_());
		// Once the player is 2 blocks off, the sword must come out within 150 ticks.
		player.m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 2.0D);
		for (int i = 0; i < 150 && !mimic.m_21205_().m_150930_(Items.f_42392_); i++)
			TestWorld.host().tick();
		assertSame(Items.f_42392_, mimic.m_21205_().m_41720_());
		// Four are consumed and then none are left, so of the five copied arrows exactly one was
		// shot.
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42412_, 4));
		assertFalse(VoidMimicLearning.has(mimic, Items.f_42412_));
		mimic.m_146870_();

		// A new mimic copies only the trident, and the player keeps 12 blocks off again.
		mimic = copying(8320.5, 12.5, new ItemStack(Items.f_42713_));
		ThrownTrident trident = null;
		for (int i = 0; i < 500 && trident == null; i++) {
			player.m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 12.0D);
			TestWorld.host().tick();
			trident = shotBy(ThrownTrident.class, mimic);
		}
		assertNotNull(trident);
		// The thrown trident still counts as learned, unlike the spent arrow.
		assertTrue(VoidMimicLearning.has(mimic, Items.f_42713_));
		mimic.m_146870_();
	}

	@Test
	void aCopiedShieldGuardsAgainstAFrontalHitAndAnAxeHitLowersIt() {
		floor(8400, -5, 8406, 8);
		VoidMimicEntity mimic = copying(8403.5, 3.5);
		ServerPlayer player = TestWorld.host().player();
		// The shield goes on the player after the copy exists, and it must still be copied within
		// 60 ticks.
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		for (int i = 0; i < 60 && !mimic.isMimicShieldGuarding(); i++)
			TestWorld.host().tick();
		assertTrue(mimic.isMimicShieldGuarding());
		float health = mimic.m_21223_();
		mimic.f_19802_ = 0;
		// A frontal 5-point hit from the player is refused, and health does not change.
		assertFalse(mimic.m_6469_(player.m_269291_().m_269075_(player), 5.0F));
		assertEquals(health, mimic.m_21223_());
		// With the mod's whirlwind axe in hand, the same hit lowers the guard, and the mimic is
		// left not using an item.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		mimic.f_19802_ = 0;
		mimic.m_6469_(player.m_269291_().m_269075_(player), 5.0F);
		assertFalse(mimic.isMimicShieldGuarding());
		assertFalse(mimic.m_6117_());
		mimic.m_146870_();
	}

	@Test
	void itEatsACopiedFoodWhenHurtAndACopiedTotemSavesItOnce() {
		floor(8500, -5, 8506, 14);
		// Five foods go in slot 0, and health is set 10 below maximum.
		VoidMimicEntity mimic = copying(8503.5, 10.5, new ItemStack(Items.f_42580_, 5));
		ServerPlayer player = TestWorld.host().player();
		mimic.m_21153_(mimic.m_21233_() - 10.0F);
		float hurt = mimic.m_21223_();
		for (int i = 0; i < 100 && mimic.m_21223_() == hurt; i++)
			TestWorld.host().tick();
		// One meal heals exactly 8.
		assertEquals(hurt + 8.0F, mimic.m_21223_());
		// Four are consumed and then none are left, so exactly one of five was eaten, while the
		// player's stack stays at 5.
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42580_, 4));
		assertFalse(VoidMimicLearning.has(mimic, Items.f_42580_));
		assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
		mimic.m_146870_();

		mimic = copying(8503.5, 10.5);
		// The totem goes in the player's off hand, and the loop waits up to 20 ticks for the
		// copy's off hand to hold it.
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42747_));
		for (int i = 0; i < 20 && !mimic.m_21206_().m_150930_(Items.f_42747_); i++)
			TestWorld.host().tick();
		mimic.m_6469_(mimic.m_269291_().m_268989_(), 1000.0F);
		// The first 1000-point hit leaves the mimic alive at 1 health.
		assertTrue(mimic.m_6084_());
		assertEquals(1.0F, mimic.m_21223_());
		TestWorld.host().tick(20);
		mimic.f_19802_ = 0;
		// Twenty ticks later, a second 1000-point hit kills it. The player's totem is still one,
		// so the save came from the mimic's own copy.
		mimic.m_6469_(mimic.m_269291_().m_268989_(), 1000.0F);
		assertFalse(mimic.m_6084_());
		assertEquals(1, player.m_21206_().m_41613_());
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	@Test
	void hitWhileCopyingAPlayerItRollsAndHitsDuringTheRollAreCancelled() {
		floor(8600, -5, 8606, 8);
		VoidMimicEntity mimic = copying(8603.5, 3.5);
		ServerPlayer player = TestWorld.host().player();
		int hits = 0;
		// Up to 20 one-point hits are made, and the world ticks between hits only while no roll
		// has begun, so the check after the loop sees the roll at once.
		while (hits < 20 && !mimic.getPersistentData().m_128471_("MangoMimicDodgeActive")) {
			mimic.f_19802_ = 0;
			mimic.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
			hits++;
			if (!mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"))
				TestWorld.host().tick();
		}
		assertTrue(mimic.getPersistentData().m_128471_("MangoMimicDodgeActive"));
		float health = mimic.m_21223_();
		mimic.f_19802_ = 0;
		// During the roll, a 5-point hit is refused and health stays the same.
		assertFalse(mimic.m_6469_(player.m_269291_().m_269075_(player), 5.0F));
		assertEquals(health, mimic.m_21223_());
		mimic.m_146870_();
	}

	@Test
	void aKingMangoCopysGroundSlamStunsAPlayerTwoBlocksOffFor40Ticks() {
		floor(8700, -5, 8706, 8);
		// A tough player is first placed 60 blocks off along z.
		ServerPlayer player = player(8703.5, 60.5);
		KingMangoEntity king = TheMangoNewAdventModModEntities.KING_MANGO.get().m_20615_(TestWorld.level());
		king.m_6034_(8703.5, 64, 4.5);
		TestWorld.level().m_7967_(king);
		VoidMimicEntity mimic = mimic(8703.5, 64, 0.5);
		morphInto(mimic, "the_mango_new_advent_mod:king_mango");
		// The player stands at z -1.5, 2 blocks from the mimic, with the king 4 blocks away on the
		// other side.
		player.m_6034_(8703.5, 64, -1.5);
		// A 1-point hit from the player starts the fight.
		mimic.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
		MobEffectInstance stun = null;
		for (int i = 0; i < 200 && stun == null; i++) {
			TestWorld.host().tick();
			stun = player.m_21124_(TheMangoNewAdventModModMobEffects.STUN.get());
		}
		assertNotNull(stun);
		// The duration is 39 or 40, since the stun may have ticked once before it is read.
		assertTrue(stun.m_19557_() >= 39 && stun.m_19557_() <= 40, "" + stun.m_19557_());
		mimic.m_146870_();
		king.m_146870_();
	}

	@Test
	void aCopiedGunFiresFourTicksApartReloadsAfterSixToEightShotsAndMeleesMeanwhileWithACopiedSword() {
		floor(8801, -5, 8806, 400);
		VoidMimicEntity mimic = copying(8803.5, 12.5, new ItemStack(TheMangoNewAdventModModItems.SWING_OUT_REVOLVER.get()), new ItemStack(Items.f_42392_));
		ServerPlayer player = TestWorld.host().player();
		java.util.List<Integer> shots = new java.util.ArrayList<>();
		// the bullet is a hitscan: its join is canceled as it hits
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, true, EntityJoinLevelEvent.class, e -> {
			if (e.getEntity() instanceof RevolverBulletProjectileEntity bullet && bullet.m_19749_() == mimic)
				shots.add(mimic.f_19797_);
		});
		boolean swordInReload = false;
		for (int tick = 0; tick < 400 && shots.size() < 9; tick++) {
			player.m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 12.0D);
			TestWorld.host().tick();
			// The sword counts only after at least six shots, more than 10 ticks since the last
			// one, while the sword is in hand.
			if (shots.size() >= 6 && mimic.f_19797_ - shots.get(shots.size() - 1) > 10 && mimic.m_21205_().m_150930_(Items.f_42392_))
				swordInReload = true;
		}
		// magazine counts the leading shots spaced exactly 4 ticks apart. Shots at ticks 100, 104
		// and so on up to 124 give 7, and a next shot at 170 comes 46 ticks after 124, passing the
		// 42-tick reload check.
		int magazine = 1;
		while (magazine < shots.size() && shots.get(magazine) - shots.get(magazine - 1) == 4)
			magazine++;
		assertTrue(magazine >= 6 && magazine <= 8, shots.toString());
		// the reload: no shot for at least 42 ticks after the last of the magazine
		int next = magazine < shots.size() ? shots.get(magazine) : mimic.f_19797_;
		assertTrue(next - shots.get(magazine - 1) >= 42, shots.toString());
		assertTrue(swordInReload);
		mimic.m_146870_();
	}

	@Test
	void aMobFormsHandsFollowThePairingRulesAndItsTotemSavesNothingWithoutACopiedInventory() {
		Zombie zombie = TestWorld.zombie(9000.5, 64, 0.5);
		// The zombie gets the mod's boxer gauntlet in its main hand and a totem in its off hand.
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()));
		zombie.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42747_));
		VoidMimicEntity mimic = mimic(9002.5, 64, 0.5);
		morphInto(mimic, "minecraft:zombie");
		// the gauntlet goes in both hands
		assertSame(TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get(), mimic.m_21206_().m_41720_());
		// a dagger wants an empty off hand
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.STEEL_DAGGER.get()));
		TestWorld.host().tick();
		// One tick after the zombie switches to the dagger, the copy's off hand is empty.
		assertTrue(mimic.m_21206_().m_41619_());
		zombie.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		TestWorld.host().tick();
		// With the zombie's main hand empty, the copy's off hand again holds the totem.
		assertSame(Items.f_42747_, mimic.m_21206_().m_41720_());
		mimic.m_6469_(mimic.m_269291_().m_268989_(), 1000.0F);
		// The 1000-point hit kills the mob form despite the totem in its off hand, and the
		// zombie's own totem stays at one.
		assertFalse(mimic.m_6084_());
		assertEquals(1, zombie.m_21206_().m_41613_());
		zombie.m_146870_();
	}

	@Test
	void copyingAPlayerItCannotReachAMobFarAboveItsEyes() {
		VoidMimicEntity mimic = copying(8900.5, 12.5);
		// A tough zombie is placed 1 block off along x, with 200 health.
		Zombie high = MeleeItemsTest.tough(mimic.m_20185_() + 1.0D, mimic.m_20189_());
		high.m_21557_(true);
		high.m_20242_(true);
		// Four blocks above the mimic's feet the hit fails and the zombie keeps 200 health; at the
		// mimic's height the same hit lands.
		high.m_6034_(mimic.m_20185_() + 1.0D, mimic.m_20186_() + 4.0D, mimic.m_20189_());
		assertFalse(mimic.m_7327_(high));
		assertEquals(200.0F, high.m_21223_());
		high.m_6034_(mimic.m_20185_() + 1.0D, mimic.m_20186_(), mimic.m_20189_());
		assertTrue(mimic.m_7327_(high));
		mimic.m_146870_();
		high.m_146870_();
	}

	@Test
	void aGunMimicReloadedAfterAShotFiresAgain() {
		VoidMimicEntity mimic = mimic(8950.5, 64, 0.5);
		ItemStack gun = new ItemStack(TheMangoNewAdventModModItems.SWING_OUT_REVOLVER.get());
		// At tick count 5000 the gun may fire, and after fired is called it may not.
		mimic.f_19797_ = 5000;
		assertTrue(MimicGunCombatCycle.mayFire(mimic, gun));
		MimicGunCombatCycle.fired(mimic, gun);
		assertFalse(MimicGunCombatCycle.mayFire(mimic, gun));
		// saved and loaded again, its tick counter starts over
		VoidMimicEntity loaded = TheMangoNewAdventModModEntities.VOID_MIMIC.get().m_20615_(TestWorld.level());
		// The saved tag is loaded into a new mimic, which may fire at once.
		loaded.m_20258_(mimic.m_20240_(new CompoundTag()));
		mimic.m_146870_();
		assertTrue(MimicGunCombatCycle.mayFire(loaded, gun));
	}

	@Test
	void aFireballCopiedFromAMobLeavesTheMimicTowardTheTarget() {
		Zombie zombie = TestWorld.zombie(8970.5, 64, 0.5);
		// A fireball owned by the zombie, headed along positive x with power 1, joins the level
		// and is removed before the mimic exists.
		LargeFireball seen = new LargeFireball(TestWorld.level(), zombie, 1.0D, 0.0D, 0.0D, 1);
		TestWorld.level().m_7967_(seen);
		seen.m_146870_();
		VoidMimicEntity mimic = mimic(8972.5, 64, 0.5);
		morphInto(mimic, "minecraft:zombie");
		Zombie target = TestWorld.zombie(8980.5, 64, 0.5);
		// fireObservedProjectile must return above zero and put a fireball owned by the mimic
		// within 3 blocks of it.
		assertTrue(VoidMimicCombatMemory.fireObservedProjectile(mimic, target) > 0);
		LargeFireball fireball = shotBy(LargeFireball.class, mimic);
		assertNotNull(fireball);
		assertTrue(fireball.m_20270_(mimic) < 3.0F);
		// f_36813_ must be above 0.05, with the target 8 blocks along positive x.
		assertTrue(fireball.f_36813_ > 0.05D);
		fireball.m_146870_();
		mimic.m_146870_();
		target.m_146870_();
		zombie.m_146870_();
	}
}
