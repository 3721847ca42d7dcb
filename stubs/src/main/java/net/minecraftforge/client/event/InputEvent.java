// Stand-in for Forge's InputEvent (not the real class): only what this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
	/**
	 * Posted by the client for each click of the attack, use or pick key, before the game acts on it. Canceled: the game
	 * does nothing for the click, and the hand swings unless told not to.
	 */
	@Cancelable
	public static class InteractionKeyMappingTriggered extends InputEvent {
		private final int button;
		private final KeyMapping keyMapping;
		private final InteractionHand hand;
		private boolean handSwing = true;

		public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
			this.button = button;
			this.keyMapping = keyMapping;
			this.hand = hand;
		}

		public boolean isAttack() {
			return keyMapping == Minecraft.m_91087_().f_91066_.f_92096_;
		}

		public boolean isUseItem() {
			return keyMapping == Minecraft.m_91087_().f_91066_.f_92095_;
		}

		public boolean isPickBlock() {
			return keyMapping == Minecraft.m_91087_().f_91066_.f_92097_;
		}

		public KeyMapping getKeyMapping() {
			return keyMapping;
		}

		public InteractionHand getHand() {
			return hand;
		}

		public void setSwingHand(boolean value) {
			handSwing = value;
		}

		public boolean shouldSwingHand() {
			return handSwing;
		}
	}
}
