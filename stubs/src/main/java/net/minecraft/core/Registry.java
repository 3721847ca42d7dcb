// Stand-in for Minecraft's Registry (not the real class): only a type for registry keys here.
package net.minecraft.core;

public interface Registry<T> {
}
