/*
 * Checks the mod's player-variable capability. Values changed on the server player reach the
 * client twin only after syncPlayerVariables, and they carry over when the server's player list
 * replaces the player with a new object. vars gives null for an entity without the capability.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import example.ExampleHost;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.PlayerVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

class PlayerVariablesTest {
	static PlayerVariables vars(Entity entity) {
		return entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void serverValueReachesTheClientAndSurvivesRespawn() {
		ExampleHost host = TestWorld.host();
		ServerPlayer player = host.player();
		PlayerVariables server = vars(player);
		server.parryFlashMaxTime = 7;
		server.hasParryCharm = true;
		// The client copy must still differ before syncing, so the later match proves the sync
		// carried the value.
		assertNotEquals(7.0D, vars(host.client.f_91074_).parryFlashMaxTime);
		server.syncPlayerVariables(player);
		assertEquals(7.0D, vars(host.client.f_91074_).parryFlashMaxTime);
		assertTrue(vars(host.client.f_91074_).hasParryCharm);

		// With false, m_11236_ hands back a different ServerPlayer; the values must be on it and
		// host.player() must now return it.
		ServerPlayer respawned = host.server.m_6846_().m_11236_(player, false);
		assertNotSame(player, respawned);
		assertEquals(7.0D, vars(respawned).parryFlashMaxTime);
		assertTrue(vars(respawned).hasParryCharm);
		assertSame(respawned, host.player());
	}
}
