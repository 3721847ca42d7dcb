package net.mcreator.themangonewadventmod.utils;

/**
 * Read access to a living entity's synced cryo-frozen flag, for client-side checks such as
 * FreezingMobEffect.isFreezing. An entity that does not carry the flag is judged by its active
 * effects alone.
 */
public interface CryoFrozenDataAccess {
	boolean themangonewadventmod$isCryoFrozenSynced();
}
