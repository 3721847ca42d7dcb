/*
 * Checks that each fist curio worn in the player's "hands" slot marks a zombie it strikes directly
 * but not one hit by the wearer's own arrow. It also checks that the magma fist erupts on a share
 * of hits, burning the tiles between the player and the target but not the player. Both tests
 * share one player placed by CurioGearTest.playerAt in the TestWorld level. Each test clears slot
 * 0 at its end so the next one starts bare-handed.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class FistsTest {
	/**
	 * Returns the Curios handler for the "hands" slot through CurioGearTest.slot; slot 0 is the
	 * only one these tests fill and clear.
	 */
	static IDynamicStackHandler hands(ServerPlayer player) {
		return CurioGearTest.slot(player, "hands");
	}

	@Test
	void eachFistMarksTheTargetOfADirectHit() {
		ServerPlayer player = CurioGearTest.playerAt(1000, 0);
		// Pairs a fist with the check that finds its mark on a zombie.
		record Case(Item fist, Predicate<Zombie> marked) {
		}
		// The burning and poison checks need exactly 80 ticks, and the wither check exactly 100,
		// so a changed duration fails its case; the electric check only needs the shock effect to
		// be present.
		Case[] cases = { new Case(TheMangoNewAdventModModItems.BURNING_FIST.get(), z -> z.m_20094_() == 80),
				new Case(TheMangoNewAdventModModItems.POISON_FIST.get(), z -> z.m_21124_(MobEffects.f_19614_) != null && z.m_21124_(MobEffects.f_19614_).m_19557_() == 80),
				new Case(TheMangoNewAdventModModItems.ELECTRIC_FIST.get(), z -> z.m_21023_(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get())),
				new Case(TheMangoNewAdventModModItems.WITHERED_FIST.get(), z -> z.m_21124_(MobEffects.f_19615_) != null && z.m_21124_(MobEffects.f_19615_).m_19557_() == 100) };
		// Each case gets its own column, 4 apart, with zombies at z 0, 2 and 4, so no zombie
		// carries a mark left by an earlier case.
		int x = 1002;
		for (Case c : cases) {
			// This zombie is hit before the fist goes on, so a mark found later can only come from
			// the fist.
			Zombie bare = TestWorld.zombie(x, 64, 0);
			player.m_5706_(bare);
			assertFalse(c.marked().test(bare), "no fist worn");
			// With simulate false the fist really goes into slot 0, and the assertion on the
			// returned stack checks that it was accepted.
			assertTrue(hands(player).insertItem(0, new ItemStack(c.fist()), false).m_41619_());
			Zombie hit = TestWorld.zombie(x, 64, 2);
			player.m_5706_(hit);
			assertTrue(c.marked().test(hit), c.fist() + " marks a melee hit");
			// An arrow the wearer owns is not a direct hit.
			Zombie shot = TestWorld.zombie(x, 64, 4);
			// The damage source comes from an Arrow owned by the player, with the player as its
			// cause, so the wearer is the attacker but the hit is not direct.
			shot.m_6469_(TestWorld.level().m_269111_().m_269418_(new Arrow(TestWorld.level(), player), player), 2.0F);
			assertFalse(c.marked().test(shot), c.fist() + " ignores projectiles");
			// Emptying the slot keeps one fist worn at a time; otherwise the next case's insert
			// would find slot 0 taken.
			hands(player).setStackInSlot(0, ItemStack.f_41583_);
			x += 4;
		}
	}

	@Test
	void magmaFistStartsAnEruptionOnAboutATenthOfHitsThatBurnsTheTilesButNotItsOwner() {
		// The player stands at 1100.5, and the target at 1103.5 on the same row, with the
		// bystander at 1101.5 between them. The third zombie, "aside", stands 3 blocks off that
		// row.
		ServerPlayer player = CurioGearTest.playerAt(1100.5, 0.5);
		for (int x = 1101; x <= 1103; x++)
			TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, 0), Blocks.f_50069_.m_49966_());
		Zombie target = TestWorld.zombie(1103.5, 64, 0.5);
		Zombie bystander = TestWorld.zombie(1101.5, 64, 0.5);
		Zombie aside = TestWorld.zombie(1101.5, 64, 3.5);
		assertTrue(hands(player).insertItem(0, new ItemStack(TheMangoNewAdventModModItems.MAGMA_FIST.get()), false).m_41619_());
		int before = TestWorld.level().particles.size();
		boolean bystanderBurned = false;
		// The expected count over 400 hits is about 40, and the 15 to 70 window is wide enough
		// that chance alone rarely fails the test.
		for (int i = 0; i < 400; i++) {
			target.m_21153_(20.0F);
			bystander.m_21153_(20.0F);
			target.f_19802_ = 0;
			player.m_5706_(target);
			// The level tick after each hit lets an eruption burn whatever stands on its tiles
			// before the checks run.
			TestWorld.level().tick();
			// The bystander only has to burn once across all rounds, so the flag is ORed.
			bystanderBurned |= bystander.m_6060_();
			assertFalse(player.m_6060_(), "the owner never burns");
			assertFalse(aside.m_6060_(), "off the path nothing burns");
		}
		// Only particles added since the count taken before the loop are counted, and only the
		// magma floor kind.
		long floorBursts = TestWorld.level().particles.subList(before, TestWorld.level().particles.size()).stream()
				.filter(p -> p.options() == TheMangoNewAdventModModParticleTypes.MAGMA_FLOOR_PARTICLE.get()).count();
		// Each eruption marks its three tiles: the two between the player and the target, and the target's.
		assertEquals(0, floorBursts % 3);
		// For example, 120 floor bursts mean 40 eruptions.
		long eruptions = floorBursts / 3;
		assertTrue(eruptions >= 15 && eruptions <= 70, "about one hit in ten erupts: " + eruptions);
		assertTrue(bystanderBurned);
		hands(player).setStackInSlot(0, ItemStack.f_41583_);
	}
}
