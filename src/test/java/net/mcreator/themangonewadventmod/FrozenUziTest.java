package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.FrozenUziItem;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.GeckoLibStandIn;
import software.bernie.geckolib.core.animation.AnimationController;

class FrozenUziTest {
	@Test
	void selectingAFrozenUziPlaysItsEquipAnimationOnce() {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		ItemStack uzi = new ItemStack(TheMangoNewAdventModModItems.FROZEN_UZI.get());
		player.m_21008_(InteractionHand.MAIN_HAND, uzi);
		// The equip handler asks for "equip"; the gun takes it up, plays it once and writes "empty" back.
		AnimationController<?> procedure = ((FrozenUziItem) uzi.m_41720_()).getAnimatableInstanceCache().getManagerForId(GeckoLibStandIn.ITEM_ID).getAnimationControllers().get("procedure");
		boolean played = false;
		for (int i = 0; i < 3; i++) {
			TestWorld.host().tick();
			played |= procedure != null && procedure.getCurrentAnimation() != null && procedure.getCurrentAnimation().animationName().equals("equip");
			procedure = ((FrozenUziItem) uzi.m_41720_()).getAnimatableInstanceCache().getManagerForId(GeckoLibStandIn.ITEM_ID).getAnimationControllers().get("procedure");
		}
		assertTrue(played);
		assertEquals("empty", uzi.m_41783_().m_128461_("geckoAnim"));
		TestWorld.host().tick(40);
		assertEquals("empty", uzi.m_41783_().m_128461_("geckoAnim"));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}
}
