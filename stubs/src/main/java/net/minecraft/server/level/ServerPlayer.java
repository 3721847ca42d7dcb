// Stand-in for Minecraft's ServerPlayer (not the real class): a player on the integrated server.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	/** server */
	public final MinecraftServer f_8924_;
	/** connection */
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);

	public ServerPlayer(ServerLevel level) {
		super(level);
		this.f_8924_ = level.m_7654_();
	}

	/** createCommandSourceStack: the single-player host is an operator, level 4. */
	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, f_8924_, 4);
	}

	@Override
	protected ItemCooldowns createItemCooldowns() {
		return new ServerItemCooldowns(this);
	}

	/** playNotifySound: a sound only this player hears, recorded with the level's sounds at the player. */
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_9236_().sounds.add(new Level.PlayedSound(null, m_20182_(), sound, source, volume, pitch));
	}

	/** serverLevel */
	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}
}
