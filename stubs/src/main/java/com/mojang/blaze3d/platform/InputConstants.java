// Stand-in for Minecraft's InputConstants (not the real class): key state read from the host's keyboard, per window.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;

public class InputConstants {
	private static final Map<Long, Set<Integer>> HELD = new HashMap<>();

	/** isKeyDown */
	public static boolean m_84830_(long window, int key) {
		return HELD.getOrDefault(window, Set.of()).contains(key);
	}

	/** The host's keyboard: a key (GLFW code) goes down or up in a window, and the key mappings bound to it follow. */
	public static void setKeyDown(long window, int key, boolean down) {
		Set<Integer> held = HELD.computeIfAbsent(window, w -> new HashSet<>());
		if (down)
			held.add(key);
		else
			held.remove(key);
		KeyMapping.keyChanged(key, down);
	}
}
