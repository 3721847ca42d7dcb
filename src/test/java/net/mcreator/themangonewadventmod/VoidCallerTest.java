/*
 * Tests the Void Caller crossbow, named Whisper of the Void: its charge loop sound, the crossbow
 * model properties the client reads, the charge fragments drawn in first person, the pull a loaded
 * shot's hit gives nearby mobs, and failure without ammo. CrossbowsTest.armed places a player at
 * the given x and z with the caller and the given ammo stack, and CrossbowsTest.use drives a use
 * for a given number of ticks. Each test uses its own x.
 */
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
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CrossbowItem;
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
		// With a loop every 8 ticks, 25 ticks of use give three plays; the sound is matched by its
		// path, item_artifact_charge_loop.
		assertEquals(3, TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream().filter(s -> s.sound().m_11660_().m_135815_().equals("item_artifact_charge_loop")).count());
	}

	@Test
	void theClientDrawsTheVoidCallerByTheCrossbowsPullPullingAndChargedProperties() {
		TestWorld.host();
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		ServerPlayer player = CrossbowsTest.armed(6310.5, 0.5, caller, new ItemStack(Items.f_42412_, 2));
		// Looks up the client property functions the caller has under the crossbow names pull,
		// pulling and charged.
		ItemPropertyFunction pull = ItemProperties.m_117829_(caller.m_41720_(), new ResourceLocation("pull"));
		ItemPropertyFunction pulling = ItemProperties.m_117829_(caller.m_41720_(), new ResourceLocation("pulling"));
		ItemPropertyFunction charged = ItemProperties.m_117829_(caller.m_41720_(), new ResourceLocation("charged"));
		player.f_8941_.m_6261_(player, TestWorld.level(), caller, InteractionHand.MAIN_HAND);
		TestWorld.host().tick(5);
		// 0.2 after five ticks fits a full pull at 25 ticks; twenty more ticks and m_21253_ then
		// end the use.
		assertEquals(0.2F, pull.m_141951_(caller, null, player, 0), 1.0E-4F);
		assertEquals(1.0F, pulling.m_141951_(caller, null, player, 0));
		TestWorld.host().tick(20);
		player.m_21253_();
		// After release, charged reads 1 and pulling is back to 0.
		assertEquals(1.0F, charged.m_141951_(caller, null, player, 0));
		assertEquals(0.0F, pulling.m_141951_(caller, null, player, 0));
	}

	@Test
	void whileChargingTheClientDrawsTheChargeFragmentsInFirstPerson() {
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		ServerPlayer player = CrossbowsTest.armed(6320.5, 0.5, caller, new ItemStack(Items.f_42412_, 2));
		TestWorld.host().tick();
		// Before any use, the void_unlit render type has no vertices in the last frame.
		assertEquals(0, TestWorld.host().lastFrame.vertexCount("the_mango_new_advent_mod:void_unlit", null));
		TestWorld.host().client.f_91074_.startUseItem();
		TestWorld.host().tick(10);
		// Quads of fragment and core sprites, at most 8 + round(charge * 6) fragments and 2 cores.
		int vertices = TestWorld.host().lastFrame.vertexCount("the_mango_new_advent_mod:void_unlit", null);
		// Vertices come in quads of 4. If charge is 0.4 after 10 ticks, as the pull of 0.2 at five
		// ticks suggests, round(0.4 x 6) is 2, giving at most 10 fragments and 2 cores: 12 quads,
		// or 48 vertices.
		assertTrue(vertices > 0 && vertices % 4 == 0 && vertices <= 4 * (8 + 2 + 2), String.valueOf(vertices));
		// The last quad (a core) is ahead of the eyes.
		BufferBuilder.Vertex corner = TestWorld.host().lastFrame.buffers().entrySet().stream().filter(e -> e.getKey().name().equals("the_mango_new_advent_mod:void_unlit")).findFirst().orElseThrow().getValue().lastVertex();
		// Negative z in view space lies ahead of the eyes.
		assertTrue(corner.z() < 0.0, corner.toString());
		// Stopping the use on both twins removes the fragments from the next frame.
		player.m_21253_();
		TestWorld.host().client.f_91074_.m_21253_();
		TestWorld.host().tick();
		assertEquals(0, TestWorld.host().lastFrame.vertexCount("the_mango_new_advent_mod:void_unlit", null));
	}

	@Test
	void aLoadedShotsHitPullsNearbyMobsTowardTheStruckOne() {
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		ServerPlayer player = CrossbowsTest.armed(6330.5, 0.5, caller, new ItemStack(Items.f_42412_, 2));
		// The target is 6 blocks ahead. The near zombie sits 3 blocks east of it and 2 blocks
		// nearer the player, so a pull moves it west (x down) and away from the player (z up).
		Zombie target = MeleeItemsTest.tough(6330.5, 6.5);
		Zombie near = MeleeItemsTest.tough(6333.5, 4.5);
		// A 25-tick use loads the caller and leaves a count of 1 at index 1 of f_35974_; a 0-tick
		// use then fires it, so it is no longer loaded.
		CrossbowsTest.use(player, caller, 25);
		assertTrue(CrossbowItem.m_40932_(caller));
		assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());
		CrossbowsTest.use(player, caller, 0);
		assertFalse(CrossbowItem.m_40932_(caller));
		// Waits up to 10 ticks for the shot to hurt the target, which starts at 200.
		for (int ticks = 0; target.m_21223_() == 200.0F && ticks < 10; ticks++)
			TestWorld.host().tick();
		assertTrue(target.m_21223_() < 200.0F);
		// Pulled toward the struck zombie: away from the player along z, closer along x.
		double x = near.m_20185_(), z = near.m_20189_();
		TestWorld.host().tick(3);
		// Within 3 ticks the near zombie must move more than 0.3 along each axis toward the
		// target.
		assertTrue(near.m_20189_() > z + 0.3 && near.m_20185_() < x - 0.3, near.m_20182_().toString());
	}

	@Test
	void withoutArrowsTheUseFailsAndNothingChargesOrSounds() {
		TestWorld.host();
		ItemStack caller = new ItemStack(TheMangoNewAdventModModItems.VOID_CALLER.get());
		ServerPlayer player = CrossbowsTest.armed(6340.5, 0.5, caller, ItemStack.f_41583_);
		int played = TestWorld.level().sounds.size();
		// Without ammo, the use returns FAIL at once. 25 ticks later no use is running, nothing is
		// charged, and no item_artifact_charge sound has played.
		assertEquals(InteractionResult.FAIL, player.f_8941_.m_6261_(player, TestWorld.level(), caller, InteractionHand.MAIN_HAND));
		TestWorld.host().tick(25);
		assertFalse(player.m_6117_());
		assertFalse(CrossbowItem.m_40932_(caller));
		assertTrue(DeathCapMushroomTest.soundsSince(played).stream().noneMatch(s -> s.m_11660_().m_135815_().startsWith("item_artifact_charge")));
	}
}
