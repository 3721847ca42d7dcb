/*
 * Drives the guns through the example host. The host runs a server player together with its client
 * copy and records drawn GUI strings, blits, particles, sounds and rendered frames for the
 * assertions. The tests cover Heart Buster's health-cost shots, reload and creative use, plus its
 * muzzle flash, hearts HUD and animation. They check that each GeckoLib gun renderer draws a geo
 * model and texture, the Elite Sniper's reload, hitscan, recoil and HUD, ricocheting hitscan
 * bullets with tracers, the desert Wild West boost and first-person gun sway. reset restores the
 * shared player, its client copy and the camera after every test because all tests reuse them.
 * Some tests sleep for real time because the HUD and the flash use millisecond limits.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import com.mojang.blaze3d.vertex.PoseStack;

import example.ExampleHost;
import net.mcreator.themangonewadventmod.client.GunCameraHandler;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.item.HeartBusterItem;
import net.mcreator.themangonewadventmod.mixins.GunFirstPersonSwayMixin;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import software.bernie.geckolib.GeckoLibStandIn;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;

/** The guns' jobs through the example: Heart Buster, its client side, Elite Sniper, hitscan, Desert Power and the gun camera. */
class GunsTest {
	/**
	 * Namespace for the Heart Buster geo model's resource location.
	 */
	static final String MOD = "the_mango_new_advent_mod";

	static ExampleHost host() {
		return TestWorld.host();
	}

	/** The player at x, looking along +x, holding the item; the client's copy takes it on the next tick. */
	static ServerPlayer holding(double x, Item item) {
		ServerPlayer player = GunsServerTest.armed(x, 0.5, item, false);
		// Yaw -90 is what turns the player to face +x, as the javadoc states.
		player.m_146922_(-90.0F);
		// Full health first, so the Heart Buster's health costs are counted from the maximum of
		// 20.
		player.m_21153_(player.m_21233_());
		host().tick();
		return player;
	}

	static Pillager tough(double x, double z) {
		Pillager pillager = GunsServerTest.pillager(x, 64.0, z);
		// With 100 health a shot never kills, so the damage reads straight off: 96 means 4, 60
		// means 40 and 95 means 5.
		pillager.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
		pillager.m_21153_(100.0F);
		return pillager;
	}

	static String controllerAnimation(Item item, String controller) {
		// The cast requires a HeartBusterItem. The name comes from the named controller of the
		// instance cached under ITEM_ID.
		return ((HeartBusterItem) item).getAnimatableInstanceCache().getManagerForId(GeckoLibStandIn.ITEM_ID).getAnimationControllers().get(controller).getCurrentAnimation().animationName();
	}

	static boolean drew(String text) {
		// True only when the last recorded GUI pass drew exactly this text.
		return host().lastGui.strings.stream().anyMatch(s -> s.text().equals(text));
	}

	@BeforeEach
	void boot() {
		TestWorld.host();
	}

	@AfterEach
	void reset() {
		ServerPlayer player = host().player();
		// Releases any held trigger, the same call the Heart Buster tests use to let go.
		player.m_21253_();
		player.setCreative(false);
		player.m_21153_(player.m_21233_());
		// Every stack in that inventory list becomes empty, including ammo placed in slot 1.
		player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		// Clears the sniper's recoil velocity.
		player.m_20256_(Vec3.f_82478_);
		// A shot's cooldown would skip the next test's first click, on either twin.
		player.m_36335_().m_41527_(TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get());
		host().client.f_91074_.m_36335_().m_41527_(TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get());
		// A throwaway GunsServerTest instance clears the hand, charm and hands slots.
		new GunsServerTest().disarm();
		// The curio slot holds the tracer lens from the ricochet test.
		CurioGearTest.slot(player, "curio").setStackInSlot(0, ItemStack.f_41583_);
		// Undoes the third-person camera and the no-gravity local player left by the sway and
		// flash tests.
		host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		host().client.f_91074_.m_20242_(false);
		// One tick lets the client copy take up the reset state before the next test.
		host().tick();
	}

