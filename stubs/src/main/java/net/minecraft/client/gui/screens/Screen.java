// Stand-in for Minecraft's Screen (not the real class): only what this mod calls.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
