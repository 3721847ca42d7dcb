/*
 * Tests how a void mimic that copies the player's items fights with each kind of weapon: a club
 * smash, a dagger's impact tick, a gauntlet's third-punch knockback, a big hammer's delayed blow,
 * and an axe against a raised shield. Each test puts its mimic at its own x, far from the others.
 * Most tests arm the mimic through armed and then step the world through nextHit. nextHit keeps
 * the player one block off the mimic and returns the mimic's tick count at the moment the player's
 * health drops. Each test calls m_146870_ on its mimic at the end.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.mobitem.MobItemAttackAnimationRegistry;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

class VoidMimicWeaponsTest {
	/** A mimic copying the player (kept 1 block off) with these stacks at x, once it holds the first. */
	static VoidMimicEntity armed(double x, ItemStack... stacks) {
		// Lays a floor from (int) x - 8 to (int) x + 8; for x = 9900.5 the cast gives 9900, so the
		// floor spans 9892 to 9908.
		VoidMimicTest.floor((int) x - 8, -8, (int) x + 8, 10);
		VoidMimicEntity mimic = VoidMimicTest.copying(x, 2.5, stacks);
		// Runs up to 150 ticks and stops as soon as the mimic holds the first stack's item; each
		// tick the player is put back at y 64, one block past the mimic in z.
		for (int i = 0; i < 150 && !mimic.m_21205_().m_150930_(stacks[0].m_41720_()); i++) {
			TestWorld.host().player().m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 1.0D);
			TestWorld.host().tick();
		}
		// If 150 ticks pass without the copy, the test fails here; only the first stack is
		// checked, not the later ones.
		assertSame(stacks[0].m_41720_(), mimic.m_21205_().m_41720_());
		return mimic;
	}

	/** Ticks (at most 300) until the player loses health, keeping it 1 block off the mimic; the tick of the hit. */
	static int nextHit(VoidMimicEntity mimic) {
		ServerPlayer player = TestWorld.host().player();
		// The baseline is read once, so any drop below it ends the wait, whatever caused the drop.
		float health = player.m_21223_();
		for (int i = 0; i < 300; i++) {
			// The player is moved back each tick, so a knockback from an earlier hit cannot carry
			// it out of reach.
			player.m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 1.0D);
			player.m_20256_(Vec3.f_82478_);
			player.m_21219_();
			TestWorld.host().tick();
			if (player.m_21223_() < health)
				return mimic.f_19797_;
		}
		// fail throws, so this return exists only for the method's int type.
		return fail("no hit");
	}

	@Test
	void aCopiedClubRunsClubSmash() {
		VoidMimicEntity mimic = armed(9900.5, new ItemStack(Items.f_42393_));
		boolean smashed = false;
		// Gives the mimic up to 300 ticks to register club_smash as its weapon animation.
		for (int i = 0; i < 300 && !smashed; i++) {
			TestWorld.host().player().m_6034_(mimic.m_20185_(), 64, mimic.m_20189_() + 1.0D);
			TestWorld.host().tick();
			smashed = "club_smash".equals(mimic.getRegisteredWeaponAnimation());
		}
		assertTrue(smashed);
		mimic.m_146870_();
	}

	@Test
	void aCopiedDaggerHitsAtItsClipsImpactTick() {
		TestWorld.level();
		ItemStack dagger = new ItemStack(TheMangoNewAdventModModItems.POISON_DAGGER.get());
		VoidMimicEntity mimic = armed(9920.5, dagger);
		int hit = nextHit(mimic);
		// the swing that landed is the combo step before the one stamped now
		int combo = mimic.getPersistentData().m_128451_("MangoMimicAutoWeaponCombo") - 1;
		// The hit tick minus the action start gives a tick within the clip. For example, an action
		// that starts at tick 100 with the hit seen at tick 108 must match an impact tick of 8 for
		// that combo step.
		assertEquals(MobItemAttackAnimationRegistry.impactTick(dagger, combo), hit - mimic.getRegisteredWeaponActionStart());
		mimic.m_146870_();
	}

	@Test
	void theCopiedGauntletsThirdPunchKnocksBack() {
		TestWorld.level();
		ItemStack gauntlet = new ItemStack(TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get());
		VoidMimicEntity mimic = armed(9940.5, gauntlet);
		ServerPlayer player = TestWorld.host().player();
		player.m_21008_(InteractionHand.OFF_HAND, gauntlet.m_41777_());
		for (int punch = 1; punch <= 3; punch++) {
			nextHit(mimic);
			// Only the third punch may push the checked velocity component to 0.2 or more, so each
			// nextHit call has to be exactly one punch of the combo.
			assertEquals(punch == 3, player.m_20184_().f_82480_ >= 0.2D, "punch " + punch);
		}
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		mimic.m_146870_();
	}

	@Test
	void aCopiedBigHammersBlowLands15TicksAfterTheSwing() {
		VoidMimicEntity mimic = armed(9960.5, new ItemStack(Items.f_42386_));
		int hit = nextHit(mimic);
		// A combo index of 0 means the blow that landed was the combo's first, and it must land
		// exactly 15 ticks after getAttackStarted.
		assertEquals(0, mimic.getHammerComboIndex());
		assertEquals(15, hit - mimic.getAttackStarted());
		mimic.m_146870_();
	}

	@Test
	void theMimicsAxeDisablesARaisedShieldFacingIt() {
		// The mimic is placed directly and handed the axe, skipping armed, so no copying takes
		// part in this test.
		VoidMimicEntity mimic = VoidMimicTest.mimic(9980.5, 64, 0.5);
		mimic.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		ServerPlayer player = BlackHoleBombTest.stand(9980.5, -1.5, 0.0F);
		// an empty main hand: a dagger left there would keep the off hand from raising the shield
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		player.m_6672_(InteractionHand.OFF_HAND);
		assertTrue(player.m_6117_());
		// One 4-point hit sourced from the mimic must lower the shield and put the shield item on
		// cooldown.
		player.m_6469_(mimic.m_269291_().m_269333_(mimic), 4.0F);
		assertFalse(player.m_6117_());
		assertTrue(player.m_36335_().m_41519_(Items.f_42740_));
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		mimic.m_146870_();
	}
}
