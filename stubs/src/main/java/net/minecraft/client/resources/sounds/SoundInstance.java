// Stand-in for Minecraft's SoundInstance (not the real class): a sound being played.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
