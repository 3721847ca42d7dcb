// Stand-in for Minecraft's ServerLevel (not the real class): a level of the integrated server.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server) {
		super(false, Level.f_46428_);
		this.server = server;
		server.addLevel(this);
	}

	/** getServer */
	public MinecraftServer m_7654_() {
		return server;
	}

	/** addFreshEntity; every player of a level tracks every entity in it: the newcomer starts tracking, or is tracked by, the others. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (!super.m_7967_(entity))
			return false;
		for (Entity other : allEntities())
			if (other != entity) {
				if (other instanceof ServerPlayer player)
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
				if (entity instanceof ServerPlayer player)
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
			}
		return true;
	}

	/** getDataStorage */
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** getCurrentDifficultyAt: normal difficulty everywhere here. */
	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance(2.0F);
	}

	/** getEntity */
	public Entity m_8791_(UUID uuid) {
		for (Entity e : entities.values())
			if (e.m_20148_().equals(uuid))
				return e;
		return null;
	}

	/** getAllEntities */
	public Iterable<Entity> m_8583_() {
		return allEntities();
	}

	/** players */
	@Override
	public List<ServerPlayer> m_6907_() {
		return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}

	/**
	 * sendParticles: recorded, and sent to each player of this level within 32 blocks; the local player's client shows
	 * them. Returns how many players were sent them.
	 */
	public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new Particles(options, new Vec3(x, y, z), count, new Vec3(dx, dy, dz), speed));
		int sent = 0;
		for (ServerPlayer player : m_6907_()) {
			if (player.m_20275_(x, y, z) >= 1024.0D)
				continue;
			sent++;
			LocalPlayer local = Minecraft.m_91087_().f_91074_;
			if (local != null && local.m_20148_().equals(player.m_20148_()))
				local.f_108617_.handleParticles(options, x, y, z, count, dx, dy, dz, speed);
		}
		return sent;
	}

	/** sendParticles (the Mojang name a few files call) */
	public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return m_8767_(options, x, y, z, count, dx, dy, dz, speed);
	}
}
