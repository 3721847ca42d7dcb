/*
 * Puts Guppy's Collar on the host player's necklace slot and deals it 200 hits of 1000 damage. A
 * save leaves 1 health, no fire, 40 invulnerability ticks and the collar in place, while a failed
 * save destroys the collar and lets the death go ahead. Without a collar the hit kills.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class GuppysCollarTest {
	@Test
	void theCollarSavesItsWearerAboutHalfTheTimeAndBreaksWhenItFails() {
		int saved = 0;
		int lost = 0;
		for (int death = 0; death < 200; death++) {
			ServerPlayer player = TestWorld.host().player();
			player.m_6034_(2000, 64, 0);
			IDynamicStackHandler necklace = CurioGearTest.slot(player, "necklace");
			// A failed save destroyed the collar, so it is equipped again only when the slot is
			// empty.
			if (necklace.getStackInSlot(0).m_41619_())
				assertTrue(necklace.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.GUPPYS_COLLAR.get()), false).m_41619_());
			// Sets up state the save must clear, and zeroes the invulnerability timer so the 1000
			// damage always lands.
			player.m_20254_(5);
			player.f_19802_ = 0;
			player.m_6469_(player.m_269291_().m_287172_(), 1000.0F);
			if (player.m_6084_()) {
				saved++;
				assertEquals(1.0F, player.m_21223_(), 1e-6);
				assertFalse(player.m_6060_());
				assertEquals(40, player.f_19802_);
				assertFalse(necklace.getStackInSlot(0).m_41619_(), "a revival keeps the collar");
			} else {
				lost++;
				assertTrue(necklace.getStackInSlot(0).m_41619_(), "a failed revival destroys the collar");
				TestWorld.host().server.m_6846_().m_11236_(player, false);
			}
		}
		// Between 70 and 130 saves out of 200 allows for random spread around half.
		assertTrue(saved > 70 && saved < 130, "about half are saved: " + saved + " of " + (saved + lost));
		// Without a collar the death goes ahead.
		ServerPlayer player = TestWorld.host().player();
		CurioGearTest.slot(player, "necklace").setStackInSlot(0, ItemStack.f_41583_);
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_287172_(), 1000.0F);
		assertFalse(player.m_6084_());
		TestWorld.host().server.m_6846_().m_11236_(player, false);
	}
}
