/*
 * Holds no members beyond a private constructor, so it cannot be instantiated.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

public final class VoidMimicPlayerMeleeFallback {
	private VoidMimicPlayerMeleeFallback() {
	}
}
