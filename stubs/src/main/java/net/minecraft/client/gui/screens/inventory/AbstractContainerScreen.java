// Stand-in for Minecraft's AbstractContainerScreen (not the real class): only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractContainerScreen<T> extends Screen {
	protected AbstractContainerScreen(Component title) {
		super(title);
	}
}
