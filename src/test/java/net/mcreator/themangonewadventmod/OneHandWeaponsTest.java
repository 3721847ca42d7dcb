/*
 * Drives one-handed weapons through the client and server of the shared test world using the Melee
 * helper. A case arms the local player with a weapon at its own x, places 200-health zombie
 * dummies ahead, to the side and out of reach, then holds the attack key and ticks. It then reads
 * their health, the pose value of the shared animation layer, the sounds played and the count of
 * drawn vertices. The cases cover the smash weapons, the steel hammer's hit tick, the sickle's
 * four-swing chain, the blocked off hand, the dagger's alternating swings and trail, and the
 * off-hand render mixins.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.mixins.DaggerFirstPersonOffhandMixin;
import net.mcreator.themangonewadventmod.mixins.DaggerThirdPersonOffhandMixin;
import net.mcreator.themangonewadventmod.mixins.SickleFirstPersonOffhandMixin;
import net.mcreator.themangonewadventmod.mixins.SickleThirdPersonOffhandMixin;
import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

class OneHandWeaponsTest {
	@AfterEach
	void disarm() {
		// Runs after every test method, so each case starts from Melee's disarmed state.
		Melee.disarm();
	}

	@SuppressWarnings("unchecked")
	static ModifierLayer<IAnimation> sharedLayer() {
		// The layer is looked up under the mod's player_animation key in the local player's
		// associated data; the cast is unchecked, hence the suppressed warning.
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(Melee.local()).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
	}

	/** Holding attack: nothing while aimed at a block; else the vanilla click is swallowed and the swing hits the one target ahead. */
	static void smashes(Item weapon, String clip, double x, float hit) {
		// The last argument, 4, is the pose value asserted further down while this clip plays.
		Melee.clip(clip, 20, 4);
		Melee.arm(weapon, x);
		// ahead stands 3.5 out and far 7.5 out on the same line, so only far is beyond reach.
		Zombie ahead = Melee.dummy(x + 0.5, 3.5), aside = BigWeaponsTest.at(x, 30, 3), far = Melee.dummy(x + 0.5, 7.5);
		// The crosshair is set on the face of a block, so the weapon must leave the vanilla attack
		// alone, and six held ticks leave ahead untouched.
		Melee.client().f_91077_ = new BlockHitResult(new Vec3(x + 0.5, 63, 2), Direction.UP, new BlockPos((int) x, 63, 2), false);
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		TestWorld.host().tick(6);
		assertEquals(200.0F, ahead.m_21223_(), "aimed at a block, the vanilla attack stays");
		// The crosshair now names aside, yet the swing must ignore it and strike ahead.
		Melee.client().f_91077_ = new EntityHitResult(aside, aside.m_20182_());
		Melee.local().startAttack();
		// Two ticks into the swing nothing has landed yet; two more bring the hit, so ahead drops
		// from 200 to 200 minus hit.
		TestWorld.host().tick(2);
		assertEquals(200.0F, ahead.m_21223_());
		TestWorld.host().tick(2);
		assertEquals(200.0F - hit, ahead.m_21223_());
		assertEquals(200.0F, aside.m_21223_(), "outside 16 degrees, and the vanilla hit on it was canceled");
		assertEquals(200.0F, far.m_21223_(), "out of reach");
		assertEquals(4.0F, Melee.pose(Melee.local()), "the clip plays on the shared layer");
		Melee.client().f_91066_.f_92096_.m_7249_(false);
		// Eight ticks after release are enough for the clip to end and the layer to be emptied.
		TestWorld.host().tick(8);
		assertNull(sharedLayer().getAnimation(), "cleared at its end");
	}

	@Test
	void clubAndOneHandHammerHitTheTargetTheyAreAimedAt() {
		// The first call expects 2 damage at x 6500, and the second expects 1 damage from the mace
		// at 6600.
		smashes(Items.f_42393_, "club_smash", 6500, 2.0F);
		// A disarm is needed between the two calls, because @AfterEach runs only once the whole
		// test is over.
		Melee.disarm();
		smashes(TheMangoNewAdventModModItems.TWISTED_FIST_MACE.get(), "mace_smash", 6600, 1.0F);
	}

	@Test
	void aSteelHammerSmashesAtItsHitTickAsTheMaceDoes() {
		Melee.clip("mace_smash", 20, 4);
		Melee.arm(TheMangoNewAdventModModItems.STEEL_HAMMER.get(), 6650);
		Zombie ahead = Melee.dummy(6650.5, 3.5);
		// No block is aimed at here, so the hold attacks from the first tick.
		Melee.client().f_91077_ = new EntityHitResult(ahead, ahead.m_20182_());
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		// Attack speed 4 - 3.4 = 0.6: the swing starts in the first tick; its ninth step, in the tenth, crosses the hit tick 5.
		TestWorld.host().tick(9);
		assertEquals(200.0F, ahead.m_21223_());
		assertEquals(4.0F, Melee.pose(Melee.local()), "the clip plays on the shared layer");
		TestWorld.host().tick();
		// 200 minus the 10 points of damage leaves 190.
		assertEquals(190.0F, ahead.m_21223_(), "1 + 3 + 6 damage");
	}

	@Test
	void aSickleChainsFourSwingsAndTheFourthLiftsTheTarget() {
		Melee.arm(Items.f_42396_, 6700);
		Zombie target = Melee.dummy(6700.5, 2.5);
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		int hits = 0;
		float health = 200.0F;
		// The loop counts each tick where health falls below the last value seen as one hit, and
		// it stops after four hits or 40 ticks.
		for (int tick = 0; tick < 40 && hits < 4; tick++) {
			TestWorld.host().tick();
			if (target.m_21223_() < health) {
				hits++;
				health = target.m_21223_();
				// A still target keeps the motion the hit gave it.
				assertEquals(hits == 4, target.m_20184_().f_82480_ >= 0.52D, "only the fourth swing lifts");
			}
		}
		assertEquals(4, hits);
	}

	@Test
	void withASickleOrADaggerInTheMainHandTheOffHandIsOutOfUse() {
		// The same checks run for both blades, with a disarm at the end of each pass.
		for (Item blade : new Item[] {Items.f_42396_, TheMangoNewAdventModModItems.STEEL_DAGGER.get()}) {
			ServerPlayer player = Melee.arm(blade, 6800);
			ItemStack bomb = new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get());
			player.m_21008_(InteractionHand.OFF_HAND, bomb);
			// Using the bomb from the off hand is refused outright with FAIL.
			assertEquals(InteractionResult.FAIL, player.f_8941_.m_6261_(player, TestWorld.level(), bomb, InteractionHand.OFF_HAND));
			// Starting the off-hand use directly skips that check; one tick later the running use
			// must have been stopped.
			player.m_6672_(InteractionHand.OFF_HAND);
			TestWorld.host().tick();
			assertFalse(player.m_6117_(), "a running off-hand use stops");
			Melee.disarm();
		}
	}

	@Test
	void daggerSwingsAlternateAndChainWhileHeldWithATrailSeenFromOutside() {
		// Swing 1 reports pose 1 and swing 2 reports pose 2, which is how the loop below tells
		// them apart.
		Melee.clip("dagger_swing_1", 20, 1);
		Melee.clip("dagger_swing_2", 20, 2);
		Melee.arm(TheMangoNewAdventModModItems.FANGS_OF_FROST.get(), 6900);
		Zombie ahead = Melee.dummy(6900.5, 2.5), wide = BigWeaponsTest.at(6900, 60, 2), far = Melee.dummy(6900.5, 4.5);
		// The sound counts and the vertex count are read before the swings, so only new plays and
		// draws are compared.
		long first = Melee.sounds("ice_knife_shimmer1"), second = Melee.sounds("ice_knife_shimmer2");
		long drawn = BufferUploader.drawnVertices();
		Melee.client().f_91066_.f_92096_.m_7249_(true);
		StringBuilder poses = new StringBuilder();
		for (int i = 0; i < 24; i++) {
			TestWorld.host().tick();
			float pose = Melee.pose(Melee.local());
			// Ticks spent on either swing add its digit, so a trace such as 1112221112 matches the
			// pattern below.
			if (pose == 1.0F || pose == 2.0F)
				poses.append((int) pose);
		}
		// The pattern needs at least swing 1, swing 2, swing 1, swing 2 in that order, with
		// anything after.
		assertTrue(poses.toString().matches("1+2+1+2+.*"), "the swings alternate and chain: " + poses);
		// At most 197 means at least 3 health was lost over the swings.
		assertTrue(ahead.m_21223_() <= 197.0F, "hit on each swing");
		assertEquals(200.0F, wide.m_21223_(), "outside the 90 degree cone");
		assertEquals(200.0F, far.m_21223_(), "out of reach");
		// Each shimmer sound must have played at least twice more than before the swings.
		assertTrue(Melee.sounds("ice_knife_shimmer1") - first >= 2 && Melee.sounds("ice_knife_shimmer2") - second >= 2, "its own swing sounds");
		assertTrue(BufferUploader.drawnVertices() > drawn, "third person: the AFTER_PARTICLES frame drew the trail");
		// Switching to first person and taking a new vertex baseline isolates the trail; two ticks
		// must draw nothing.
		Melee.client().f_91066_.m_92157_(CameraType.FIRST_PERSON);
		drawn = BufferUploader.drawnVertices();
		TestWorld.host().tick(2);
		assertEquals(drawn, BufferUploader.drawnVertices(), "first person: no trail");
		Melee.client().f_91066_.f_92096_.m_7249_(false);
		TestWorld.host().tick(15);
		assertFalse(sharedLayer().isActive(), "the clip fades once the swings stop");
	}

	/** Calls a mixin's one handler as the Mixin host would, at the head of the target method. */
	static ItemStack modify(Object mixin, Object... arguments) throws ReflectiveOperationException {
		// The test instances are anonymous subclasses, so the handler is looked for among the
		// mixin class's own declared methods; the first whose name starts with mango$ is made
		// accessible and invoked.
		for (Method method : mixin.getClass().getSuperclass().getDeclaredMethods())
			if (method.getName().startsWith("mango$")) {
				method.setAccessible(true);
				return (ItemStack) method.invoke(mixin, arguments);
			}
		// If no method has that prefix, the exception names the mixin.
		throw new NoSuchMethodException("handler of " + mixin);
	}

	@Test
	void theOffHandMixinsDrawTheMainHandBladeInTheOffHand() throws ReflectiveOperationException {
		TestWorld.host();
		// Each row holds a blade stack, then its first-person and third-person mixin, each made as
		// an anonymous subclass.
		Object[][] blades = {
				{new ItemStack(TheMangoNewAdventModModItems.STEEL_DAGGER.get()), new DaggerFirstPersonOffhandMixin() {}, new DaggerThirdPersonOffhandMixin() {}},
				{new ItemStack(Items.f_42396_), new SickleFirstPersonOffhandMixin() {}, new SickleThirdPersonOffhandMixin() {}}};
		LocalPlayer player = Melee.local();
		// The off hand holds a non-blade item of the same kind that held() makes for the main hand
		// later.
		ItemStack offHand = new ItemStack(Items.f_42416_);
		player.m_21008_(InteractionHand.OFF_HAND, offHand);
		MultiBufferSource buffers = new MultiBufferSource.BufferSource();
		for (Object[] blade : blades) {
			ItemStack stack = (ItemStack) blade[0];
			player.m_21008_(InteractionHand.MAIN_HAND, stack);
			// First person: renderArmWithItem(player, partialTick, pitch, hand, swingProgress, stack, equippedProgress, pose, buffers, light).
			assertSame(stack, modify(blade[1], offHand, player, 0F, 0F, InteractionHand.OFF_HAND, 0F, offHand, 0F, new PoseStack(), buffers, 0));
			assertSame(stack, modify(blade[1], stack, player, 0F, 0F, InteractionHand.MAIN_HAND, 0F, stack, 0F, new PoseStack(), buffers, 0));
			// Third person: renderArmWithItem(entity, stack, context, arm, pose, buffers, light); the off arm of a right-handed player is the left.
			assertSame(stack, modify(blade[2], offHand, player, offHand, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, new PoseStack(), buffers, 0));
			assertSame(stack, modify(blade[2], stack, player, stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, new PoseStack(), buffers, 0));
			// With a non-blade in the main hand, both handlers return the off hand's own stack.
			player.m_21008_(InteractionHand.MAIN_HAND, held());
			assertSame(offHand, modify(blade[1], offHand, player, 0F, 0F, InteractionHand.OFF_HAND, 0F, offHand, 0F, new PoseStack(), buffers, 0), "no blade: the off hand's own item");
			assertSame(offHand, modify(blade[2], offHand, player, offHand, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, new PoseStack(), buffers, 0));
		}
		// Both hands are emptied so later tests do not see these stacks.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	static ItemStack held() {
		return new ItemStack(Items.f_42416_);
	}
}
