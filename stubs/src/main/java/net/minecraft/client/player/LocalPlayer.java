// Stand-in for Minecraft's LocalPlayer (not the real class): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class LocalPlayer extends AbstractClientPlayer {
	/** connection */
	public final ClientPacketListener f_108617_ = new ClientPacketListener();

	public LocalPlayer(ClientLevel level) {
		super(level);
	}

	/**
	 * The right click with nothing under the cross-hair, as Minecraft's startUseItem does it, hand by hand: an empty hand
	 * posts RightClickEmpty; a held item is used here on the client player, as MultiPlayerGameMode.useItem does, and by the
	 * player's twin on the server, and a use that takes action ends the click.
	 */
	public void startUseItem() {
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = m_21120_(hand);
			if (stack.m_41619_()) {
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(this, hand));
				continue;
			}
			boolean clientAction = stack.m_41720_().m_7203_(m_9236_(), this, hand).m_19089_().m_19077_();
			MinecraftServer server = Minecraft.m_91087_().m_91092_();
			ServerPlayer twin = server == null ? null : server.m_6846_().m_11259_(m_20148_());
			if (twin != null && twin.f_8941_.m_6261_(twin, twin.m_9236_(), twin.m_21120_(hand), hand).m_19077_() || clientAction)
				return;
		}
	}

	/** closeContainer */
	public void m_6915_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
