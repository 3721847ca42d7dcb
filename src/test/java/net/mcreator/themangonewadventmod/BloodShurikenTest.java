/*
 * Tests the blood shuriken throw through three helpers. holding puts a fresh player at a given x
 * with the shurikens in the main hand, use right-clicks the held stack through the player's game
 * mode, and shurikens counts the projectiles near the player. Each case puts its player thousands
 * of blocks apart on x, so projectiles and mobs from one case do not reach another. The host is
 * ticked between throws so that the cooldown of the last throw has run out.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.BloodShurikenProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

class BloodShurikenTest {
	/** The player with a full health bar and the shurikens in hand, the cooldown of the last throw over. */
	static ServerPlayer holding(double x, int count) {
		// Eight ticks first let the cooldown of any earlier throw run out before the new player is
		// placed.
		TestWorld.host().tick(8);
		ServerPlayer player = BlackHoleBombTest.stand(x, 0.5, 0.0F);
		player.m_21153_(20.0F);
		// The inventory list is emptied so that the held stack is the only shuriken stack the
		// player has.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.BLOOD_SHURIKEN.get(), count));
		return player;
	}

	static InteractionResult use(ServerPlayer player) {
		return player.f_8941_.m_6261_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND);
	}

	static int shurikens(ServerPlayer player) {
		// Counts through CrossbowsTest.near, so only projectiles within three blocks of the
		// player's box are seen; a shuriken that has flown farther is not counted.
		return CrossbowsTest.near(BloodShurikenProjectileEntity.class, player).size();
	}

	@Test
	void aThrowSpendsAShurikenOrAtTheLastOneAPointOfHealthAsBleedDamageAndHitsMakeTheTargetBleed() {
		List<String> damage = new ArrayList<>();
		ServerPlayer player = holding(6000.5, 2);
		// The listener goes on the global bus and is never removed, so the identity check keeps it
		// recording only this player's hurts, as source name and amount.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, e -> {
			if (e.getEntity() == player)
				damage.add(e.getSource().m_19385_() + " " + e.getAmount());
		});
		Zombie target = MeleeItemsTest.tough(6000.5, 4.5);
		use(player);
		// The first throw from a stack of two takes one shuriken and leaves health at 20.
		assertEquals(1, player.m_21205_().m_41613_());
		assertEquals(20.0F, player.m_21223_());
		TestWorld.host().tick(8);
		use(player);
		// The second throw, at the last shuriken, leaves the stack at one and charges a single 1.0
		// "bleed" hurt instead, the only hurt recorded.
		assertEquals(1, player.m_21205_().m_41613_());
		assertEquals(List.of("bleed 1.0"), damage);
		TestWorld.host().tick(3);
		// The test treats 200 as the target's full health, so any value below it shows a shuriken
		// landed.
		assertTrue(target.m_21223_() < 200.0F);
		// Three hits in four make the target bleed for 5 seconds.
		int bleeding = 0;
		// Each of the 40 rounds clears bleeding, sets health back to 200 and zeroes the
		// invulnerability field, so every shot can land and roll afresh.
		for (int i = 0; i < 40; i++) {
			target.m_21195_(TheMangoNewAdventModModMobEffects.BLEEDING.get());
			target.m_21153_(200.0F);
			target.f_19802_ = 0;
			BloodShurikenProjectileEntity.shoot(TestWorld.level(), player, TestWorld.level().m_213780_(), 1.0F);
			TestWorld.host().tick(3);
			if (target.m_21023_(TheMangoNewAdventModModMobEffects.BLEEDING.get())) {
				// A bleed found three ticks after the shot must still have more than 95 of its
				// duration left.
				assertTrue(target.m_21124_(TheMangoNewAdventModModMobEffects.BLEEDING.get()).m_19557_() > 95);
				bleeding++;
			}
		}
		// At three in four, 40 rounds expect about 30; the open bounds fail a roll that never
		// bleeds (20 or fewer) or always bleeds (40).
		assertTrue(bleeding > 20 && bleeding < 40, "about 30 of 40: " + bleeding);
	}

	@Test
	void theLastShurikenIsSpentWhenSneakingAndRefusedAtLowHealthAndACreativeThrowCostsNothing() {
		ServerPlayer player = holding(6100.5, 1);
		// Sneaking is on only for this click, and the last shuriken is thrown as an item: the hand
		// ends empty and no health is paid.
		player.m_20260_(true);
		use(player);
		player.m_20260_(false);
		assertTrue(player.m_21205_().m_41619_());
		assertEquals(20.0F, player.m_21223_());
		player = holding(6200.5, 1);
		player.m_21153_(1.0F);
		int messages = player.messages.size();
		// At 1.0 health the paid throw is refused with FAIL: no projectile, health unchanged, and
		// exactly one more message.
		assertEquals(InteractionResult.FAIL, use(player));
		assertEquals(0, shurikens(player));
		assertEquals(1.0F, player.m_21223_());
		assertEquals(messages + 1, player.messages.size());
		player = holding(6300.5, 1);
		// Creative mode is on only around this throw: a shuriken flies, yet neither the stack nor
		// health changes.
		player.setCreative(true);
		use(player);
		player.setCreative(false);
		assertEquals(1, player.m_21205_().m_41613_());
		assertEquals(20.0F, player.m_21223_());
		assertEquals(1, shurikens(player));
	}
}
