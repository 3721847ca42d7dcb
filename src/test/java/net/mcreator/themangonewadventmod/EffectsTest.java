/*
 * Checks four of the mod's effects through their results on a zombie and on the host player. It
 * covers attribute values while an effect lasts and after it ends, Berserk's extra damage and heal
 * on kill, the timing of Electric Shock hits, the damage type Bleeding uses, and the guard change
 * that Parry queues when it runs out. Effects are given short durations, and host ticks carry them
 * past expiry. Results are read through attribute values, health and the player's capability
 * variables.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;

class EffectsTest {
	@Test
	void attributeModifiersHoldWhileActiveAndEndWithTheEffect() {
		Zombie zombie = TestWorld.zombie(100, 64, 0);
		ServerPlayer player = TestWorld.host().player();
		// Berserk lasts 3 ticks and Defense Reduction lasts 5, so ticking 3 and then 2 checks the
		// state after each one ends in turn.
		zombie.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BERSERK.get(), 3, 0));
		zombie.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get(), 5, 0));
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MUSHROOMIZED.get(), 3, 1));
		// Berserk keeps 70% armor and adds 0.5 knockback resistance; Defense Reduction takes 4 armor.
		assertEquals(0.0D, zombie.m_21133_(Attributes.f_22284_), 1e-9);
		assertEquals(0.5D, zombie.m_21133_(Attributes.f_22278_), 1e-9);
		// Mushroomized at amplifier 1: attack speed x2.15, movement x1.4.
		assertEquals(4.0D * 2.15D, player.m_21133_(Attributes.f_22283_), 1e-9);
		assertEquals(0.1D * 1.4D, player.m_21133_(Attributes.f_22279_), 1e-9);
		TestWorld.host().tick(3);
		assertEquals(0.0D, zombie.m_21133_(Attributes.f_22278_), 1e-9);
		assertEquals(4.0D, player.m_21133_(Attributes.f_22283_), 1e-9);
		// Defense Reduction still holds after Berserk ends, so the value stays at 0 until the
		// fifth tick.
		assertEquals(0.0D, zombie.m_21133_(Attributes.f_22284_), 1e-9);
		TestWorld.host().tick(2);
		assertEquals(2.0D, zombie.m_21133_(Attributes.f_22284_), 1e-9);
		assertFalse(zombie.m_21023_(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get()));
	}

	@Test
	void berserkAddsDamageByMissingHealthAndHealsOnKill() {
		ServerPlayer player = TestWorld.host().player();
		Zombie zombie = TestWorld.zombie(200, 64, 0);
		// With the zombie's f_22284_ base set to 0, the health it loses equals the hit's damage.
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BERSERK.get(), 200, 0));
		player.m_5706_(zombie);
		// At full health the hit does 1.3.
		assertEquals(20.0F - 1.3F, zombie.m_21223_(), 1e-4);
		// At 45% health the attacker is five stages down: +55%.
		player.m_21153_(9.0F);
		zombie.f_19802_ = 0;
		player.m_5706_(zombie);
		assertEquals(20.0F - 1.3F - 1.55F, zombie.m_21223_(), 1e-4);
		// One health left makes the next hit a kill, and the player's health rises by 2, from 9 to
		// 11.
		zombie.m_21153_(1.0F);
		zombie.f_19802_ = 0;
		player.m_5706_(zombie);
		assertFalse(zombie.m_6084_());
		assertEquals(9.0F + 2.0F, player.m_21223_(), 1e-4);
		// The effect is removed and health restored so the shared player starts the next test as
		// before.
		player.m_21195_(TheMangoNewAdventModModMobEffects.BERSERK.get());
		player.m_21153_(20.0F);
	}

	@Test
	void electricShockHitsEveryTenTicksAndBleedingUsesTheBleedType() {
		Zombie shocked = TestWorld.zombie(300, 64, 0);
		shocked.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get(), 60, 2));
		List<Integer> hitTicks = new ArrayList<>();
		float last = shocked.m_21223_();
		// Each tick whose health is lower than the tick before records the zombie's own tick
		// count.
		for (int i = 0; i < 40; i++) {
			TestWorld.host().tick();
			if (shocked.m_21223_() < last)
				hitTicks.add(shocked.f_19797_);
			last = shocked.m_21223_();
		}
		// Any 40 consecutive tick counts contain exactly four multiples of 10, for example 10, 20,
		// 30 and 40. Four hits that each fall on one of them show one hit every 10 ticks.
		assertEquals(4, hitTicks.size());
		hitTicks.forEach(t -> assertEquals(0, t % 10));

		ResourceKey<net.minecraft.world.damagesource.DamageType> bleed = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("the_mango_new_advent_mod", "bleed"));
		Zombie bleeding = TestWorld.zombie(310, 64, 0);
		List<DamageSource> sources = new ArrayList<>();
		// Records the source of every hurt event for the bleeding zombie only. The listener stays
		// on the bus afterwards but ignores other entities.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, e -> {
			if (e.getEntity() == bleeding)
				sources.add(e.getSource());
		});
		bleeding.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLEEDING.get(), 200, 0));
		TestWorld.host().tick(150);
		assertFalse(sources.isEmpty());
		// Every recorded hit must use the bleed damage type.
		sources.forEach(s -> assertTrue(s.m_276093_(bleed)));
		assertTrue(bleeding.m_21223_() < 20.0F);
	}

	@Test
	void parryExpiryRaisesTheGuardATickLaterWhileTheKeyIsHeld() {
		ServerPlayer player = TestWorld.host().player();
		TheMangoNewAdventModModVariables.PlayerVariables vars = player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		vars.active_guard_keybind = true;
		vars.guard_state = false;
		// A 4-tick Parry, with the guard key marked as held and the guard down.
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.PARRY.get(), 4, 1, false, false));
		// After three ticks the effect is still on and the guard is unchanged.
		TestWorld.host().tick(3);
		assertTrue(player.m_21023_(TheMangoNewAdventModModMobEffects.PARRY.get()));
		assertFalse(vars.guard_state);
		// The queued work runs at the end of the server tick in which the effect ran out.
		TestWorld.host().tick();
		assertFalse(player.m_21023_(TheMangoNewAdventModModMobEffects.PARRY.get()));
		assertTrue(vars.guard_state);
		vars.active_guard_keybind = false;
		vars.guard_state = false;
		// The same expiry with the key released must leave the guard down.
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.PARRY.get(), 2, 1, false, false));
		TestWorld.host().tick(4);
		assertFalse(vars.guard_state);
	}
}
