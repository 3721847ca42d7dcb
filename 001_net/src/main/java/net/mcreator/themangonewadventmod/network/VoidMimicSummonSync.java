/*
 * Marks summoned entities on clients. When a server-side entity's string set from m_19880_
 * contains TAG, its UUID is sent over a play-to-client channel. syncSummon sends it to the whole
 * dimension, and Tracking sends it to one player when that player starts tracking the entity.
 * Clients collect the received UUIDs in a shared set. isMarked checks that set or the entity's own
 * set. setup registers the packet type, so sends rely on common setup having run first.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class VoidMimicSummonSync {
	private static final String TAG = "mango_void_mimic_summon";
	private static final String VERSION = "1";
	/**
	 * Both version checks compare against VERSION, so client and server accept this channel only
	 * when both report "1".
	 */
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "mimic_summons"),
			() -> VERSION, VERSION::equals, VERSION::equals);

	private VoidMimicSummonSync() {
	}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		// enqueueWork runs the registration on the main thread after parallel setup; index 0 is
		// the only message on this channel.
		event.enqueueWork(() -> CHANNEL
				.messageBuilder(SummonPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
				.encoder((msg, buf) -> buf.m_130077_(msg.uuid))
				.decoder(buf -> new SummonPacket(buf.m_130259_()))
				.consumerMainThread((msg, ctx) -> {
					ClientMarks.MARKED.add(msg.uuid);
					ctx.get().setPacketHandled(true);
				})
				.add());
	}

	public static void syncSummon(Entity entity) {
		// The pattern check passes only for server levels, so a call on a client entity, or on an
		// entity lacking TAG, sends nothing.
		if (entity.m_9236_() instanceof ServerLevel level && entity.m_19880_().contains(TAG)) {
			// Reaches every player in the entity's dimension at the moment of the call.
			CHANNEL.send(PacketDistributor.DIMENSION.with(level::m_46472_), new SummonPacket(entity.m_20148_()));
		}
	}

	/**
	 * No bus is given, so this registers on the default event bus, where tracking events fire,
	 * rather than the MOD bus used by setup.
	 */
	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
	public static final class Tracking {
		@SubscribeEvent
		public static void begin(PlayerEvent.StartTracking event) {
			// Players who were not in the dimension when syncSummon ran still learn the UUID here,
			// one player at a time, whenever they begin tracking a tagged target.
			if (event.getEntity() instanceof ServerPlayer player && event.getTarget().m_19880_().contains(TAG)) {
				CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SummonPacket(event.getTarget().m_20148_()));
			}
		}
	}

	// Marked either by a received sync packet or by the entity's own tag
	public static boolean isMarked(Entity entity) {
		// The tag check can return true before any packet has arrived.
		return ClientMarks.MARKED.contains(entity.m_20148_()) || entity.m_19880_().contains(TAG);
	}

	private record SummonPacket(UUID uuid) {
	}

	// UUIDs of summons announced by the server
	private static final class ClientMarks {
		/**
		 * As a concurrent set, reads from isMarked on another thread can overlap adds from the
		 * packet handler.
		 */
		private static final Set<UUID> MARKED = ConcurrentHashMap.newKeySet();
	}
}
