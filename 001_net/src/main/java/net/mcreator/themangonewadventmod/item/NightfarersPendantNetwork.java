package net.mcreator.themangonewadventmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The pendant's own channel. The pendant's constructor calls init() for every instance, so the
 * channel is opened once and later calls return at once.
 */
public final class NightfarersPendantNetwork {
	private static final String PROTOCOL_VERSION = "1";
	public static SimpleChannel CHANNEL;

	private NightfarersPendantNetwork() {
	}

	public static synchronized void init() {
		if (CHANNEL != null)
			return;
		CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "nightfarers_pendant"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	}
}
