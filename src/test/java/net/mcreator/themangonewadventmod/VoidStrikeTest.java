/*
 * Tests the void strike mark. Blade hits step a stage counter kept in the target's persistent data
 * from 1 to 5 and then wrap to 1. The stage picks which marker texture the client draws. A
 * following empty-handed hit deals bonus damage and ends the mark. The tests also check that
 * arrows from a Void Caller holder mark the target with a smaller bonus, that the mark ends 120
 * ticks after the last marking hit, and that endermen are not marked. The helpers work as a set:
 * holding arms a player, hit applies a fixed 10 and returns the health lost, stage reads the
 * counter, and marker renders a frame and counts vertices.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class VoidStrikeTest {
	static ServerPlayer holding(double x, Supplier<Item> item) {
		ServerPlayer player = BlackHoleBombTest.stand(x, 0.5, 0.0F);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
		return player;
	}

	/** A 10-point melee hit from the player (whatever is in its hand), the target's hurt cooldown cleared first. */
	static float hit(ServerPlayer player, LivingEntity target) {
		target.f_19802_ = 0;
		float before = target.m_21223_();
		target.m_6469_(player.m_269291_().m_269075_(player), 10.0F);
		// The result is the health lost: 10 means the hit went through unchanged, and 14 means 4
		// bonus points were added.
		return before - target.m_21223_();
	}

	static int stage(LivingEntity target) {
		return target.getPersistentData().m_128451_("MangoVoidStrikeStage");
	}

	/** The vertices the next frame draws with the stage's marker texture. */
	static int marker(int stage) {
		TestWorld.host().renderFrame(1.0F);
		// Counts only vertices drawn with entity_translucent_emissive and the void_<stage>
		// texture, so 4 means one quad for that stage and 0 means none.
		return TestWorld.host().client.m_91269_().m_110104_().vertexCount("entity_translucent_emissive", new ResourceLocation("the_mango_new_advent_mod", "textures/entity/void_strike/void_" + stage + ".png"));
	}

	@Test
	void bladeHitsRaiseTheMarkToFiveThenWrapAndAnotherHitDealsTheMeleeBonusAndClearsIt() {
		ServerPlayer player = holding(6000.5, TheMangoNewAdventModModItems.VOID_TOUCHED_BLADE);
		Zombie zombie = MeleeItemsTest.tough(6000.5, 3.5);
		// The zombie's m_5654_ packet is handled on the client level, so the client holds a copy
		// of the zombie to draw markers for.
		zombie.m_5654_().handleOnClient(TestWorld.host().client.f_91073_);
		for (int i = 1; i <= 5; i++) {
			assertEquals(10.0F, hit(player, zombie), 1.0E-4F, "a marking hit deals its normal damage");
			assertEquals(i, stage(zombie));
		}
		// Five marking hits leave the stage-5 marker drawn once.
		assertEquals(4, marker(5));
		// A sixth blade hit wraps the stage back to 1 instead of going to 6.
		hit(player, zombie);
		assertEquals(1, stage(zombie));
		hit(player, zombie);
		// A seventh hit sets stage 2, and the drawn marker follows the stage.
		assertEquals(4, marker(2));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// With the hand emptied, the next hit deals 10 + 4 = 14 and clears the active flag. The
		// hit after that is back to a plain 10, and no stage-1 or stage-2 marker is drawn.
		assertEquals(14.0F, hit(player, zombie), 1.0E-4F);
		assertFalse(zombie.getPersistentData().m_128471_("MangoVoidStrikeActive"));
		assertEquals(10.0F, hit(player, zombie), 1.0E-4F);
		assertEquals(0, marker(1) + marker(2));
		// Acts on the client-side copy, found by the server zombie's id.
		TestWorld.host().client.f_91073_.m_6815_(zombie.m_19879_()).m_146870_();
	}

	@Test
	void aVoidStrikeHoldersArrowsUseTheRangedTableAndTheMarkEndsOneHundredTwentyTicksAfterTheLastMarkHit() {
		ServerPlayer player = holding(6100.5, TheMangoNewAdventModModItems.VOID_CALLER);
		Zombie zombie = MeleeItemsTest.tough(6100.5, 3.5);
		Arrow arrow = new Arrow(TestWorld.level(), player);
		TestWorld.level().m_7967_(arrow);
		// A 4-point arrow hit from the holder sets stage 1. The bare-hand follow-up then adds only
		// 1, giving 11 rather than the melee 14.
		zombie.m_6469_(player.m_269291_().m_269418_(arrow, player), 4.0F);
		assertEquals(1, stage(zombie));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		assertEquals(11.0F, hit(player, zombie), 1.0E-4F);
		// The timer counts from the last mark hit.
		zombie.f_19802_ = 0;
		zombie.m_6469_(player.m_269291_().m_269418_(arrow, player), 4.0F);
		// Two marking hits 60 ticks apart take the stage to 2. The flag must still be set 119
		// ticks later and gone at tick 120, counted from the second hit; counting from the first
		// hit would end it 60 ticks sooner.
		TestWorld.host().tick(60);
		zombie.f_19802_ = 0;
		zombie.m_6469_(player.m_269291_().m_269418_(arrow, player), 4.0F);
		assertEquals(2, stage(zombie));
		TestWorld.host().tick(119);
		assertTrue(zombie.getPersistentData().m_128471_("MangoVoidStrikeActive"));
		TestWorld.host().tick();
		assertFalse(zombie.getPersistentData().m_128471_("MangoVoidStrikeActive"));
	}

	@Test
	void endermenAreNeverMarked() {
		ServerPlayer player = holding(6200.5, TheMangoNewAdventModModItems.VOID_TOUCHED_BLADE);
		// Uses a real EnderMan; one blade hit must leave MangoVoidStrikeActive unset.
		EnderMan enderman = EntityType.f_20566_.m_20615_(TestWorld.level());
		enderman.m_6034_(6200.5, 64, 3.5);
		TestWorld.level().m_7967_(enderman);
		hit(player, enderman);
		assertFalse(enderman.getPersistentData().m_128471_("MangoVoidStrikeActive"));
	}
}
