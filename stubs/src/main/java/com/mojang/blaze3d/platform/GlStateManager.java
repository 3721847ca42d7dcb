// Stand-in for Minecraft's GlStateManager (not the real class): only what this mod calls; no GL here.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	/** How a drawn colour is weighted when blended. */
	public enum SourceFactor {
		SRC_ALPHA
	}

	/** How the colour already there is weighted when blended. */
	public enum DestFactor {
		ONE
	}
}