	@Test
	void heartBusterShotsCostOneHealthEverySevenTicksBlockHealsAndReloadAfterRelease() {
		Item gun = TheMangoNewAdventModModItems.HEART_BUSTER.get();
		ServerPlayer player = holding(70000.5, gun);
		Pillager target = tough(70005.5, 0.5);
		// The first click fires at once: health goes 20 to 19 and the target 100 to 96.
		host().client.f_91074_.startUseItem();
		assertEquals(19.0F, player.m_21223_());
		assertEquals(96.0F, target.m_21223_());
		// Counting starts at 1 for the tick of the first shot, so 7 means the second shot lands
		// seven ticks after the first.
		int ticks = 1;
		for (host().tick(); player.m_21223_() > 18.5F; host().tick())
			ticks++;
		assertEquals(7, ticks);
		// Healing 4 leaves health at 18, so healing is blocked while the trigger is held.
		player.m_5634_(4.0F);
		assertEquals(18.0F, player.m_21223_());

		// Released, one health comes back 20 ticks later, and the next 10 ticks after that.
		player.m_21253_();
		int wait = 0;
		for (; player.m_21223_() < 18.5F; wait++)
			host().tick();
		// Twenty ticks after release the first health returns; the next comes after ten more, on
		// the tenth tick and not the ninth.
		assertEquals(20, wait);
		host().tick(9);
		assertEquals(19.0F, player.m_21223_());
		host().tick();
		assertEquals(20.0F, player.m_21223_());

		// Once the reload is over, at 1 health a shot leaves 0.1, and then any hit kills.
		host().tick(45);
		player.m_21153_(1.0F);
		host().tick();
		host().client.f_91074_.startUseItem();
		// At 1 health the shot leaves 0.1 instead of killing, so then a hit of 0.5 is enough to
		// kill.
		assertEquals(0.1F, player.m_21223_(), 1.0E-6F);
		player.m_21253_();
		player.m_6469_(TestWorld.level().m_269111_().m_269425_(), 0.5F);
		assertFalse(player.m_6084_());
		host().server.m_6846_().m_11236_(player, false);
	}

	@Test
	void aHeartBusterEmptiedWithTheTriggerHeldReloads20TicksAfterTheLastShot() {
		ServerPlayer player = holding(70200.5, TheMangoNewAdventModModItems.HEART_BUSTER.get());
		player.m_21153_(1.0F);
		host().tick();
		host().client.f_91074_.startUseItem();
		assertEquals(0.1F, player.m_21223_(), 1.0E-6F);
		int wait = 0;
		// The 40-tick cap ends the loop even if no health returns; the assertion inside proves the
		// trigger stayed held the whole time.
		for (; player.m_21223_() < 0.5F && wait < 40; wait++) {
			assertTrue(player.m_6117_(), "the trigger is still held");
			host().tick();
		}
		assertEquals(20, wait);
		// Exactly the one spent health comes back, to 1.0.
		assertEquals(1.0F, player.m_21223_(), 1.0E-6F);
	}

	@Test
	void inCreativeTheHeartBusterShootsForFree() {
		ServerPlayer player = holding(70100.5, TheMangoNewAdventModModItems.HEART_BUSTER.get());
		player.setCreative(true);
		Pillager target = tough(70105.5, 0.5);
		host().client.f_91074_.startUseItem();
		// Health stays 20 while the target still takes 4.
		assertEquals(20.0F, player.m_21223_());
		assertEquals(96.0F, target.m_21223_());
	}

