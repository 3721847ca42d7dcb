/*
 * Tests spear combat: the wooden spear's charged use, its three charge stages with their damage
 * and knockback, the timing of its hits on a target, the check that makes a spear-holding zombie a
 * spear mob, and the stab animation on the local player's layer. spearAt places the player at (x,
 * 64, 0) facing +z with the spear in both twins' main hands. woodenSpear boots the host before
 * reading WOODEN_SPEAR.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.mcreator.themangonewadventmod.procedures.PlaySpearStabAnimationProcedure;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolActions;

class SpearsTest {
	/** The player at x, facing +z, the spear in both twins' main hands. */
	static ServerPlayer spearAt(double x, ItemStack spear) {
		ServerPlayer player = TestWorld.host().player();
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, 0), Blocks.f_50069_.m_49966_());
		player.m_5810_();
		player.m_7678_(x, 64, 0, 0.0F, 0.0F);
		player.m_20256_(Vec3.f_82478_);
		// The client twin gets spear.m_41777_() while the server keeps the passed stack itself, so
		// the stack the test holds is the server's.
		TestWorld.host().client.f_91074_.m_21008_(InteractionHand.MAIN_HAND, spear.m_41777_());
		player.m_21008_(InteractionHand.MAIN_HAND, spear);
		return player;
	}

	static ItemStack woodenSpear() {
		TestWorld.host();
		return new ItemStack(TheMangoNewAdventModModItems.WOODEN_SPEAR.get());
	}

	@Test
	void woodenSpearChargeHitsAheadOncePerTenTicks() {
		ItemStack spear = woodenSpear();
		ServerPlayer player = spearAt(6000, spear);
		// The target is 2 blocks ahead and its mount is 40 blocks away; m_20329_ puts the target
		// on the mount so the test can check that a stage 1 hit throws it off.
		Zombie zombie = MeleeItemsTest.tough(6000, 2);
		Zombie mount = MeleeItemsTest.tough(6000, 40);
		zombie.m_20329_(mount);
		// A wall behind the target keeps it in reach after the knockback.
		TestWorld.level().m_46597_(BlockPos.m_274561_(6000, 64, 3), Blocks.f_50069_.m_49966_());
		// Records the sound list size so only sounds played from here on are checked.
		int played = TestWorld.level().sounds.size();
		TestWorld.host().client.f_91074_.startUseItem();
		assertTrue(TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream().anyMatch(s -> s.sound() == TheMangoNewAdventModModSounds.SPEAR_WOOD_USE.get()));
		// The remaining use count starts at 300, which the stage comment below maps to use tick 0,
		// stage 1.
		assertEquals(300, player.m_21212_());
		float health = zombie.m_21223_();
		int hits = 0;
		// Over 20 ticks, a tick counts as a hit whenever health drops. zombie.f_19802_ is reset
		// before each tick, so exactly 2 hits reflects the spear's own once-per-10-ticks limit.
		for (int tick = 0; tick < 20; tick++) {
			zombie.f_19802_ = 0;
			TestWorld.host().tick();
			if (zombie.m_21223_() < health)
				hits++;
			health = zombie.m_21223_();
		}
		assertEquals(2, hits);
		// The two hits cost the spear two points of damage.
		assertEquals(2, spear.m_41773_());
		// Stage 1 throws the target off its mount.
		assertNull(zombie.m_20202_());
		assertEquals(mount.m_21233_(), mount.m_21223_(), 1e-4);
		// The player's ENTITY_REACH attribute reads 5.5 during the charge.
		assertEquals(5.5D, player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-9);
		// The spear refuses SWORD_SWEEP.
		assertFalse(spear.m_41720_().canPerformAction(spear, ToolActions.SWORD_SWEEP));
		player.m_5810_();
	}

	@Test
	void chargeStagesSetDamageAndKnockback() {
		// Remaining ticks 300, 150 and 50 are use ticks 0, 150 and 250: stages 1, 2 and 3.
		int[] remaining = {300, 150, 50};
		// Expected health loss per stage, out of 200: 3.8 at stages 1 and 2, and 1.0 at stage 3.
		float[] damage = {3.8F, 3.8F, 1.0F};
		// Expected knockback along +z: 1.0, 0.5, then none at stage 3.
		double[] push = {1.0D, 0.5D, 0.0D};
		for (int stage = 0; stage < 3; stage++) {
			ItemStack spear = woodenSpear();
			ServerPlayer player = spearAt(6100 + stage * 100, spear);
			Zombie zombie = MeleeItemsTest.tough(6100 + stage * 100, 2);
			// 0.1 a tick is a speed of 2 against the still target: 1 + 1 x 0.7 x 2 x 2 before stage 3.
			player.m_20256_(new Vec3(0, 0, 0.1));
			// Calls m_5929_ directly with each remaining count, so each stage is reached without
			// running through the use.
			spear.m_41720_().m_5929_(TestWorld.level(), player, spear, remaining[stage]);
			// Tough zombies start at 200, so health must be exactly 200 minus the stage's damage;
			// stage 1, for example, leaves 196.2.
			assertEquals(200.0F - damage[stage], zombie.m_21223_(), 1e-4);
			assertEquals(push[stage], zombie.m_20184_().f_82481_, 1e-9);
			player.m_20256_(Vec3.f_82478_);
		}
	}

	@Test
	void aChargeHitIsNotSkippedWhenTheAttackersTickCounterIsBehind() {
		ItemStack spear = woodenSpear();
		ServerPlayer player = spearAt(6400, spear);
		Zombie zombie = MeleeItemsTest.tough(6400, 2);
		int age = player.f_19797_;
		try {
			// A player with a high tick counter hits, then one that has just respawned, 11 ticks later.
			player.f_19797_ = 100000;
			// A stage 3 hit (50 remaining) takes 1, leaving 199.
			spear.m_41720_().m_5929_(TestWorld.level(), player, spear, 50);
			assertEquals(199.0F, zombie.m_21223_(), 1e-4);
			// Dropping the counter to 0 puts it far behind the 100000 of the last hit. After 11
			// ticks the second hit must still land, so being behind must not read as too soon.
			player.f_19797_ = 0;
			TestWorld.host().tick(11);
			zombie.f_19802_ = 0;
			spear.m_41720_().m_5929_(TestWorld.level(), player, spear, 50);
			assertEquals(198.0F, zombie.m_21223_(), 1e-4);
		} finally {
			// Restores the real counter even if an assertion fails.
			player.f_19797_ = age;
		}
	}

	@Test
	void aZombieWithASpearIsASpearMobJabbingOnlyWhileItSwings() {
		Zombie zombie = TestWorld.zombie(6500, 64, 0);
		// A plain zombie is not a spear mob; it becomes one once a wooden spear is in MAINHAND.
		assertFalse(SpearMobCombatHandler.isSupportedSpearMob(zombie));
		zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(TheMangoNewAdventModModItems.WOODEN_SPEAR.get()));
		assertTrue(SpearMobCombatHandler.isSupportedSpearMob(zombie));
		assertFalse(SpearMobCombatHandler.isPerformingSpearJab(zombie));
		// The jab flag turns on right after m_6674_ on the main hand and is off again after 6
		// ticks.
		zombie.m_6674_(InteractionHand.MAIN_HAND);
		assertTrue(SpearMobCombatHandler.isPerformingSpearJab(zombie));
		TestWorld.host().tick(6);
		assertFalse(SpearMobCombatHandler.isPerformingSpearJab(zombie));
	}

	@Test
	void theStabPlaysOnTheLocalPlayersLayer() {
		KeyframeAnimation stab = new KeyframeAnimation(0, 13);
		// Registers the test's own clip under spear_stab so the procedure finds this exact object
		// in the registry.
		PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", "spear_stab"), stab);
		LocalPlayer local = TestWorld.host().client.f_91074_;
		PlaySpearStabAnimationProcedure.execute(local.m_9236_(), local.m_20185_(), local.m_20186_(), local.m_20189_(), local);
		// The layer must now play exactly the registered clip; the layer is then cleared for later
		// tests.
		assertSame(stab, ((KeyframeAnimationPlayer) ParryMansKatanaTest.layer().getAnimation()).getData());
		ParryMansKatanaTest.layer().setAnimation(null);
	}
}
