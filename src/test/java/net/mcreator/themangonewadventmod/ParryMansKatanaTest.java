package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.DeflectingMessage;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.mcreator.themangonewadventmod.procedures.ParrysDisplayOverlayIngameProcedure;
import net.mcreator.themangonewadventmod.procedures.PostureDisplayOverlayIngameProcedure;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

class ParryMansKatanaTest {
	ServerPlayer player;
	TheMangoNewAdventModModVariables.PlayerVariables vars;

	@BeforeEach
	void holdKatana() {
		player = TestWorld.host().player();
		vars = player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		vars.active_guard_keybind = vars.guard_state = vars.parrys = false;
		for (String key : new String[] {"guard_count", "guard_count_timer", "posture_full"})
			player.getPersistentData().m_128473_(key);
		player.m_21195_(TheMangoNewAdventModModMobEffects.PARRY.get());
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()));
	}

	/** The DEFLECTING key's message, as the client sends it: 0 a press, 1 a release. */
	static void deflect(int type) {
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new DeflectingMessage(type, 0));
	}

	int parry() {
		MobEffectInstance parry = player.m_21124_(TheMangoNewAdventModModMobEffects.PARRY.get());
		return parry == null ? 0 : parry.m_19557_();
	}

	@Test
	void deflectPressesParryShorterEachTimeThenGuard() {
		int[] expected = {4, 3, 3, 2, 2};
		for (int press = 0; press < 5; press++) {
			deflect(0);
			assertTrue(vars.active_guard_keybind);
			assertTrue(vars.parrys);
			assertEquals(expected[press], parry());
			assertFalse(vars.guard_state);
			deflect(1);
			assertFalse(vars.active_guard_keybind);
			TestWorld.host().tick(5);
		}
		assertTrue(player.getPersistentData().m_128459_("posture_full") >= 4);
		// The sixth press within the count's window guards instead; a release lowers the guard.
		deflect(0);
		assertEquals(0, parry());
		assertTrue(vars.guard_state);
		deflect(1);
		assertFalse(vars.guard_state);
		// Ten ticks without a press start the count over.
		TestWorld.host().tick(10);
		assertEquals(0, player.getPersistentData().m_128459_("guard_count"));
		deflect(0);
		assertEquals(4, parry());
		// A press during PARRY guards; PARRY ending with the key still held guards a tick later.
		deflect(0);
		assertTrue(vars.guard_state);
		vars.guard_state = false;
		TestWorld.host().tick(5);
		assertEquals(0, parry());
		assertTrue(vars.guard_state);
	}

	@Test
	void deflectWithoutTheKatanaDoesNothing() {
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		deflect(0);
		assertFalse(vars.active_guard_keybind);
		assertEquals(0, parry());
		assertEquals(0, player.getPersistentData().m_128459_("guard_count"));
	}

	@Test
	void postureBreaksAtTwelveAndRecoversAPointASecond() {
		player.getPersistentData().m_128347_("posture_full", 12);
		assertTrue(SekiroPostureSystem.isPostureBroken(player));
		TestWorld.host().tick(20);
		assertEquals(11, player.getPersistentData().m_128459_("posture_full"));
		assertFalse(SekiroPostureSystem.isPostureBroken(player));
		vars.guard_state = true;
		assertTrue(SekiroPostureSystem.isGuarding(player));
	}

	@Test
	void katanaInTheMainHandKeepsLongReachAndTheOverlays() {
		TestWorld.host().tick();
		assertTrue(player.m_21023_(TheMangoNewAdventModModMobEffects.LONG_REACH.get()));
		assertTrue(ParrysDisplayOverlayIngameProcedure.execute(player));
		assertTrue(PostureDisplayOverlayIngameProcedure.execute(player));
		player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		assertFalse(ParrysDisplayOverlayIngameProcedure.execute(player));
		assertFalse(PostureDisplayOverlayIngameProcedure.execute(player));
	}
}
