// Stand-in for Forge's FMLEnvironment (not the real class): one client with its integrated server, as in single player.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	public static Dist dist = Dist.CLIENT;
}
