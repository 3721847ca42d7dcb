// Stand-in for Minecraft's LocalPlayer (not the real class): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class LocalPlayer extends AbstractClientPlayer {
	/** connection */
	public final ClientPacketListener f_108617_ = new ClientPacketListener();
	/** input */
	public Input f_108618_ = new Input();

	public LocalPlayer(ClientLevel level) {
		super(level);
	}

	/**
	 * The right click with nothing under the cross-hair, as Minecraft's startUseItem does it, hand by hand: Forge's
	 * InteractionKeyMappingTriggered first (canceled: the click ends there, swinging the hand unless told not to); an empty
	 * hand posts RightClickEmpty; a held item is used here on the client player (unless it is cooling down), as
	 * MultiPlayerGameMode.useItem does, and by the player's twin on the server, and a use that takes action ends the click.
	 */
	public void startUseItem() {
		for (InteractionHand hand : InteractionHand.values()) {
			InputEvent.InteractionKeyMappingTriggered input = new InputEvent.InteractionKeyMappingTriggered(1, Minecraft.m_91087_().f_91066_.f_92095_, hand);
			if (MinecraftForge.EVENT_BUS.post(input)) {
				if (input.shouldSwingHand())
					m_6674_(hand);
				return;
			}
			ItemStack stack = m_21120_(hand);
			if (stack.m_41619_()) {
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(this, hand));
				continue;
			}
			boolean clientAction = !m_36335_().m_41519_(stack.m_41720_()) && stack.m_41720_().m_7203_(m_9236_(), this, hand).m_19089_().m_19077_();
			MinecraftServer server = Minecraft.m_91087_().m_91092_();
			ServerPlayer twin = server == null ? null : server.m_6846_().m_11259_(m_20148_());
			if (twin != null && twin.f_8941_.m_6261_(twin, twin.m_9236_(), twin.m_21120_(hand), hand).m_19077_() || clientAction)
				return;
		}
	}

	/**
	 * The left click, as Minecraft's startAttack does it: Forge's InteractionKeyMappingTriggered first (canceled: nothing
	 * more, the hand swinging unless told not to); on an entity under the cross-hair the player's twin on the server
	 * attacks that entity's twin; then the hand swings.
	 */
	public void startAttack() {
		Minecraft minecraft = Minecraft.m_91087_();
		InputEvent.InteractionKeyMappingTriggered input = new InputEvent.InteractionKeyMappingTriggered(0, minecraft.f_91066_.f_92096_, InteractionHand.MAIN_HAND);
		if (MinecraftForge.EVENT_BUS.post(input)) {
			if (input.shouldSwingHand())
				m_6674_(InteractionHand.MAIN_HAND);
			return;
		}
		MinecraftServer server = minecraft.m_91092_();
		ServerPlayer twin = server == null ? null : server.m_6846_().m_11259_(m_20148_());
		if (twin != null && minecraft.f_91077_ instanceof EntityHitResult hit) {
			Entity target = twin.m_9236_().m_6815_(hit.m_82443_().m_19879_());
			if (target != null)
				twin.m_5706_(target);
		}
		m_6674_(InteractionHand.MAIN_HAND);
	}

	/**
	 * The middle click, as Minecraft's pickBlock does it: Forge's InteractionKeyMappingTriggered first (canceled: nothing
	 * more, the hand swinging unless told not to); nothing is picked here, as no block is under the cross-hair.
	 */
	public void pickBlock() {
		InputEvent.InteractionKeyMappingTriggered input = new InputEvent.InteractionKeyMappingTriggered(2, Minecraft.m_91087_().f_91066_.f_92097_, InteractionHand.MAIN_HAND);
		if (MinecraftForge.EVENT_BUS.post(input) && input.shouldSwingHand())
			m_6674_(InteractionHand.MAIN_HAND);
	}

	/**
	 * aiStep: the input is read from the keys and MovementInputUpdateEvent posted; then the jump key's state, and the
	 * player's movement.
	 */
	@Override
	public void m_8107_() {
		f_108618_.tick(Minecraft.m_91087_().f_91066_);
		MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
		m_6862_(f_108618_.f_108572_);
		super.m_8107_();
	}

	/** closeContainer */
	public void m_6915_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
