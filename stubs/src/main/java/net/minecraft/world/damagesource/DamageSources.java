// Stand-in for Minecraft's DamageSources (not the real class): makes the damage sources of a world's damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess registryAccess) {
		this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
	}

	/** source */
	public DamageSource m_269079_(ResourceKey<DamageType> key) {
		return new DamageSource(damageTypes.m_246971_(key));
	}

	/** source */
	public DamageSource m_268998_(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(damageTypes.m_246971_(key), direct, causing);
	}

	/** inFire */
	public DamageSource m_269387_() {
		return m_269079_(DamageTypes.IN_FIRE);
	}

	/** lightningBolt */
	public DamageSource m_269548_() {
		return m_269079_(DamageTypes.LIGHTNING_BOLT);
	}

	/** onFire */
	public DamageSource m_269549_() {
		return m_269079_(DamageTypes.ON_FIRE);
	}

	/** fall */
	public DamageSource m_269571_() {
		return m_269079_(DamageTypes.FALL);
	}

	/** flyIntoWall */
	public DamageSource m_269515_() {
		return m_269079_(DamageTypes.FLY_INTO_WALL);
	}

	/** generic */
	public DamageSource m_268989_() {
		return m_269079_(DamageTypes.GENERIC);
	}

	/** The plain source its callers deal when there is no one to credit (a thrown thing's hit): generic damage. */
	public DamageSource m_269264_() {
		return m_269079_(DamageTypes.GENERIC);
	}

	/** magic */
	public DamageSource m_269425_() {
		return m_269079_(DamageTypes.MAGIC);
	}

	/** freeze */
	public DamageSource m_269109_() {
		return m_269079_(DamageTypes.FREEZE);
	}

	/** genericKill */
	public DamageSource m_287172_() {
		return m_269079_(DamageTypes.GENERIC_KILL);
	}

	/** mobAttack */
	public DamageSource m_269333_(LivingEntity mob) {
		return m_268998_(DamageTypes.MOB_ATTACK, mob, mob);
	}

	/** arrow: shot by the arrow, caused by its owner (or by the arrow itself when it has none). */
	public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
		return m_268998_(DamageTypes.ARROW, arrow, owner);
	}

	/** thrown */
	public DamageSource m_269390_(Entity thrown, Entity thrower) {
		return m_268998_(DamageTypes.THROWN, thrown, thrower);
	}

	/** indirectMagic */
	public DamageSource m_269104_(Entity direct, Entity causing) {
		return m_268998_(DamageTypes.INDIRECT_MAGIC, direct, causing);
	}

	/** explosion: set off by the direct entity, blamed on the causing one. */
	public DamageSource m_269036_(Entity direct, Entity causing) {
		return m_268998_(DamageTypes.EXPLOSION, direct, causing);
	}

	/** sonicBoom */
	public DamageSource m_269285_(Entity causing) {
		return m_268998_(DamageTypes.SONIC_BOOM, causing, causing);
	}

	/** playerAttack */
	public DamageSource m_269075_(Player player) {
		return m_268998_(DamageTypes.PLAYER_ATTACK, player, player);
	}

	/** playerAttack (the Mojang name a few files call) */
	public DamageSource playerAttack(Player player) {
		return m_269075_(player);
	}

	/** magic (the Mojang name a few files call) */
	public DamageSource magic() {
		return m_269425_();
	}
}
