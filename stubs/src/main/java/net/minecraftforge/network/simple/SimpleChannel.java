// Stand-in for Forge's SimpleChannel (not the real class): each message is encoded to bytes, decoded and handled on the other side in this JVM.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record Entry<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Entry<?>> byType = new HashMap<>();
	private final Map<Integer, Class<?>> byIndex = new HashMap<>();
	/** The messages this channel delivered, as their receivers got them, oldest first. */
	public final List<Object> delivered = new ArrayList<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
			Optional<NetworkDirection> direction) {
		if (byIndex.containsKey(index))
			throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
		byIndex.put(index, messageType);
		byType.put(messageType, new Entry<>(index, encoder, decoder, messageConsumer, direction));
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
		return new MessageBuilder<>(this, type, id, direction);
	}

	/**
	 * The local client's message to the integrated server, its sender the local player's server twin. As Forge's, it
	 * fails without the client's connection (Minecraft.m_91403_), as after leaving the world.
	 */
	public <M> void sendToServer(M message) {
		Objects.requireNonNull(Minecraft.m_91087_().m_91403_(), "no connection to the server");
		deliver(message, NetworkDirection.PLAY_TO_SERVER, localServerPlayer());
	}

	/** A server message: the local client gets it when the target reaches its player's server twin. */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (target.reaches(localServerPlayer()))
			deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	/** A message over one connection: only the local client's (in memory) reaches a client here. */
	public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
		if (connection.m_129537_() && direction == NetworkDirection.PLAY_TO_CLIENT)
			deliver(message, direction, null);
	}

	private static ServerPlayer localServerPlayer() {
		Minecraft minecraft = Minecraft.m_91087_();
		MinecraftServer server = minecraft.m_91092_();
		return server == null || minecraft.f_91074_ == null ? null : server.m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
		Entry<M> entry = (Entry<M>) byType.get(message.getClass());
		if (entry == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
		if (entry.direction().isPresent() && entry.direction().get() != direction)
			throw new IllegalStateException("Message " + message.getClass().getName() + " may only go " + entry.direction().get());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.writeByte(entry.index());
		entry.encoder().accept(message, buffer);
		Class<?> type = byIndex.get((int) buffer.readUnsignedByte());
		M decoded = ((Entry<M>) byType.get(type)).decoder().apply(buffer);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		delivered.add(decoded);
		// Unlike Forge, where the message crosses a connection and is handled later on another
		// thread, the receiver's consumer runs here before the send call returns.
		entry.consumer().accept(decoded, () -> context);
	}

	public static class MessageBuilder<M> {
		private final SimpleChannel channel;
		private final Class<M> type;
		private final int id;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
			this.channel = channel;
			this.type = type;
			this.id = id;
			this.direction = direction;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
			// Forge's consumerMainThread wraps the handler so that it is queued on the main thread
			// and marks the packet handled; this stub stores the handler as given, so
			// getPacketHandled stays false unless the handler sets it.
			this.consumer = consumer;
			return this;
		}

		public void add() {
			channel.registerMessage(id, type, encoder, decoder, consumer, Optional.ofNullable(direction));
		}
	}
}
