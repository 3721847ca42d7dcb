// Stand-in for Forge's CapabilityManager (not the real class): hands out the one Capability of each type, registered or not yet.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public final class CapabilityManager {
	private static final Map<String, Capability<?>> BY_NAME = new HashMap<>();

	private CapabilityManager() {
	}

	public static <T> Capability<T> get(CapabilityToken<T> type) {
		return get(type.getType());
	}

	@SuppressWarnings("unchecked")
	static synchronized <T> Capability<T> get(String name) {
		return (Capability<T>) BY_NAME.computeIfAbsent(name, Capability::new);
	}
}
