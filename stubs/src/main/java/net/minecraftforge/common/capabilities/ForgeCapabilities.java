// Stand-in for Forge's ForgeCapabilities (not the real class): the capabilities Forge itself gives objects.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
	/** A player answers it with its whole inventory. */
	public static final Capability<IItemHandler> ITEM_HANDLER = CapabilityManager.get(new CapabilityToken<>() {
	});

	private ForgeCapabilities() {
	}
}
