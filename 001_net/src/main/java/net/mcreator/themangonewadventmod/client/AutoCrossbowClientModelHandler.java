/*
 * Non-instantiable holder: the private constructor blocks construction and no members exist.
 */
package net.mcreator.themangonewadventmod.client;

public final class AutoCrossbowClientModelHandler {
	private AutoCrossbowClientModelHandler() {
	}
}
