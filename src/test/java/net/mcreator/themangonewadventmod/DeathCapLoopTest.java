/*
 * Checks the looping sound the client plays while the player has the effect from eating a death
 * cap. It checks that only one loop plays, that the loop's position follows the client player, and
 * how its volume falls when the effect is removed or runs low. The server player eats through the
 * game mode's use call, and the client player mirrors the effect. loops() reads the client sound
 * manager's playing list after each tick.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.client.sound.DeathCapMushroomActiveSound;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

class DeathCapLoopTest {
	static List<DeathCapMushroomActiveSound> loops() {
		// Narrows the client's playing sounds to this mod's loop type; an empty list means no loop
		// is playing.
		return TestWorld.host().client.m_91106_().playing().stream().filter(DeathCapMushroomActiveSound.class::isInstance).map(DeathCapMushroomActiveSound.class::cast).toList();
	}

	static void eat(ServerPlayer player) {
		ItemStack stack = new ItemStack(TheMangoNewAdventModModItems.DEATH_CAP_MUSHROOM.get());
		// Clears this item from the player's m_36335_ tracker first, so the test's second eat is
		// not refused while the first eat's cooldown runs.
		player.m_36335_().m_41527_(stack.m_41720_());
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		player.f_8941_.m_6261_(player, TestWorld.level(), stack, InteractionHand.MAIN_HAND);
		// Empties the hand again so no stack stays held after eating.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	@Test
	void aDeathCapPlaysOneLoopThatFollowsThePlayerAndFadesWithTheEffect() {
		ServerPlayer player = TestWorld.host().player();
		LocalPlayer local = TestWorld.host().client.f_91074_;
		MobEffect mushroomized = TheMangoNewAdventModModMobEffects.MUSHROOMIZED.get();
		player.m_6034_(72000, 64, 0);
		eat(player);
		// Two ticks pass before the check, and exactly one loop must exist.
		TestWorld.host().tick(2);
		assertEquals(1, loops().size());
		DeathCapMushroomActiveSound loop = loops().get(0);
		assertTrue(loop.m_7775_());
		assertEquals(new ResourceLocation("the_mango_new_advent_mod", "death_cap_mushroom_active"), loop.m_7904_());
		assertEquals(1.0F, loop.m_7769_());
		ParticlesTest.standClientPlayer(72010.5, 5.5);
		TestWorld.host().tick();
		// After one tick the loop reports the client player's new x of 72010.5 and z of 5.5.
		assertEquals(72010.5, loop.m_7772_());
		assertEquals(5.5, loop.m_7778_());

		// Removed early, it fades out within 10 ticks, and none plays without the effect.
		player.m_21195_(mushroomized);
		assertFalse(local.m_21023_(mushroomized));
		float volume = loop.m_7769_();
		// Every tick until the loop stops must lower its volume, and the loop must stop within
		// these 10 ticks.
		for (int i = 0; i < 10 && !loop.m_7801_(); i++) {
			TestWorld.host().tick();
			assertTrue(loop.m_7769_() < volume);
			volume = loop.m_7769_();
		}
		assertTrue(loop.m_7801_());
		// Five more ticks let the stopped loop leave the playing list.
		TestWorld.host().tick(5);
		assertTrue(loops().isEmpty());

		// With 10 ticks of the effect left, it plays at a quarter volume.
		eat(player);
		TestWorld.host().tick();
		loop = loops().get(0);
		// Ticks until the client player's effect has 10 or fewer ticks left; at that point the
		// volume must be 0.25.
		while (local.m_21124_(mushroomized).m_19557_() > 10)
			TestWorld.host().tick();
		assertEquals(0.25F, loop.m_7769_(), 1e-6);
		assertEquals(1, loops().size());
		// After 25 more ticks the effect has ended and the loop is gone.
		TestWorld.host().tick(25);
		assertTrue(loops().isEmpty());
	}
}
