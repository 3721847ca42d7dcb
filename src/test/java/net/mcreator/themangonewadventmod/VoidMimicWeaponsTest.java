package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class VoidMimicWeaponsTest {
	@Test
	void theMimicsAxeDisablesARaisedShieldFacingIt() {
		VoidMimicEntity mimic = VoidMimicTest.mimic(9980.5, 64, 0.5);
		mimic.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		ServerPlayer player = BlackHoleBombTest.stand(9980.5, -1.5, 0.0F);
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		player.m_6672_(InteractionHand.OFF_HAND);
		assertTrue(player.m_6117_());
		player.m_6469_(mimic.m_269291_().m_269333_(mimic), 4.0F);
		assertFalse(player.m_6117_());
		assertTrue(player.m_36335_().m_41519_(Items.f_42740_));
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		mimic.m_146870_();
	}
}
