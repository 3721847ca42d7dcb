/*
 * Tests the mod's key mappings against the client options and the packet handler's delivered log.
 * The first test checks the seven mod keys' default names in options order. The second presses
 * jump, sniping zoom and roll twice each, then ticks, and expects one message per press, with zoom
 * also sending on release. The third presses deflect with the katana in both twins and checks the
 * guard flag and a 4-tick Parry effect, then releases it and cleans up.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModKeyMappings;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.JumpKeyMessage;
import net.mcreator.themangonewadventmod.network.RollkeyMessage;
import net.mcreator.themangonewadventmod.network.SnipingZoomMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

class KeyMappingsTest {
	static long delivered(Class<?> type) {
		// The log is shared by the whole run, so the tests compare counts taken before and after
		// rather than absolute totals.
		return TheMangoNewAdventModMod.PACKET_HANDLER.delivered.stream().filter(type::isInstance).count();
	}

	@Test
	void theSevenKeysAreListedWithTheirDefaults() {
		// Filtering keeps the options array's order, so the expected list below must follow that
		// order.
		List<String> keys = Arrays.stream(TestWorld.host().client.f_91066_.f_92059_).filter(k -> k.m_90860_().startsWith("key.the_mango_new_advent_mod."))
				.map(k -> k.m_90863_().getString()).toList();
		assertEquals(List.of("Space", "Left Shift", "R", "V", "B", "X", "C"), keys);
	}

	@Test
	void jumpZoomAndRollPressesReachTheServerOncePerPressAndZoomsReleaseToo() {
		for (KeyMapping key : List.of(TheMangoNewAdventModModKeyMappings.JUMP_KEY, TheMangoNewAdventModModKeyMappings.SNIPING_ZOOM, TheMangoNewAdventModModKeyMappings.ROLLKEY)) {
			// Any key that is neither jump nor roll is the sniping zoom.
			Class<?> message = key == TheMangoNewAdventModModKeyMappings.JUMP_KEY ? JumpKeyMessage.class : key == TheMangoNewAdventModModKeyMappings.ROLLKEY ? RollkeyMessage.class : SnipingZoomMessage.class;
			long before = delivered(message);
			key.m_7249_(true);
			// The second press while the key is already down must not send a second message.
			key.m_7249_(true);
			TestWorld.host().tick();
			assertEquals(before + 1, delivered(message), "a held key sends once");
			key.m_7249_(false);
			// Releasing adds one more message for zoom only, for a total of before + 2; jump and
			// roll stay at before + 1.
			assertEquals(before + (message == SnipingZoomMessage.class ? 2 : 1), delivered(message));
		}
	}

	@Test
	void theDeflectKeyWithTheKatanaGuardsUntilReleased() {
		ServerPlayer player = TestWorld.host().player();
		D10Test.holdInBothTwins(new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()));
		// guard_count starts at 0 in the player's persistent data before the press.
		player.getPersistentData().m_128347_("guard_count", 0);
		TheMangoNewAdventModModKeyMappings.DEFLECTING.m_7249_(true);
		assertTrue(ParryMansTalismanTest.vars(player).active_guard_keybind);
		assertEquals(4, player.m_21124_(TheMangoNewAdventModModMobEffects.PARRY.get()).m_19557_());
		TheMangoNewAdventModModKeyMappings.DEFLECTING.m_7249_(false);
		assertFalse(ParryMansTalismanTest.vars(player).active_guard_keybind || ParryMansTalismanTest.vars(player).guard_state);
		D10Test.holdInBothTwins(ItemStack.f_41583_);
		// Five ticks with empty hands outlast the 4-tick Parry effect before the next test.
		TestWorld.host().tick(5);
	}
}
