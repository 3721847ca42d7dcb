// Stand-in for Forge's Capability (not the real class): one capability, known by the name of its type; one instance per type.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
	private final String name;
	private boolean registered;

	Capability(String name) {
		this.name = name;
	}

	/** The binary name of the capability's type. */
	public String getName() {
		return name;
	}

	/** Whether a RegisterCapabilitiesEvent listener registered its type. */
	public boolean isRegistered() {
		return registered;
	}

	void markRegistered() {
		registered = true;
	}

	@Override
	public String toString() {
		return "Capability[" + name + "]";
	}
}
