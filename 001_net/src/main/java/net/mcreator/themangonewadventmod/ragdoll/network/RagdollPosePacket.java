package net.mcreator.themangonewadventmod.ragdoll.network;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

/**
 * One ragdoll pose of a player: the skeleton's node positions at a simulation tick, or, when inactive, the word that
 * the player's ragdoll has ended.
 */
public class RagdollPosePacket {
	public final UUID playerId;
	public final boolean active;
	public final int simulationTick;
	public final Vec3[] positions;

	private RagdollPosePacket(UUID playerId, boolean active, int simulationTick, Vec3[] positions) {
		this.playerId = playerId;
		this.active = active;
		this.simulationTick = simulationTick;
		this.positions = positions;
	}

	public static RagdollPosePacket active(UUID playerId, int simulationTick, Vec3[] positions) {
		return new RagdollPosePacket(playerId, true, simulationTick, positions);
	}

	public static RagdollPosePacket inactive(UUID playerId) {
		return new RagdollPosePacket(playerId, false, 0, new Vec3[0]);
	}
}
