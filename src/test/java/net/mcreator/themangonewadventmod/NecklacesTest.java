/*
 * Tests two curio necklaces on server players. The heal necklace restores health over time up to
 * half health, faster for each necklace worn. The necklace of undying saves its wearer from one
 * lethal hit and is used up, but not against damage that bypasses invulnerability. healed sets the
 * health, runs the ticks and reads the health back, which makes each check a fixed before and
 * after. Each test empties the slots it filled and deals with the player it changed.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class NecklacesTest {
	/** The player's health after the given ticks from the given health. */
	static float healed(ServerPlayer player, float health, int ticks) {
		player.m_21153_(health);
		TestWorld.host().tick(ticks);
		return player.m_21223_();
	}

	@Test
	void theHealNecklaceHealsItsWearerBelowHalfHealthFasterForEachNecklace() {
		ServerPlayer player = CurioGearTest.playerAt(4300.5, 0.5);
		// Without a necklace, 6 health stays at 6 over 40 ticks, so any gain below comes from the
		// necklace.
		assertEquals(6.0F, healed(player, 6.0F, 40), 1e-6);
		IDynamicStackHandler necklace = CurioGearTest.slot(player, "necklace");
		assertTrue(necklace.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.HEAL_NECKLACE.get()), false).m_41619_());
		// 1 every 40 ticks, up to half health.
		assertEquals(10.0F, healed(player, 6.0F, 200), 1e-6);
		// At 15 the player is above half health, so nothing is healed.
		assertEquals(15.0F, healed(player, 15.0F, 40), 1e-6);
		assertEquals(7.0F, healed(player, 6.0F, 40), 1e-6);
		// A second necklace slot, as a slot modifier adds it, holding a second necklace.
		ICurioStacksHandler slots = CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler("necklace").orElseThrow();
		UUID extra = UUID.randomUUID();
		// The +1 modifier adds a second necklace slot, which makes slot index 1 valid for the
		// insert.
		slots.addTransientModifier(new AttributeModifier(extra, "extra necklace", 1.0D, AttributeModifier.Operation.ADDITION));
		assertTrue(necklace.insertItem(1, new ItemStack(TheMangoNewAdventModModItems.HEAL_NECKLACE.get()), false).m_41619_());
		// Two necklaces heal 2 every 40 ticks: 6 → 8.
		assertEquals(8.0F, healed(player, 6.0F, 40), 1e-6);
		necklace.setStackInSlot(1, ItemStack.f_41583_);
		// The extra slot is emptied before its modifier is removed.
		slots.removeModifier(extra);
		necklace.setStackInSlot(0, ItemStack.f_41583_);
		player.m_21153_(20.0F);
	}

	@Test
	void theNecklaceOfUndyingSavesItsWearerOnceAndIsUsedUp() {
		ServerPlayer player = CurioGearTest.playerAt(4400.5, 0.5);
		IDynamicStackHandler necklace = CurioGearTest.slot(player, "necklace");
		assertTrue(necklace.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING.get()), false).m_41619_());
		// Cleared before each hit, so that the timer left by a previous hit cannot stop this one
		// from landing in full.
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_268989_(), 50.0F);
		assertTrue(player.m_6084_());
		// The save leaves the wearer at 1 health with both effects applied.
		assertEquals(1.0F, player.m_21223_(), 1e-6);
		assertTrue(player.m_21023_(MobEffects.f_19605_) && player.m_21023_(MobEffects.f_19617_));
		assertTrue(necklace.getStackInSlot(0).m_41619_(), "the necklace is used up");
		assertTrue(TestWorld.level().entityEvents.contains(new Level.EntityEventAt(player, (byte) 35)), "the totem's animation");
		// Without it the next lethal hit kills.
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_268989_(), 50.0F);
		assertFalse(player.m_6084_());
		TestWorld.host().server.m_6846_().m_11236_(player, false);
	}

	@Test
	void aKillThatBypassesInvulnerabilityKillsTheWearerAndLeavesTheNecklace() {
		ServerPlayer player = CurioGearTest.playerAt(4500.5, 0.5);
		IDynamicStackHandler necklace = CurioGearTest.slot(player, "necklace");
		assertTrue(necklace.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.NECKLACE_OF_UNDYING.get()), false).m_41619_());
		// This damage source bypasses invulnerability. It kills the wearer, and the necklace stays
		// in its slot.
		player.m_6469_(player.m_269291_().m_287172_(), 50.0F);
		assertFalse(player.m_6084_());
		assertFalse(necklace.getStackInSlot(0).m_41619_(), "the necklace is not used");
		necklace.setStackInSlot(0, ItemStack.f_41583_);
		TestWorld.host().server.m_6846_().m_11236_(player, false);
	}
}
