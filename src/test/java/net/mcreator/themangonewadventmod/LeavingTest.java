/*
 * With Isaac's head and brimstone worn and C held for three ticks, the player leaves the world.
 * The next three ticks must neither throw nor add to the packet handler's delivered log. Leaving
 * cannot be undone in the shared test world, so this test sits in its own class.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;

/** Leaving ends the world for the rest of its JVM, so it stands alone. */
class LeavingTest {
	@Test
	void leavingTheWorldWithCHeldSendsNothingAndThrowsNothing() {
		ServerPlayer player = IsaacsHeadTest.stand(7300.5);
		IsaacsHeadTest.wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		IsaacsHeadTest.wear(player, "curio", TheMangoNewAdventModModItems.BRIMSTONE);
		IsaacsHeadTest.holdC(true);
		TestWorld.host().tick(3);
		// The baseline is taken after C has been held, so any later message would show up as
		// growth.
		int delivered = TheMangoNewAdventModMod.PACKET_HANDLER.delivered.size();
		TestWorld.host().leaveWorld();
		assertDoesNotThrow(() -> TestWorld.host().tick(3));
		assertEquals(delivered, TheMangoNewAdventModMod.PACKET_HANDLER.delivered.size());
	}
}
