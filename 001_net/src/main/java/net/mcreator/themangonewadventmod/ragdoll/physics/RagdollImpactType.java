package net.mcreator.themangonewadventmod.ragdoll.physics;

/**
 * How a hit reaches a ragdoll. GeckoMobRagdollServerManager switches over these with no default,
 * so the set is exactly these four.
 */
public enum RagdollImpactType {
	MELEE, PROJECTILE, EXPLOSION, FALL
}
