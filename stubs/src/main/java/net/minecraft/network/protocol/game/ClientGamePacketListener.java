// Stand-in for Minecraft's ClientGamePacketListener (not the real class): the client side of the game connection, named
// as the target of the packets sent to it.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
