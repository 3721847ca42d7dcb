package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class FrozenUziTest {
	@Test
	void selectingAFrozenUziAsksForItsEquipAnimation() {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		ItemStack uzi = new ItemStack(TheMangoNewAdventModModItems.FROZEN_UZI.get());
		player.m_21008_(InteractionHand.MAIN_HAND, uzi);
		TestWorld.host().tick();
		assertEquals("equip", uzi.m_41783_().m_128461_("geckoAnim"));
		// the held item takes the request up on the client's next tick, and the tag goes back to "empty"
		TestWorld.host().tick();
		assertEquals("empty", uzi.m_41783_().m_128461_("geckoAnim"));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}
}
