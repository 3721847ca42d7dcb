/*
 * Tests the tetanus effect by stage, where stage n is amplifier n-1 applied for 100000 ticks.
 * Failed interactions grow with the stage, only the server rolls a failure, forced poses and a cut
 * to f_22279_ come only at high stages, a downed pendant wearer keeps lying, and client chat is
 * garbled from stage 2 on. Each test removes the effect before it ends.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

class TetanusTest {
	static MobEffectInstance tetanus(int amplifier) {
		return new MobEffectInstance(TheMangoNewAdventModModMobEffects.TETANUS.get(), 100000, amplifier);
	}

	/**
	 * Tries 400 interactions with the target, ticking the level between tries, and counts the FAIL
	 * results.
	 */
	static int failedInteractions(ServerPlayer player, Zombie target) {
		int failed = 0;
		for (int i = 0; i < 400; i++) {
			if (player.m_36157_(target, InteractionHand.MAIN_HAND) == InteractionResult.FAIL)
				failed++;
			TestWorld.level().tick();
		}
		return failed;
	}

	@Test
	void interactionFailuresGrowWithTheStage() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(500, 64, 0);
		// The zombie is 10 blocks away. Only FAIL is counted, so other outcomes of a distant
		// interaction do not matter, and without the effect none may fail.
		Zombie target = TestWorld.zombie(510, 64, 0);
		assertEquals(0, failedInteractions(player, target));
		player.m_7292_(tetanus(0));
		int stageOne = failedInteractions(player, target);
		player.m_21195_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		player.m_7292_(tetanus(3));
		int stageFour = failedInteractions(player, target);
		player.m_21195_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		// Bands around the expected rate over 400 tries: 20% expects 80 and allows 40 to 120,
		// while 50% expects 200 and allows 160 to 240.
		assertTrue(stageOne > 40 && stageOne < 120, "stage 1 fails about 20%: " + stageOne);
		assertTrue(stageFour > 160 && stageFour < 240, "stage 4 fails about 50%: " + stageFour);
		// The failures also left particles in the player's level.
		assertFalse(player.m_9236_().particles.isEmpty());
	}

	@Test
	void theClientLeavesTheFailureRollToTheServer() {
		ServerPlayer player = TestWorld.host().player();
		player.m_7292_(tetanus(3));
		// One tick lets the effect reach the local player, which the next assertion checks.
		TestWorld.host().tick();
		LocalPlayer local = TestWorld.host().client.f_91074_;
		assertNotNull(local.m_21124_(TheMangoNewAdventModModMobEffects.TETANUS.get()));
		// The zombie is made in the client's level, never added, and placed 2 blocks from the
		// local player. At stage 4, 100 client-side interactions must never fail, so the roll
		// happens only on the server.
		Zombie seen = EntityType.f_20501_.m_20615_(TestWorld.host().client.f_91073_);
		seen.m_6034_(local.m_20185_() + 2.0D, local.m_20186_(), local.m_20189_());
		int failed = 0;
		for (int i = 0; i < 100; i++) {
			if (local.m_36157_(seen, InteractionHand.MAIN_HAND) == InteractionResult.FAIL)
				failed++;
			TestWorld.host().tick();
		}
		player.m_21195_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		TestWorld.host().tick();
		assertEquals(0, failed);
	}

	@Test
	void strongSpasmsAndRigidityComeOnlyAtHighStages() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(600, 64, 0);
		player.m_7292_(tetanus(1));
		boolean forced = false;
		// forced records any of the 250 ticks that had a forced pose; at stage 2 there must be
		// none.
		for (int i = 0; i < 250; i++) {
			TestWorld.host().tick();
			forced |= player.getForcedPose() != null;
		}
		assertFalse(forced);
		// f_22279_ stays at 0.1 at stage 2, drops to a quarter, 0.025, at stage 4, and returns to
		// 0.1 once the effect is removed.
		assertEquals(0.1D, player.m_21133_(Attributes.f_22279_), 1e-9);
		player.m_21195_(TheMangoNewAdventModModMobEffects.TETANUS.get());

		player.m_7292_(tetanus(3));
		TestWorld.host().tick();
		assertEquals(0.025D, player.m_21133_(Attributes.f_22279_), 1e-9);
		// Waits at most 200 ticks and stops at the first forced pose.
		for (int i = 0; i < 200 && !forced; i++) {
			TestWorld.host().tick();
			forced = player.getForcedPose() != null;
		}
		assertTrue(forced);
		player.m_21195_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		TestWorld.host().tick();
		// One tick after removal, the forced pose is gone.
		assertNull(player.getForcedPose());
		assertEquals(0.1D, player.m_21133_(Attributes.f_22279_), 1e-9);
	}

	@Test
	void aDownedPendantWearerKeepsLyingThroughTheSpasms() {
		// The downed wearer is held in SWIMMING; every one of 200 ticks at stage 4 must keep that
		// pose rather than a spasm's.
		ServerPlayer player = NightfarersPendantTest.hit(9300.5, true);
		player.m_7292_(tetanus(3));
		for (int i = 0; i < 200; i++) {
			TestWorld.host().tick();
			assertEquals(Pose.SWIMMING, player.getForcedPose(), "tick " + i);
		}
		// Resets f_19802_ and deals 100 through m_6469_ before the pendant test's own cleanUp.
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_287172_(), 100.0F);
		NightfarersPendantTest.cleanUp(player);
	}

	@Test
	void clientChatIsGarbledFromStageTwo() {
		LocalPlayer local = TestWorld.host().client.f_91074_;
		String message = "the quick brown fox jumps over the lazy dog again and again";
		// Sends the message with no effect, at stage 1, and at stage 2, then sends a command at
		// stage 2. sentChat keeps them in order: indices 0 and 1 are intact, 2 is garbled, and the
		// command at 3 is untouched.
		local.f_108617_.m_246175_(message);
		local.m_7292_(tetanus(0));
		local.f_108617_.m_246175_(message);
		local.m_21195_(TheMangoNewAdventModModMobEffects.TETANUS.get());
		local.m_7292_(tetanus(1));
		local.f_108617_.m_246175_(message);
		local.f_108617_.m_246175_("/help me now");
		assertEquals(message, local.f_108617_.sentChat.get(0));
		assertEquals(message, local.f_108617_.sentChat.get(1));
		assertNotEquals(message, local.f_108617_.sentChat.get(2));
		assertEquals("/help me now", local.f_108617_.sentChat.get(3));
	}
}
