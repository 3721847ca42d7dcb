// Stand-in for Minecraft's DamageTypeTags (not the real class): the damage type tags this mod asks about; their members
// come from the vanilla tag files in the stand-in's data.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	/** IS_EXPLOSION */
	public static final TagKey<DamageType> f_268415_ = create("is_explosion");
	/** IS_PROJECTILE */
	public static final TagKey<DamageType> f_268524_ = create("is_projectile");
	/** IS_FALL */
	public static final TagKey<DamageType> f_268549_ = create("is_fall");

	/** BYPASSES_INVULNERABILITY */
	public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
	/** BYPASSES_SHIELD */
	public static final TagKey<DamageType> f_276146_ = create("bypasses_shield");

	private DamageTypeTags() {
	}

	private static TagKey<DamageType> create(String name) {
		return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
	}
}
