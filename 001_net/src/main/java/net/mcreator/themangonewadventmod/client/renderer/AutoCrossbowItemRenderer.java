/*
 * Holds no behaviour; the private constructor keeps it from being instantiated.
 */
package net.mcreator.themangonewadventmod.client.renderer;

public final class AutoCrossbowItemRenderer {

	private AutoCrossbowItemRenderer() {
	}
}
