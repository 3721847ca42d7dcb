package net.mcreator.themangonewadventmod.item;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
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
		CHANNEL.registerMessage(0, DownedMessage.class, DownedMessage::encode, DownedMessage::new, DownedMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
	}

	/**
	 * Reaches the player itself and those tracking it, whenever its downed flag changes.
	 */
	public static void sendDowned(ServerPlayer player, boolean downed) {
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new DownedMessage(player.m_19879_(), downed));
	}

	public static class DownedMessage {
		private final int entityId;
		private final boolean downed;

		public DownedMessage(int entityId, boolean downed) {
			this.entityId = entityId;
			this.downed = downed;
		}

		public DownedMessage(FriendlyByteBuf buffer) {
			this(buffer.m_130242_(), buffer.readBoolean());
		}

		public static void encode(DownedMessage message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.entityId);
			buffer.writeBoolean(message.downed);
		}

		/**
		 * On the client the player's copy lies, or stands again, as its server twin does.
		 */
		public static void handle(DownedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (Minecraft.m_91087_().f_91073_.m_6815_(message.entityId) instanceof Player player)
					player.setForcedPose(message.downed ? Pose.SWIMMING : null);
			});
			context.setPacketHandled(true);
		}
	}
}
