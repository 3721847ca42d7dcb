/*
 * Drives the big weapons through whole server and client ticks of the shared host. It covers the
 * big hammer's three-step combo while attack is held, and the big scythe's alternating sweeps and
 * its wheat harvest on right click. It also covers the spin weapon's held use with its slowdown,
 * sweep hits, whooshes and cooldown, and the big axe's hold pose beneath the shared
 * player-animation layer. The tests that arm the player do so at x values 100 apart from 6000,
 * with their dummies or crops beside them. Melee.clip gives each clip a marker number that
 * Melee.pose reports while that clip plays on the local player.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.mcreator.themangonewadventmod.handler.BigWeaponSpinHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;

import net.minecraft.client.CameraType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class BigWeaponsTest {
	@AfterEach
	void disarm() {
		// Runs after every test, passed or failed, so the next one starts from a cleared state.
		Melee.disarm();
	}

	@Test
	void holdingAttackWithABigHammerRunsTheThreeStepComboAndTheClientPlaysIt() {
		Melee.clip("big_hammer_swing", 22, 1);
		Melee.clip("big_hammer_swing_two", 20, 2);
		Melee.clip("big_hammer_swing_smash", 24, 3);
		Melee.clip("big_hammer_hold", 0, 9);
		ServerPlayer player = Melee.arm(Items.f_42386_, 6000);
		// Reset so that the 8.0 checked later comes from this combo alone.
		Melee.variables(player).shake = 0;
		Zombie front = Melee.dummy(6000.5, 2.5);
		// 95 degrees off the facing: outside a normal swing's 78, inside the smash's 100.
		Zombie side = Melee.dummy(6000.5 + 2 * Math.sin(Math.toRadians(95)), 0.5 + 2 * Math.cos(Math.toRadians(95)));
		// The sound counts are read before the combo, so the checks below compare differences
		// only.
		long swings = Melee.sounds("hammer_swing"), slams = Melee.sounds("hammer_slam");
		TestWorld.host().tick(3);
		assertEquals(9.0F, Melee.pose(Melee.local()), "the hold pose shows while the hammer is held");
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		// Attack speed 4 over 0.8 plays five animation ticks a tick: the first step hits at animation tick 15.
		TestWorld.host().tick(4);
		// 200 health less 2 for the first step.
		assertEquals(198.0F, front.m_21223_());
		assertEquals(1.0F, Melee.pose(Melee.local()), 1e-4, "the first swing plays on the hammer layer");
		TestWorld.host().tick(11);
		// Three steps of 2 each leave 194 on the front dummy, while the side dummy loses 2 to the
		// smash alone. The sound counts show two swings and one slam.
		assertEquals(194.0F, front.m_21223_(), "one hit per step");
		assertEquals(198.0F, side.m_21223_(), "only the smash reaches it");
		assertEquals(2, Melee.sounds("hammer_swing") - swings);
		assertEquals(1, Melee.sounds("hammer_slam") - slams);
		assertEquals(8.0D, Melee.variables(player).shake);
		TestWorld.host().tick(25);
		// Twenty-five more ticks with the key still held add no hit.
		assertEquals(194.0F, front.m_21223_(), "a smash ending with the key held waits for a release");
		assertEquals(9.0F, Melee.pose(Melee.local()), 1e-4, "told to return, the client fades back to the hold pose");
		// Emptying the client player's main hand is enough for the layer to clear within three
		// ticks.
		Melee.local().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		TestWorld.host().tick(3);
		assertEquals(0.0F, Melee.pose(Melee.local()), "switching items clears the layer");
	}

	static Zombie at(double x, double degrees, double distance) {
		// The angle runs from +z toward +x around the centre of the player's block. at(6100, 85,
		// 2) lands near (6102.49, 0.67) and at(6100, 100, 2) near (6102.47, 0.15), one on each
		// side of z = 0.5.
		return Melee.dummy(x + 0.5 + distance * Math.sin(Math.toRadians(degrees)), 0.5 + distance * Math.cos(Math.toRadians(degrees)));
	}

	@Test
	void bigScytheSwingsAlternateAndSweepTheFrontHalfPlane() {
		Melee.clip("the_big_scythe_swing", 20, 1);
		Melee.clip("the_big_scythe_swing_two", 20, 2);
		Melee.clip("the_big_scythe_hold", 0, 9);
		Melee.arm(Items.f_42389_, 6100);
		Zombie side = at(6100, 85, 2), behind = at(6100, 100, 2);
		TestWorld.host().tick(3);
		assertEquals(9.0F, Melee.pose(Melee.local()), "the hold pose in third person");
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		// Five animation ticks a tick: a swing lasts 4 ticks and its sweep lands at animation tick 11, on its third.
		// The press reaches the server at the end of the first tick.
		TestWorld.host().tick(3);
		// Still 200 after three ticks, because the first sweep lands on the fourth.
		assertEquals(200.0F, side.m_21223_());
		TestWorld.host().tick();
		assertEquals(199.0F, side.m_21223_());
		StringBuilder poses = new StringBuilder();
		for (int i = 0; i < 9; i++) {
			TestWorld.host().tick();
			float pose = Melee.pose(Melee.local());
			// Only the two swing markers are recorded; ticks showing the hold pose or none add no
			// digit.
			if (pose == 1.0F || pose == 2.0F)
				poses.append((int) pose);
		}
		// The pattern needs a second swing followed by a first one again: "12" fails, while "121"
		// passes.
		assertTrue(poses.toString().matches("1*2+1+2*"), "the swings alternate: " + poses);
		// Two more sweeps of 1 each after the first: 3 lost in all.
		assertEquals(197.0F, side.m_21223_());
		assertEquals(200.0F, behind.m_21223_());
		Melee.client().f_91066_.f_92096_.m_7249_(false);
		// After the release the camera goes to first person, and twenty ticks later no pose shows.
		Melee.client().f_91066_.m_92157_(CameraType.FIRST_PERSON);
		TestWorld.host().tick(20);
		assertEquals(0.0F, Melee.pose(Melee.local()), "no hold pose in first person");
	}

	static BlockPos wheat(int x, int y, int z, int age) {
		BlockPos pos = new BlockPos(x, y, z);
		// Wheat at the given age is set straight into the server level; age 7 is the ripe stage
		// these tests use.
		TestWorld.level().m_46597_(pos, ((CropBlock) Blocks.f_50092_).m_52289_(age));
		return pos;
	}

	static int age(BlockPos pos) {
		return TestWorld.level().m_8055_(pos).m_61143_(CropBlock.f_52244_);
	}

	static InteractionResult rightClick(ServerPlayer player, BlockPos pos) {
		// Uses the main-hand item on the block's top face, hitting at its centre.
		return player.f_8941_.m_7179_(player, TestWorld.level(), player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
	}

	@Test
	void rightClickingRipeWheatWithABigScytheHarvestsTheFieldAtTheSwingsHitTick() {
		ServerPlayer player = Melee.arm(Items.f_42389_, 6200);
		// Offsets are taken from the clicked crop at x 6200 and z 4. The corner crop is +4, +1,
		// +4, at the edge of the 9x3x9 box, and the outside crop is +5 in x, past that edge. The
		// young crop lies inside the box but is not ripe.
		BlockPos center = wheat(6200, 64, 4, 7), corner = wheat(6204, 65, 8, 7), outside = wheat(6205, 64, 4, 7), young = wheat(6199, 64, 4, 3);
		assertEquals(InteractionResult.PASS, rightClick(player, young), "unripe wheat starts nothing");
		// Five idle ticks leave the ripe crop alone.
		TestWorld.host().tick(5);
		assertEquals(7, age(center));
		// CONSUME starts the swing, and the cut waits for its hit tick.
		assertEquals(InteractionResult.CONSUME, rightClick(player, center));
		// Five animation ticks a tick: the cut at animation tick 9 comes on the second.
		TestWorld.host().tick();
		assertEquals(7, age(center));
		TestWorld.host().tick();
		assertEquals(0, age(center), "replanted");
		assertEquals(0, age(corner));
		assertEquals(7, age(outside), "outside the 9x3x9 box");
		assertEquals(3, age(young));
		// Two wheat drops lie in the level, one for each ripe crop that was cut.
		assertEquals(2, TestWorld.level().allEntities().stream().filter(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_42405_)).count());
		assertEquals(1, player.m_21205_().m_41773_(), "one durability for the swing");
	}

	@Test
	void holdingUseWithASpinWeaponSpinsSlowlyHittingWhatTheBladeSweepsThenCoolsDown() {
		Melee.clip("big_weapon_spin_start", 100, 1);
		Melee.clip("big_weapon_spin_spinning", 1000, 2);
		Melee.clip("big_weapon_spin_end", 100, 3);
		ServerPlayer player = Melee.arm(Items.f_42392_, 6300);
		// The base movement speed, read before the spin.
		double speed = player.m_21133_(Attributes.f_22279_);
		// At 120 degrees the target stands behind the player's side, where only the turning blade
		// reaches it.
		Zombie target = at(6300, 120, 2);
		long whooshes = Melee.sounds("hammer_whoosh");
		Melee.client().f_91066_.f_92095_.m_7249_(true);
		TestWorld.host().tick(3);
		assertEquals(speed * 0.65D, player.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(1.0F, Melee.pose(Melee.local()), "the start clip");
		// Jumping is held on both sides so that the later checks show the spin stops it.
		player.m_6862_(true);
		Melee.client().f_91066_.f_92089_.m_7249_(true);
		// lastHit starts at -1000 so that the first hit always passes the 280-degree check.
		double travel = 0, lastHit = -1000;
		float health = 200.0F;
		// The press reached the server at the end of the first tick: the spin has been held for 2 ticks.
		for (int used = 3; used < 60; used++) {
			TestWorld.host().tick();
			if (used > BigWeaponSpinHandler.SPIN_START_TICKS)
				travel += BigWeaponSpinHandler.getSpinDegreesPerTick(used - BigWeaponSpinHandler.SPIN_START_TICKS - 1);
			if (target.m_21223_() < health) {
				// Each drop must be at least 1, and must come 280 or more degrees after the last
				// hit.
				assertTrue(health - target.m_21223_() >= 1.0F);
				assertTrue(travel - lastHit >= 280.0D, "at most one hit per 280 degrees");
				lastHit = travel;
				health = target.m_21223_();
			}
		}
		player.m_6862_(false);
		// At least 3 lost out of 200 means several passes landed.
		assertTrue(health <= 197.0F, "hit on several turns: " + health);
		assertEquals(64.0D, player.m_20186_(), 1e-9, "no jumps while spinning");
		assertFalse(Melee.local().f_108618_.f_108572_);
		// Full turns are compared with whooshes, within one: 1000 degrees gives 2 turns, which
		// accepts 1 to 3 whooshes.
		assertEquals((long) (travel / 360), Melee.sounds("hammer_whoosh") - whooshes, 1, "a whoosh per turn");
		assertEquals(2.0F, Melee.pose(Melee.local()));
		// A body yaw that is not a whole number of turns shows the body was turned.
		assertNotEquals(0.0F, Melee.local().f_20883_ % 360.0F, "the body turns");
		Melee.client().f_91066_.f_92095_.m_7249_(false);
		TestWorld.host().tick(4);
		assertEquals(speed, player.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(3.0F, Melee.pose(Melee.local()), "the end clip");
		// Counting starts at 4 for the ticks already run since the release. The cap of 500 ends
		// the loop even if the cooldown never lapses.
		int cooldown = 4;
		while (player.m_36335_().m_41519_(Items.f_42392_) && cooldown < 500) {
			TestWorld.host().tick();
			cooldown++;
		}
		assertTrue(cooldown >= 80 && cooldown <= 400, "cooldown " + cooldown);
		assertEquals(0.0F, Melee.pose(Melee.local()));
		// The body yaw matches the head yaw again once the cooldown ends.
		assertEquals(Melee.local().m_146908_(), Melee.local().f_20883_, "the body realigns");
	}

	@Test
	void aSpinWeaponWithARightClickOfItsOwnKeepsIt() {
		TestWorld.host();
		// The blood shuriken is tagged for spinning in the test data, but declares its own use (m_7203_).
		assertFalse(BigWeaponSpinHandler.shouldSpinOnRightClick(new ItemStack(TheMangoNewAdventModModItems.BLOOD_SHURIKEN.get())));
		// The item used as the spin weapon above passes the same check.
		assertTrue(BigWeaponSpinHandler.shouldSpinOnRightClick(new ItemStack(Items.f_42392_)));
	}

	@Test
	@SuppressWarnings("unchecked")
	void aBigAxeHeldInThirdPersonTakesTheHoldPoseUnderTheSharedLayer() {
		Melee.clip("big_axe_hold", 1000, 5);
		Melee.arm(Items.f_42391_, 6400);
		TestWorld.host().tick(2);
		assertEquals(5.0F, Melee.pose(Melee.local()));
		// The layer stored under the mod's player_animation key in the local player's associated
		// data.
		ModifierLayer<IAnimation> shared = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(Melee.local()).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
		shared.setAnimation(new KeyframeAnimationPlayer(Melee.clip("over_the_axe", 10, 7)));
		assertEquals(7.0F, Melee.pose(Melee.local()), "the shared layer (1000) lies over it");
		// Cleared again so that the later checks see the hold pose alone.
		shared.setAnimation(null);
		Melee.client().f_91066_.m_92157_(CameraType.FIRST_PERSON);
		// One tick in first person drops the pose, and one tick back in third person restores it.
		TestWorld.host().tick();
		assertEquals(0.0F, Melee.pose(Melee.local()), "not in first person");
		Melee.client().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		TestWorld.host().tick();
		assertEquals(5.0F, Melee.pose(Melee.local()));
		Melee.local().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		TestWorld.host().tick();
		assertEquals(0.0F, Melee.pose(Melee.local()));
	}
}
