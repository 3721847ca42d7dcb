/*
 * Declares every custom mob effect of the mod in one deferred register keyed to the
 * the_mango_new_advent_mod namespace. Each public field pairs a registry path with a supplier that
 * constructs the matching effect class, and the returned RegistryObject is how other code reaches
 * the registered instance. The suppliers run only once REGISTRY has been attached to the mod event
 * bus and the mob-effect registry event fires; this class does no attaching itself.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.potion.AfterImageMobEffect;
import net.mcreator.themangonewadventmod.potion.BananaaaaMobEffect;
import net.mcreator.themangonewadventmod.potion.BerserkMobEffect;
import net.mcreator.themangonewadventmod.potion.BleedingMobEffect;
import net.mcreator.themangonewadventmod.potion.BlockingMobEffect;
import net.mcreator.themangonewadventmod.potion.BothHandsRequiredMobEffect;
import net.mcreator.themangonewadventmod.potion.ConfusMobEffect;
import net.mcreator.themangonewadventmod.potion.DefenseReductionMobEffect;
import net.mcreator.themangonewadventmod.potion.DesertPredatorRiposteWorkedMobEffect;
import net.mcreator.themangonewadventmod.potion.DizzinessMobEffect;
import net.mcreator.themangonewadventmod.potion.ElectricShockMobEffect;
import net.mcreator.themangonewadventmod.potion.ExtremeHungerMobEffect;
import net.mcreator.themangonewadventmod.potion.FallDamageIgnoreMobEffect;
import net.mcreator.themangonewadventmod.potion.FastStepMobEffect;
import net.mcreator.themangonewadventmod.potion.FlintDaggerIgniteMobEffect;
import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.mcreator.themangonewadventmod.potion.GnomeCriminalMobEffect;
import net.mcreator.themangonewadventmod.potion.GravityReversalMobEffect;
import net.mcreator.themangonewadventmod.potion.HeadShootParticlesMobEffect;
import net.mcreator.themangonewadventmod.potion.HemophobiaMobEffect;
import net.mcreator.themangonewadventmod.potion.LittleLongReachMobEffect;
import net.mcreator.themangonewadventmod.potion.LongReachMobEffect;
import net.mcreator.themangonewadventmod.potion.MidasTouchMobEffect;
import net.mcreator.themangonewadventmod.potion.MobGuardingMobEffect;
import net.mcreator.themangonewadventmod.potion.MuffledHearingMobEffect;
import net.mcreator.themangonewadventmod.potion.MushroomizedMobEffect;
import net.mcreator.themangonewadventmod.potion.ParryMobEffect;
import net.mcreator.themangonewadventmod.potion.PlayerGuardMobEffect;
import net.mcreator.themangonewadventmod.potion.RadioactiveMobEffect;
import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.mcreator.themangonewadventmod.potion.RangedResistanceMobEffect;
import net.mcreator.themangonewadventmod.potion.RollingMobEffect;
import net.mcreator.themangonewadventmod.potion.StunMobEffect;
import net.mcreator.themangonewadventmod.potion.TetanusMobEffect;
import net.mcreator.themangonewadventmod.potion.UberChargeMobEffect;
import net.mcreator.themangonewadventmod.potion.VeryLongReachMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMangoNewAdventModModMobEffects {
	/**
	 * Must stay the first field: every field below calls REGISTRY.register during static
	 * initialization, and referring to it by simple name before its declaration is a compile
	 * error.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "the_mango_new_advent_mod");
	/**
	 * Each entry turns its path into the id the_mango_new_advent_mod:<path>, here
	 * the_mango_new_advent_mod:blocking. Paths must be unique within this register and, as
	 * resource-location paths, use lowercase characters, which all of these do.
	 */
	public static final RegistryObject<MobEffect> BLOCKING = REGISTRY.register("blocking", () -> new BlockingMobEffect());
	public static final RegistryObject<MobEffect> ELECTRIC_SHOCK = REGISTRY.register("electric_shock", () -> new ElectricShockMobEffect());
	public static final RegistryObject<MobEffect> MOB_GUARDING = REGISTRY.register("mob_guarding", () -> new MobGuardingMobEffect());
	/**
	 * The field name is always the path in upper case, so BOTH_HANDS_REQUIRED maps to
	 * both_hands_required; keeping that pairing lets a reader find an effect's id from the field.
	 */
	public static final RegistryObject<MobEffect> BOTH_HANDS_REQUIRED = REGISTRY.register("both_hands_required", () -> new BothHandsRequiredMobEffect());
	public static final RegistryObject<MobEffect> RANGED_RESISTANCE = REGISTRY.register("ranged_resistance", () -> new RangedResistanceMobEffect());
	public static final RegistryObject<MobEffect> STUN = REGISTRY.register("stun", () -> new StunMobEffect());
	/**
	 * LITTLE_LONG_REACH, LONG_REACH and VERY_LONG_REACH are three separate registrations with
	 * their own ids and classes; this register puts no ordering or link between them.
	 */
	public static final RegistryObject<MobEffect> LITTLE_LONG_REACH = REGISTRY.register("little_long_reach", () -> new LittleLongReachMobEffect());
	public static final RegistryObject<MobEffect> LONG_REACH = REGISTRY.register("long_reach", () -> new LongReachMobEffect());
	public static final RegistryObject<MobEffect> FALL_DAMAGE_IGNORE = REGISTRY.register("fall_damage_ignore", () -> new FallDamageIgnoreMobEffect());
	public static final RegistryObject<MobEffect> VERY_LONG_REACH = REGISTRY.register("very_long_reach", () -> new VeryLongReachMobEffect());
	/**
	 * Long path example: this field yields
	 * the_mango_new_advent_mod:desert_predator_riposte_worked, built by
	 * DesertPredatorRiposteWorkedMobEffect's no-argument constructor inside the lambda.
	 */
	public static final RegistryObject<MobEffect> DESERT_PREDATOR_RIPOSTE_WORKED = REGISTRY.register("desert_predator_riposte_worked", () -> new DesertPredatorRiposteWorkedMobEffect());
	public static final RegistryObject<MobEffect> BLEEDING = REGISTRY.register("bleeding", () -> new BleedingMobEffect());
	public static final RegistryObject<MobEffect> PLAYER_GUARD = REGISTRY.register("player_guard", () -> new PlayerGuardMobEffect());
	public static final RegistryObject<MobEffect> AFTER_IMAGE = REGISTRY.register("after_image", () -> new AfterImageMobEffect());
	public static final RegistryObject<MobEffect> FAST_STEP = REGISTRY.register("fast_step", () -> new FastStepMobEffect());
	/**
	 * The path confus is used exactly as spelled; renaming it would change the registered id, so
	 * data referring to the old id would no longer find this effect.
	 */
	public static final RegistryObject<MobEffect> CONFUS = REGISTRY.register("confus", () -> new ConfusMobEffect());
	public static final RegistryObject<MobEffect> FLINT_DAGGER_IGNITE = REGISTRY.register("flint_dagger_ignite", () -> new FlintDaggerIgniteMobEffect());
	public static final RegistryObject<MobEffect> HEAD_SHOOT_PARTICLES = REGISTRY.register("head_shoot_particles", () -> new HeadShootParticlesMobEffect());
	public static final RegistryObject<MobEffect> ROLLING = REGISTRY.register("rolling", () -> new RollingMobEffect());
	public static final RegistryObject<MobEffect> GRAVITY_REVERSAL = REGISTRY.register("gravity_reversal", () -> new GravityReversalMobEffect());
	public static final RegistryObject<MobEffect> DEFENSE_REDUCTION = REGISTRY.register("defense_reduction", () -> new DefenseReductionMobEffect());
	/**
	 * Lambdas are used rather than ready-made instances so that no effect object is created while
	 * this class loads; each constructor runs when the register processes its entry.
	 */
	public static final RegistryObject<MobEffect> RADIOACTIVE = REGISTRY.register("radioactive", () -> new RadioactiveMobEffect());
	public static final RegistryObject<MobEffect> DIZZINESS = REGISTRY.register("dizziness", () -> new DizzinessMobEffect());
	public static final RegistryObject<MobEffect> MUFFLED_HEARING = REGISTRY.register("muffled_hearing", () -> new MuffledHearingMobEffect());
	public static final RegistryObject<MobEffect> UBER_CHARGE = REGISTRY.register("uber_charge", () -> new UberChargeMobEffect());
	/**
	 * Like confus, the path bananaaaa matches its field and class name as spelled; the supplier
	 * type is MobEffect, so callers see only the base type through get().
	 */
	public static final RegistryObject<MobEffect> BANANAAAA = REGISTRY.register("bananaaaa", () -> new BananaaaaMobEffect());
	public static final RegistryObject<MobEffect> RAGDOLL_PHYSICS = REGISTRY.register("ragdoll_physics", () -> new RagdollPhysicsMobEffect());
	public static final RegistryObject<MobEffect> HEMOPHOBIA = REGISTRY.register("hemophobia", () -> new HemophobiaMobEffect());
	public static final RegistryObject<MobEffect> MIDAS_TOUCH = REGISTRY.register("midas_touch", () -> new MidasTouchMobEffect());
	public static final RegistryObject<MobEffect> EXTREME_HUNGER = REGISTRY.register("extreme_hunger", () -> new ExtremeHungerMobEffect());
	/**
	 * Calling get() on any of these fields before the registry event has run fails because the
	 * object is not yet present, so code that needs an effect should look it up after
	 * registration.
	 */
	public static final RegistryObject<MobEffect> GNOME_CRIMINAL = REGISTRY.register("gnome_criminal", () -> new GnomeCriminalMobEffect());
	public static final RegistryObject<MobEffect> FREEZING = REGISTRY.register("freezing", () -> new FreezingMobEffect());
	public static final RegistryObject<MobEffect> TETANUS = REGISTRY.register("tetanus", () -> new TetanusMobEffect());
	public static final RegistryObject<MobEffect> MUSHROOMIZED = REGISTRY.register("mushroomized", () -> new MushroomizedMobEffect());
	public static final RegistryObject<MobEffect> BERSERK = REGISTRY.register("berserk", () -> new BerserkMobEffect());
	/**
	 * The last of the 36 entries; a new effect is added by importing its class and appending one
	 * more register line with a fresh path.
	 */
	public static final RegistryObject<MobEffect> PARRY = REGISTRY.register("parry", () -> new ParryMobEffect());
}
