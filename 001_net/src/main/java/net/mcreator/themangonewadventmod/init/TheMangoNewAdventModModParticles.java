/*
 * Connects the mod's custom particle types to the client-side factories that build and draw them.
 * Forge finds the class through its annotation and subscribes its one static method to the mod
 * event bus. Forge then calls that method once at client startup, while particle providers are
 * being collected. Each statement pairs a type from TheMangoNewAdventModModParticleTypes with a
 * provider method on the matching particle class, and hands over a sprite set so the particle can
 * pick its textures. No state is kept here; the method only fills the table that the particle
 * engine reads later, when a particle of one of these types is spawned.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.client.particle.BigGunFireParticle;
import net.mcreator.themangonewadventmod.client.particle.BlockPointParticle;
import net.mcreator.themangonewadventmod.client.particle.BloodPoolParticle;
import net.mcreator.themangonewadventmod.client.particle.CircularShockWaveParticle;
import net.mcreator.themangonewadventmod.client.particle.DashBaseParticle;
import net.mcreator.themangonewadventmod.client.particle.DropOfBloodParticle;
import net.mcreator.themangonewadventmod.client.particle.ElectricboltParticle;
import net.mcreator.themangonewadventmod.client.particle.EyeblossomCloseParticle;
import net.mcreator.themangonewadventmod.client.particle.EyeblossomOpenParticle;
import net.mcreator.themangonewadventmod.client.particle.FireSmokeParticle;
import net.mcreator.themangonewadventmod.client.particle.FrozenGunFireParticle;
import net.mcreator.themangonewadventmod.client.particle.FrozenShellCasingParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.FryingpanStrikeParticle;
import net.mcreator.themangonewadventmod.client.particle.GlassFragmentParticle;
import net.mcreator.themangonewadventmod.client.particle.GnomeHealParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.GnomeParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.GodHeadHaloParticle;
import net.mcreator.themangonewadventmod.client.particle.GoldCircularParticle;
import net.mcreator.themangonewadventmod.client.particle.GoldShineParticle;
import net.mcreator.themangonewadventmod.client.particle.GoldSparkleParticle;
import net.mcreator.themangonewadventmod.client.particle.GunFireParticle;
import net.mcreator.themangonewadventmod.client.particle.GunSmokeParticle;
import net.mcreator.themangonewadventmod.client.particle.GustParticle;
import net.mcreator.themangonewadventmod.client.particle.HeadShootTargetParticlesParticle;
import net.mcreator.themangonewadventmod.client.particle.HeartFireParticle;
import net.mcreator.themangonewadventmod.client.particle.HeartParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.HollowDoubleJumpParticle;
import net.mcreator.themangonewadventmod.client.particle.HookParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.IsaacTearParticle;
import net.mcreator.themangonewadventmod.client.particle.IsaacTearPopParticle;
import net.mcreator.themangonewadventmod.client.particle.LaserReachingParticle;
import net.mcreator.themangonewadventmod.client.particle.LightningBoltParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.LightningsParticle;
import net.mcreator.themangonewadventmod.client.particle.MagmaFloorParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.MangoCultParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.MidleCircularShockWaveParticle;
import net.mcreator.themangonewadventmod.client.particle.PaleOakLeavesParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.ParrySparkParticle;
import net.mcreator.themangonewadventmod.client.particle.ParryTrailParticle;
import net.mcreator.themangonewadventmod.client.particle.PoisonCloudParticle;
import net.mcreator.themangonewadventmod.client.particle.PoisonSmokeParticle;
import net.mcreator.themangonewadventmod.client.particle.PulseexplosionParticle;
import net.mcreator.themangonewadventmod.client.particle.RuinRangeEffectParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.SandParticle;
import net.mcreator.themangonewadventmod.client.particle.ScreenDistortionParticle;
import net.mcreator.themangonewadventmod.client.particle.ShellCasingParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.SmithingParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.SoulsParticle;
import net.mcreator.themangonewadventmod.client.particle.SpecialMangoCultParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.StrongArmorParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.TeenastarparticleParticle;
import net.mcreator.themangonewadventmod.client.particle.TetanusParticleParticle;
import net.mcreator.themangonewadventmod.client.particle.TrialSpawnerDetectionParticle;
import net.mcreator.themangonewadventmod.client.particle.TungstenRicochetParticle;
import net.mcreator.themangonewadventmod.client.particle.TwinkPowderParticle;
import net.mcreator.themangonewadventmod.client.particle.VoidBubbleParticle;
import net.mcreator.themangonewadventmod.client.particle.VoidCallChargingFragmentParticle;
import net.mcreator.themangonewadventmod.client.particle.VoidCallChargingParticle;
import net.mcreator.themangonewadventmod.client.particle.WallSplatTestParticleParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this class from being loaded on a dedicated server, where client particle and
 * rendering classes are not present. Bus MOD is required because RegisterParticleProvidersEvent is
 * posted on the mod bus, not the game bus; on the other bus this method would never be called and
 * no custom particle would render.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModParticles {
	/**
	 * The method must stay public and static, because the annotation-driven subscriber registers
	 * the class's static methods. The event type in the parameter list is what picks the event it
	 * receives, so changing that type silently stops registration.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet takes the type and a factory that receives a SpriteSet and returns the
		// particle provider. Each X::provider reference must fit that shape, so changing a
		// provider's signature breaks compilation here. The sprite set is filled from the
		// particle's texture list, which lets a provider choose among frames, for example by age
		// in an animated particle. .get() reads the registered type object, which is available
		// here because registries are filled before providers are gathered.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.SAND.get(), SandParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.PARRY_SPARK.get(), ParrySparkParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.LIGHTNING_BOLT_PARTICLE.get(), LightningBoltParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.LIGHTNINGS.get(), LightningsParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.FRYINGPAN_STRIKE.get(), FryingpanStrikeParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.SMITHING_PARTICLE.get(), SmithingParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.TEENASTARPARTICLE.get(), TeenastarparticleParticle::provider);
		// The entries are independent: each call keys its provider by its own type, and no type
		// appears twice in this method. The order of the lines therefore does not change which
		// factory a type uses, and a new type can be added at any position.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.DASH_BASE.get(), DashBaseParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.VOID_BUBBLE.get(), VoidBubbleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.HOLLOW_DOUBLE_JUMP.get(), HollowDoubleJumpParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.HEART_PARTICLE.get(), HeartParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.HOOK_PARTICLE.get(), HookParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GNOME_PARTICLE.get(), GnomeParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GNOME_HEAL_PARTICLE.get(), GnomeHealParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.MANGO_CULT_PARTICLE.get(), MangoCultParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.SPECIAL_MANGO_CULT_PARTICLE.get(), SpecialMangoCultParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.PULSEEXPLOSION.get(), PulseexplosionParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.HEAD_SHOOT_TARGET_PARTICLES.get(), HeadShootTargetParticlesParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.STRONG_ARMOR_PARTICLE.get(), StrongArmorParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.TRIAL_SPAWNER_DETECTION.get(), TrialSpawnerDetectionParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GUST.get(), GustParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.PARRY_TRAIL.get(), ParryTrailParticle::provider);
		// CIRCULAR_SHOCK_WAVE and MIDLE_CIRCULAR_SHOCK_WAVE are distinct types, each with its own
		// provider class. Changing how one builds its particle leaves the other untouched.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.CIRCULAR_SHOCK_WAVE.get(), CircularShockWaveParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.MIDLE_CIRCULAR_SHOCK_WAVE.get(), MidleCircularShockWaveParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.RUIN_RANGE_EFFECT_PARTICLE.get(), RuinRangeEffectParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.TWINK_POWDER.get(), TwinkPowderParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.WALL_SPLAT_TEST_PARTICLE.get(), WallSplatTestParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_OPEN.get(), EyeblossomOpenParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_CLOSE.get(), EyeblossomCloseParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.PALE_OAK_LEAVES_PARTICLE.get(), PaleOakLeavesParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.BLOCK_POINT.get(), BlockPointParticle::provider);
		// DROP_OF_BLOOD and BLOOD_POOL below are registered as two separate types with separate
		// classes. Code that spawns one does not get the other through this registration.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.DROP_OF_BLOOD.get(), DropOfBloodParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.BLOOD_POOL.get(), BloodPoolParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GOLD_SPARKLE.get(), GoldSparkleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GOLD_SHINE.get(), GoldShineParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GOLD_CIRCULAR.get(), GoldCircularParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.SOULS.get(), SoulsParticle::provider);
		// SCREEN_DISTORTION goes through the same sprite-set path as every other entry. Nothing in
		// this registration treats it differently from an ordinary particle.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.SCREEN_DISTORTION.get(), ScreenDistortionParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GLASS_FRAGMENT.get(), GlassFragmentParticle::provider);
		// GUN_FIRE, BIG_GUN_FIRE and FROZEN_GUN_FIRE are three separate types, as are
		// SHELL_CASING_PARTICLE and FROZEN_SHELL_CASING_PARTICLE. Each has its own provider and
		// sprite set, so their textures and behaviour can be changed one at a time.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GUN_FIRE.get(), GunFireParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.SHELL_CASING_PARTICLE.get(), ShellCasingParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.MAGMA_FLOOR_PARTICLE.get(), MagmaFloorParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.ELECTRICBOLT.get(), ElectricboltParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.TETANUS_PARTICLE.get(), TetanusParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GOD_HEAD_HALO.get(), GodHeadHaloParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.FIRE_SMOKE.get(), FireSmokeParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.BIG_GUN_FIRE.get(), BigGunFireParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.GUN_SMOKE.get(), GunSmokeParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.FROZEN_GUN_FIRE.get(), FrozenGunFireParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.HEART_FIRE.get(), HeartFireParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.FROZEN_SHELL_CASING_PARTICLE.get(), FrozenShellCasingParticleParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.TUNGSTEN_RICOCHET.get(), TungstenRicochetParticle::provider);
		// ISAAC_TEAR and ISAAC_TEAR_POP are two types, each mapped to its own class. Spawning one
		// does not produce the other through anything in this method.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.ISAAC_TEAR.get(), IsaacTearParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.ISAAC_TEAR_POP.get(), IsaacTearPopParticle::provider);
		// VOID_CALL_CHARGING and VOID_CALL_CHARGING_FRAGMENT likewise get their own providers and
		// sprite sets, independent of each other.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.VOID_CALL_CHARGING.get(), VoidCallChargingParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.VOID_CALL_CHARGING_FRAGMENT.get(), VoidCallChargingFragmentParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.LASER_REACHING.get(), LaserReachingParticle::provider);
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.POISON_SMOKE.get(), PoisonSmokeParticle::provider);
		// A type added to the particle-type registry but left out of this method has no client
		// provider. Spawning it on the client then shows nothing, so every new type needs a
		// matching line here and a provider method on its particle class.
		event.registerSpriteSet(TheMangoNewAdventModModParticleTypes.POISON_CLOUD.get(), PoisonCloudParticle::provider);
	}
}
