/*
 * Tests the Parry Man's Katana: deflect presses that grant the PARRY effect and then turn to
 * guarding, held-attack slash combos played on the client's shared animation layer, and the
 * posture value under posture_full that breaks at 12 and recovers over time. holdKatana() resets
 * the capability flags, persistent counters and PARRY effect before each test, puts the katana in
 * the client and server main hands, and waits out any earlier combo. Five clips registered in a
 * static block stand for the slash animations, so slash() can tell which combo step plays. arena()
 * sets up the player with one zombie ahead and one behind, and deflect() sends the key's message.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.themangonewadventmod.mixins.MobItemMeleeAttackGoalMixin;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.DeflectingMessage;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.mcreator.themangonewadventmod.procedures.ParryMansKatanaCombatHandler;
import net.mcreator.themangonewadventmod.procedures.ParrysDisplayOverlayIngameProcedure;
import net.mcreator.themangonewadventmod.procedures.PostureDisplayOverlayIngameProcedure;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ParryMansKatanaTest {
	/**
	 * The host's server player and its mod capability, both refreshed before every test.
	 */
	ServerPlayer player;
	TheMangoNewAdventModModVariables.PlayerVariables vars;

	@BeforeEach
	void holdKatana() {
		player = TestWorld.host().player();
		// A missing capability would leave vars null and make the next line throw.
		vars = player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		// The chained assignment sets all three flags to false.
		vars.active_guard_keybind = vars.guard_state = vars.parrys = false;
		for (String key : new String[] {"guard_count", "guard_count_timer", "posture_full"})
			player.getPersistentData().m_128473_(key);
		player.m_21195_(TheMangoNewAdventModModMobEffects.PARRY.get());
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()));
		// The client player holds the katana too, so client-side handling also sees it.
		TestWorld.host().client.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_KATANA.get()));
		// No combo left from an earlier test: it ends, and its 20-tick window passes.
		ParryMansKatanaCombatHandler.cancelForGuard(player);
		TestWorld.host().tick(21);
		// The layer is emptied last, after the 21 ticks, so no clip from earlier is left for
		// slash() to find.
		layer().setAnimation(null);
	}

	/**
	 * Index 0 is left unused, so SWINGS[combo] lines up with combo numbers 1 to 5.
	 */
	static final KeyframeAnimation[] SWINGS = new KeyframeAnimation[6];

	/** The katana clips a resource pack brings: katana_swing, then katana_swing2 to 5. */
	static {
		for (int combo = 1; combo <= 5; combo++) {
			// Each clip gets a right-arm rotation keyframe of (combo, 0, 0), so every clip is a
			// separate object that slash() can match.
			SWINGS[combo] = new KeyframeAnimation(0, 20).keyframe("rightArm", TransformType.ROTATION, 0, new Vec3f(combo, 0, 0));
			// Combo 1 registers as katana_swing, and the others as katana_swing2 to katana_swing5.
			PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", combo == 1 ? "katana_swing" : "katana_swing" + combo), SWINGS[combo]);
		}
	}

	@SuppressWarnings("unchecked")
	static ModifierLayer<IAnimation> layer() {
		return (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(TestWorld.host().client.f_91074_).get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
	}

	/** The slash clip the shared layer plays now (0 for none). */
	static int slash() {
		// Anything other than a ModifierLayer wrapping a KeyframeAnimationPlayer, including an
		// empty layer, counts as no slash.
		if (!(layer().getAnimation() instanceof ModifierLayer<?> playback) || !(playback.getAnimation() instanceof KeyframeAnimationPlayer clip))
			return 0;
		// Clip data is compared by identity with the registered clips, so an unknown clip also
		// gives 0.
		for (int combo = 1; combo <= 5; combo++)
			if (clip.getData() == SWINGS[combo])
				return combo;
		return 0;
	}

	/** The player at x facing +z, a zombie ahead and one behind. */
	Zombie[] arena(double x) {
		// A block is placed under where the player will stand at y 64.
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, 0), Blocks.f_50069_.m_49966_());
		player.m_7678_(x, 64, 0, 0.0F, 0.0F);
		// Motion and f_19789_ are reset so the player does not carry movement from an earlier
		// test.
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		return new Zombie[] {MeleeItemsTest.tough(x, 2), MeleeItemsTest.tough(x, -2)};
	}

	/** The DEFLECTING key's message, as the client sends it: 0 a press, 1 a release. */
	static void deflect(int type) {
		// The message goes through the mod's packet handler, and the tests read its effect on the
		// server player straight after, without a tick.
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new DeflectingMessage(type, 0));
	}

	int parry() {
		MobEffectInstance parry = player.m_21124_(TheMangoNewAdventModModMobEffects.PARRY.get());
		// Returns the PARRY effect's remaining duration in ticks, or 0 when the player does not
		// have the effect.
		return parry == null ? 0 : parry.m_19557_();
	}

	@Test
	void deflectPressesParryShorterEachTimeThenGuard() {
		// PARRY lasts 4, 3, 3, 2 and 2 ticks, shrinking as presses pile up within the count's
		// window.
		int[] expected = {4, 3, 3, 2, 2};
		for (int press = 0; press < 5; press++) {
			deflect(0);
			assertTrue(vars.active_guard_keybind);
			assertTrue(vars.parrys);
			assertEquals(expected[press], parry());
			assertFalse(vars.guard_state);
			deflect(1);
			assertFalse(vars.active_guard_keybind);
			// Five ticks outlast even the 4-tick PARRY, so each press starts with no PARRY active.
			TestWorld.host().tick(5);
		}
		// Five parries raise the player's own posture to 3 or more.
		assertTrue(player.getPersistentData().m_128459_("posture_full") >= 3);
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
		// guard_state is cleared by hand, so any guard seen afterwards can only come from PARRY
		// ending.
		vars.guard_state = false;
		// Five ticks cover the 4-tick PARRY and the one tick before the guard.
		TestWorld.host().tick(5);
		assertEquals(0, parry());
		assertTrue(vars.guard_state);
	}

	@Test
	void holdingAttackChainsFiveSlashesThenRecovers() {
		Zombie[] zombies = arena(7000);
		// The sound list's size is recorded so only sounds from these slashes are counted.
		int played = TestWorld.level().sounds.size();
		// Holding attack starts slash 1 at once, which is checked before any tick.
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		for (int combo = 1; combo <= 5; combo++) {
			assertEquals(combo, slash());
			// Releasing during slash 5 lets it finish with nothing after it.
			if (combo == 5)
				ParryMansKatanaCombatHandler.sendAttackHeld(false);
			// -2.4f as a double leaves the speed ratio a hair under 1: each slash takes 16 ticks.
			TestWorld.host().tick(16);
			// 1 for the hand, 3 for the katana, 2 for its iron tier; the zombie behind is out of the arc.
			assertEquals(200.0F - 6.0F * combo, zombies[0].m_21223_(), 1e-4);
		}
		assertEquals(200.0F, zombies[1].m_21223_(), 1e-4);
		// Exactly five KATANA_SLASH sounds play, one for each slash.
		assertEquals(5, TestWorld.level().sounds.subList(played, TestWorld.level().sounds.size()).stream().filter(sound -> sound.sound() == TheMangoNewAdventModModSounds.KATANA_SLASH.get()).count());
		// Recovery: the slash fades out, and no slash comes after it.
		TestWorld.host().tick(10);
		assertNull(layer().getAnimation());
		assertEquals(200.0F - 30.0F, zombies[0].m_21223_(), 1e-4);
	}

	@Test
	void theLocalPlayersPoseCanBeReadInEveryTickOfTheRecoveryFade() {
		arena(7450);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		// A press followed at once by a release plays a single slash.
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		// The slash (16 ticks), then its 8-tick fade to rest: the arm only ever comes down.
		float last = Melee.pose(Melee.local());
		// 26 ticks cover the 16-tick slash, the 8-tick fade and two ticks more; the pose may never
		// rise and must end at 0.
		for (int tick = 0; tick < 26; tick++) {
			TestWorld.host().tick();
			float pose = Melee.pose(Melee.local());
			assertTrue(pose <= last, tick + ": " + pose);
			last = pose;
		}
		assertEquals(0.0F, last);
	}

	@Test
	void aPressWithinTwentyTicksContinuesTheComboAndALaterOneRestarts() {
		arena(7100);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		// The slash and its recovery take 16 + 9 ticks.
		TestWorld.host().tick(30);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		assertEquals(2, slash());
		// Slash 2 with its recovery takes 25 ticks, and 21 more go past the 20-tick window, so the
		// combo restarts at slash 1.
		TestWorld.host().tick(25 + 21);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		assertEquals(1, slash());
	}

	@Test
	void guardOrBrokenPostureCancelsTheComboAndBlocksPresses() {
		Zombie[] zombies = arena(7200);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		// Raising the guard during the held slash keeps it from landing over 15 ticks.
		vars.guard_state = true;
		TestWorld.host().tick(15);
		assertEquals(200.0F, zombies[0].m_21223_(), 1e-4);
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		// The layer is emptied so slash() can only see a clip started by the next press.
		layer().setAnimation(null);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		assertEquals(0, slash());
		vars.guard_state = false;
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		// 12 is the break point, so the press that follows must start nothing.
		player.getPersistentData().m_128347_("posture_full", 12);
		ParryMansKatanaCombatHandler.sendAttackHeld(true);
		ParryMansKatanaCombatHandler.sendAttackHeld(false);
		assertEquals(0, slash());
		TestWorld.host().tick(15);
		assertEquals(200.0F, zombies[0].m_21223_(), 1e-4);
	}

	@Test
	void theAttackKeyWithTheKatanaCancelsTheVanillaAttackAndPlaysTheSlashes() {
		arena(7300);
		KeyMapping attack = TestWorld.host().client.f_91066_.f_92096_;
		attack.m_7249_(true);
		// Posts the event Forge fires for the attack key; post returning true means a listener
		// cancelled it, and a false shouldSwingHand means there is no vanilla swing.
		InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(0, attack, InteractionHand.MAIN_HAND);
		assertTrue(MinecraftForge.EVENT_BUS.post(event));
		assertFalse(event.shouldSwingHand());
		assertEquals(1, slash());
		// Seventeen ticks go just past slash 1's 16, so slash 2 is now playing.
		TestWorld.host().tick(17);
		assertEquals(2, slash());
		// Letting go is sent on the next client tick; slash 2 ends in the recovery, which fades the clip.
		attack.m_7249_(false);
		TestWorld.host().tick(25);
		assertNull(layer().getAnimation());
	}

	double posture(LivingEntity entity) {
		return entity.getPersistentData().m_128459_("posture_full");
	}

	@Test
	void hitsDuringParryAreDeflectedAndRaiseTheAttackersPosture() {
		Zombie zombie = arena(7400)[0];
		// The helper returns two values, for the zombie's hit and for an arrow, and [0] is checked
		// as the hit.
		assertTrue(ParryMansTalismanTest.zombieHitAndArrow(player, zombie)[0] > 0, "the key not pressed: the hit lands");
		deflect(0);
		int played = TestWorld.level().sounds.size();
		// new float[2] is {0, 0}: neither the hit nor the arrow got through.
		assertArrayEquals(new float[2], ParryMansTalismanTest.zombieHitAndArrow(player, zombie));
		// One PARRYREMASTER sound plays for each of the two deflections.
		assertEquals(2, Collections.frequency(DeathCapMushroomTest.soundsSince(played), TheMangoNewAdventModModSounds.PARRYREMASTER.get()));
		// The arrow's shooter is the zombie too.
		assertEquals(2, posture(zombie));
		// The key is released so the PARRY state does not carry into later tests.
		deflect(1);
	}

	@Test
	void hitsUnderGuardAreBlockedUntilThePostureBreaksAndOnlyWithTheKatana() {
		Zombie zombie = arena(7500)[0];
		vars.guard_state = true;
		assertArrayEquals(new float[2], ParryMansTalismanTest.zombieHitAndArrow(player, zombie));
		// When guarding, the player's own posture takes the 2 points instead.
		assertEquals(2, posture(player));
		player.getPersistentData().m_128347_("posture_full", 12);
		assertTrue(ParryMansTalismanTest.zombieHitAndArrow(player, zombie)[0] > 0, "a broken posture blocks nothing");
		// Posture is reset so the next failure can only come from the missing katana.
		player.getPersistentData().m_128347_("posture_full", 0);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// PARRY is given directly for 10 ticks with no katana in hand.
		player.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.PARRY.get(), 10, 1, false, false));
		assertTrue(ParryMansTalismanTest.zombieHitAndArrow(player, zombie)[0] > 0, "no katana: neither deflect nor guard");
		// A sum of 0 shows neither side's posture moved.
		assertEquals(0, posture(player) + posture(zombie));
		vars.guard_state = false;
	}

	@Test
	void aMobDeflectedToTwelveIsBrokenItsMeleeGoalFrozenUntilItRecovers() throws Exception {
		Zombie zombie = arena(7600)[0];
		// 11 is one below the break at 12, so a single deflected attack breaks the zombie.
		zombie.getPersistentData().m_128347_("posture_full", 11);
		deflect(0);
		zombie.m_7327_(player);
		deflect(1);
		assertTrue(SekiroPostureSystem.isPostureBroken(zombie));
		// The handler is not public, so it is fetched by name and invoked on the zombie's melee
		// goal with a cancellable CallbackInfo, as Mixin would at the start of the goal's tick.
		Method tick = MobItemMeleeAttackGoalMixin.class.getDeclaredMethod("mangoMobItem$lockVanillaMeleeTick", CallbackInfo.class);
		tick.setAccessible(true);
		CallbackInfo info = new CallbackInfo("tick", true);
		tick.invoke(MobItemTest.meleeGoal(zombie), info);
		assertTrue(info.isCancelled());
		// Twenty ticks, one second, recover one point: 12 drops back to 11, and the zombie is no
		// longer broken.
		TestWorld.host().tick(20);
		assertEquals(11, posture(zombie));
		assertFalse(SekiroPostureSystem.isPostureBroken(zombie));
	}

	@Test
	void deflectWithoutTheKatanaDoesNothing() {
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		deflect(0);
		// Without the katana the press does not set the flag, grant PARRY or start the count.
		assertFalse(vars.active_guard_keybind);
		assertEquals(0, parry());
		assertEquals(0, player.getPersistentData().m_128459_("guard_count"));
	}

	@Test
	void postureBreaksAtTwelveAndRecoversAPointASecond() {
		player.getPersistentData().m_128347_("posture_full", 12);
		assertTrue(SekiroPostureSystem.isPostureBroken(player));
		// One second recovers a point: 12 becomes 11.
		TestWorld.host().tick(20);
		assertEquals(11, player.getPersistentData().m_128459_("posture_full"));
		assertFalse(SekiroPostureSystem.isPostureBroken(player));
		vars.guard_state = true;
		// isGuarding follows guard_state once the posture is no longer broken.
		assertTrue(SekiroPostureSystem.isGuarding(player));
	}

	@Test
	void katanaInTheMainHandKeepsLongReachAndTheOverlays() {
		// One tick lets the per-tick handling grant LONG_REACH.
		TestWorld.host().tick();
		assertTrue(player.m_21023_(TheMangoNewAdventModModMobEffects.LONG_REACH.get()));
		assertTrue(ParrysDisplayOverlayIngameProcedure.execute(player));
		assertTrue(PostureDisplayOverlayIngameProcedure.execute(player));
		// With the katana only in the off hand, both overlays report false, so only the main hand
		// counts.
		player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		assertFalse(ParrysDisplayOverlayIngameProcedure.execute(player));
		assertFalse(PostureDisplayOverlayIngameProcedure.execute(player));
	}
}
