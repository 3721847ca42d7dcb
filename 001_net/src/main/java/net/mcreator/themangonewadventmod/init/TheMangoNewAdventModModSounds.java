/*
 * Declares the mod's sound events as lazily built entries of a single Forge deferred register for
 * the sound-event registry, all in the namespace the_mango_new_advent_mod. Loading the class runs
 * the field initializers top to bottom. The register is created first, then each later line adds a
 * named supplier to it and keeps the RegistryObject handle it returns. No SoundEvent exists at
 * that point: the suppliers run only once the register has been attached to the mod event bus and
 * the sound-event registry fires. Other code then reaches a sound through its handle's get().
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The class has only static fields and no methods, so it is loaded rather than instantiated. The
 * first access to any field, for example reading REGISTRY to attach it to the event bus, triggers
 * class initialization. That single pass creates every handle below, and a failure in any one line
 * stops all of them.
 */
public class TheMangoNewAdventModModSounds {
	/**
	 * This must stay the first field. Every later initializer calls REGISTRY.register while the
	 * class is being initialized. If this line were moved below one of them, that call would see
	 * null, and class loading would fail with an ExceptionInInitializerError. The namespace string
	 * here must also match the namespace written in every ResourceLocation below.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "the_mango_new_advent_mod");
	/**
	 * Every entry has one shape. The first argument is the registry name inside this register's
	 * namespace, and the supplier builds the SoundEvent through SoundEvent.m_262824_ from a
	 * ResourceLocation with that same namespace and path. Here the full id is
	 * the_mango_new_advent_mod:money_shoot. The client looks up that key in the mod's sounds.json,
	 * and /playsound accepts it. Keep the two strings identical; otherwise the registry key and
	 * the event's own location name different ids.
	 */
	public static final RegistryObject<SoundEvent> MONEY_SHOOT = REGISTRY.register("money_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "money_shoot")));
	/**
	 * The second argument is a lambda, not a finished object, so loading the class builds no
	 * SoundEvent or ResourceLocation for revolver_reload. The register calls the lambda once,
	 * during sound-event registration, and its result is what REVOLVER_RELOAD.get() returns from
	 * then on.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_RELOAD = REGISTRY.register("revolver_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_reload")));
	/**
	 * revolver_reload_2 is its own id, not a variant of revolver_reload. sounds.json can already
	 * list several files under one id for the client to choose among at random. A second entry
	 * here therefore means the calling code decides which of the two ids to play.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_RELOAD_2 = REGISTRY.register("revolver_reload_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_reload_2")));
	/**
	 * Calling get() on this or any handle before registration has filled it throws an exception
	 * instead of returning null. Code that runs at class load or mod construction should keep the
	 * RegistryObject itself and call get() only when the sound is played. isPresent() reports
	 * whether the handle has been filled.
	 */
	public static final RegistryObject<SoundEvent> EMPTY_GUN = REGISTRY.register("empty_gun", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "empty_gun")));
	/**
	 * getId() on a handle such as OPEN_BEER returns the_mango_new_advent_mod:open_beer even before
	 * registration. This is because the id comes from the register's namespace plus the name given
	 * here, not from the SoundEvent the supplier later builds.
	 */
	public static final RegistryObject<SoundEvent> OPEN_BEER = REGISTRY.register("open_beer", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "open_beer")));
	/**
	 * Both strings may use only lowercase letters, digits, underscore, hyphen, dot and slash. A
	 * capital letter or a space makes the ResourceLocation constructor throw. That would break
	 * either class loading or the registration pass, depending on which string holds it.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_COCKED_HAMMER_SOUND = REGISTRY.register("revolver_cocked_hammer_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_cocked_hammer_sound")));
	/**
	 * Suffixes such as _sound are part of the id. The sounds.json key must read pouring_soda_sound
	 * exactly. Dropping the suffix from the string here without also renaming the sounds.json key
	 * leaves the client with nothing to play for this event.
	 */
	public static final RegistryObject<SoundEvent> POURING_SODA_SOUND = REGISTRY.register("pouring_soda_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pouring_soda_sound")));
	/**
	 * The string here, revolver_fire_sound, is unrelated to revolver_reload above apart from its
	 * spelling. The register treats every name as a separate opaque key, so sharing a prefix does
	 * not link or group two entries in any way.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_FIRE_SOUND = REGISTRY.register("revolver_fire_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_fire_sound")));
	/**
	 * Ids are compared as whole strings. shotgun_shoot here and pump_action_shotgun_shot_sound
	 * further down are separate entries even though both mention a shotgun, and each needs its own
	 * key in sounds.json.
	 */
	public static final RegistryObject<SoundEvent> SHOTGUN_SHOOT = REGISTRY.register("shotgun_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "shotgun_shoot")));
	/**
	 * gunshot_effect is registered like every other entry; nothing in this class ties it to a
	 * particular weapon. Whichever code plays it supplies the position, volume and pitch at the
	 * moment of playing, since a SoundEvent carries none of those.
	 */
	public static final RegistryObject<SoundEvent> GUNSHOT_EFFECT = REGISTRY.register("gunshot_effect", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "gunshot_effect")));
	/**
	 * A name that is registered twice in the same register is rejected when the second register
	 * call runs, and that aborts class loading. Before adding a line, check that its string, here
	 * assault_rifle_shoot, does not already appear anywhere else in this class.
	 */
	public static final RegistryObject<SoundEvent> ASSAULT_RIFLE_SHOOT = REGISTRY.register("assault_rifle_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "assault_rifle_shoot")));
	/**
	 * The Java constant and the registry string are independent. AK47RELOADING maps to the
	 * lowercase id the_mango_new_advent_mod:ak47reloading. Digits are allowed anywhere in the
	 * path, so ak47 needs no escaping.
	 */
	public static final RegistryObject<SoundEvent> AK47RELOADING = REGISTRY.register("ak47reloading", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ak47reloading")));
	/**
	 * Callers refer to the constant, so renaming AK47RELOADING_TRIGER only touches Java
	 * references. Changing the string "ak47reloading_triger" changes the id itself. The
	 * sounds.json key and any command or data file that names
	 * the_mango_new_advent_mod:ak47reloading_triger must then change with it.
	 */
	public static final RegistryObject<SoundEvent> AK47RELOADING_TRIGER = REGISTRY.register("ak47reloading_triger", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ak47reloading_triger")));
	/**
	 * A new sound needs three things: a line of this form somewhere after REGISTRY, a key with the
	 * same name in the mod's sounds.json, and the audio file that key points to. Where the line
	 * sits among the other fields has no effect on its id.
	 */
	public static final RegistryObject<SoundEvent> DOUBLE_BARREL_RELOAD = REGISTRY.register("double_barrel_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "double_barrel_reload")));
	/**
	 * uzi_reloading_sound and uzi_shoot below it share a prefix, but the register does not group
	 * them. Code that plays a reload and then a shot handles that order itself by calling get() on
	 * each handle in turn.
	 */
	public static final RegistryObject<SoundEvent> UZI_RELOADING_SOUND = REGISTRY.register("uzi_reloading_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "uzi_reloading_sound")));
	public static final RegistryObject<SoundEvent> UZI_SHOOT = REGISTRY.register("uzi_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "uzi_shoot")));
	/**
	 * SNIPER_RIFLE_RELOAD is declared before SNIPER_RIFLE_SHOOT, while the revolver and glock
	 * entries list shoot before reload. Declaration order only decides the order in which handles
	 * are created during class load; it changes no id and no playback behaviour.
	 */
	public static final RegistryObject<SoundEvent> SNIPER_RIFLE_RELOAD = REGISTRY.register("sniper_rifle_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_rifle_reload")));
	public static final RegistryObject<SoundEvent> SNIPER_RIFLE_SHOOT = REGISTRY.register("sniper_rifle_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_rifle_shoot")));
	/**
	 * heavy_machine_gun_shoot is a single event. How often it plays while a weapon fires
	 * continuously depends entirely on how often the caller asks for it, because this class only
	 * provides the event and never schedules playback.
	 */
	public static final RegistryObject<SoundEvent> HEAVY_MACHINE_GUN_SHOOT = REGISTRY.register("heavy_machine_gun_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_machine_gun_shoot")));
	/**
	 * The paths l85a2_reload_sound and l85a2_shoot keep the digits inside the name. The resulting
	 * ids are the_mango_new_advent_mod:l85a2_reload_sound and
	 * the_mango_new_advent_mod:l85a2_shoot, and those are the exact sounds.json keys they need.
	 */
	public static final RegistryObject<SoundEvent> L85A2_RELOAD_SOUND = REGISTRY.register("l85a2_reload_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "l85a2_reload_sound")));
	public static final RegistryObject<SoundEvent> L85A2_SHOOT = REGISTRY.register("l85a2_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "l85a2_shoot")));
	public static final RegistryObject<SoundEvent> BLOWGUN_SHOOT = REGISTRY.register("blowgun_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blowgun_shoot")));
	/**
	 * grenade_launcher_shoot and grenade_launcher_shoot_sound on the next line are two distinct
	 * registry names that differ only by a suffix. Both are accepted because the duplicate check
	 * compares whole strings. Each needs its own sounds.json key, and a caller choosing between
	 * them must pick the intended constant.
	 */
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_SHOOT = REGISTRY.register("grenade_launcher_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_shoot")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_SHOOT_SOUND = REGISTRY.register("grenade_launcher_shoot_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_shoot_sound")));
	/**
	 * Nothing links the three numbered reload steps that follow. Each is a standalone id, and any
	 * sequence among reload_1, reload_2 and reload_3 exists only in whichever code plays them.
	 */
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_TRIGER = REGISTRY.register("grenade_launcher_triger", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_triger")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_RELOAD_1 = REGISTRY.register("grenade_launcher_reload_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_reload_1")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_RELOAD_2 = REGISTRY.register("grenade_launcher_reload_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_reload_2")));
	public static final RegistryObject<SoundEvent> GRENADE_LAUNCHER_RELOAD_3 = REGISTRY.register("grenade_launcher_reload_3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "grenade_launcher_reload_3")));
	/**
	 * A name that describes several shots, such as assault_rifle_fire_three_round, still registers
	 * one event. If the audio contains a burst, that lives in the sound file referenced from
	 * sounds.json, not in anything this class does.
	 */
	public static final RegistryObject<SoundEvent> ASSAULT_RIFLE_FIRE_THREE_ROUND = REGISTRY.register("assault_rifle_fire_three_round", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "assault_rifle_fire_three_round")));
	/**
	 * sniper_rifle_shoot_2 is a second id beside sniper_rifle_shoot above, not a second file of
	 * the same id. Callers pick between the two constants explicitly.
	 */
	public static final RegistryObject<SoundEvent> SNIPER_RIFLE_SHOOT_2 = REGISTRY.register("sniper_rifle_shoot_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_rifle_shoot_2")));
	public static final RegistryObject<SoundEvent> SNIPER_TRIGER_RELOAD = REGISTRY.register("sniper_triger_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sniper_triger_reload")));
	/**
	 * The three glock entries form a shoot, reload and slide-close set by name only. Each
	 * registers independently, so removing one line leaves the other two working, but any caller
	 * that still names the removed constant stops compiling.
	 */
	public static final RegistryObject<SoundEvent> GLOCK_SHOOT_SOUND = REGISTRY.register("glock_shoot_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glock_shoot_sound")));
	public static final RegistryObject<SoundEvent> GLOCK_RELOAD_SOUND = REGISTRY.register("glock_reload_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glock_reload_sound")));
	public static final RegistryObject<SoundEvent> GLOCK_SLIDE_CLOSE_SOUND = REGISTRY.register("glock_slide_close_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glock_slide_close_sound")));
	/**
	 * REVOLVER_BIG_SHOOT and REVOLVER_SHOOT_NEW further down are separate ids, and neither
	 * replaces the earlier revolver entries. All of them stay registered side by side as long as
	 * their lines remain.
	 */
	public static final RegistryObject<SoundEvent> REVOLVER_BIG_SHOOT = REGISTRY.register("revolver_big_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_big_shoot")));
	public static final RegistryObject<SoundEvent> REVOLVER_SPIN = REGISTRY.register("revolver_spin", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_spin")));
	public static final RegistryObject<SoundEvent> REVOLVER_ALL_RELOAD_MIDDLE = REGISTRY.register("revolver_all_reload_middle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_all_reload_middle")));
	public static final RegistryObject<SoundEvent> REVOLVER_SPEED_LOADER = REGISTRY.register("revolver_speed_loader", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_speed_loader")));
	/**
	 * The charged pulse cannon pair registers like the firearm entries. Its reload and shoot ids
	 * are the_mango_new_advent_mod:charged_pulse_cannon_reload and
	 * the_mango_new_advent_mod:charged_pulse_cannon_shoot.
	 */
	public static final RegistryObject<SoundEvent> CHARGED_PULSE_CANNON_RELOAD = REGISTRY.register("charged_pulse_cannon_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "charged_pulse_cannon_reload")));
	public static final RegistryObject<SoundEvent> CHARGED_PULSE_CANNON_SHOOT = REGISTRY.register("charged_pulse_cannon_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "charged_pulse_cannon_shoot")));
	public static final RegistryObject<SoundEvent> PULSE_BATTERY_HEAL = REGISTRY.register("pulse_battery_heal", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pulse_battery_heal")));
	/**
	 * The crab_ prefix is only part of the name; nothing in this class ties these ids to an
	 * entity. An entity that returns one of them for its ambient, hurt or step sound must call
	 * get() after registration, for example inside the overridden getter rather than in a static
	 * field.
	 */
	public static final RegistryObject<SoundEvent> CRAB_CLAW_BITE = REGISTRY.register("crab_claw_bite", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "crab_claw_bite")));
	public static final RegistryObject<SoundEvent> CRAB_IDLE_SOUNDS = REGISTRY.register("crab_idle_sounds", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "crab_idle_sounds")));
	public static final RegistryObject<SoundEvent> CRAB_WALK = REGISTRY.register("crab_walk", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "crab_walk")));
	public static final RegistryObject<SoundEvent> BUBBLE_BOW_SHOOT = REGISTRY.register("bubble_bow_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bubble_bow_shoot")));
	/**
	 * A SoundEvent holds no timing, so the shotgun reload, shell-loading and pumping entries here
	 * and on the following lines are played as separate events. Their relative timing belongs to
	 * the calling code.
	 */
	public static final RegistryObject<SoundEvent> PUMP_ACTION_SHOTGUN_RELOAD_SOUND = REGISTRY.register("pump_action_shotgun_reload_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pump_action_shotgun_reload_sound")));
	public static final RegistryObject<SoundEvent> PUMP_ACTION_SHOTGUN_SHOT_SOUND = REGISTRY.register("pump_action_shotgun_shot_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pump_action_shotgun_shot_sound")));
	public static final RegistryObject<SoundEvent> LOADING_SHELL = REGISTRY.register("loading_shell", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "loading_shell")));
	public static final RegistryObject<SoundEvent> PUMP_ACTION_SHOTGUN_LOADING = REGISTRY.register("pump_action_shotgun_loading", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pump_action_shotgun_loading")));
	/**
	 * The parry entries use differing endings (2rem, remasterd, remaster). Copy each string
	 * exactly when writing its sounds.json key rather than deriving it from a pattern, because
	 * every character counts toward the id.
	 */
	public static final RegistryObject<SoundEvent> PARRY2REM = REGISTRY.register("parry2rem", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry2rem")));
	public static final RegistryObject<SoundEvent> PARRY3REMASTERD = REGISTRY.register("parry3remasterd", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry3remasterd")));
	public static final RegistryObject<SoundEvent> PARRY4REMASTER = REGISTRY.register("parry4remaster", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry4remaster")));
	public static final RegistryObject<SoundEvent> PARRY5REMASTERD = REGISTRY.register("parry5remasterd", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry5remasterd")));
	public static final RegistryObject<SoundEvent> PARRY6REMASTERD = REGISTRY.register("parry6remasterd", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parry6remasterd")));
	/**
	 * PARRYREMASTER maps to parryremaster, with no number. It is a separate id from parry4remaster
	 * two lines up, although the shorter string is a prefix of the longer one.
	 */
	public static final RegistryObject<SoundEvent> PARRYREMASTER = REGISTRY.register("parryremaster", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parryremaster")));
	/**
	 * right_katana_guard and left_katana_guard are two ids. Selecting the side is done by the
	 * caller choosing a constant; the register has no notion of left or right.
	 */
	public static final RegistryObject<SoundEvent> RIGHT_KATANA_GUARD = REGISTRY.register("right_katana_guard", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "right_katana_guard")));
	public static final RegistryObject<SoundEvent> LEFT_KATANA_GUARD = REGISTRY.register("left_katana_guard", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "left_katana_guard")));
	public static final RegistryObject<SoundEvent> DEATHBLOW = REGISTRY.register("deathblow", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "deathblow")));
	public static final RegistryObject<SoundEvent> HAMMER_SWING = REGISTRY.register("hammer_swing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_swing")));
	/**
	 * hammer_empact is registered under that exact spelling. A sounds.json key spelled any other
	 * way would not match, and the client would find no files for this event.
	 */
	public static final RegistryObject<SoundEvent> HAMMER_EMPACT = REGISTRY.register("hammer_empact", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_empact")));
	/**
	 * The four clam entries (idle, death, open, close) are independent of clam_prop_open further
	 * down. That one has its own id, the_mango_new_advent_mod:clam_prop_open.
	 */
	public static final RegistryObject<SoundEvent> CLAM_IDLE = REGISTRY.register("clam_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_idle")));
	public static final RegistryObject<SoundEvent> CLAM_DEATH = REGISTRY.register("clam_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_death")));
	public static final RegistryObject<SoundEvent> CLAM_OPEN = REGISTRY.register("clam_open", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_open")));
	public static final RegistryObject<SoundEvent> CLAM_CLOSE = REGISTRY.register("clam_close", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_close")));
	/**
	 * electric_sparks, glitch_sound and electric_shock are short one-shot events by their
	 * registration alone. If any of them should repeat, the repeat has to come from a looping
	 * sound instance or repeated calls, not from this class.
	 */
	public static final RegistryObject<SoundEvent> ELECTRIC_SPARKS = REGISTRY.register("electric_sparks", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "electric_sparks")));
	public static final RegistryObject<SoundEvent> GLITCH_SOUND = REGISTRY.register("glitch_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glitch_sound")));
	public static final RegistryObject<SoundEvent> ELECTRIC_SHOCK = REGISTRY.register("electric_shock", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "electric_shock")));
	/**
	 * The possessed_knight_ entries cover idle, attack, hurt, walk and death as five separate ids.
	 * An entity using them reads each handle with get() whenever its matching hook runs.
	 */
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_IDLE = REGISTRY.register("possessed_knight_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_idle")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_ATTACK = REGISTRY.register("possessed_knight_attack", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_attack")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_HURT = REGISTRY.register("possessed_knight_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_hurt")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_WALK = REGISTRY.register("possessed_knight_walk", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_walk")));
	public static final RegistryObject<SoundEvent> POSSESSED_KNIGHT_DEATH = REGISTRY.register("possessed_knight_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "possessed_knight_death")));
	/**
	 * armor_guard_step and the guard_ entries after it share no prefix with tower_guard_step or
	 * spear_guard_swing further down. Each is still a distinct name, and all must stay unique
	 * across the whole class.
	 */
	public static final RegistryObject<SoundEvent> ARMOR_GUARD_STEP = REGISTRY.register("armor_guard_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "armor_guard_step")));
	public static final RegistryObject<SoundEvent> GUARD_DEATH = REGISTRY.register("guard_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "guard_death")));
	public static final RegistryObject<SoundEvent> GUARD_STOP = REGISTRY.register("guard_stop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "guard_stop")));
	public static final RegistryObject<SoundEvent> GUARD_BASIC = REGISTRY.register("guard_basic", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "guard_basic")));
	/**
	 * blood_splatter_sound, blood_hit_flesh and blood_scatter further down are three separate ids
	 * for similar names. The duplicate check does not consider similarity, only exact equality.
	 */
	public static final RegistryObject<SoundEvent> BLOOD_SPLATTER_SOUND = REGISTRY.register("blood_splatter_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blood_splatter_sound")));
	/**
	 * rock_rise here and rock_rising further down both exist. They differ by more than a suffix,
	 * so they never collide, and each must have its own sounds.json key.
	 */
	public static final RegistryObject<SoundEvent> ROCK_RISE = REGISTRY.register("rock_rise", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_rise")));
	public static final RegistryObject<SoundEvent> HAMMER_SLAM = REGISTRY.register("hammer_slam", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_slam")));
	public static final RegistryObject<SoundEvent> KATANA_SLASH = REGISTRY.register("katana_slash", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "katana_slash")));
	public static final RegistryObject<SoundEvent> FRYING_PAN_HIT_SOUND_EFFECT = REGISTRY.register("frying_pan_hit_sound_effect", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frying_pan_hit_sound_effect")));
	public static final RegistryObject<SoundEvent> DELTA_HURT = REGISTRY.register("delta_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_hurt")));
	/**
	 * The tenna_ block registers idle, death, numbered talk lines and several one-off events. A
	 * caller that wants a random talk line keeps its own list of these handles. Beyond these
	 * separate fields, the class offers no grouping except the register's full entry set.
	 */
	public static final RegistryObject<SoundEvent> TENNA_IDLE = REGISTRY.register("tenna_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_idle")));
	public static final RegistryObject<SoundEvent> TENNA_DEATH = REGISTRY.register("tenna_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_death")));
	/**
	 * Numbered names such as tenna_talk_1 are fixed strings. Building "tenna_talk_" plus a number
	 * at runtime yields an id, but using it means looking that id up in the sound-event registry,
	 * not in these constants.
	 */
	public static final RegistryObject<SoundEvent> TENNA_TALK_1 = REGISTRY.register("tenna_talk_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_1")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_2 = REGISTRY.register("tenna_talk_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_2")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_3 = REGISTRY.register("tenna_talk_3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_3")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_4 = REGISTRY.register("tenna_talk_4", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_4")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_5 = REGISTRY.register("tenna_talk_5", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_5")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_6 = REGISTRY.register("tenna_talk_6", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_6")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_8 = REGISTRY.register("tenna_talk_8", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_8")));
	public static final RegistryObject<SoundEvent> TENNA_TALK_9 = REGISTRY.register("tenna_talk_9", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_talk_9")));
	/**
	 * tenna_tv_time and tenna_crowd_cheer register like the talk lines. Volume or distance
	 * differences between them come from their sound files and the play call, since the supplier
	 * passes only the location.
	 */
	public static final RegistryObject<SoundEvent> TENNA_TV_TIME = REGISTRY.register("tenna_tv_time", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_tv_time")));
	public static final RegistryObject<SoundEvent> TENNA_CROWD_CHEER = REGISTRY.register("tenna_crowd_cheer", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_crowd_cheer")));
	public static final RegistryObject<SoundEvent> DELTA_WHIP_HARD = REGISTRY.register("delta_whip_hard", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_whip_hard")));
	public static final RegistryObject<SoundEvent> DELTA_KNIGHT_CUT = REGISTRY.register("delta_knight_cut", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_knight_cut")));
	public static final RegistryObject<SoundEvent> TENNA_CROWD_LAUGHTER_SINGLE = REGISTRY.register("tenna_crowd_laughter_single", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_crowd_laughter_single")));
	public static final RegistryObject<SoundEvent> TENNA_ENTER = REGISTRY.register("tenna_enter", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tenna_enter")));
	/**
	 * The hero_ entries, nailsmither_lanjostenja among them, and enemy_damage below are all
	 * ordinary one-location events. Their ids are formed exactly as in the first entry, for
	 * example the_mango_new_advent_mod:hero_dash.
	 */
	public static final RegistryObject<SoundEvent> HERO_JUMP = REGISTRY.register("hero_jump", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_jump")));
	public static final RegistryObject<SoundEvent> HERO_DASH = REGISTRY.register("hero_dash", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_dash")));
	public static final RegistryObject<SoundEvent> HERO_BUTTERFLY_BLADE = REGISTRY.register("hero_butterfly_blade", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_butterfly_blade")));
	public static final RegistryObject<SoundEvent> NAILSMITHER_LANJOSTENJA = REGISTRY.register("nailsmither_lanjostenja", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "nailsmither_lanjostenja")));
	public static final RegistryObject<SoundEvent> HERO_QUAKE_SPELL_PREPARE = REGISTRY.register("hero_quake_spell_prepare", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_quake_spell_prepare")));
	public static final RegistryObject<SoundEvent> HERO_VOID_QUAKE_IMPACT = REGISTRY.register("hero_void_quake_impact", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hero_void_quake_impact")));
	public static final RegistryObject<SoundEvent> ENEMY_DAMAGE = REGISTRY.register("enemy_damage", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "enemy_damage")));
	/**
	 * monkey_idle and monkey_hurt are two ids. Unlike vanilla mob sounds they are not grouped
	 * under an entity path such as entity.monkey.ambient, so their sounds.json keys are the flat
	 * names shown here.
	 */
	public static final RegistryObject<SoundEvent> MONKEY_IDLE = REGISTRY.register("monkey_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "monkey_idle")));
	public static final RegistryObject<SoundEvent> MONKEY_HURT = REGISTRY.register("monkey_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "monkey_hurt")));
	public static final RegistryObject<SoundEvent> DARK_SOULS_PARRY = REGISTRY.register("dark_souls_parry", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "dark_souls_parry")));
	public static final RegistryObject<SoundEvent> BANDAGE_WRAPPING = REGISTRY.register("bandage_wrapping", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bandage_wrapping")));
	/**
	 * The mace_smash entries split ground, air and heavy ground into three ids. mace_slashs
	 * further down is a fourth, unrelated entry.
	 */
	public static final RegistryObject<SoundEvent> MACE_SMASH_GROUND = REGISTRY.register("mace_smash_ground", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_smash_ground")));
	public static final RegistryObject<SoundEvent> MACE_SMASH_AIR = REGISTRY.register("mace_smash_air", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_smash_air")));
	public static final RegistryObject<SoundEvent> MACE_SMASH_GROUND_HEAVY = REGISTRY.register("mace_smash_ground_heavy", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_smash_ground_heavy")));
	/**
	 * The four hook_ entries register states of one action as separate events. Any state machine
	 * deciding between pulled, nailed, untide and a plain shot lives in the code that plays them.
	 */
	public static final RegistryObject<SoundEvent> HOOK_PULLED_SOUND = REGISTRY.register("hook_pulled_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_pulled_sound")));
	public static final RegistryObject<SoundEvent> HOOK_SHOOT_NAILED_SOUND = REGISTRY.register("hook_shoot_nailed_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_shoot_nailed_sound")));
	public static final RegistryObject<SoundEvent> HOOK_SHOOT_SOUND = REGISTRY.register("hook_shoot_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_shoot_sound")));
	public static final RegistryObject<SoundEvent> HOOK_SHOOT_UNTIDE_SOUND = REGISTRY.register("hook_shoot_untide_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hook_shoot_untide_sound")));
	public static final RegistryObject<SoundEvent> NORMAL_SWING = REGISTRY.register("normal_swing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "normal_swing")));
	/**
	 * The tink entries are numbered from 0, while other numbered sets here start at 1 or use no
	 * suffix for the first. A caller mapping an index to a handle must match the names as
	 * registered: index 0 gives TINK_0, and index 2 gives TINK_2.
	 */
	public static final RegistryObject<SoundEvent> TINK_0 = REGISTRY.register("tink_0", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tink_0")));
	public static final RegistryObject<SoundEvent> TINK_1 = REGISTRY.register("tink_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tink_1")));
	public static final RegistryObject<SoundEvent> TINK_2 = REGISTRY.register("tink_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tink_2")));
	public static final RegistryObject<SoundEvent> ROCK_RISING = REGISTRY.register("rock_rising", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_rising")));
	public static final RegistryObject<SoundEvent> ROCK_CRASH = REGISTRY.register("rock_crash", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_crash")));
	public static final RegistryObject<SoundEvent> ROCK_SMASH = REGISTRY.register("rock_smash", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rock_smash")));
	public static final RegistryObject<SoundEvent> PUFFERFISH_AHH = REGISTRY.register("pufferfish_ahh", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "pufferfish_ahh")));
	public static final RegistryObject<SoundEvent> COPPER_GRAVITY_GLOVES_EMPACT = REGISTRY.register("copper_gravity_gloves_empact", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_gravity_gloves_empact")));
	/**
	 * A SoundEvent has no looping flag, so registering corrupted_beacon_loop does not make it
	 * loop. Continuous playback needs a looping sound instance on the client or repeated play
	 * calls, set up by the code that uses this handle.
	 */
	public static final RegistryObject<SoundEvent> CORRUPTED_BEACON_LOOP = REGISTRY.register("corrupted_beacon_loop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "corrupted_beacon_loop")));
	public static final RegistryObject<SoundEvent> MONSTROSITY_SHOOT = REGISTRY.register("monstrosity_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "monstrosity_shoot")));
	public static final RegistryObject<SoundEvent> CLAM_PROP_OPEN = REGISTRY.register("clam_prop_open", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "clam_prop_open")));
	public static final RegistryObject<SoundEvent> BLOOD_HIT_FLESH = REGISTRY.register("blood_hit_flesh", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blood_hit_flesh")));
	public static final RegistryObject<SoundEvent> PARRYMANS_PARRY = REGISTRY.register("parrymans_parry", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "parrymans_parry")));
	public static final RegistryObject<SoundEvent> TOWER_GUARD_STEP = REGISTRY.register("tower_guard_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tower_guard_step")));
	/**
	 * The heavy_core break, place and step trio is the set a block sound type needs. A block's
	 * sound type takes SoundEvent values, and a block built before registration cannot call get()
	 * yet. Forge's sound-type class that accepts suppliers lets these handles be passed
	 * unresolved.
	 */
	public static final RegistryObject<SoundEvent> HEAVY_CORE_BREAK = REGISTRY.register("heavy_core_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_core_break")));
	public static final RegistryObject<SoundEvent> HEAVY_CORE_PLACE = REGISTRY.register("heavy_core_place", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_core_place")));
	public static final RegistryObject<SoundEvent> HEAVY_CORE_STEP = REGISTRY.register("heavy_core_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "heavy_core_step")));
	public static final RegistryObject<SoundEvent> ROLLING = REGISTRY.register("rolling", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "rolling")));
	/**
	 * The breeze_ events live in this register's namespace. the_mango_new_advent_mod:breeze_idle
	 * never clashes with a vanilla minecraft: event of a similar name, and each needs a key in
	 * this namespace's sounds.json rather than the vanilla one.
	 */
	public static final RegistryObject<SoundEvent> BREEZE_IDLE = REGISTRY.register("breeze_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_idle")));
	public static final RegistryObject<SoundEvent> BREEZE_HURT = REGISTRY.register("breeze_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_hurt")));
	public static final RegistryObject<SoundEvent> BREEZE_DEATH = REGISTRY.register("breeze_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_death")));
	public static final RegistryObject<SoundEvent> BREEZE_CHARGE = REGISTRY.register("breeze_charge", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_charge")));
	public static final RegistryObject<SoundEvent> BREEZE_DEFLECT = REGISTRY.register("breeze_deflect", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_deflect")));
	public static final RegistryObject<SoundEvent> BREEZE_INHALE = REGISTRY.register("breeze_inhale", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_inhale")));
	public static final RegistryObject<SoundEvent> BREEZE_JUMP = REGISTRY.register("breeze_jump", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_jump")));
	public static final RegistryObject<SoundEvent> BREEZE_LAND = REGISTRY.register("breeze_land", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_land")));
	public static final RegistryObject<SoundEvent> BREEZE_SHOOT = REGISTRY.register("breeze_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_shoot")));
	public static final RegistryObject<SoundEvent> BREEZE_SLIDE = REGISTRY.register("breeze_slide", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "breeze_slide")));
	/**
	 * generic_wind_burst follows the same rule as the breeze entries. Its namespace keeps it
	 * separate from any same-named vanilla event, so both can exist and be played independently.
	 */
	public static final RegistryObject<SoundEvent> GENERIC_WIND_BURST = REGISTRY.register("generic_wind_burst", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "generic_wind_burst")));
	public static final RegistryObject<SoundEvent> SPEAR_GUARD_SWING = REGISTRY.register("spear_guard_swing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_guard_swing")));
	public static final RegistryObject<SoundEvent> THROW_DAGGER = REGISTRY.register("throw_dagger", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "throw_dagger")));
	/**
	 * large_swond_swing is the registered spelling, and this id is what sounds.json and commands
	 * must use. Renaming only the Java constant leaves the id unchanged.
	 */
	public static final RegistryObject<SoundEvent> LARGE_SWOND_SWING = REGISTRY.register("large_swond_swing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "large_swond_swing")));
	public static final RegistryObject<SoundEvent> SPLAT = REGISTRY.register("splat", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "splat")));
	public static final RegistryObject<SoundEvent> AIR_PUMP = REGISTRY.register("air_pump", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "air_pump")));
	/**
	 * coin_drop and coin_flip are two ids with no shared state. Each handle is resolved on its
	 * own, so one can be played before the other's sound file has ever been loaded.
	 */
	public static final RegistryObject<SoundEvent> COIN_DROP = REGISTRY.register("coin_drop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "coin_drop")));
	public static final RegistryObject<SoundEvent> COIN_FLIP = REGISTRY.register("coin_flip", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "coin_flip")));
	public static final RegistryObject<SoundEvent> AXE_SWING = REGISTRY.register("axe_swing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "axe_swing")));
	public static final RegistryObject<SoundEvent> AXE_HEAVY_SWING = REGISTRY.register("axe_heavy_swing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "axe_heavy_swing")));
	/**
	 * The marksman_revolver pair is registered apart from every other revolver entry, and none of
	 * those ids is reused here. Removing the older revolver lines would not affect these two
	 * handles.
	 */
	public static final RegistryObject<SoundEvent> MARKSMAN_REVOLVER_RELOAD = REGISTRY.register("marksman_revolver_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "marksman_revolver_reload")));
	public static final RegistryObject<SoundEvent> MARKSMAN_REVOLVER_SHOOT = REGISTRY.register("marksman_revolver_shoot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "marksman_revolver_shoot")));
	public static final RegistryObject<SoundEvent> MISSILE_LAUNCH = REGISTRY.register("missile_launch", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "missile_launch")));
	/**
	 * glass_shatterd and glass_shatterd_2 are two ids. Letting the client pick between two
	 * recordings would instead need one id with both files listed in sounds.json.
	 */
	public static final RegistryObject<SoundEvent> GLASS_SHATTERD = REGISTRY.register("glass_shatterd", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glass_shatterd")));
	public static final RegistryObject<SoundEvent> GLASS_SHATTERD_2 = REGISTRY.register("glass_shatterd_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "glass_shatterd_2")));
	public static final RegistryObject<SoundEvent> WINDOW_BREAK = REGISTRY.register("window_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "window_break")));
	public static final RegistryObject<SoundEvent> SWORD_SLASH = REGISTRY.register("sword_slash", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sword_slash")));
	public static final RegistryObject<SoundEvent> CLAYMORE_STAB = REGISTRY.register("claymore_stab", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "claymore_stab")));
	public static final RegistryObject<SoundEvent> MACE_SLASHS = REGISTRY.register("mace_slashs", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mace_slashs")));
	public static final RegistryObject<SoundEvent> BACKSTABBER_COMBO = REGISTRY.register("backstabber_combo", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "backstabber_combo")));
	public static final RegistryObject<SoundEvent> KING_BELL = REGISTRY.register("king_bell", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "king_bell")));
	/**
	 * The copper_golem_ block holds nine events for one creature-like set. Every name is unique
	 * within the register, and the item_drop, item_no_drop, no_item_get and no_item_no_get names
	 * are four different ids even though they are built from the same words.
	 */
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_DEATH = REGISTRY.register("copper_golem_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_death")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_HURT = REGISTRY.register("copper_golem_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_hurt")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_SPIN = REGISTRY.register("copper_golem_spin", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_spin")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_STEP = REGISTRY.register("copper_golem_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_step")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_ITEM_DROP = REGISTRY.register("copper_golem_item_drop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_item_drop")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_ITEM_NO_DROP = REGISTRY.register("copper_golem_item_no_drop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_item_no_drop")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_NO_ITEM_GET = REGISTRY.register("copper_golem_no_item_get", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_no_item_get")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_NO_ITEM_NO_GET = REGISTRY.register("copper_golem_no_item_no_get", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_no_item_no_get")));
	public static final RegistryObject<SoundEvent> COPPER_GOLEM_SPAWN = REGISTRY.register("copper_golem_spawn", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_golem_spawn")));
	/**
	 * copper_chest open, close and break are plain events. A block or block entity that plays them
	 * on open and close reads the handles at that moment, which happens only after registration
	 * has filled them.
	 */
	public static final RegistryObject<SoundEvent> COPPER_CHEST_OPEN = REGISTRY.register("copper_chest_open", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_open")));
	public static final RegistryObject<SoundEvent> COPPER_CHEST_CLOSE = REGISTRY.register("copper_chest_close", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_close")));
	public static final RegistryObject<SoundEvent> COPPER_CHEST_BREAK = REGISTRY.register("copper_chest_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "copper_chest_break")));
	public static final RegistryObject<SoundEvent> GOAT_SCREAM = REGISTRY.register("goat_scream", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "goat_scream")));
	public static final RegistryObject<SoundEvent> PLANTER_IDLE = REGISTRY.register("planter_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_idle")));
	public static final RegistryObject<SoundEvent> PLANTER_DEATH = REGISTRY.register("planter_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_death")));
	public static final RegistryObject<SoundEvent> PLANTER_WALK = REGISTRY.register("planter_walk", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_walk")));
	/**
	 * sprinkler sits among the planter_ entries but is a standalone id with no planter_ prefix.
	 * Its position in the list ties it to nothing.
	 */
	public static final RegistryObject<SoundEvent> SPRINKLER = REGISTRY.register("sprinkler", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sprinkler")));
	public static final RegistryObject<SoundEvent> PLANTER_HURT = REGISTRY.register("planter_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "planter_hurt")));
	/**
	 * The spear attacks are declared in the order 3, 2, 1 while the hits run 1, 2, 3. Declaration
	 * order has no effect on the ids or on which event a caller gets, so SPEAR_ATTACK1.get() still
	 * returns the_mango_new_advent_mod:spear_attack1.
	 */
	public static final RegistryObject<SoundEvent> SPEAR_ATTACK3 = REGISTRY.register("spear_attack3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_attack3")));
	public static final RegistryObject<SoundEvent> SPEAR_ATTACK2 = REGISTRY.register("spear_attack2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_attack2")));
	public static final RegistryObject<SoundEvent> SPEAR_ATTACK1 = REGISTRY.register("spear_attack1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_attack1")));
	public static final RegistryObject<SoundEvent> SPEAR_HIT1 = REGISTRY.register("spear_hit1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_hit1")));
	public static final RegistryObject<SoundEvent> SPEAR_HIT2 = REGISTRY.register("spear_hit2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_hit2")));
	public static final RegistryObject<SoundEvent> SPEAR_HIT3 = REGISTRY.register("spear_hit3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_hit3")));
	/**
	 * The spear_wood_ entries repeat the spear set under a different prefix. Every wood and
	 * non-wood pair, for example spear_hit1 and spear_wood_hit1, is two separate registrations
	 * that must both stay unique.
	 */
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_ATTACK1 = REGISTRY.register("spear_wood_attack1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_attack1")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_ATTACK2 = REGISTRY.register("spear_wood_attack2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_attack2")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_ATTACK3 = REGISTRY.register("spear_wood_attack3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_attack3")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_HIT1 = REGISTRY.register("spear_wood_hit1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_hit1")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_HIT2 = REGISTRY.register("spear_wood_hit2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_hit2")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_HIT3 = REGISTRY.register("spear_wood_hit3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_hit3")));
	public static final RegistryObject<SoundEvent> SPEAR_WOOD_USE = REGISTRY.register("spear_wood_use", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_wood_use")));
	public static final RegistryObject<SoundEvent> SPEAR_USE = REGISTRY.register("spear_use", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "spear_use")));
	public static final RegistryObject<SoundEvent> WHIP_SWEEP = REGISTRY.register("whip_sweep", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "whip_sweep")));
	/**
	 * drill_on, drill_loop and drill_stop form a start, loop and end set. Only the caller
	 * sequences them, and drill_loop repeats only if it is played through a looping sound
	 * instance; this register has no way to express looping.
	 */
	public static final RegistryObject<SoundEvent> DRILL_ON = REGISTRY.register("drill_on", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "drill_on")));
	public static final RegistryObject<SoundEvent> DRILL_LOOP = REGISTRY.register("drill_loop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "drill_loop")));
	public static final RegistryObject<SoundEvent> DRILL_STOP = REGISTRY.register("drill_stop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "drill_stop")));
	public static final RegistryObject<SoundEvent> RADIATION = REGISTRY.register("radiation", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "radiation")));
	/**
	 * The four sulfur_ entries (place, hit, step, break) match the events a block sound type uses.
	 * Like the heavy_core set, they reach a block either through suppliers or after registration
	 * completes.
	 */
	public static final RegistryObject<SoundEvent> SULFUR_PLACE = REGISTRY.register("sulfur_place", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_place")));
	public static final RegistryObject<SoundEvent> SULFUR_HIT = REGISTRY.register("sulfur_hit", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_hit")));
	public static final RegistryObject<SoundEvent> SULFUR_STEP = REGISTRY.register("sulfur_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_step")));
	public static final RegistryObject<SoundEvent> SULFUR_BREAK = REGISTRY.register("sulfur_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sulfur_break")));
	/**
	 * The creaking_ block registers sixteen separate events, including the creaking_heart_ ones.
	 * Every id sits in this mod's namespace, so none of them replaces or overrides a vanilla sound
	 * of a similar name.
	 */
	public static final RegistryObject<SoundEvent> CREAKING_IDLE = REGISTRY.register("creaking_idle", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_idle")));
	public static final RegistryObject<SoundEvent> CREAKING_STEP = REGISTRY.register("creaking_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_step")));
	public static final RegistryObject<SoundEvent> CREAKING_DEATH = REGISTRY.register("creaking_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_death")));
	public static final RegistryObject<SoundEvent> CREAKING_ATTACK = REGISTRY.register("creaking_attack", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_attack")));
	public static final RegistryObject<SoundEvent> CREAKING_SWAY = REGISTRY.register("creaking_sway", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_sway")));
	public static final RegistryObject<SoundEvent> CREAKING_SPAWN = REGISTRY.register("creaking_spawn", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_spawn")));
	public static final RegistryObject<SoundEvent> CREAKING_FREEZE = REGISTRY.register("creaking_freeze", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_freeze")));
	public static final RegistryObject<SoundEvent> CREAKING_UNFREEZE = REGISTRY.register("creaking_unfreeze", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_unfreeze")));
	public static final RegistryObject<SoundEvent> CREAKING_DEACTIVATE = REGISTRY.register("creaking_deactivate", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_deactivate")));
	public static final RegistryObject<SoundEvent> CREAKING_ACTIVATE = REGISTRY.register("creaking_activate", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_activate")));
	/**
	 * creaking_heart_break and the five other creaking_heart_ names share the longer prefix
	 * creaking_heart_. They still collide with no plain creaking_ entry, because each full string
	 * differs.
	 */
	public static final RegistryObject<SoundEvent> CREAKING_HEART_BREAK = REGISTRY.register("creaking_heart_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_break")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_FALL = REGISTRY.register("creaking_heart_fall", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_fall")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_HIT = REGISTRY.register("creaking_heart_hit", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_hit")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_SPAWNMOB = REGISTRY.register("creaking_heart_spawnmob", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_spawnmob")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_STEP = REGISTRY.register("creaking_heart_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_step")));
	public static final RegistryObject<SoundEvent> CREAKING_HEART_TRAIL = REGISTRY.register("creaking_heart_trail", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "creaking_heart_trail")));
	/**
	 * The medigun and weapon_crit entries register state changes, charged on and off and heal
	 * attach and detach, as separate events. The code that tracks the state chooses which handle
	 * to play.
	 */
	public static final RegistryObject<SoundEvent> MEDIGUN_CHARGED = REGISTRY.register("medigun_charged", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "medigun_charged")));
	public static final RegistryObject<SoundEvent> MEDIGUN_HEAL = REGISTRY.register("medigun_heal", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "medigun_heal")));
	public static final RegistryObject<SoundEvent> MEDIGUN_HEAL_DETACH = REGISTRY.register("medigun_heal_detach", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "medigun_heal_detach")));
	public static final RegistryObject<SoundEvent> WEAPON_CRIT_CHARGED_OFF = REGISTRY.register("weapon_crit_charged_off", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "weapon_crit_charged_off")));
	public static final RegistryObject<SoundEvent> WEAPON_CRIT_CHARGED_ON = REGISTRY.register("weapon_crit_charged_on", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "weapon_crit_charged_on")));
	/**
	 * i_am_fully_charged is an ordinary id. Its sounds.json key must be the same
	 * underscore-separated string for the client to find its files.
	 */
	public static final RegistryObject<SoundEvent> I_AM_FULLY_CHARGED = REGISTRY.register("i_am_fully_charged", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "i_am_fully_charged")));
	/**
	 * flowery_voicenoise_1 to _3 and flowery_voicenoise_loop register four ids. As with other
	 * _loop names, the last one loops only if a caller plays it through a looping sound instance.
	 */
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_1 = REGISTRY.register("flowery_voicenoise_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_1")));
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_2 = REGISTRY.register("flowery_voicenoise_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_2")));
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_3 = REGISTRY.register("flowery_voicenoise_3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_3")));
	public static final RegistryObject<SoundEvent> FLOWERY_VOICENOISE_LOOP = REGISTRY.register("flowery_voicenoise_loop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_voicenoise_loop")));
	/**
	 * Short generic names such as click, close, hover, page and type_1 are safe to reuse because
	 * of the namespace. the_mango_new_advent_mod:click is a different id from any vanilla click
	 * sound, and screen code must refer to this handle to get it.
	 */
	public static final RegistryObject<SoundEvent> CLICK = REGISTRY.register("click", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "click")));
	public static final RegistryObject<SoundEvent> CLOSE = REGISTRY.register("close", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "close")));
	public static final RegistryObject<SoundEvent> HOVER = REGISTRY.register("hover", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hover")));
	public static final RegistryObject<SoundEvent> PAGE = REGISTRY.register("page", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "page")));
	public static final RegistryObject<SoundEvent> TYPE_1 = REGISTRY.register("type_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "type_1")));
	public static final RegistryObject<SoundEvent> TYPE_2 = REGISTRY.register("type_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "type_2")));
	public static final RegistryObject<SoundEvent> TYPE_3 = REGISTRY.register("type_3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "type_3")));
	/**
	 * delta_defeatrun joins the other delta_ entries by name only. It is registered as one more
	 * independent handle with the id the_mango_new_advent_mod:delta_defeatrun.
	 */
	public static final RegistryObject<SoundEvent> DELTA_DEFEATRUN = REGISTRY.register("delta_defeatrun", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_defeatrun")));
	public static final RegistryObject<SoundEvent> FLOWERY_SORRY_TO_KEEP_YOU_WAITING = REGISTRY.register("flowery_sorry_to_keep_you_waiting", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_sorry_to_keep_you_waiting")));
	public static final RegistryObject<SoundEvent> BLOOD_SCATTER = REGISTRY.register("blood_scatter", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blood_scatter")));
	public static final RegistryObject<SoundEvent> PUNCH_PROJECTILE = REGISTRY.register("punch_projectile", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "punch_projectile")));
	public static final RegistryObject<SoundEvent> SLIDING = REGISTRY.register("sliding", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sliding")));
	public static final RegistryObject<SoundEvent> BULLET_CASING_BOUNCE = REGISTRY.register("bullet_casing_bounce", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bullet_casing_bounce")));
	/**
	 * ya_hoo and the other entries in this stretch are plain registrations. Their ids are formed
	 * from the registry name exactly as written, including underscores such as the one in ya_hoo.
	 */
	public static final RegistryObject<SoundEvent> YA_HOO = REGISTRY.register("ya_hoo", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ya_hoo")));
	public static final RegistryObject<SoundEvent> MARIO_HURT = REGISTRY.register("mario_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "mario_hurt")));
	public static final RegistryObject<SoundEvent> NIGHTREIGN_DEAD = REGISTRY.register("nightreign_dead", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "nightreign_dead")));
	/**
	 * resurrection and resurrection_1 are two different ids. The unsuffixed one is not an alias of
	 * the first numbered one, so each needs its own sounds.json key.
	 */
	public static final RegistryObject<SoundEvent> RESURRECTION = REGISTRY.register("resurrection", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "resurrection")));
	public static final RegistryObject<SoundEvent> RESURRECTION_1 = REGISTRY.register("resurrection_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "resurrection_1")));
	public static final RegistryObject<SoundEvent> RESURRECTION_2 = REGISTRY.register("resurrection_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "resurrection_2")));
	public static final RegistryObject<SoundEvent> ELDEN_DEATH = REGISTRY.register("elden_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "elden_death")));
	public static final RegistryObject<SoundEvent> WARP_PAINTING = REGISTRY.register("warp_painting", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "warp_painting")));
	public static final RegistryObject<SoundEvent> DISPLAY_WORKED = REGISTRY.register("display_worked", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "display_worked")));
	public static final RegistryObject<SoundEvent> BUZZ = REGISTRY.register("buzz", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "buzz")));
	public static final RegistryObject<SoundEvent> BAZOOKA_RELOAD = REGISTRY.register("bazooka_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bazooka_reload")));
	public static final RegistryObject<SoundEvent> BAZOOKA_FIRE = REGISTRY.register("bazooka_fire", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "bazooka_fire")));
	/**
	 * REVOLER_NEW_RELOAD maps to the string revoler_new_reload. The sounds.json key and any
	 * command must use that spelling; renaming only the Java constant leaves the id as it is.
	 */
	public static final RegistryObject<SoundEvent> REVOLER_NEW_RELOAD = REGISTRY.register("revoler_new_reload", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revoler_new_reload")));
	public static final RegistryObject<SoundEvent> REVOLVER_SHOOT_NEW = REGISTRY.register("revolver_shoot_new", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "revolver_shoot_new")));
	/**
	 * The three the_revolver_ entries (cylinder spin, load bullet, reload end) keep the leading
	 * the_ in their ids. They are distinct from revolver_spin and revolver_speed_loader above.
	 */
	public static final RegistryObject<SoundEvent> THE_REVOLVER_CYLINDER_SPIN = REGISTRY.register("the_revolver_cylinder_spin", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "the_revolver_cylinder_spin")));
	public static final RegistryObject<SoundEvent> THE_REVOLVER_LOAD_BULLET = REGISTRY.register("the_revolver_load_bullet", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "the_revolver_load_bullet")));
	public static final RegistryObject<SoundEvent> THE_REVOLVER_RELOAD_END = REGISTRY.register("the_revolver_reload_end", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "the_revolver_reload_end")));
	public static final RegistryObject<SoundEvent> DELTA_EQUIP = REGISTRY.register("delta_equip", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "delta_equip")));
	public static final RegistryObject<SoundEvent> FLOWERY_POWER_UP = REGISTRY.register("flowery_power_up", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "flowery_power_up")));
	/**
	 * jarona_1 to jarona_4 are four fixed ids. A caller choosing one by number must map the number
	 * to the matching constant, because the register holds no ordered list of them apart from its
	 * full entry set.
	 */
	public static final RegistryObject<SoundEvent> JARONA_1 = REGISTRY.register("jarona_1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "jarona_1")));
	public static final RegistryObject<SoundEvent> JARONA_2 = REGISTRY.register("jarona_2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "jarona_2")));
	public static final RegistryObject<SoundEvent> JARONA_3 = REGISTRY.register("jarona_3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "jarona_3")));
	public static final RegistryObject<SoundEvent> JARONA_4 = REGISTRY.register("jarona_4", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "jarona_4")));
	public static final RegistryObject<SoundEvent> CARDRIVE = REGISTRY.register("cardrive", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "cardrive")));
	public static final RegistryObject<SoundEvent> SCYTHE_SLASH = REGISTRY.register("scythe_slash", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "scythe_slash")));
	public static final RegistryObject<SoundEvent> HAMMER_WHOOSH = REGISTRY.register("hammer_whoosh", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "hammer_whoosh")));
	public static final RegistryObject<SoundEvent> GROUND_IMPACT = REGISTRY.register("ground_impact", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ground_impact")));
	public static final RegistryObject<SoundEvent> TEAR_LEFT = REGISTRY.register("tear_left", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tear_left")));
	public static final RegistryObject<SoundEvent> TEAR_RIGHT = REGISTRY.register("tear_right", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tear_right")));
	public static final RegistryObject<SoundEvent> TEAR_SPLIT = REGISTRY.register("tear_split", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "tear_split")));
	public static final RegistryObject<SoundEvent> HOLY_ISAAC = REGISTRY.register("holy_isaac", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "holy_isaac")));
	/**
	 * item_artifact_charge_activate and item_artifact_charge_loop two lines down are separate
	 * events. The loop continues only if its caller plays it through a looping sound instance and
	 * stops it later.
	 */
	public static final RegistryObject<SoundEvent> ITEM_ARTIFACT_CHARGE_ACTIVATE = REGISTRY.register("item_artifact_charge_activate", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "item_artifact_charge_activate")));
	public static final RegistryObject<SoundEvent> SOUL_ARROW_IMPACT_NORMAL = REGISTRY.register("soul_arrow_impact_normal", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "soul_arrow_impact_normal")));
	public static final RegistryObject<SoundEvent> ITEM_ARTIFACT_CHARGE_LOOP = REGISTRY.register("item_artifact_charge_loop", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "item_artifact_charge_loop")));
	public static final RegistryObject<SoundEvent> TECHNOLOGY_SHOT = REGISTRY.register("technology_shot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "technology_shot")));
	public static final RegistryObject<SoundEvent> BRIMSTONE_SHOT = REGISTRY.register("brimstone_shot", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "brimstone_shot")));
	/**
	 * knife_whoosh, knife_whoosh2 and knife_whoosh3 add the digit without an underscore, whereas
	 * ice_knife_shimmer1 and blades_of_nihility_swing1 follow the same form. The exact string, not
	 * a naming pattern, is what sounds.json must match.
	 */
	public static final RegistryObject<SoundEvent> KNIFE_WHOOSH = REGISTRY.register("knife_whoosh", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "knife_whoosh")));
	public static final RegistryObject<SoundEvent> KNIFE_WHOOSH2 = REGISTRY.register("knife_whoosh2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "knife_whoosh2")));
	public static final RegistryObject<SoundEvent> KNIFE_WHOOSH3 = REGISTRY.register("knife_whoosh3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "knife_whoosh3")));
	public static final RegistryObject<SoundEvent> ICE_KNIFE_SHIMMER1 = REGISTRY.register("ice_knife_shimmer1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_knife_shimmer1")));
	public static final RegistryObject<SoundEvent> ICE_KNIFE_SHIMMER2 = REGISTRY.register("ice_knife_shimmer2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_knife_shimmer2")));
	public static final RegistryObject<SoundEvent> BLADES_OF_NIHILITY_SWING1 = REGISTRY.register("blades_of_nihility_swing1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blades_of_nihility_swing1")));
	public static final RegistryObject<SoundEvent> BLADES_OF_NIHILITY_SWING2 = REGISTRY.register("blades_of_nihility_swing2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "blades_of_nihility_swing2")));
	/**
	 * The void_touched_ entries register two swings, five numbered activations and one
	 * deactivation, eight ids in all. The activations have no unnumbered base, so the smallest one
	 * is void_touched_activate1.
	 */
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_BLADES_SWING1 = REGISTRY.register("void_touched_blades_swing1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_blades_swing1")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_BLADES_SWING2 = REGISTRY.register("void_touched_blades_swing2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_blades_swing2")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_ACTIVATE1 = REGISTRY.register("void_touched_activate1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_activate1")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_ACTIVATE2 = REGISTRY.register("void_touched_activate2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_activate2")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_ACTIVATE3 = REGISTRY.register("void_touched_activate3", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_activate3")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_ACTIVATE4 = REGISTRY.register("void_touched_activate4", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_activate4")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_ACTIVATE5 = REGISTRY.register("void_touched_activate5", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_activate5")));
	public static final RegistryObject<SoundEvent> VOID_TOUCHED_DEACTIVATE = REGISTRY.register("void_touched_deactivate", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "void_touched_deactivate")));
	/**
	 * poison_cloud and the two sickles swings register like the rest. Each handle is filled during
	 * the same registration pass, so none can be read before the others.
	 */
	public static final RegistryObject<SoundEvent> POISON_CLOUD = REGISTRY.register("poison_cloud", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "poison_cloud")));
	public static final RegistryObject<SoundEvent> SICKLES_SWING1 = REGISTRY.register("sickles_swing1", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sickles_swing1")));
	public static final RegistryObject<SoundEvent> SICKLES_SWING2 = REGISTRY.register("sickles_swing2", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "sickles_swing2")));
	/**
	 * The icicle_ set (break, hit, land, place, step) and the ice_crystal_ set after it (break,
	 * hit, place, step) are block-style groups. The icicle set has a land event that the ice
	 * crystal set does not; each set is read as whatever names it registers.
	 */
	public static final RegistryObject<SoundEvent> ICICLE_BREAK = REGISTRY.register("icicle_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "icicle_break")));
	public static final RegistryObject<SoundEvent> ICICLE_HIT = REGISTRY.register("icicle_hit", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "icicle_hit")));
	public static final RegistryObject<SoundEvent> ICICLE_LAND = REGISTRY.register("icicle_land", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "icicle_land")));
	public static final RegistryObject<SoundEvent> ICICLE_PLACE = REGISTRY.register("icicle_place", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "icicle_place")));
	public static final RegistryObject<SoundEvent> ICICLE_STEP = REGISTRY.register("icicle_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "icicle_step")));
	public static final RegistryObject<SoundEvent> ICE_CRYSTAL_BREAK = REGISTRY.register("ice_crystal_break", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_crystal_break")));
	public static final RegistryObject<SoundEvent> ICE_CRYSTAL_HIT = REGISTRY.register("ice_crystal_hit", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_crystal_hit")));
	public static final RegistryObject<SoundEvent> ICE_CRYSTAL_PLACE = REGISTRY.register("ice_crystal_place", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_crystal_place")));
	public static final RegistryObject<SoundEvent> ICE_CRYSTAL_STEP = REGISTRY.register("ice_crystal_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_crystal_step")));
	/**
	 * The frostbite_ entries cover ambient, convert, death, hurt and step. An entity using them
	 * returns the handle's get() result from its sound hooks, which run only after registration.
	 */
	public static final RegistryObject<SoundEvent> FROSTBITE_AMBIENT = REGISTRY.register("frostbite_ambient", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frostbite_ambient")));
	public static final RegistryObject<SoundEvent> FROSTBITE_CONVERT = REGISTRY.register("frostbite_convert", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frostbite_convert")));
	public static final RegistryObject<SoundEvent> FROSTBITE_DEATH = REGISTRY.register("frostbite_death", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frostbite_death")));
	public static final RegistryObject<SoundEvent> FROSTBITE_HURT = REGISTRY.register("frostbite_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frostbite_hurt")));
	public static final RegistryObject<SoundEvent> FROSTBITE_STEP = REGISTRY.register("frostbite_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "frostbite_step")));
	public static final RegistryObject<SoundEvent> ICE_BALL_HIT = REGISTRY.register("ice_ball_hit", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "ice_ball_hit")));
	/**
	 * The death_cap_mushroom_ entries are the last registrations. A new sound can be added after
	 * them, before the closing brace, without affecting any existing id, as long as its name is
	 * unique.
	 */
	public static final RegistryObject<SoundEvent> DEATH_CAP_MUSHROOM_ACTIVE = REGISTRY.register("death_cap_mushroom_active", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "death_cap_mushroom_active")));
	public static final RegistryObject<SoundEvent> DEATH_CAP_MUSHROOM_EAT = REGISTRY.register("death_cap_mushroom_eat", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "death_cap_mushroom_eat")));
	public static final RegistryObject<SoundEvent> DEATH_CAP_MUSHROOM_PICKUP = REGISTRY.register("death_cap_mushroom_pickup", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "death_cap_mushroom_pickup")));
	public static final RegistryObject<SoundEvent> DEATH_CAP_MUSHROOM_PLACE = REGISTRY.register("death_cap_mushroom_place", () -> SoundEvent.m_262824_(new ResourceLocation("the_mango_new_advent_mod", "death_cap_mushroom_place")));
}
