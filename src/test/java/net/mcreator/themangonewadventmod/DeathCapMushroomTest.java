/*
 * Checks the death cap item on the server. A use applies Mushroomized, starts a 600-tick cooldown,
 * keeps the one-item stack in hand and plays two sounds in a set order. Picking a death cap up
 * plays its own pickup sound. Sounds are read from the test level's recorded list, so each check
 * notes the list size first and looks only at entries added after that point.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class DeathCapMushroomTest {
	static List<SoundEvent> soundsSince(int from) {
		// The sound events recorded from index from to the end, in the order they were played.
		return TestWorld.level().sounds.subList(from, TestWorld.level().sounds.size()).stream().map(s -> s.sound()).toList();
	}

	@Test
	void eatingGivesMushroomizedAndACooldownAndKeepsTheStack() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(5000, 64, 0);
		Item mushroom = TheMangoNewAdventModModItems.DEATH_CAP_MUSHROOM.get();
		ItemStack stack = new ItemStack(mushroom);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// Index of the first sound that this use can add.
		int played = TestWorld.level().sounds.size();
		assertEquals(InteractionResult.CONSUME, player.f_8941_.m_6261_(player, TestWorld.level(), stack, InteractionHand.MAIN_HAND));
		// Right after the use, the effect's remaining duration must read 162.
		assertEquals(162, player.m_21124_(TheMangoNewAdventModModMobEffects.MUSHROOMIZED.get()).m_19557_());
		assertTrue(player.m_36335_().m_41519_(mushroom));
		// The very same stack object stays in hand, still holding 1.
		assertSame(stack, player.m_21205_());
		assertEquals(1, stack.m_41613_());
		// The eat sound comes first, then the place sound, and nothing else.
		assertEquals(List.of(TheMangoNewAdventModModSounds.DEATH_CAP_MUSHROOM_EAT.get(), TheMangoNewAdventModModSounds.DEATH_CAP_MUSHROOM_PLACE.get()), soundsSince(played));

		// During the 600-tick cooldown a use does nothing.
		TestWorld.host().tick(599);
		// Removing the first use's effect lets the check below show that the refused use did not
		// apply it again.
		player.m_21195_(TheMangoNewAdventModModMobEffects.MUSHROOMIZED.get());
		assertEquals(InteractionResult.PASS, player.f_8941_.m_6261_(player, TestWorld.level(), stack, InteractionHand.MAIN_HAND));
		assertFalse(player.m_21023_(TheMangoNewAdventModModMobEffects.MUSHROOMIZED.get()));
		// The 600th tick ends the cooldown, and the next use applies the effect again.
		TestWorld.host().tick();
		assertFalse(player.m_36335_().m_41519_(mushroom));
		player.f_8941_.m_6261_(player, TestWorld.level(), stack, InteractionHand.MAIN_HAND);
		assertTrue(player.m_21023_(TheMangoNewAdventModModMobEffects.MUSHROOMIZED.get()));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	@Test
	void pickingUpADeathCapPlaysItsSoundAndOtherItemsDoNot() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(5100, 64, 0);
		// An item entity that is not a death cap, placed beside the player at z 0.5, shows that
		// other pickups play no pickup sound.
		ItemEntity other = new ItemEntity(TestWorld.level(), 5100, 64, 0.5, new ItemStack(Items.f_42416_));
		TestWorld.level().m_7967_(other);
		int played = TestWorld.level().sounds.size();
		TestWorld.host().tick();
		// The entity is gone after one tick, so it was picked up.
		assertTrue(other.m_213877_());
		assertFalse(soundsSince(played).contains(TheMangoNewAdventModModSounds.DEATH_CAP_MUSHROOM_PICKUP.get()));

		ItemEntity mushroom = new ItemEntity(TestWorld.level(), 5100, 64, 0.5, new ItemStack(TheMangoNewAdventModModItems.DEATH_CAP_MUSHROOM.get()));
		TestWorld.level().m_7967_(mushroom);
		// Counted after the entity was added, so only the sounds of the pickup tick are compared.
		played = TestWorld.level().sounds.size();
		TestWorld.host().tick();
		assertTrue(mushroom.m_213877_());
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == TheMangoNewAdventModModItems.DEATH_CAP_MUSHROOM.get()));
		assertEquals(List.of(TheMangoNewAdventModModSounds.DEATH_CAP_MUSHROOM_PICKUP.get()), soundsSince(played));
	}
}
