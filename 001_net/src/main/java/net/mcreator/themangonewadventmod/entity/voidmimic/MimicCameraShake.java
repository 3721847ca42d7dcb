/*
 * Applies a shake amplitude to each non-spectator player within a radius of a server-side origin
 * entity. It raises each player's stored shake value and syncs it to that player.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Raises the camera shake value of nearby non-spectator players and syncs it
 * to them.
 */
public final class MimicCameraShake {
	private MimicCameraShake() {
	}

	public static void pulse(LivingEntity origin, double amplitude, double radius) {
		if (!(origin.m_9236_() instanceof ServerLevel level))
			return;
		double radiusSq = radius * radius;
		for (ServerPlayer player : level.m_6907_()) {
			if (player.m_5833_() || player.m_20280_(origin) > radiusSq)
				continue;
			player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						// Taking the max keeps a stronger shake already running from being lowered
						// by a weaker pulse.
						capability.shake = Math.max(capability.shake, amplitude);
						capability.syncPlayerVariables(player);
					});
		}
	}
}
