// Stand-in for Minecraft's EntityDataSerializer (not the real class): the kind of a synced value. Entity data is not
// sent over a connection here (client and server entities are separate objects), so a kind only names the type.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
