/*
 * Exercises the Nightfarer's Pendant worn in the necklace curio slot. hit() puts a pendant or the
 * empty stack in that slot on a test player at a given x and applies 100 damage. downed() reads
 * the flag the pendant leaves in the player's persistent data. cleanUp() respawns the player and
 * clears the client pose and the slot, so the next case starts standing and unequipped. One case
 * checks that a fatal hit downs the wearer until a second lethal hit, and the other checks that a
 * player's attack revives the wearer while a zombie's does not.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

class NightfarersPendantTest {
	/** The local player at x, wearing the pendant or not, after 100 damage. */
	static ServerPlayer hit(double x, boolean worn) {
		ServerPlayer player = CurioGearTest.playerAt(x, 0.5);
		// A fresh pendant or the empty stack goes into slot 0, so a pendant left by an earlier
		// case never carries over.
		CurioGearTest.slot(player, "necklace").setStackInSlot(0, worn ? new ItemStack(TheMangoNewAdventModModItems.NIGHTFARERS_PENDANT.get()) : ItemStack.f_41583_);
		// Zeroed right before the damage call, as it is before every later hit in these tests.
		player.f_19802_ = 0;
		// 100 points is far above a player's default 20 health, so without the pendant this hit
		// kills, as the not-worn case asserts.
		player.m_6469_(player.m_269291_().m_287172_(), 100.0F);
		return player;
	}

	static boolean downed(ServerPlayer player) {
		// An absent key reads as false, so a player who was never downed is reported as standing.
		return player.getPersistentData().m_128471_("nightfarer_downed");
	}

	/** The dead player respawns, the pendant is taken off and the client's player stands again. */
	static void cleanUp(ServerPlayer player) {
		TestWorld.host().server.m_6846_().m_11236_(player, false);
		// Null clears the lying pose the pendant gave the client-side player.
		TestWorld.host().client.f_91074_.setForcedPose(null);
		// The slot is cleared on the host's current player rather than the argument, since a
		// vanilla respawn replaces the player object.
		CurioGearTest.slot(TestWorld.host().player(), "necklace").setStackInSlot(0, ItemStack.f_41583_);
	}

	@Test
	void fatalDamageDownsTheWearerWhoLiesStillUntilASecondLethalHit() {
		ServerPlayer player = hit(9000.5, true);
		assertTrue(player.m_6084_());
		// The pendant turns the lethal hit into exactly 1 health left.
		assertEquals(1.0F, player.m_21223_());
		assertTrue(downed(player));
		assertEquals(Pose.SWIMMING, player.getForcedPose());
		assertEquals(Pose.SWIMMING, TestWorld.host().client.f_91074_.getForcedPose(), "its client twin lies too");
		// A motion of 0.5 on x and z is set and one tick passes; x still at 9000.5 shows the
		// downed player is held in place.
		player.m_20334_(0.5D, 0.0D, 0.5D);
		TestWorld.host().tick();
		assertEquals(9000.5D, player.m_20185_(), 1e-9, "it does not move");
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_287172_(), 100.0F);
		// The second lethal hit, with the pendant still worn, is not absorbed again.
		assertFalse(player.m_6084_(), "a downed player dies");
		cleanUp(player);
		// Not worn, the player dies.
		player = hit(9100.5, false);
		assertFalse(player.m_6084_());
		cleanUp(player);
	}

	@Test
	void anotherPlayersAttackRevivesADownedWearerAndAZombiesHitDoesNot() {
		ServerPlayer player = hit(9200.5, true);
		ServerPlayer other = new ServerPlayer(TestWorld.level());
		other.m_6034_(9201.5, 64, 0.5);
		// The other player stands one block away on x and attacks the downed wearer.
		other.m_5706_(player);
		// The revive sets health to 6 instead of taking the attack's damage.
		assertEquals(6.0F, player.m_21223_(), "revived, not hurt");
		assertFalse(downed(player));
		assertNull(player.getForcedPose());
		assertNull(TestWorld.host().client.f_91074_.getForcedPose(), "its client twin stands too");
		player.f_19802_ = 0;
		player.m_6469_(player.m_269291_().m_287172_(), 100.0F);
		// A fresh lethal hit downs the wearer again, so the zombie below attacks a downed player.
		assertTrue(downed(player));
		player.f_19802_ = 0;
		Zombie zombie = TestWorld.zombie(9202.5, 64, 0.5);
		zombie.m_7327_(player);
		assertFalse(player.m_6084_(), "a zombie's hit is taken as usual");
		// The zombie is removed so later tests in the shared world do not meet it.
		zombie.m_146870_();
		cleanUp(player);
	}
}
