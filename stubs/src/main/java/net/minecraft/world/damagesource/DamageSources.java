// Stand-in for Minecraft's DamageSources (not the real class): makes the damage sources of a world's damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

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

	/** generic */
	public DamageSource m_268989_() {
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

	/** playerAttack */
	public DamageSource m_269075_(Player player) {
		return m_268998_(DamageTypes.PLAYER_ATTACK, player, player);
	}
}
