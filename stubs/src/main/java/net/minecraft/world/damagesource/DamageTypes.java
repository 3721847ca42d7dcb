// Stand-in for Minecraft's DamageTypes (not the real class): the vanilla damage types the stand-in deals, and their data.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
	/** The vanilla datapack's damage types: id, message id, and whether armor is bypassed. */
	public static final Map<ResourceKey<DamageType>, DamageType> VANILLA = new LinkedHashMap<>();
	public static final ResourceKey<DamageType> IN_FIRE = vanilla("in_fire", "inFire", false);
	public static final ResourceKey<DamageType> LIGHTNING_BOLT = vanilla("lightning_bolt", "lightningBolt", false);
	public static final ResourceKey<DamageType> ON_FIRE = vanilla("on_fire", "onFire", true);
	public static final ResourceKey<DamageType> FALL = vanilla("fall", "fall", true);
	public static final ResourceKey<DamageType> GENERIC = vanilla("generic", "generic", false);
	public static final ResourceKey<DamageType> MAGIC = vanilla("magic", "magic", true);
	public static final ResourceKey<DamageType> FREEZE = vanilla("freeze", "freeze", true);
	public static final ResourceKey<DamageType> MOB_ATTACK = vanilla("mob_attack", "mob", false);
	public static final ResourceKey<DamageType> PLAYER_ATTACK = vanilla("player_attack", "player", false);
	public static final ResourceKey<DamageType> GENERIC_KILL = vanilla("generic_kill", "genericKill", true);
	public static final ResourceKey<DamageType> ARROW = vanilla("arrow", "arrow", false);
	public static final ResourceKey<DamageType> THROWN = vanilla("thrown", "thrown", false);
	public static final ResourceKey<DamageType> MOB_PROJECTILE = vanilla("mob_projectile", "mob", false);
	public static final ResourceKey<DamageType> INDIRECT_MAGIC = vanilla("indirect_magic", "indirectMagic", true);
	public static final ResourceKey<DamageType> EXPLOSION = vanilla("explosion", "explosion", false);
	public static final ResourceKey<DamageType> FLY_INTO_WALL = vanilla("fly_into_wall", "flyIntoWall", true);
	public static final ResourceKey<DamageType> STALAGMITE = vanilla("stalagmite", "stalagmite", true);
	public static final ResourceKey<DamageType> TRIDENT = vanilla("trident", "trident", false);
	public static final ResourceKey<DamageType> SONIC_BOOM = vanilla("sonic_boom", "sonic_boom", true);
	public static final ResourceKey<DamageType> FALLING_BLOCK = vanilla("falling_block", "fallingBlock", false);
	/** FALL, FLY_INTO_WALL and STALAGMITE under the names the mod calls them by. */
	public static final ResourceKey<DamageType> f_268671_ = FALL;
	public static final ResourceKey<DamageType> f_268669_ = FLY_INTO_WALL;
	public static final ResourceKey<DamageType> f_268576_ = STALAGMITE;

	private static ResourceKey<DamageType> vanilla(String id, String msgId, boolean bypassesArmor) {
		ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
		VANILLA.put(key, new DamageType(msgId, 0.1F, bypassesArmor));
		return key;
	}
}
