// Stand-in for Forge's ClientChatEvent (not the real class): only what this mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ClientChatEvent extends Event {
	private final String originalMessage;
	private String message;

	public ClientChatEvent(String message) {
		this.originalMessage = message;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOriginalMessage() {
		return originalMessage;
	}
}
