/*
 * Tests the Your Best Friend charm through the local player and the use key. Holding use with
 * empty hands starts a charge, releasing the key dashes the player, a mob ahead takes the hit, and
 * a 40-tick cooldown follows. Animation names are read back from the packets recorded on
 * YourBestFriendNetwork.CHANNEL, so tests expect sequences such as jarona_move_start,
 * jarona_move_started, jarona_move_on and stop. wearer puts the charm in the charm curio slot,
 * empties both hands and faces the player along +z; holdUse presses and releases the key around a
 * run of ticks. Other tests cover a hit taken mid-dash, which is blocked and pins the player for
 * 30 ticks, and filling a hand during the charge, which cancels it. takeItOff runs after each test
 * to release the key and empty the charm slot.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.client.BlurEffect;
import net.mcreator.themangonewadventmod.client.JaronaAuraRenderer;
import net.mcreator.themangonewadventmod.client.ShakeManager;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.YourBestFriendNetwork;
import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class YourBestFriendTest {
	/**
	 * Read once when the class loads, so every test presses the same key object.
	 */
	static final KeyMapping USE = TestWorld.host().client.f_91066_.f_92095_;

	/** The local player wearing Your Best Friend, hands empty, facing +z. */
	static ServerPlayer wearer(double x) {
		ServerPlayer player = CurioGearTest.playerAt(x, 0.5);
		player.m_146922_(0.0F);
		player.m_146926_(0.0F);
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		D10Test.holdInBothTwins(ItemStack.f_41583_);
		player.m_36335_().m_41527_(item());
		CurioGearTest.slot(player, "charm").setStackInSlot(0, new ItemStack(item()));
		// Clearing the list means animations() sees only packets sent after this setup.
		YourBestFriendNetwork.CHANNEL.delivered.clear();
		return player;
	}

	static Item item() {
		return TheMangoNewAdventModModItems.YOUR_BEST_FRIEND.get();
	}

	static List<String> animations() {
		// Keeps only AnimationPacket messages, in the order they were delivered, so get(1) is the
		// second animation sent.
		return YourBestFriendNetwork.CHANNEL.delivered.stream().filter(YourBestFriendNetwork.AnimationPacket.class::isInstance)
				.map(m -> ((YourBestFriendNetwork.AnimationPacket) m).getAnimation()).toList();
	}

	/** Holds the use key for the ticks given, then lets it go. */
	static void holdUse(int ticks) {
		USE.m_7249_(true);
		TestWorld.host().tick(ticks);
		USE.m_7249_(false);
		// One tick after the release lets the release be handled before the caller checks.
		TestWorld.host().tick();
	}

	static double horizontalSpeed(ServerPlayer player) {
		return Math.hypot(player.m_20184_().f_82479_, player.m_20184_().f_82481_);
	}

	@AfterEach
	void takeItOff() {
		USE.m_7249_(false);
		ServerPlayer player = CurioGearTest.playerAt(8300.5, 0.5);
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		CurioGearTest.slot(player, "charm").setStackInSlot(0, ItemStack.f_41583_);
		// Two ticks pass after the slot is emptied, before the next test begins.
		TestWorld.host().tick(2);
	}

	@Test
	void holdingAndReleasingUseDashesIntoTheLookedAtMob() {
		ServerPlayer player = wearer(8000.5);
		Zombie zombie = TestWorld.zombie(8000.5, 64, 7.5);
		// Zeroing this attribute makes the health change exact: 20 down to 2, an 18-point hit.
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		USE.m_7249_(true);
		TestWorld.host().tick();
		assertEquals(List.of("jarona_move_start"), animations());
		assertTrue(JaronaAuraRenderer.isCharging(TestWorld.host().client.f_91074_.m_19879_()));
		// After ten held ticks in all, jarona_move_started is the second animation sent.
		TestWorld.host().tick(9);
		assertEquals("jarona_move_started", animations().get(1));
		USE.m_7249_(false);
		TestWorld.host().tick();
		assertEquals("jarona_move_on", animations().get(2));
		// On release the horizontal speed is exactly 1.35, and almost all of it is along z,
		// because the player faces +z with the zombie ahead.
		assertEquals(1.35D, horizontalSpeed(player), 1e-9);
		assertTrue(player.m_20184_().f_82481_ > 1.3D, "towards the zombie");
		// Waits up to 10 ticks for the zombie's health to leave 20.
		for (int i = 0; i < 10 && zombie.m_21223_() == 20.0F; i++)
			TestWorld.host().tick();
		assertEquals(2.0F, zombie.m_21223_(), 1e-4);
		assertTrue(YourBestFriendNetwork.CHANNEL.delivered.stream().anyMatch(YourBestFriendNetwork.DamageNumberPacket.class::isInstance));
		assertTrue(BlurEffect.isActive() && ShakeManager.isShaking());
		assertEquals("stop", animations().get(animations().size() - 1));
		assertTrue(horizontalSpeed(player) < 0.2D, "the dash ends at the hit");
		zombie.m_146870_();
		// A 40-tick cooldown follows.
		assertTrue(player.m_36335_().m_41519_(item()));
		int played = animations().size();
		// holdUse(1) uses 2 ticks and 38 more follow, so the cooldown must be over exactly 40
		// ticks after the check above.
		holdUse(1);
		assertEquals(played, animations().size(), "no charge while cooling down");
		TestWorld.host().tick(38);
		assertFalse(player.m_36335_().m_41519_(item()));
		assertFalse(BlurEffect.isActive() || ShakeManager.isShaking());
	}

	@Test
	void aHitMidDashHoldsThePlayerFor30Ticks() {
		ServerPlayer player = wearer(8100.5);
		// With no mob ahead, a 10-tick hold still starts the 1.35 dash.
		holdUse(10);
		assertEquals(1.35D, horizontalSpeed(player), 1e-9);
		TestWorld.host().tick(2);
		player.f_19802_ = 0;
		float health = player.m_21223_();
		// A 1-point hit taken two ticks into the dash must be blocked: no health is lost,
		// jarona_move_block is sent and the cooldown starts.
		player.m_6469_(player.m_269291_().m_269264_(), 1.0F);
		float taken = health - player.m_21223_();
		assertEquals("jarona_move_block", animations().get(animations().size() - 1));
		assertTrue(player.m_36335_().m_41519_(item()));
		TestWorld.host().tick();
		// The position one tick after the hit must stay fixed for 28 more ticks. The next tick, 30
		// after the hit, sends stop.
		Vec3 held = player.m_20182_();
		TestWorld.host().tick(28);
		assertEquals(held.f_82479_, player.m_20185_(), 1e-9);
		assertEquals(held.f_82481_, player.m_20189_(), 1e-9);
		assertEquals("jarona_move_block", animations().get(animations().size() - 1));
		TestWorld.host().tick();
		assertEquals("stop", animations().get(animations().size() - 1));
		assertEquals(0.0F, taken, "the blocked hit deals no damage");
	}

	@Test
	void aFilledHandCancelsTheCharge() {
		ServerPlayer player = wearer(8200.5);
		USE.m_7249_(true);
		TestWorld.host().tick(3);
		// An ingot placed in both hands three ticks into the charge ends the charge on the next
		// tick with stop.
		D10Test.holdInBothTwins(new ItemStack(TheMangoNewAdventModModItems.MANGO_INGOT.get()));
		TestWorld.host().tick();
		assertEquals(List.of("jarona_move_start", "stop"), animations());
		assertFalse(JaronaAuraRenderer.isCharging(TestWorld.host().client.f_91074_.m_19879_()));
		assertFalse(player.m_36335_().m_41519_(item()), "a canceled charge leaves no cooldown");
		D10Test.holdInBothTwins(ItemStack.f_41583_);
	}
}
