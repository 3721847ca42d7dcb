/*
 * Declares the mod's particle types in a Forge deferred register under the namespace
 * "the_mango_new_advent_mod", so the game registry receives them when the registry event fires
 * rather than when this class loads. Each public constant is a RegistryObject handle that other
 * code reads with get() once that event has filled it; calling get() earlier throws because the
 * entry is not yet present. All 59 entries are parameterless SimpleParticleType instances built
 * with the same false flag. The only shared state is the REGISTRY field, which every constant
 * below registers into while the class initializes.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holder with only static members; the first access to any field runs all the register calls below
 * in source order.
 */
public class TheMangoNewAdventModModParticleTypes {
	/**
	 * The register must stay declared above the constants: static fields initialize top to bottom,
	 * so a constant placed before it would call register on a null field and fail class loading.
	 * The namespace string prefixes every id below, so "sand" becomes
	 * the_mango_new_advent_mod:sand.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "the_mango_new_advent_mod");
	/**
	 * The supplier runs only when the registry event fires, so the SimpleParticleType is created
	 * then, not here. The false argument means the type does not override the client's particle
	 * limiter: spawns far from the camera or under the minimal particle setting can be dropped.
	 */
	public static final RegistryObject<SimpleParticleType> SAND = REGISTRY.register("sand", () -> new SimpleParticleType(false));
	/**
	 * Ids must be unique within this register; a second "parry_spark" line would make
	 * DeferredRegister throw during class initialization. Ids must also be valid resource path
	 * characters (lowercase letters, digits, underscores and a few others), or building the
	 * resource location throws.
	 */
	public static final RegistryObject<SimpleParticleType> PARRY_SPARK = REGISTRY.register("parry_spark", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> LIGHTNING_BOLT_PARTICLE = REGISTRY.register("lightning_bolt_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> LIGHTNINGS = REGISTRY.register("lightnings", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FRYINGPAN_STRIKE = REGISTRY.register("fryingpan_strike", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SMITHING_PARTICLE = REGISTRY.register("smithing_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TEENASTARPARTICLE = REGISTRY.register("teenastarparticle", () -> new SimpleParticleType(false));
	/**
	 * The constant name is only a Java handle; the game, the particle command and resource files
	 * know the type by the string id, so renaming DASH_BASE is harmless, while changing
	 * "dash_base" changes the key those references must use.
	 */
	public static final RegistryObject<SimpleParticleType> DASH_BASE = REGISTRY.register("dash_base", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> VOID_BUBBLE = REGISTRY.register("void_bubble", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HOLLOW_DOUBLE_JUMP = REGISTRY.register("hollow_double_jump", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEART_PARTICLE = REGISTRY.register("heart_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HOOK_PARTICLE = REGISTRY.register("hook_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GNOME_PARTICLE = REGISTRY.register("gnome_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GNOME_HEAL_PARTICLE = REGISTRY.register("gnome_heal_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MANGO_CULT_PARTICLE = REGISTRY.register("mango_cult_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SPECIAL_MANGO_CULT_PARTICLE = REGISTRY.register("special_mango_cult_particle", () -> new SimpleParticleType(false));
	/**
	 * SimpleParticleType is its own ParticleOptions, so code can pass PULSEEXPLOSION.get()
	 * straight to a level's addParticle or a server level's sendParticles without building a
	 * separate options object.
	 */
	public static final RegistryObject<SimpleParticleType> PULSEEXPLOSION = REGISTRY.register("pulseexplosion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEAD_SHOOT_TARGET_PARTICLES = REGISTRY.register("head_shoot_target_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> STRONG_ARMOR_PARTICLE = REGISTRY.register("strong_armor_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TRIAL_SPAWNER_DETECTION = REGISTRY.register("trial_spawner_detection", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUST = REGISTRY.register("gust", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PARRY_TRAIL = REGISTRY.register("parry_trail", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CIRCULAR_SHOCK_WAVE = REGISTRY.register("circular_shock_wave", () -> new SimpleParticleType(false));
	/**
	 * Ids are used exactly as written: this one resolves to
	 * the_mango_new_advent_mod:midle_circular_shock_wave, so any lookup or resource file must use
	 * that same spelling.
	 */
	public static final RegistryObject<SimpleParticleType> MIDLE_CIRCULAR_SHOCK_WAVE = REGISTRY.register("midle_circular_shock_wave", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RUIN_RANGE_EFFECT_PARTICLE = REGISTRY.register("ruin_range_effect_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TWINK_POWDER = REGISTRY.register("twink_powder", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WALL_SPLAT_TEST_PARTICLE = REGISTRY.register("wall_splat_test_particle", () -> new SimpleParticleType(false));
	/**
	 * The open and close entries are two independent types; nothing here ties one to the other, so
	 * any pairing between them lives in the code that spawns them.
	 */
	public static final RegistryObject<SimpleParticleType> EYEBLOSSOM_OPEN = REGISTRY.register("eyeblossom_open", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EYEBLOSSOM_CLOSE = REGISTRY.register("eyeblossom_close", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PALE_OAK_LEAVES_PARTICLE = REGISTRY.register("pale_oak_leaves_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOCK_POINT = REGISTRY.register("block_point", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DROP_OF_BLOOD = REGISTRY.register("drop_of_blood", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOOD_POOL = REGISTRY.register("blood_pool", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOLD_SPARKLE = REGISTRY.register("gold_sparkle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOLD_SHINE = REGISTRY.register("gold_shine", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOLD_CIRCULAR = REGISTRY.register("gold_circular", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SOULS = REGISTRY.register("souls", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SCREEN_DISTORTION = REGISTRY.register("screen_distortion", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GLASS_FRAGMENT = REGISTRY.register("glass_fragment", () -> new SimpleParticleType(false));
	/**
	 * Because these types carry no parameters, variants such as gun fire, big gun fire and frozen
	 * gun fire are separate registrations rather than one type with options; adding another
	 * variant means adding another line in this list.
	 */
	public static final RegistryObject<SimpleParticleType> GUN_FIRE = REGISTRY.register("gun_fire", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SHELL_CASING_PARTICLE = REGISTRY.register("shell_casing_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MAGMA_FLOOR_PARTICLE = REGISTRY.register("magma_floor_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ELECTRICBOLT = REGISTRY.register("electricbolt", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TETANUS_PARTICLE = REGISTRY.register("tetanus_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GOD_HEAD_HALO = REGISTRY.register("god_head_halo", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FIRE_SMOKE = REGISTRY.register("fire_smoke", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BIG_GUN_FIRE = REGISTRY.register("big_gun_fire", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GUN_SMOKE = REGISTRY.register("gun_smoke", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FROZEN_GUN_FIRE = REGISTRY.register("frozen_gun_fire", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEART_FIRE = REGISTRY.register("heart_fire", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FROZEN_SHELL_CASING_PARTICLE = REGISTRY.register("frozen_shell_casing_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TUNGSTEN_RICOCHET = REGISTRY.register("tungsten_ricochet", () -> new SimpleParticleType(false));
	/**
	 * Like the tear and its pop here, related effects are separate entries, and each needs its own
	 * id to resolve to its own resources.
	 */
	public static final RegistryObject<SimpleParticleType> ISAAC_TEAR = REGISTRY.register("isaac_tear", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ISAAC_TEAR_POP = REGISTRY.register("isaac_tear_pop", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> VOID_CALL_CHARGING = REGISTRY.register("void_call_charging", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> VOID_CALL_CHARGING_FRAGMENT = REGISTRY.register("void_call_charging_fragment", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> LASER_REACHING = REGISTRY.register("laser_reaching", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> POISON_SMOKE = REGISTRY.register("poison_smoke", () -> new SimpleParticleType(false));
	/**
	 * Lookups go by id rather than by position in this list, so a new entry only needs to sit
	 * below REGISTRY with an id not used by any other line.
	 */
	public static final RegistryObject<SimpleParticleType> POISON_CLOUD = REGISTRY.register("poison_cloud", () -> new SimpleParticleType(false));
}
