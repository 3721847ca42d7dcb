// Stand-in for Minecraft's AbstractClientPlayer (not the real class): only what this mod calls.
package net.minecraft.client.player;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	protected AbstractClientPlayer(ClientLevel level) {
		super(level);
	}

	/** getModelName: the skin's model; no skins are downloaded here, so every player has the default one. */
	public String getModelName() {
		return "default";
	}

	/** tick: the player's tick, then its playerAnimator stack's (the library's hook on the client player). */
	@Override
	public void m_8119_() {
		super.m_8119_();
		PlayerAnimationAccess.getPlayerAnimLayer(this).tick();
	}
}
