package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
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
}