	@Test
	void aHeartBusterShotPlaysShootThenIdleFlashesAtTheMuzzleAndReplacesTheHearts() throws InterruptedException {
		Item gun = TheMangoNewAdventModModItems.HEART_BUSTER.get();
		// One barrel bone with a 2 by 2 by 16 cube centred on its origin, registered under the
		// Heart Buster's geo path, gives the muzzle a known position.
		GeoBone barrel = new GeoBone(null, "barrel");
		barrel.getCubes().add(new GeoCube(new Vector3f(-1.0F, -1.0F, -8.0F), new Vector3f(2.0F, 2.0F, 16.0F)));
		GeckoLibCache.getBakedModels().put(new ResourceLocation(MOD, "geo/heart_buster.geo.json"), new BakedGeoModel(List.of(barrel)));
		LocalPlayer local = host().client.f_91074_;
		// No gravity, no motion, yaw and pitch 0: the camera eye stays fixed and looks along +z
		// while the flash position is checked.
		local.m_20242_(true);
		local.m_6034_(0.5D, 64.0D, 0.5D);
		local.m_20256_(Vec3.f_82478_);
		local.m_146922_(0.0F);
		local.m_146926_(0.0F);
		holding(71000.5, gun);
		// The frame just drawn held the gun in first person; the flash waits out its 100 ms limit.
		Thread.sleep(110);
		// Only particles spawned by this shot remain.
		host().client.f_91073_.particles.clear();
		host().client.f_91074_.startUseItem();
		host().tick();

		Vec3 eye = host().client.f_91063_.m_109153_().m_90583_();
		// The barrel's front, seen from the eye looking along +z: to the right (-x), below, ahead.
		assertTrue(host().client.f_91073_.particles.stream().anyMatch(p -> p.options() == TheMangoNewAdventModModParticleTypes.HEART_FIRE.get()
				&& p.pos().m_82554_(eye.m_82520_(-0.56D, -0.52D, 1.25D)) < 0.02D));
		// The hearts HUD shows 19/20 with its own heart texture, and vanilla's health overlay is
		// not drawn.
		assertTrue(drew("19/20"));
		assertFalse(((ForgeGui) host().client.f_91065_).drawn.contains(VanillaGuiOverlay.PLAYER_HEALTH.id()));
		assertTrue(host().lastGui.blits.stream().anyMatch(b -> b.texture().m_135815_().equals("textures/gui/heart_buster/normal_full.png")));
		host().tick();
		// shoot plays one tick after the shot; releasing switches to idle on the next tick.
		assertEquals("shoot", controllerAnimation(gun, "mainController"));
		host().player().m_21253_();
		host().tick();
		assertEquals("idle", controllerAnimation(gun, "mainController"));
	}

