package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class MeleeItemsTest {
	static ServerPlayer holding(Supplier<? extends Item> item) {
		ServerPlayer player = TestWorld.host().player();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
		return player;
	}

	/** A zombie without armor and with 200 health, so each hit lands whole and it outlives the combo. */
	static Zombie tough(double x, double z) {
		Zombie zombie = TestWorld.zombie(x, 64, z);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		zombie.m_21051_(Attributes.f_22276_).m_22100_(200.0D);
		zombie.m_21153_(200.0F);
		return zombie;
	}

	/** Poison tests use a pillager: zombies are undead, which poison does not touch in the game. */
	static Pillager pillager(double x, double z) {
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50069_.m_49966_());
		Pillager pillager = EntityType.f_20513_.m_20615_(TestWorld.level());
		pillager.m_6034_(x, 64, z);
		TestWorld.level().m_7967_(pillager);
		return pillager;
	}

	/** The player's swing once the target's invulnerability after the last hit is over. */
	static void hit(ServerPlayer player, LivingEntity target) {
		target.f_19802_ = 0;
		player.m_5706_(target);
	}

	static int freezing(LivingEntity entity) {
		MobEffectInstance effect = entity.m_21124_(TheMangoNewAdventModModMobEffects.FREEZING.get());
		return effect == null ? 0 : effect.m_19557_();
	}

	@Test
	void fangsOfFrostStacksBuildToSlownessFreezeDamageAndFreezing() {
		ServerPlayer player = holding(TheMangoNewAdventModModItems.FANGS_OF_FROST);
		Zombie zombie = tough(4000, 0);
		float swing = 4.0F; // 1 for the hand, 3 for the sword
		hit(player, zombie);
		hit(player, zombie);
		assertEquals(2, zombie.getPersistentData().m_128451_("the_mango_new_advent_mod_fangs_of_frost_stack"));
		assertEquals(47, zombie.m_146888_()); // 2/6 of the 140 ticks to freeze
		assertFalse(zombie.m_21023_(MobEffects.f_19597_));
		hit(player, zombie);
		assertEquals(60, zombie.m_21124_(MobEffects.f_19597_).m_19557_());
		hit(player, zombie);
		assertEquals(200.0F - 4 * swing, zombie.m_21223_(), 1e-4);
		hit(player, zombie);
		// Stack 5 adds 1 frost damage, stack 6 two more, Freezing and a longer slowness, and starts over.
		assertEquals(200.0F - 5 * swing - 1.0F, zombie.m_21223_(), 1e-4);
		assertEquals(0, freezing(zombie));
		hit(player, zombie);
		assertEquals(200.0F - 6 * swing - 3.0F, zombie.m_21223_(), 1e-4);
		assertEquals(100, freezing(zombie));
		assertEquals(100, zombie.m_21124_(MobEffects.f_19597_).m_19557_());
		assertEquals(140, zombie.m_146888_());
		assertEquals(0, zombie.getPersistentData().m_128451_("the_mango_new_advent_mod_fangs_of_frost_stack"));
	}

	@Test
	void nightmaresBiteDropsAPoisonCloudEveryThirdHitThatPoisonsOthersInIt() {
		ServerPlayer player = holding(TheMangoNewAdventModModItems.NIGHTMARES_BITE);
		player.m_6034_(4300, 64, 1);
		Pillager first = pillager(4300, 0), second = pillager(4302, 0), far = pillager(4306, 0);
		hit(player, first);
		hit(player, first);
		TestWorld.host().tick(5);
		assertFalse(first.m_21023_(MobEffects.f_19614_));
		int played = TestWorld.level().sounds.size();
		// The count is kept on the stack, so the third hit may land on another mob: the cloud is at that one.
		hit(player, second);
		assertEquals(0, player.m_21205_().m_41783_().m_128451_("NightmaresBiteHits"));
		assertTrue(TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream()
				.anyMatch(s -> s.sound() == TheMangoNewAdventModModSounds.POISON_CLOUD.get()));
		TestWorld.host().tick(5);
		assertTrue(first.m_21023_(MobEffects.f_19614_));
		assertTrue(second.m_21023_(MobEffects.f_19614_));
		assertFalse(far.m_21023_(MobEffects.f_19614_));
		// The wielder stands in the cloud but is never poisoned by it.
		assertFalse(player.m_21023_(MobEffects.f_19614_));
		// Staying in the cloud, the poison runs down to its damage ticks.
		float health = second.m_21223_();
		TestWorld.host().tick(40);
		assertTrue(second.m_21223_() < health, "health " + second.m_21223_());
		// The cloud lasts 80 ticks.
		TestWorld.host().tick(40);
		first.m_21195_(MobEffects.f_19614_);
		TestWorld.host().tick(10);
		assertFalse(first.m_21023_(MobEffects.f_19614_));
	}

	@Test
	void poisonDaggerPoisonsAboutOneHitInFour() {
		ServerPlayer player = holding(TheMangoNewAdventModModItems.POISON_DAGGER);
		Pillager target = pillager(4200, 0);
		int poisoned = 0;
		for (int i = 0; i < 100; i++) {
			target.m_21195_(MobEffects.f_19614_);
			target.m_21153_(20.0F);
			hit(player, target);
			MobEffectInstance poison = target.m_21124_(MobEffects.f_19614_);
			if (poison != null) {
				assertEquals(80, poison.m_19557_());
				poisoned++;
			}
		}
		assertTrue(poisoned > 10 && poisoned < 45, "about 25 of 100: " + poisoned);
	}

	@Test
	void frozenToolsFreezeEveryThirdHitOnOneTargetAndAnotherTargetOrToolStartsOver() {
		ServerPlayer player = holding(TheMangoNewAdventModModItems.FROZEN_SWORD);
		Zombie a = tough(4100, 0), b = tough(4100, 3), c = tough(4100, 6);
		hit(player, a);
		hit(player, a);
		assertEquals(0, freezing(a));
		hit(player, a);
		assertEquals(40, freezing(a));
		// Each third hit adds 40 ticks, up to 120.
		for (int i = 0; i < 9; i++)
			hit(player, a);
		assertEquals(120, freezing(a));

		hit(player, b);
		hit(player, b);
		hit(player, a);
		hit(player, b);
		hit(player, b);
		assertEquals(0, freezing(b));
		hit(player, b);
		assertEquals(40, freezing(b));

		// Any item of the frozen_tools tag counts; a hit with another item clears the combo.
		holding(TheMangoNewAdventModModItems.FROZEN_AXE);
		hit(player, c);
		hit(player, c);
		holding(() -> Items.f_42416_);
		hit(player, c);
		holding(TheMangoNewAdventModModItems.FROZEN_PICKAXE);
		hit(player, c);
		hit(player, c);
		assertEquals(0, freezing(c));
		hit(player, c);
		assertEquals(40, freezing(c));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}
}
