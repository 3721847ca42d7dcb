// Stand-in for Minecraft's ServerLevel (not the real class): a level of the integrated server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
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

	/** broadcastEntityEvent: to every player, as each tracks every entity here. */
	@Override
	public void m_7605_(Entity entity, byte id) {
		for (ServerPlayer player : m_6907_())
			player.f_8906_.m_9829_(new ClientboundEntityEventPacket(entity, id));
	}

	/** A scheduled tick that is due: where, for which block, when it was due and in what order it was asked. */
	private record DueTick(BlockPos pos, Block block, long due, long order) {
	}

	/**
	 * The blocks' ticks: first the scheduled ticks now due, in the order they fell due and were asked (each run only if
	 * its block is still there), then the random ticks: in each 16-block section holding a block that takes them, three
	 * places picked at random (the game's random tick speed), each ticked if its block takes random ticks.
	 */
	@Override
	protected void tickBlocks() {
		List<DueTick> due = new ArrayList<>();
		for (Iterator<Map.Entry<BlockPos, Map<Block, long[]>>> places = scheduledTicks.entrySet().iterator(); places.hasNext();) {
			Map.Entry<BlockPos, Map<Block, long[]>> place = places.next();
			for (Iterator<Map.Entry<Block, long[]>> ticks = place.getValue().entrySet().iterator(); ticks.hasNext();) {
				Map.Entry<Block, long[]> tick = ticks.next();
				if (tick.getValue()[0] <= m_46467_()) {
					due.add(new DueTick(place.getKey(), tick.getKey(), tick.getValue()[0], tick.getValue()[1]));
					ticks.remove();
				}
			}
			if (place.getValue().isEmpty())
				places.remove();
		}
		due.sort(Comparator.comparingLong(DueTick::due).thenComparingLong(DueTick::order));
		for (DueTick tick : due) {
			BlockState state = m_8055_(tick.pos());
			if (state.m_60713_(tick.block()))
				tick.block().m_213897_(state, this, tick.pos(), f_46441_);
		}
		Set<BlockPos> sections = new LinkedHashSet<>();
		blocks.forEach((pos, state) -> {
			if (state.m_60734_().m_6724_(state))
				sections.add(new BlockPos(pos.m_123341_() >> 4 << 4, pos.m_123342_() >> 4 << 4, pos.m_123343_() >> 4 << 4));
		});
		for (BlockPos section : sections)
			for (int i = 0; i < 3; i++) {
				BlockPos pos = section.m_7918_(f_46441_.m_188503_(16), f_46441_.m_188503_(16), f_46441_.m_188503_(16));
				BlockState state = m_8055_(pos);
				if (state.m_60734_().m_6724_(state))
					state.m_222972_(this, pos, f_46441_);
			}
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
}
