// Stand-in for Forge's InputEvent (not the real class): client input events.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
	/** Posted when the attack, use or pick key acts; canceled, the action does not happen. */
	@Cancelable
	public static class InteractionKeyMappingTriggered extends InputEvent {
		private final KeyMapping keyMapping;
		private final InteractionHand hand;
		private boolean swingHand = true;

		public InteractionKeyMappingTriggered(KeyMapping keyMapping, InteractionHand hand) {
			this.keyMapping = keyMapping;
			this.hand = hand;
		}

		public void setSwingHand(boolean value) {
			this.swingHand = value;
		}

		public boolean shouldSwingHand() {
			return swingHand;
		}
	}
}
