package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;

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

	@Test
	void whileChargingTheClientDrawsTheChargeFragmentsInFirstPerson() {
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		ServerPlayer player = CrossbowsTest.armed(6320.5, 0.5, caller, new ItemStack(Items.f_42412_, 2));
		TestWorld.host().tick();
		assertEquals(0, TestWorld.host().lastFrame.vertexCount("the_mango_new_advent_mod:void_unlit", null));
		TestWorld.host().client.f_91074_.startUseItem();
		TestWorld.host().tick(10);
		// Quads of fragment and core sprites, at most 8 + round(charge * 6) fragments and 2 cores.
		int vertices = TestWorld.host().lastFrame.vertexCount("the_mango_new_advent_mod:void_unlit", null);
		assertTrue(vertices > 0 && vertices % 4 == 0 && vertices <= 4 * (8 + 2 + 2), String.valueOf(vertices));
		// The last quad (a core) is ahead of the eyes.
		BufferBuilder.Vertex corner = TestWorld.host().lastFrame.buffers().entrySet().stream().filter(e -> e.getKey().name().equals("the_mango_new_advent_mod:void_unlit")).findFirst().orElseThrow().getValue().lastVertex();
		assertTrue(corner.z() < 0.0, corner.toString());
		player.m_21253_();
		TestWorld.host().client.f_91074_.m_21253_();
		TestWorld.host().tick();
		assertEquals(0, TestWorld.host().lastFrame.vertexCount("the_mango_new_advent_mod:void_unlit", null));
	}
}
