// Stand-in for Minecraft's ServerConnectionListener (not the real class): the server's client connections; an integrated
// server has its local client's, in memory, and no other client joins here.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.Connection;

public class ServerConnectionListener {
	private final List<Connection> connections = Collections.synchronizedList(new ArrayList<>(List.of(new Connection(true))));

	/** getConnections */
	public List<Connection> m_184193_() {
		return connections;
	}
}
