// Stand-in for Forge's NetworkRegistry (not the real class): makes the channels; versions are checked as both sides are this one build.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		String version = networkProtocolVersion.get();
		// Forge compares versions only when a connection is made; this stub instead throws as the
		// channel is created if either side's predicate refuses the channel's own version.
		if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
			throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + version);
		if (CHANNELS.containsKey(name))
			throw new IllegalArgumentException("Network channel " + name + " already registered");
		SimpleChannel channel = new SimpleChannel(name);
		CHANNELS.put(name, channel);
		return channel;
	}

	public static class ChannelBuilder {
		private final ResourceLocation name;
		private Supplier<String> version;
		private Predicate<String> clientAccepted;
		private Predicate<String> serverAccepted;

		private ChannelBuilder(ResourceLocation name) {
			this.name = name;
		}

		public static ChannelBuilder named(ResourceLocation name) {
			return new ChannelBuilder(name);
		}

		public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
			this.version = version;
			return this;
		}

		public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
			this.clientAccepted = accepted;
			return this;
		}

		public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
			this.serverAccepted = accepted;
			return this;
		}

		public SimpleChannel simpleChannel() {
			return newSimpleChannel(name, version, clientAccepted, serverAccepted);
		}
	}
}
