// Stand-in for Minecraft's RemotePlayer (not the real class): a player the client shows but does not control.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
	public RemotePlayer(ClientLevel level, GameProfile profile) {
		super(level);
		m_20084_(profile.getId());
	}
}
