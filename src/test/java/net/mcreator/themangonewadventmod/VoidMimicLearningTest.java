/*
 * Checks what a mimic learns from others. In the player's form, its attack value is set from the
 * player's two 6-point hits to about 4.73, and it wears the player's chest item. Its copy of the
 * player's five-item stack is its own, so spending all five leaves the player's five. A second
 * scene shows a zombie form passing on, with its hit, the effect a real zombie gave a pillager
 * after biting it.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.entity.voidmimic.VoidMimicLearning;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** In a JVM of its own, so the player's learned hits are only this test's. */
class VoidMimicLearningTest {
	@Test
	void itLearnsThePlayersDamageAndKeepsItsOwnCopyOfTheInventoryAndAMobsPoisonWithItsHit() {
		ServerPlayer player = VoidMimicTest.player(8100.5, 0.5);
		// Every main inventory slot is emptied first, so the five-item stack is the only one to
		// copy.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42580_, 5));
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
		Zombie victim = MeleeItemsTest.tough(8100.5, 4.5);
		victim.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
		TestWorld.host().tick(20);
		victim.f_19802_ = 0;
		victim.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
		VoidMimicEntity mimic = VoidMimicTest.mimic(8098.5, 64, 0.5);
		VoidMimicTest.morphInto(mimic, "minecraft:player");
		assertEquals(4.73D, mimic.m_21051_(Attributes.f_22281_).m_22115_(), 0.005D);
		assertSame(Items.f_42741_, mimic.m_6844_(EquipmentSlot.CHEST).m_41720_());
		// Consuming five succeeds and has then fails, so the mimic held exactly five, while the
		// player's slot still shows 5.
		assertTrue(VoidMimicLearning.consume(mimic, Items.f_42580_, 5));
		assertFalse(VoidMimicLearning.has(mimic, Items.f_42580_));
		assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
		mimic.m_146870_();
		victim.m_146870_();

		Zombie zombie = TestWorld.zombie(8200.5, 64, 0.5);
		Pillager bitten = MeleeItemsTest.pillager(8200.5, 6.5);
		// The bite, and then the effect credited to the zombie, happen before the copying mimic is
		// made; two ticks pass before it appears.
		bitten.m_6469_(zombie.m_269291_().m_269333_(zombie), 2.0F);
		bitten.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 100), zombie);
		TestWorld.host().tick(2);
		VoidMimicEntity copy = VoidMimicTest.mimic(8202.5, 64, 0.5);
		VoidMimicTest.morphInto(copy, "minecraft:zombie");
		Pillager target = MeleeItemsTest.pillager(8203.5, 0.5);
		// The copy's hit on a fresh pillager must land and leave that same effect, the poison of
		// the test's name.
		assertTrue(copy.m_7327_(target));
		assertTrue(target.m_21023_(MobEffects.f_19614_));
	}
}
