// Stand-in for Minecraft's LocalPlayer (not the real class): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class LocalPlayer extends AbstractClientPlayer {
	/** connection */
	public final ClientPacketListener f_108617_ = new ClientPacketListener();
	/** input */
	public final Input f_108618_ = new Input();

	public LocalPlayer(ClientLevel level) {
		super(level);
	}

	/**
	 * The right click with nothing under the cross-hair, as Minecraft's startUseItem does it, unless a canceled
	 * InteractionKeyMappingTriggered stops it; hand by hand: an empty hand posts RightClickEmpty; a held item is used by the
	 * player's twin on the server, and a use that takes action ends the click.
	 */
	public void startUseItem() {
		if (MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(Minecraft.m_91087_().f_91066_.f_92095_, InteractionHand.MAIN_HAND)))
			return;
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = m_21120_(hand);
			if (stack.m_41619_()) {
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(this, hand));
				continue;
			}
			MinecraftServer server = Minecraft.m_91087_().m_91092_();
			ServerPlayer twin = server == null ? null : server.m_6846_().m_11259_(m_20148_());
			if (twin != null && twin.f_8941_.m_6261_(twin, twin.m_9236_(), twin.m_21120_(hand), hand).m_19077_())
				return;
		}
	}

	/** aiStep: the input is read from the keys and MovementInputUpdateEvent posted before the move. */
	@Override
	public void m_8107_() {
		f_108618_.tick(Minecraft.m_91087_().f_91066_);
		MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
		super.m_8107_();
	}

	/** closeContainer */
	public void m_6915_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
