// Stand-in for Minecraft's ServerPlayer (not the real class): a player on the integrated server; its effects reach its
// client twin as they are added, changed and removed.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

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

	/** serverLevel */
	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	/** serverLevel (the Mojang name a few files call) */
	public ServerLevel serverLevel() {
		return m_284548_();
	}

	/** The local player whose twin this is, or null. */
	private LocalPlayer clientTwin() {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		return local != null && local.m_20148_().equals(m_20148_()) ? local : null;
	}

	/** The client's copy takes the effect as it is now (and then counts it down on its own). */
	@Override
	protected void effectChanged(MobEffectInstance instance) {
		LocalPlayer twin = clientTwin();
		if (twin != null)
			twin.m_21221_().put(instance.m_19544_(), new MobEffectInstance(instance));
	}

	@Override
	protected void effectRemoved(MobEffectInstance instance) {
		LocalPlayer twin = clientTwin();
		if (twin != null)
			twin.m_21221_().remove(instance.m_19544_());
	}
}
