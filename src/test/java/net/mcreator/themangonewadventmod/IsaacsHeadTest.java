/*
 * Drives the Isaac's head curio end to end. `holdC` sets the C key on the client window, and
 * server ticks then carry the input, network messages and combat. Damage shows on a zombie with
 * 200 health. Sounds and particles are counted from the level's lists after an index saved before
 * the action (`soundsSince`), messages through `KeyMappingsTest.delivered`, and drawing through
 * vertex counts in the last rendered frame. Each test stands at its own x, takes off its gear and
 * removes its mobs. Many also tick 45 more so that no tear, which lasts 45 ticks when it hits
 * nothing, is left for the next test.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.themangonewadventmod.client.BrimstoneClient;
import net.mcreator.themangonewadventmod.client.coloredlight.ColoredLightTracker;
import net.mcreator.themangonewadventmod.client.particle.IsaacTearParticle;
import net.mcreator.themangonewadventmod.entity.IsaacsTearShootEntity;
import net.mcreator.themangonewadventmod.event.IsaacsHeadCombatHandler;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.mcreator.themangonewadventmod.network.BrimstoneNetwork;
import net.mcreator.themangonewadventmod.network.TearShootMessage;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class IsaacsHeadTest {
	static void holdC(boolean down) {
		// The key stays down or up across ticks until this is called again, so a hold is a true
		// call, some ticks, then a false call.
		InputConstants.setKeyDown(TestWorld.host().client.m_91268_().m_85439_(), GLFW.GLFW_KEY_C, down);
	}

	static void wear(ServerPlayer player, String slot, Supplier<Item> item) {
		// A null item empties the slot, which is how each test takes its gear off.
		CurioGearTest.slot(player, slot).setStackInSlot(0, item == null ? ItemStack.f_41583_ : new ItemStack(item.get()));
	}

	/** The player and its client twin on stone at x, looking along +z. */
	static ServerPlayer stand(double x) {
		TestWorld.host().client.f_91074_.m_6034_(x, 64, 0.5);
		TestWorld.host().client.f_91074_.m_20256_(Vec3.f_82478_);
		TestWorld.host().client.f_91074_.m_146922_(0.0F);
		TestWorld.host().client.f_91074_.m_146926_(0.0F);
		// The client twin gets the same spot, zero motion and rotation 0, 0, matching the server
		// player that BlackHoleBombTest.stand places facing yaw 0.
		return BlackHoleBombTest.stand(x, 0.5, 0.0F);
	}

	/** The entity on a stone block at that place, in the level. */
	static <T extends Entity> T place(T entity, double x, double y, double z) {
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, y - 1, z), Blocks.f_50069_.m_49966_());
		entity.m_6034_(x, y, z);
		TestWorld.level().m_7967_(entity);
		return entity;
	}

	/** A charge held until full, released, and its beam run out. */
	static void fireFullBrimstoneShot() {
		// 25 ticks held matches the 3 plus 22 after which the charge test sees the charge full.
		// The 16 ticks after release match its 4 plus 12 until the beam's end message.
		holdC(true);
		TestWorld.host().tick(25);
		holdC(false);
		TestWorld.host().tick(16);
	}

	static List<SoundEvent> soundsSince(int index) {
		List<ServerLevel.PlayedSound> sounds = TestWorld.level().sounds;
		// Callers pass the list size taken before acting, so only the sounds played since then are
		// returned.
		return sounds.subList(index, sounds.size()).stream().map(ServerLevel.PlayedSound::sound).toList();
	}

	@Test
	void wornWithCHeldTheHeadFiresTearsAtTwoPointSevenThreeASecondThatHitForThreeAndAHalfAndPopUntilReleased() {
		ServerPlayer player = stand(7000.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		Zombie zombie = MeleeItemsTest.tough(7000.5, 5.5);
		ServerLevel level = TestWorld.level();
		int sounds = level.sounds.size();
		// Sound, particle and press counts are taken before pressing so that only this test's
		// events are counted.
		int particles = level.particles.size();
		long presses = KeyMappingsTest.delivered(TearShootMessage.class);
		holdC(true);
		TestWorld.host().tick(2);
		// The first tear, copied to the client, is drawn as one quad of the tear particle's flight sprite.
		IsaacsTearShootEntity tear = (IsaacsTearShootEntity) level.allEntities().stream().filter(IsaacsTearShootEntity.class::isInstance).findFirst().orElseThrow();
		tear.m_5654_().handleOnClient(TestWorld.host().client.f_91073_);
		TestWorld.host().renderFrame(1.0F);
		assertEquals(4, TestWorld.host().lastFrame.vertexCount("entity_cutout_no_cull", TextureAtlas.f_118260_));
		assertEquals(IsaacTearParticle.getFlightSprite().m_118410_(), TestWorld.host().lastFrame.buffers().entrySet().stream().filter(e -> e.getKey().name().equals("entity_cutout_no_cull"))
				.findFirst().orElseThrow().getValue().lastQuad().get(1).u());
		// The client copy is removed so it does not show in later frames.
		TestWorld.host().client.f_91073_.m_6815_(tear.m_19879_()).m_146870_();
		// 100 ticks held: a tear on the tick after the press, then one each 20 / 2.73 ticks.
		TestWorld.host().tick(98);
		assertTrue(KeyMappingsTest.delivered(TearShootMessage.class) - presses >= 100, "the held key sends each tick");
		holdC(false);
		TestWorld.host().tick(20);
		List<SoundEvent> shots = soundsSince(sounds).stream().filter(s -> s == TheMangoNewAdventModModSounds.TEAR_LEFT.get() || s == TheMangoNewAdventModModSounds.TEAR_RIGHT.get()).toList();
		// The first tear comes on tick 1, then one every 20 / 2.73 ≈ 7.33 ticks. Since 99 / 7.33 ≈
		// 13.5, 13 more follow, 14 in all.
		assertEquals(14, shots.size());
		for (int i = 1; i < shots.size(); i++)
			assertNotSame(shots.get(i - 1), shots.get(i), "the eyes alternate");
		// Each tear hits for 3.5, so 200 − 14 × 3.5 = 151.
		assertEquals(200.0F - 14 * 3.5F, zombie.m_21223_(), 1.0E-3F);
		// There is one pop per tear, and none is still in flight after the 20 ticks.
		assertEquals(14, level.particles.subList(particles, level.particles.size()).stream().filter(p -> p.options() == TheMangoNewAdventModModParticleTypes.ISAAC_TEAR_POP.get()).count());
		assertTrue(level.allEntities().stream().noneMatch(IsaacsTearShootEntity.class::isInstance));
		wear(player, "head", null);
		zombie.m_146870_();
	}

	static String headTexture() {
		return BrimstoneClient.getHeadTexture(TestWorld.host().client.f_91074_).m_135815_().replace("textures/entity/curios/", "");
	}

	static int drawn(String texture) {
		TestWorld.host().renderFrame(1.0F);
		// Renders a frame and counts the emissive-layer vertices for one brimstone texture; 4
		// means one quad.
		return TestWorld.host().lastFrame.vertexCount("entity_translucent_emissive", new ResourceLocation("the_mango_new_advent_mod", "textures/effect/brimstone/" + texture + ".png"));
	}

	@Test
	void withBrimstoneAChargeHeldTwentyTwoTicksThenReleasedFiresAThirteenTickBeamHittingNineTimesThatTheClientDrawsAndLights() {
		ServerPlayer player = stand(7100.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		wear(player, "curio", TheMangoNewAdventModModItems.BRIMSTONE);
		Zombie zombie = MeleeItemsTest.tough(7100.5, 6.5);
		int sounds = TestWorld.level().sounds.size();
		long visuals = KeyMappingsTest.delivered(BrimstoneNetwork.VisualMessage.class);
		holdC(true);
		TestWorld.host().tick(3);
		// Three ticks after pressing, one visual message has arrived and the empty gauge is drawn
		// as one quad.
		assertEquals(1, KeyMappingsTest.delivered(BrimstoneNetwork.VisualMessage.class) - visuals, "charge start");
		assertEquals(4, drawn("charge_gauge_empty"));
		// 22 more ticks, 25 in all, bring the second message and the full gauge.
		TestWorld.host().tick(22);
		assertEquals(2, KeyMappingsTest.delivered(BrimstoneNetwork.VisualMessage.class) - visuals, "full");
		assertEquals(4, drawn("charge_gauge_full"));
		assertTrue(List.of("isaacs_brimstone_head_5.png", "isaacs_brimstone_head_6.png").contains(headTexture()));
		holdC(false);
		TestWorld.host().tick(4);
		assertEquals("isaacs_brimstone_head_7.png", headTexture());
		// Summed over the four beam textures, so the check holds whichever of them the frame uses.
		assertTrue(drawn("brimstone_laser") + drawn("brimstone_laser2") + drawn("brimstone_laser3") + drawn("brimstone_laser4") > 0);
		assertFalse(ColoredLightTracker.getActiveLights().isEmpty());
		TestWorld.host().tick(12);
		// Two more messages make four: start, full, fire and end, 16 ticks after release.
		assertEquals(4, KeyMappingsTest.delivered(BrimstoneNetwork.VisualMessage.class) - visuals, "fire, end");
		assertEquals("isaacs_brimstone_head_8.png", headTexture());
		assertTrue(ColoredLightTracker.getActiveLights().isEmpty());
		// Nine beam hits of 3.5 give 200 − 31.5 = 168.5, with one shot sound and no tears.
		assertEquals(200.0F - 9 * 3.5F, zombie.m_21223_(), 1.0E-3F);
		List<SoundEvent> played = soundsSince(sounds);
		assertEquals(1, played.stream().filter(s -> s == TheMangoNewAdventModModSounds.BRIMSTONE_SHOT.get()).count());
		assertFalse(played.contains(TheMangoNewAdventModModSounds.TEAR_LEFT.get()) || played.contains(TheMangoNewAdventModModSounds.TEAR_RIGHT.get()), "no tears");
		wear(player, "head", null);
		wear(player, "curio", null);
		zombie.m_146870_();
	}

	@Test
	void theBrimstoneBeamAndTheTechnologyLaserHurtAMobRightInFront() {
		ServerPlayer player = stand(7600.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		wear(player, "curio", TheMangoNewAdventModModItems.BRIMSTONE);
		// The zombie stands only 0.7 ahead of the player's z of 0.5.
		Zombie zombie = MeleeItemsTest.tough(7600.5, 1.2);
		fireFullBrimstoneShot();
		assertEquals(200.0F - 9 * 3.5F, zombie.m_21223_(), 1.0E-3F);
		// Swapping the curio to Technology 2 keeps the same zombie, so any loss below the
		// brimstone result is laser damage.
		wear(player, "curio", TheMangoNewAdventModModItems.TECHNOLOGY2);
		holdC(true);
		TestWorld.host().tick(8);
		holdC(false);
		TestWorld.host().tick(2);
		assertTrue(zombie.m_21223_() < 200.0F - 9 * 3.5F, "health " + zombie.m_21223_());
		wear(player, "head", null);
		wear(player, "curio", null);
		zombie.m_146870_();
		// The 45 ticks let any leftover tear run out before the next test.
		TestWorld.host().tick(45);
	}

	static int laserDrawn() {
		TestWorld.host().renderFrame(1.0F);
		int count = 0;
		// Sums the vertices over the three laser particle textures.
		for (String texture : List.of("laser", "laser_2", "laser_3"))
			count += TestWorld.host().lastFrame.vertexCount("entity_translucent_emissive", new ResourceLocation("the_mango_new_advent_mod", "textures/particle/" + texture + ".png"));
		return count;
	}

	@Test
	void withTechnologyTwoTheLaserTakesPointTwoFromAHostileOnThreeOfFourTicksSparesCowsAndPlayersAndIsDrawnAndLitUntilOff() {
		ServerPlayer player = stand(7200.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		wear(player, "curio", TheMangoNewAdventModModItems.TECHNOLOGY2);
		// In the beam's line (0.29 to the right of the eyes and 0.07 above them), beside the tears' (0.29 to the left).
		Cow cow = place(EntityType.f_20557_.m_20615_(TestWorld.level()), 7199.9, 65, 4.5);
		ServerPlayer other = place(new ServerPlayer(TestWorld.level()), 7199.9, 64, 7.5);
		Zombie zombie = MeleeItemsTest.tough(7199.9, 10.5);
		int sounds = TestWorld.level().sounds.size();
		holdC(true);
		// Two ticks of wind-up come before counting, then each of eight ticks must lose nothing or
		// exactly 0.2.
		TestWorld.host().tick(2);
		int hits = 0;
		for (int i = 0; i < 8; i++) {
			float before = zombie.m_21223_();
			TestWorld.host().tick();
			float lost = before - zombie.m_21223_();
			assertTrue(lost == 0.0F || Math.abs(lost - 0.2F) < 1.0E-4F);
			hits += lost > 0.0F ? 1 : 0;
		}
		assertEquals(6, hits);
		assertSame(player, zombie.m_21232_());
		// The cow and the other player stand in the beam's line yet keep full health.
		assertEquals(cow.m_21233_(), cow.m_21223_());
		assertEquals(other.m_21233_(), other.m_21223_());
		assertEquals(1, soundsSince(sounds).stream().filter(s -> s == TheMangoNewAdventModModSounds.TECHNOLOGY_SHOT.get()).count());
		// The laser takes the right-hand line, and only the left eye fires tears.
		assertTrue(soundsSince(sounds).contains(TheMangoNewAdventModModSounds.TEAR_LEFT.get()) && !soundsSince(sounds).contains(TheMangoNewAdventModModSounds.TEAR_RIGHT.get()), "tears from the left eye only");
		assertTrue(laserDrawn() > 0);
		assertFalse(ColoredLightTracker.getActiveLights().isEmpty());
		holdC(false);
		TestWorld.host().tick(2);
		// Two ticks after release, nothing of the laser is drawn and its lights are gone.
		assertEquals(0, laserDrawn());
		assertTrue(ColoredLightTracker.getActiveLights().isEmpty());
		wear(player, "head", null);
		wear(player, "curio", null);
		List.of(cow, other, zombie).forEach(e -> e.m_146870_());
		TestWorld.host().tick(45);
	}

	@Test
	void withGodHeadTheHomingLaserHurtsAMobFoundByOneSegmentsBoxButCrossedByTheNext() {
		ServerPlayer player = stand(7700.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		wear(player, "curio", TheMangoNewAdventModModItems.TECHNOLOGY2);
		wear(player, "necklace", TheMangoNewAdventModModItems.GOD_HEAD);
		// The zombie sits 0.6 to the side of the player's x and 10.4 ahead of it.
		Zombie zombie = MeleeItemsTest.tough(7699.9, 10.9);
		holdC(true);
		TestWorld.host().tick(10);
		holdC(false);
		wear(player, "head", null);
		wear(player, "curio", null);
		wear(player, "necklace", null);
		zombie.m_146870_();
		TestWorld.host().tick(45);
		// Checked after the cleanup ticks; the damage was done while C was held.
		assertTrue(zombie.m_21223_() < 200.0F, "health " + zombie.m_21223_());
	}

	@Test
	void aTearWithNothingAheadEndsAtFortyFiveTicksMeleeIsCanceledWhileWornAndFiringStopsTenTicksAfterTheLastInput() {
		ServerPlayer player = stand(7400.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		// A tear shot directly, with no key input; it lasts through 44 ticks and is gone on the
		// 45th.
		IsaacsTearShootEntity tear = IsaacsTearShootEntity.shoot(TestWorld.level(), player, player.m_217043_(), false);
		TestWorld.host().tick(44);
		assertFalse(tear.m_213877_());
		TestWorld.host().tick();
		assertTrue(tear.m_213877_());
		Zombie zombie = MeleeItemsTest.tough(7401.5, 1.5);
		player.m_5706_(zombie);
		// Melee while the head is worn leaves the zombie at 200.
		assertEquals(200.0F, zombie.m_21223_());
		// One press message and no more: the tears stop once 10 ticks pass without input.
		int sounds = TestWorld.level().sounds.size();
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new TearShootMessage(TearShootMessage.TYPE_PRESS, 1));
		TestWorld.host().tick(30);
		// At one tear every ≈7.33 ticks, the first on the tick after the press and the second
		// about 7.3 ticks later, only two fit before 10 ticks pass without input.
		assertEquals(2, soundsSince(sounds).stream().filter(s -> s == TheMangoNewAdventModModSounds.TEAR_LEFT.get() || s == TheMangoNewAdventModModSounds.TEAR_RIGHT.get()).count());
		assertFalse(IsaacsHeadCombatHandler.isFiring(player));
		wear(player, "head", null);
		player.m_5706_(zombie);
		// With the head off, the same melee hits.
		assertTrue(zombie.m_21223_() < 200.0F);
		zombie.m_146870_();
		TestWorld.host().tick(45);
	}

	@Test
	void aBrimstoneChargeReleasedEarlyOrLeftWithoutInputIsCanceledAndEachAttackPointAboveOneAddsAQuarterToTheBeam() {
		ServerPlayer player = stand(7500.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		wear(player, "curio", TheMangoNewAdventModModItems.BRIMSTONE);
		Zombie zombie = MeleeItemsTest.tough(7500.5, 6.5);
		int sounds = TestWorld.level().sounds.size();
		holdC(true);
		// Held for 10 ticks, well short of the 25 a full charge takes, then released: the head
		// texture drops back to its plain one.
		TestWorld.host().tick(10);
		holdC(false);
		TestWorld.host().tick(3);
		assertEquals("isaacs_brimstone_head.png", headTexture(), "the charge is gone");
		// A press with no heartbeat after it is dropped 12 ticks on; a release then fires nothing.
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new BrimstoneNetwork.InputMessage(BrimstoneNetwork.INPUT_START));
		TestWorld.host().tick(30);
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new BrimstoneNetwork.InputMessage(BrimstoneNetwork.INPUT_RELEASE));
		TestWorld.host().tick(15);
		// Neither the early release nor the dropped press fired anything: full health and no shot
		// sound.
		assertEquals(200.0F, zombie.m_21223_());
		assertFalse(soundsSince(sounds).contains(TheMangoNewAdventModModSounds.BRIMSTONE_SHOT.get()));
		AttributeModifier strength = new AttributeModifier(UUID.randomUUID(), "strength", 3.0D, AttributeModifier.Operation.ADDITION);
		player.m_21051_(Attributes.f_22281_).m_22118_(strength);
		fireFullBrimstoneShot();
		// The +3 modifier on a base of 1 puts the wearer 3 points above one, so each of the 9 hits
		// does 3.5 + 0.75 = 4.25. That gives 200 − 38.25 = 161.75.
		assertEquals(200.0F - 9 * (3.5F + 3 * 0.25F), zombie.m_21223_(), 1.0E-3F);
		player.m_21051_(Attributes.f_22281_).m_22130_(strength);
		wear(player, "head", null);
		wear(player, "curio", null);
		zombie.m_146870_();
		TestWorld.host().tick(8);
	}

	@Test
	void theLaserHitsAFriendlyMobTargetingTheWearerAndEachBurstPlaysItsSoundAgain() {
		ServerPlayer player = stand(7600.5);
		wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
		wear(player, "curio", TheMangoNewAdventModModItems.TECHNOLOGY2);
		Cow cow = place(EntityType.f_20557_.m_20615_(TestWorld.level()), 7599.9, 65, 4.5);
		// The cow, which the laser otherwise spares, is set to target the wearer.
		cow.m_6710_(player);
		int sounds = TestWorld.level().sounds.size();
		// Two bursts of 4 ticks held and 2 released; each must play the shot sound once.
		for (int burst = 0; burst < 2; burst++) {
			holdC(true);
			TestWorld.host().tick(4);
			holdC(false);
			TestWorld.host().tick(2);
		}
		assertTrue(cow.m_21223_() < cow.m_21233_());
		assertEquals(2, soundsSince(sounds).stream().filter(s -> s == TheMangoNewAdventModModSounds.TECHNOLOGY_SHOT.get()).count());
		wear(player, "head", null);
		wear(player, "curio", null);
		cow.m_146870_();
		TestWorld.host().tick(45);
	}
}
