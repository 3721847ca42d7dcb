/*
 * The client sends hold start, release and cancel actions to the server, which passes them to
 * YourBestFriendHandler. The server sends clients animation names, damage-number positions and an
 * impact effect. All four message types share one channel, registered during common setup with ids
 * in call order. Each handler does its work on the main thread, and the client-bound ones run only
 * on the physical client.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.Optional;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.JaronaAuraRenderer;
import net.mcreator.themangonewadventmod.client.JaronaDamageNumberRenderer;
import net.mcreator.themangonewadventmod.client.YourBestFriendClient;
import net.mcreator.themangonewadventmod.client.YourBestFriendImpactClient;
import net.mcreator.themangonewadventmod.handler.YourBestFriendHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class YourBestFriendNetwork {

	private static final String PROTOCOL = "3";
	/**
	 * Peers whose protocol string differs from "3" on this channel are rejected.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("the_mango_new_advent_mod", "your_best_friend")).networkProtocolVersion(() -> PROTOCOL)
			.clientAcceptedVersions(PROTOCOL::equals).serverAcceptedVersions(PROTOCOL::equals).simpleChannel();

	/**
	 * Incremented once per registration, so ActionPacket gets 0, AnimationPacket 1,
	 * DamageNumberPacket 2 and ImpactFxPacket 3; reordering the calls renumbers them.
	 */
	private static int id = 0;

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			// Each registration fixes a direction, so a packet is accepted only when travelling
			// the listed way.
			CHANNEL.registerMessage(id++, ActionPacket.class, ActionPacket::encode, ActionPacket::decode, ActionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
			CHANNEL.registerMessage(id++, AnimationPacket.class, AnimationPacket::encode, AnimationPacket::decode, AnimationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
			CHANNEL.registerMessage(id++, DamageNumberPacket.class, DamageNumberPacket::encode, DamageNumberPacket::decode, DamageNumberPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
			CHANNEL.registerMessage(id++, ImpactFxPacket.class, ImpactFxPacket::encode, ImpactFxPacket::decode, ImpactFxPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
		});
	}

	public static void sendAction(Action action) {
		// The packet carries only the action; the server works out the player from the connection.
		CHANNEL.sendToServer(new ActionPacket(action));
	}

	public static void playAnimation(ServerPlayer player, String animation) {
		// TRACKING_ENTITY_AND_SELF includes the animating player, so their own client also
		// receives the id and animation name.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new AnimationPacket(player.m_19879_(), animation));
	}

	public static void showDamageNumbers(LivingEntity target) {
		// Calls on a client-side entity send nothing.
		if (target.m_9236_() instanceof ServerLevel level) {
			// Goes to players within 64 blocks of the target's mid-height point in its dimension;
			// a target at y 70 with height 2 is centred at y 71.
			CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 64, level.m_46472_())),
					new DamageNumberPacket(target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_20205_(), target.m_20206_()));
		}
	}

	public static void playImpactFx(ServerPlayer player) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ImpactFxPacket());
	}

	public enum Action {
		START_HOLD, RELEASE_HOLD, CANCEL_HOLD
	}

	public static class ActionPacket {

		private final Action action;

		public ActionPacket(Action action) {
			this.action = action;
		}

		public static void encode(ActionPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130068_(packet.action);
		}

		public static ActionPacket decode(FriendlyByteBuf buffer) {
			return new ActionPacket(buffer.m_130066_(Action.class));
		}

		public static void handle(ActionPacket packet, Supplier<NetworkEvent.Context> supplier) {
			NetworkEvent.Context context = supplier.get();
			context.enqueueWork(() -> {
				// getSender is null when no player sent the packet, and such actions are dropped.
				ServerPlayer player = context.getSender();
				if (player != null) {
					YourBestFriendHandler.handleAction(player, packet.action);
				}
			});
			// Flagged handled at once, even though the enqueued work runs later.
			context.setPacketHandled(true);
		}

	}

	public static class AnimationPacket {

		private final int entityId;
		private final String animation;

		public AnimationPacket(int entityId, String animation) {
			this.entityId = entityId;
			this.animation = animation;
		}

		public int getEntityId() {
			return entityId;
		}

		public String getAnimation() {
			return animation;
		}

		public static void encode(AnimationPacket packet, FriendlyByteBuf buffer) {
			buffer.writeInt(packet.entityId);
			// Int id first, then the string, matching the read order in decode.
			buffer.m_130070_(packet.animation);
		}

		public static AnimationPacket decode(FriendlyByteBuf buffer) {
			return new AnimationPacket(buffer.readInt(), buffer.m_130277_());
		}

		public static void handle(AnimationPacket packet, Supplier<NetworkEvent.Context> supplier) {
			NetworkEvent.Context context = supplier.get();
			// One animation packet updates both YourBestFriendClient and the aura state kept for
			// that entity id.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
				YourBestFriendClient.handleAnimation(packet);
				JaronaAuraRenderer.handleAnimationState(packet.getEntityId(), packet.getAnimation());
			}));
			context.setPacketHandled(true);
		}

	}

	public static class DamageNumberPacket {

		private final double x;
		private final double y;
		private final double z;
		private final float width;
		/**
		 * Three 8-byte doubles plus two 4-byte floats make a 32-byte payload, written and read in
		 * the same field order.
		 */
		private final float height;

		public DamageNumberPacket(double x, double y, double z, float width, float height) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.width = width;
			this.height = height;
		}

		public static void encode(DamageNumberPacket packet, FriendlyByteBuf buffer) {
			buffer.writeDouble(packet.x);
			buffer.writeDouble(packet.y);
			buffer.writeDouble(packet.z);
			buffer.writeFloat(packet.width);
			buffer.writeFloat(packet.height);
		}

		public static DamageNumberPacket decode(FriendlyByteBuf buffer) {
			return new DamageNumberPacket(buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readFloat(), buffer.readFloat());
		}

		public static void handle(DamageNumberPacket packet, Supplier<NetworkEvent.Context> supplier) {
			NetworkEvent.Context context = supplier.get();
			context.enqueueWork(() -> DistExecutor
					.unsafeRunWhenOn(Dist.CLIENT, () -> () -> JaronaDamageNumberRenderer.spawn(packet.x, packet.y, packet.z, packet.width, packet.height)));
			context.setPacketHandled(true);
		}

	}

	/**
	 * Carries no data: encode writes nothing and decode builds a fresh instance, so arrival alone
	 * is the signal.
	 */
	public static class ImpactFxPacket {

		public static void encode(ImpactFxPacket packet, FriendlyByteBuf buffer) {
		}

		public static ImpactFxPacket decode(FriendlyByteBuf buffer) {
			return new ImpactFxPacket();
		}

		public static void handle(ImpactFxPacket packet, Supplier<NetworkEvent.Context> supplier) {
			NetworkEvent.Context context = supplier.get();
			// The supplier returns YourBestFriendImpactClient::play itself as the Runnable to
			// execute.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> YourBestFriendImpactClient::play));
			context.setPacketHandled(true);
		}

	}

}
