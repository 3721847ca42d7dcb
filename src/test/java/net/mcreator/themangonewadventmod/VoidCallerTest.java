package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class VoidCallerTest {
	@Test
	void whisperOfTheVoidPlaysItsLoopEveryEightTicksWhileCharging() {
		TestWorld.host();
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		assertEquals("Whisper of the Void", caller.m_41786_().getString());
		ServerPlayer player = CrossbowsTest.armed(6300.5, 0.5, caller, new ItemStack(Items.f_42412_, 2));
		int played = TestWorld.level().sounds.size();
		CrossbowsTest.use(player, caller, 25);
		assertEquals(3, TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream().filter(s -> s.sound().m_11660_().m_135815_().equals("item_artifact_charge_loop")).count());
	}

	@Test
	void theClientDrawsTheVoidCallerByTheCrossbowsPullPullingAndChargedProperties() {
		TestWorld.host();
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		ServerPlayer player = CrossbowsTest.armed(6310.5, 0.5, caller, new ItemStack(Items.f_42412_, 2));
		ItemPropertyFunction pull = ItemProperties.m_117829_(caller.m_41720_(), new ResourceLocation("pull"));
		ItemPropertyFunction pulling = ItemProperties.m_117829_(caller.m_41720_(), new ResourceLocation("pulling"));
		ItemPropertyFunction charged = ItemProperties.m_117829_(caller.m_41720_(), new ResourceLocation("charged"));
		player.f_8941_.m_6261_(player, TestWorld.level(), caller, InteractionHand.MAIN_HAND);
		TestWorld.host().tick(5);
		assertEquals(0.2F, pull.m_141951_(caller, null, player, 0), 1.0E-4F);
		assertEquals(1.0F, pulling.m_141951_(caller, null, player, 0));
		TestWorld.host().tick(20);
		player.m_21253_();
		assertEquals(1.0F, charged.m_141951_(caller, null, player, 0));
		assertEquals(0.0F, pulling.m_141951_(caller, null, player, 0));
	}
}
