/*
 * Runs mobs holding mod items in the shared test world and checks, tick by tick, how the item
 * handlers time their attacks. The tests cover the whirlwind spin, the great axe's cleave and the
 * animation shown on a client twin, the melee goal mixin's impact tick, the tagged weapon spin and
 * a mimic's exclusion from it, a player-form mimic's release of a charged item, curio pickup, the
 * classifier's tables, and the katana's combo. Each test places its mobs at its own x and discards
 * them at the end. Hits are found by setting health back to 20 before each tick and seeing whether
 * it fell.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.mixins.MobItemMeleeAttackGoalMixin;
import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.mcreator.themangonewadventmod.mobitem.MobItemClassifier;
import net.mcreator.themangonewadventmod.mobitem.MobItemUseHandler;
import net.mcreator.themangonewadventmod.mobitem.MobTaggedSpinHandler;
import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import top.theillusivec4.curios.api.CuriosApi;

class MobItemTest {
	@Test
	void aZombiesWhirlwindAxeSpins80TicksHittingEvery4() {
		// The victim stands 1.5 blocks away on x.
		Zombie spinner = TestWorld.zombie(700, 64, 0);
		Zombie victim = TestWorld.zombie(701.5, 64, 0);
		victim.m_21153_(20.0F);
		spinner.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get()));
		spinner.m_6710_(victim);
		// Ticks up to 600 times until the spin starts, which needs the target set just before.
		for (int i = 0; i < 600 && !MobWhirlwindAxeHandler.isActive(spinner); i++)
			TestWorld.host().tick();
		assertTrue(MobWhirlwindAxeHandler.isActive(spinner));
		assertTrue(MobItemUseHandler.isCombatActionLocked(spinner));
		assertEquals("whirlwind_spin_single", MobItemAnimationHandler.syncedSpecialForPlayerCopy(spinner).animation());
		// once started the spin needs no target; without one the zombie's own melee stays out of the count
		spinner.m_6710_(null);
		List<Integer> hitTicks = new ArrayList<>();
		int spun = 0;
		while (MobWhirlwindAxeHandler.isActive(spinner) && spun < 200) {
			// Health and position are reset every tick, so each blow shows as a drop from 20 and
			// the victim stays in reach.
			victim.m_21153_(20.0F);
			victim.m_6034_(701.5, 64, 0);
			TestWorld.host().tick();
			spun++;
			// the spin's blows deal at least 3 (the daylight's burning less)
			if (victim.m_21223_() <= 17.0F)
				hitTicks.add(spun);
		}
		// The spin lasts 80 ticks, and the 19 hits found are each 4 ticks apart.
		assertEquals(80, spun);
		assertEquals(19, hitTicks.size());
		for (int i = 1; i < hitTicks.size(); i++)
			assertEquals(4, hitTicks.get(i) - hitTicks.get(i - 1));
		// The synced animation is cleared once the spin ends.
		assertNull(MobItemAnimationHandler.syncedSpecialForPlayerCopy(spinner));
		spinner.m_146870_();
		victim.m_146870_();
	}

	@Test
	void theGreatAxeCleavesAt90PercentAndTheClientTwinShowsTheSwing() {
		Zombie axeman = TestWorld.zombie(750, 64, 0);
		Zombie target = TestWorld.zombie(751.5, 64, 0);
		Zombie beside = TestWorld.zombie(751.5, 64, 1.2);
		beside.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		// The twin lives in the client level with the axeman's id, so looking up the twin's
		// animation reads what the server mob synced.
		Zombie twin = EntityType.f_20501_.m_20615_(TestWorld.host().client.f_91073_);
		twin.m_20234_(axeman.m_19879_());
		TestWorld.host().client.f_91073_.m_7967_(twin);
		axeman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.GREAT_WHIRLWIND_AXE.get()));
		axeman.m_6710_(target);
		String shown = null;
		// Ticks up to 40 times and stops as soon as the mob beside the target loses health, that
		// is, when the cleave lands.
		for (int t = 0; t < 40 && beside.m_21223_() == 20.0F; t++) {
			axeman.m_6034_(750, 64, 0);
			target.m_6034_(751.5, 64, 0);
			beside.m_6034_(751.5, 64, 1.2);
			TestWorld.host().tick();
			MobItemAnimationHandler.AnimationFrame frame = MobItemAnimationHandler.syncedSpecialForPlayerCopy(twin);
			// Keeps only the first non-null animation name seen during the swing.
			shown = shown == null && frame != null ? frame.animation() : shown;
		}
		assertEquals("big_axe_swing", shown);
		// the cleave: 90% of the zombie's 3 and the axe's 9 (7 and iron's 2)
		assertEquals(20.0F - 0.9F * 12.0F, beside.m_21223_(), 1.0E-4F);
		axeman.m_146870_();
		target.m_146870_();
		beside.m_146870_();
		twin.m_146870_();
	}

	/** The melee goal of a mob, as the Mixin host would make it: its attack ready, its reach 2 blocks. */
	static MobItemMeleeAttackGoalMixin meleeGoal(PathfinderMob mob) {
		return new MobItemMeleeAttackGoalMixin() {
			{
				// Sets the goal's mob field, which the mixin handlers read.
				f_25540_ = mob;
			}

			@Override
			protected void m_25563_() {
			}

			@Override
			protected boolean m_25564_() {
				// The attack is always reported ready, so only the mixin's timing decides when a
				// hit happens.
				return true;
			}

			@Override
			protected double m_6639_(LivingEntity target) {
				// 4.0 stands for a reach of 2 blocks, so this value is the square of the reach.
				return 4.0D;
			}
		};
	}

	@Test
	void throughTheMeleeGoalMixinADaggerHitsAtItsImpactTickABowNever() throws Exception {
		TestWorld.host();
		// The mixin's private handlers are looked up by name and opened, so the test can call them
		// in the order the real goal would.
		Method tick = MobItemMeleeAttackGoalMixin.class.getDeclaredMethod("mangoMobItem$lockVanillaMeleeTick", CallbackInfo.class);
		Method attack = MobItemMeleeAttackGoalMixin.class.getDeclaredMethod("mangoMobItem$animationTimedMelee", LivingEntity.class, double.class, CallbackInfo.class);
		tick.setAccessible(true);
		attack.setAccessible(true);
		// The second item is expected to be a BowItem, for which no hit may land.
		for (Item held : List.of(TheMangoNewAdventModModItems.MANGO_DAGGER.get(), Items.f_42411_)) {
			Zombie zombie = TestWorld.zombie(760, 64, 0);
			Zombie victim = TestWorld.zombie(761, 64, 0);
			zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held));
			MobItemMeleeAttackGoalMixin goal = meleeGoal(zombie);
			List<Integer> hits = new ArrayList<>();
			for (int t = 0; t < 8; t++) {
				// MeleeAttackGoal.tick's head, then checkAndPerformAttack's head, and the vanilla hit unless canceled
				CallbackInfo tickInfo = new CallbackInfo("tick", true);
				tick.invoke(goal, tickInfo);
				CallbackInfo attackInfo = new CallbackInfo("checkAndPerformAttack", true);
				if (!tickInfo.isCancelled())
					attack.invoke(goal, victim, zombie.m_20280_(victim), attackInfo);
				if (!tickInfo.isCancelled() && !attackInfo.isCancelled())
					zombie.m_7327_(victim);
				if (victim.m_21223_() < 20.0F)
					hits.add(t);
				// Health is reset after each tick, so every entry in hits marks a separate blow.
				victim.m_21153_(20.0F);
			}
			// the dagger's first clip hits 4 ticks into the swing
			assertEquals(held instanceof BowItem ? List.of() : List.of(4), hits);
			zombie.m_146870_();
			victim.m_146870_();
		}
	}

	@Test
	void aBigWeaponSpinsAZombieButNotTheMimicThatCopiedIt() {
		// the test data tags the iron sword big_weapon_spin
		Zombie zombie = TestWorld.zombie(780.5, 64, 0.5);
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42392_));
		VoidMimicEntity mimic = VoidMimicTest.mimic(782.5, 64, 0.5);
		VoidMimicTest.morphInto(mimic, "minecraft:zombie");
		// The mimic copied the zombie's iron sword, yet it must not start the spin.
		assertSame(Items.f_42392_, mimic.m_21205_().m_41720_());
		Zombie victim = TestWorld.zombie(781.5, 64, 2.5);
		zombie.m_6710_(victim);
		mimic.m_6710_(victim);
		// A single tick is enough for the zombie's spin to begin.
		TestWorld.host().tick();
		assertTrue(MobTaggedSpinHandler.isActive(zombie));
		assertTrue(MobItemUseHandler.isCombatActionLocked(zombie));
		assertFalse(MobTaggedSpinHandler.isActive(mimic));
		zombie.m_146870_();
		mimic.m_146870_();
		victim.m_146870_();
	}

	@Test
	void aPlayerFormMimicReleasesACopiedChargedItemAfter20Ticks() {
		VoidMimicTest.floor(789, -1, 792, 8);
		ServerPlayer player = BlackHoleBombTest.stand(790.5, 0.5, 0.0F);
		// All main inventory slots are emptied before the bomb is added, so the bomb is the
		// player's only item.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		player.m_150109_().m_36054_(new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get()));
		VoidMimicEntity mimic = VoidMimicTest.mimic(790.5, 64, 6.5);
		VoidMimicTest.morphInto(mimic, "minecraft:player");
		// its first pick of an item to use comes 90 ticks after it copied the player, who stays its target in sight
		int held = 0;
		boolean released = false;
		for (int t = 0; t < 200 && !released; t++) {
			player.m_21153_(20.0F);
			player.m_6034_(790.5, 64, 0.5);
			mimic.m_6034_(790.5, 64, 6.5);
			mimic.m_6710_(player);
			TestWorld.host().tick();
			// held keeps the last use count seen while the bomb is in use. released becomes true
			// on the first tick the use has stopped after having started, so held ends at 20.
			boolean using = mimic.m_6117_() && mimic.m_21211_().m_150930_(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get());
			released = held > 0 && !using;
			held = using ? mimic.m_21252_() : held;
		}
		assertTrue(released);
		assertEquals(20, held);
		mimic.m_146870_();
	}

	@Test
	void aZombieWithCurioSlotsTakesACurio() {
		// the test data gives zombies a bracelet slot, as entity slot data does
		Zombie zombie = TestWorld.zombie(720, 64, 0);
		zombie.m_21553_(true);
		ItemEntity bracelet = new ItemEntity(TestWorld.level(), 720.5, 64, 0, new ItemStack(TheMangoNewAdventModModItems.MOMSBRACELET.get()));
		TestWorld.level().m_7967_(bracelet);
		// After 21 ticks the dropped bracelet must be gone from the world and sit in the first
		// bracelet slot.
		TestWorld.host().tick(21);
		assertTrue(bracelet.m_213877_());
		ItemStack worn = CuriosApi.getCuriosInventory(zombie).resolve().get().getCurios().get("bracelet").getStacks().getStackInSlot(0);
		assertSame(TheMangoNewAdventModModItems.MOMSBRACELET.get(), worn.m_41720_());
		zombie.m_146870_();
	}

	@Test
	void theClassifierTimesCliplessAndRangedItemsApartAndSortsUses() {
		TestWorld.host();
		Zombie zombie = TestWorld.zombie(730, 64, 0);
		ItemStack dagger = new ItemStack(TheMangoNewAdventModModItems.MANGO_DAGGER.get());
		zombie.m_21008_(InteractionHand.MAIN_HAND, dagger);
		zombie.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TheMangoNewAdventModModItems.MANGO_DAGGER.get()));
		assertTrue(MobItemClassifier.canUseBasicAttackAnimation(zombie, dagger));
		// The off-hand dagger does not get the basic attack animation, while the main-hand one
		// does.
		assertFalse(MobItemClassifier.canUseBasicAttackAnimation(zombie, zombie.m_21206_()));
		// the dagger's two clips: 20 ticks, hitting at 4 then 5
		assertEquals(List.of(20, 4, 20, 5), List.of(MobItemClassifier.meleeAttackInterval(dagger, 0), MobItemClassifier.meleeImpactTick(dagger, 0),
				MobItemClassifier.meleeAttackInterval(dagger, 1), MobItemClassifier.meleeImpactTick(dagger, 1)));
		// The iron sword is not timed by animation, unlike the dagger.
		assertFalse(MobItemClassifier.usesAnimationTimedMelee(new ItemStack(Items.f_42392_)));
		for (Item ranged : List.of(Items.f_42411_, TheMangoNewAdventModModItems.AMETHYST_CROSSBOW.get(), Items.f_42713_, TheMangoNewAdventModModItems.HEART_BUSTER.get()))
			assertTrue(MobItemClassifier.isRangedWeapon(new ItemStack(ranged)));
		assertFalse(MobItemClassifier.isRangedWeapon(dagger));
		Map<Item, MobItemClassifier.UseKind> kinds = Map.of(TheMangoNewAdventModModItems.WHIRLWIND_AXE.get(), MobItemClassifier.UseKind.EXTERNAL,
				TheMangoNewAdventModModItems.GREAT_WHIRLWIND_AXE.get(), MobItemClassifier.UseKind.EXTERNAL, TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get(),
				MobItemClassifier.UseKind.EXTERNAL, TheMangoNewAdventModModItems.HEART_BUSTER.get(), MobItemClassifier.UseKind.EXTERNAL,
				TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get(), MobItemClassifier.UseKind.CHARGED, TheMangoNewAdventModModItems.ICE_BALL.get(),
				MobItemClassifier.UseKind.INSTANT, TheMangoNewAdventModModItems.MANGO_DAGGER.get(), MobItemClassifier.UseKind.NONE);
		// The item is the failure message, so a wrong kind names the item.
		kinds.forEach((item, kind) -> assertEquals(kind, MobItemClassifier.classifyForAi(new ItemStack(item)), item.toString()));
		zombie.m_146870_();
	}

	@Test
	void aZombiesKatanaSlashesOnThePlayerKatanasComboTimings() {
		Zombie zombie = TestWorld.zombie(740, 64, 0);
		Zombie victim = TestWorld.zombie(743, 64, 0);
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()));
		zombie.m_6710_(victim);
		List<Integer> hitTicks = new ArrayList<>();
		boolean locked = false;
		for (int t = 0; t < 90; t++) {
			// 3 blocks apart: in the katana's reach, out of the zombie's own
			zombie.m_6034_(740, 64, 0);
			victim.m_6034_(743, 64, 0);
			victim.m_21153_(20.0F);
			TestWorld.host().tick();
			// The flag collects the lock over every tick, so one locked tick is enough.
			locked |= MobItemUseHandler.isCombatActionLocked(zombie);
			if (victim.m_21223_() < 20.0F)
				hitTicks.add(t);
		}
		assertTrue(locked);
		// slash 1 hits 13 ticks in, chains at 15; slashes 2-4 hit 9 in, slash 5 11 in, then the recovery
		assertEquals(List.of(0, 11, 26, 41, 58), hitTicks.subList(0, 5).stream().map(t -> t - hitTicks.get(0)).toList());
		zombie.m_146870_();
		victim.m_146870_();
	}
}
