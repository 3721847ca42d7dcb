// Stand-in for Minecraft's MinecraftServer (not the real class): the integrated server; its tick posts the Forge tick events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final List<ServerLevel> levels = new ArrayList<>();
	private final PlayerList playerList = new PlayerList(this);
	private final ServerConnectionListener connection = new ServerConnectionListener();
	private int tickCount;

	public MinecraftServer() {
		ServerLifecycleHooks.setCurrentServer(this);
	}

	public void addLevel(ServerLevel level) {
		levels.add(level);
	}

	/** getAllLevels */
	public Iterable<ServerLevel> m_129785_() {
		return levels;
	}

	/** getLevel */
	public ServerLevel m_129880_(net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension) {
		for (ServerLevel level : levels)
			if (level.m_46472_().equals(dimension))
				return level;
		return null;
	}

	/** getConnection */
	public ServerConnectionListener m_129919_() {
		return connection;
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	/** getTickCount */
	public int m_129921_() {
		return tickCount;
	}

	/**
	 * tickServer: ServerTickEvent START, each level's tick, ServerTickEvent END. Every 20 ticks, before its tick, each
	 * level sends its time to its players, whose client levels take it.
	 */
	public void m_5705_(BooleanSupplier hasTimeLeft) {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		for (ServerLevel level : new ArrayList<>(levels)) {
			if (tickCount % 20 == 0) {
				long time = level.m_46467_();
				for (ServerPlayer player : level.m_6907_())
					player.f_8906_.m_9829_(clientLevel -> clientLevel.setGameTime(time));
			}
			level.tick();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}
}