	@Test
	void eachGunRendererDrawsItsGeoWithItsTexture() {
		host();
		for (Item gun : new Item[] {TheMangoNewAdventModModItems.HEART_BUSTER.get(), TheMangoNewAdventModModItems.BAZOOKA.get(), TheMangoNewAdventModModItems.FROZEN_UZI.get(),
				TheMangoNewAdventModModItems.HEAVYMETAL_HAMMER.get(), TheMangoNewAdventModModItems.SWING_OUT_REVOLVER.get(), TheMangoNewAdventModModItems.TUNGSTEN_PISTOL.get(),
				TheMangoNewAdventModModItems.WILD_WEST.get()}) {
			ItemStack stack = new ItemStack(gun);
			// Rendering in the GUI context makes the gun's GeckoLib renderer record a draw; the
			// last one recorded is checked.
			host().client.m_91291_().m_269128_(stack, ItemDisplayContext.GUI, 0xF000F0, 0, new PoseStack(), new MultiBufferSource.BufferSource(), TestWorld.level(), 0);
			GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) net.minecraftforge.client.extensions.common.IClientItemExtensions.of(stack).getCustomRenderer();
			GeoRenderer.Drawn drawn = renderer.drawn.get(renderer.drawn.size() - 1);
			assertEquals(ItemDisplayContext.GUI, drawn.context());
			assertTrue(drawn.model().m_135815_().startsWith("geo/") && drawn.texture().m_135815_().startsWith("textures/"), drawn.toString());
		}
	}

	@Test
	void theEliteSniperReloadsEightThenFiresAHitscanBulletWithRecoilAndItsHud() throws InterruptedException {
		Item rifle = TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get();
		ServerPlayer player = holding(72000.5, rifle);
		// Ten bullets in the second slot, two more than one reload takes.
		player.m_150109_().f_35974_.set(1, new ItemStack(TheMangoNewAdventModModItems.SNIPER_RIFLE_BULLET.get(), 10));
		host().client.f_91074_.startUseItem();
		// The first click reloads instead of firing: 8 bullets move into leftAmmo, leaving 2.
		assertEquals(2, player.m_150109_().f_35974_.get(1).m_41613_());
		assertEquals(8.0D, player.m_21205_().m_41784_().m_128459_("leftAmmo"));
		int cooldown = 0;
		for (; player.m_36335_().m_41519_(rifle); cooldown++)
			host().tick();
		// The reload's cooldown lasts 55 ticks.
		assertEquals(55, cooldown);
		assertTrue(drew("8/8") && drew("2"));
		// The HUD takes a higher count as its base only once it has held for 250 ms.
		Thread.sleep(260);
		host().tick();

		Pillager target = tough(72010.5, 0.5);
		// The shot takes 40 of the target's 100 and one round of ammo.
		host().client.f_91074_.startUseItem();
		assertEquals(7.0D, player.m_21205_().m_41784_().m_128459_("leftAmmo"));
		assertEquals(60.0F, target.m_21223_());
		// The player's velocity is exactly (-2, 0, 0): recoil pushes it 2 back against its +x
		// facing.
		assertEquals(new Vec3(-2.0D, 0.0D, 0.0D).m_82554_(player.m_20184_()), 0.0D, 1.0E-6D);
		assertEquals(2.0D, player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).shake);
		host().tick();
		// After one tick the HUD shows 7/8, the 2 reserve bullets and a -1.
		assertTrue(drew("7/8") && drew("2") && drew("-1"));
	}

	@Test
	void aClickOnTheEliteSniperDuringItsCooldownChangesNoAmmoAndTheHudKeepsTheServersCount() {
		Item rifle = TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get();
		ServerPlayer player = holding(72100.5, rifle);
		// leftAmmo is set directly on the server stack; the tick copies it to the client.
		player.m_21205_().m_41784_().m_128347_("leftAmmo", 8.0D);
		host().tick();
		host().client.f_91074_.startUseItem();
		host().tick();
		// The second click falls inside the first shot's cooldown.
		host().client.f_91074_.startUseItem();
		assertEquals(7.0D, player.m_21205_().m_41784_().m_128459_("leftAmmo"));
		// Both the server stack and the client copy stay at 7, and the HUD never shows a predicted
		// 6/8.
		assertEquals(7.0D, host().client.f_91074_.m_21205_().m_41784_().m_128459_("leftAmmo"));
		host().tick();
		assertTrue(drew("7/8") && !drew("6/8"));
	}

	static RevolverBulletProjectileEntity bullet(ServerPlayer owner, Vec3 direction, double speed) {
		RevolverBulletProjectileEntity bullet = new RevolverBulletProjectileEntity(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), owner, TestWorld.level());
		// Starts 0.1 below the owner's eye and is given 4.0 before being aimed along the direction
		// at speed with a final 0. It is returned without being added to the level.
		bullet.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_());
		bullet.m_36781_(4.0D);
		bullet.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, (float) speed, 0.0F);
		return bullet;
	}

	@Test
	void aRicochetingHitscanBulletNeverJoinsBouncesIntoAMobAndLeavesATracerPerLeg() {
		ServerPlayer player = GunsServerTest.armed(73000.5, 0.5, TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get(), true);
		CurioGearTest.slot(player, "curio").setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.TRACER_LENS.get()));
		// A stone wall at x 73005 spanning y 60 to 70 and z -3 to 8.
		for (int y = 60; y <= 70; y++)
			for (int z = -3; z <= 8; z++)
				TestWorld.level().m_46597_(new BlockPos(73005, y, z), Blocks.f_50069_.m_49966_());
		// The bullet leaves x 73000.5, z 0.5 along (1, 0, 0.8). It meets the wall after 4.5 in x
		// at z 4.1, then reflects with x reversed and comes back 4.5 at z 7.7, the target's z.
		Pillager target = tough(73000.5, 7.7);
		host().tick();
		RevolverBulletProjectileEntity bullet = bullet(player, new Vec3(1.0D, 0.0D, 0.8D), 1.0D);
		// Adding returns false and the bullet is never in the level: it is resolved as it joins.
		assertFalse(TestWorld.level().m_7967_(bullet));
		assertFalse(TestWorld.level().allEntities().contains(bullet));
		int[] tracers = new int[6];
		host().renderFrame(1.0F);
		// Each tracer accounts for 8 lightning vertices, so the count divided by 8 is the number
		// of tracers in the frame.
		tracers[0] = host().lastFrame.vertexCount("lightning", null) / 8;
		for (int tick = 1; tick < tracers.length; tick++) {
			host().tick();
			tracers[tick] = host().lastFrame.vertexCount("lightning", null) / 8;
		}
		// The first leg is seen for ticks 0 to 3; the bounce leaves 2 ticks later, and its leg for the 3 ticks it is aged.
		assertArrayEquals(new int[] {1, 1, 2, 2, 1, 0}, tracers);
		// The bounced leg hits the target for 4.
		assertEquals(96.0F, target.m_21223_());
	}

	@Test
	void inTheDesertWithWildWestHeldPowerSoundsOnceAndRevolverBulletsHitForFiveAndIgnite() {
		// The original biome is saved so the finally block can restore it even if an assertion
		// fails.
		Biome plains = TestWorld.level().m_204166_(BlockPos.f_121853_).m_203334_();
		try {
			TestWorld.level().setBiome(new ResourceLocation("minecraft", "desert"), new Biome(2.0F));
			// Cleared so that only sounds played after holding the Wild West are counted.
			TestWorld.level().sounds.clear();
			ServerPlayer player = holding(74000.5, TheMangoNewAdventModModItems.WILD_WEST.get());
			host().tick(3);
			// Three ticks of holding play the power sound exactly once.
			assertEquals(1, TestWorld.level().sounds.stream().filter(s -> s.sound() == SoundEvents.f_11736_).count());
			Pillager target = tough(74005.5, 0.5);
			RevolverBulletProjectileEntity bullet = bullet(player, new Vec3(1.0D, 0.0D, 0.0D), 1.0D);
			TestWorld.level().m_7967_(bullet);
			// The bullet's base 4.0 is raised to 5 in the desert; the target takes 5 and is set
			// alight.
			assertEquals(5.0D, bullet.m_36789_());
			assertEquals(95.0F, target.m_21223_());
			assertTrue(target.m_6060_());
		} finally {
			TestWorld.level().setBiome(plains);
		}
	}

	@Test
	void aTurnSwingsTheGunAgainstItAndItEasesBackButNotGunlessOrInThirdPerson() throws Exception {
		holding(75000.5, TheMangoNewAdventModModItems.TUNGSTEN_PISTOL.get());
		LocalPlayer local = host().client.f_91074_;
		// The mixin's private sway method is called directly, as if once per first-person hand
		// frame.
		Method begin = GunFirstPersonSwayMixin.class.getDeclaredMethod("mango$beginGunSway", float.class, PoseStack.class, MultiBufferSource.BufferSource.class, LocalPlayer.class, int.class, CallbackInfo.class);
		begin.setAccessible(true);
		// The mixin class is used through an empty anonymous subclass.
		GunFirstPersonSwayMixin mixin = new GunFirstPersonSwayMixin() {
		};
		Runnable frame = () -> {
			try {
				begin.invoke(mixin, 1.0F, new PoseStack(), new MultiBufferSource.BufferSource(), local, 0xF000F0, new CallbackInfo("renderHandsWithItems", false));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		};
		local.m_146922_(0.0F);
		// Sixty frames at a steady yaw settle the weapon yaw to 0.
		for (int i = 0; i < 60; i++)
			frame.run();
		assertEquals(0.0F, GunCameraHandler.getWeaponYaw(), 1.0E-3F);
		local.m_146922_(10.0F);
		frame.run();
		// A 10-degree turn swings the weapon yaw past -1, against the turn; the next frame eases
		// it back toward 0 without crossing it.
		float swung = GunCameraHandler.getWeaponYaw();
		assertTrue(swung < -1.0F, "yaw " + swung);
		frame.run();
		assertTrue(GunCameraHandler.getWeaponYaw() > swung && GunCameraHandler.getWeaponYaw() < 0.0F);

		// In third person a further turn leaves the weapon yaw unchanged.
		host().client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		float held = GunCameraHandler.getWeaponYaw();
		local.m_146922_(40.0F);
		frame.run();
		assertEquals(held, GunCameraHandler.getWeaponYaw());
		host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		// Without the gun, after a tick the gun counts as inactive, and even an 80-degree turn
		// does not move the held yaw.
		host().player().m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		host().tick();
		assertFalse(GunCameraHandler.isGunActive(local));
		local.m_146922_(80.0F);
		frame.run();
		assertEquals(held, GunCameraHandler.getWeaponYaw());
	}
}
