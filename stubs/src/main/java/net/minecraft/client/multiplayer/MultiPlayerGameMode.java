// Stand-in for Minecraft's MultiPlayerGameMode (not the real class): the local player's game mode as the client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** canHurtPlayer: in survival (the local player not in creative) the player can be hurt, and the HUD shows hearts. */
	public boolean m_105205_() {
		return minecraft.f_91074_ == null || !minecraft.f_91074_.m_7500_();
	}

	/** getPickRange: 5 blocks in creative, else 4.5. */
	public float m_105286_() {
		return minecraft.f_91074_ != null && minecraft.f_91074_.m_7500_() ? 5.0F : 4.5F;
	}

	/** attack: the player's twin on the server attacks the target's twin. */
	public void m_105223_(Player player, Entity target) {
		MinecraftServer server = minecraft.m_91092_();
		ServerPlayer twin = server == null ? null : server.m_6846_().m_11259_(player.m_20148_());
		Entity targetTwin = twin == null ? null : twin.m_9236_().m_6815_(target.m_19879_());
		if (targetTwin != null)
			twin.m_5706_(targetTwin);
	}
}
