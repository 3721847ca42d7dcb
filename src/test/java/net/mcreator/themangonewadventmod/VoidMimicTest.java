package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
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

class VoidMimicTest {
	/** A Void Mimic standing on a stone block. */
	static VoidMimicEntity mimic(double x, double y, double z) {
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, y - 1, z), Blocks.f_50069_.m_49966_());
		VoidMimicEntity mimic = TheMangoNewAdventModModEntities.VOID_MIMIC.get().m_20615_(TestWorld.level());
		mimic.m_6034_(x, y, z);
		TestWorld.level().m_7967_(mimic);
		return mimic;
	}

	/** Ticks until the mimic has taken the form (at most 40 ticks). */
	static void morphInto(VoidMimicEntity mimic, String type) {
		for (int i = 0; i < 40 && !type.equals(mimic.getMimickedType()); i++)
			TestWorld.host().tick();
		assertEquals(type, mimic.getMimickedType());
	}

	@Test
	void itCopiesAZombieWithItsSwordAndDamageFallsBackWhenTheZombieDiesAndDropsNothing() {
		Zombie zombie = TestWorld.zombie(8000.5, 64, 0.5);
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42392_));
		VoidMimicEntity mimic = mimic(8002.5, 64, 0.5);
		morphInto(mimic, "minecraft:zombie");
		assertSame(Items.f_42392_, mimic.m_21205_().m_41720_());
		assertEquals(zombie.m_21133_(Attributes.f_22281_), mimic.m_21051_(Attributes.f_22281_).m_22115_());
		zombie.m_6074_();
		TestWorld.host().tick(2);
		assertEquals("", mimic.getMimickedType());
		assertTrue(mimic.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
		assertEquals(3.0D, mimic.m_21133_(Attributes.f_22281_));
		mimic.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42392_));
		mimic.m_6074_();
		TestWorld.host().tick();
		assertTrue(TestWorld.level().m_6443_(ItemEntity.class, mimic.m_20191_().m_82400_(3.0D), e -> true).isEmpty());
	}

	@Test
	void itLearnsThePlayersDamageAndKeepsItsOwnCopyOfTheInventoryAndAMobsPoisonWithItsHit() {
		ServerPlayer player = BlackHoleBombTest.stand(8100.5, 0.5, 0.0F);
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42580_, 5));
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
		Zombie victim = MeleeItemsTest.tough(8100.5, 4.5);
		victim.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
		TestWorld.host().tick(20);
		victim.f_19802_ = 0;
		victim.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
		VoidMimicEntity mimic = mimic(8098.5, 64, 0.5);
		morphInto(mimic, "minecraft:player");
		assertEquals(4.73D, mimic.m_21051_(Attributes.f_22281_).m_22115_(), 0.005D);
		assertSame(Items.f_42741_, mimic.m_6844_(EquipmentSlot.CHEST).m_41720_());
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42580_, 5));
		assertFalse(VoidMimicLearning.has(mimic, Items.f_42580_));
		assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
		mimic.m_146870_();
		victim.m_146870_();

		Zombie zombie = TestWorld.zombie(8200.5, 64, 0.5);
		Pillager bitten = MeleeItemsTest.pillager(8200.5, 6.5);
		bitten.m_6469_(zombie.m_269291_().m_269333_(zombie), 2.0F);
		bitten.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 100), zombie);
		TestWorld.host().tick(2);
		VoidMimicEntity copy = mimic(8202.5, 64, 0.5);
		morphInto(copy, "minecraft:zombie");
		Pillager target = MeleeItemsTest.pillager(8203.5, 0.5);
		assertTrue(copy.m_7327_(target));
		assertTrue(target.m_21023_(MobEffects.f_19614_));
	}
}
