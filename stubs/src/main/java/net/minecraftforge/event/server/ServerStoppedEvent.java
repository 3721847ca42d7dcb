// Stand-in for Forge's ServerStoppedEvent (not the real class): only what this mod calls.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
}
