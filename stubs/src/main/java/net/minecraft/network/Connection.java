// Stand-in for Minecraft's Connection (not the real class): a client's link to the server; here only the local client's, in memory.
package net.minecraft.network;

public class Connection {
	private final boolean memory;

	public Connection(boolean memory) {
		this.memory = memory;
	}

	/** isMemoryConnection: the integrated server's own client, in the same process. */
	public boolean m_129537_() {
		return memory;
	}

	/** isConnected */
	public boolean m_129536_() {
		return true;
	}
}
