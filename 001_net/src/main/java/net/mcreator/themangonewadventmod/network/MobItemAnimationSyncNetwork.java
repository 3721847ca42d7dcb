/*
 * Sets up a channel of its own with one message that carries a mob's entity id, a visual number
 * and a tick count from the server to every client tracking that mob. Common setup defers
 * registration to the main thread, sendVisual builds and sends the packet, and on arrival the
 * client passes the three numbers to MobItemAnimationHandler.receiveVisual.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Tells the clients tracking a mob which special item visual it plays (a whirlwind spin, a great-axe swing) and for how
 * many ticks; visual -1 clears it.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MobItemAnimationSyncNetwork {
	/**
	 * Both acceptance checks require the exact version string "1", so a peer offering any other
	 * string for this channel is refused.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "mob_item_animation"), () -> "1", version -> "1".equals(version),
			version -> "1".equals(version));
	private static boolean initialized = false;

	private MobItemAnimationSyncNetwork() {
	}

	@SubscribeEvent
	public static void setup(FMLCommonSetupEvent event) {
		event.enqueueWork(MobItemAnimationSyncNetwork::init);
	}

	private static void init() {
		// Registration happens at most once; any later call returns before touching the channel
		// again.
		if (initialized)
			return;
		initialized = true;
		CHANNEL.registerMessage(0, VisualPacket.class, VisualPacket::encode, VisualPacket::decode, VisualPacket::handle);
	}

	public static void sendVisual(Mob mob, int visual, int ticks) {
		// A null mob sends nothing, nor does a mob whose level reports m_5776_() as true;
		// otherwise TRACKING_ENTITY delivers the packet to each client tracking the mob.
		if (mob == null || mob.m_9236_().m_5776_())
			return;
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> mob), new VisualPacket(mob.m_19879_(), visual, ticks));
	}

	public record VisualPacket(int entityId, int visual, int ticks) {
		private static void encode(VisualPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130130_(packet.entityId);
			buffer.m_130130_(packet.visual);
			buffer.m_130130_(packet.ticks);
		}

		private static VisualPacket decode(FriendlyByteBuf buffer) {
			// Reads the three ints in the order encode wrote them: entity id, visual, ticks.
			return new VisualPacket(buffer.m_130242_(), buffer.m_130242_(), buffer.m_130242_());
		}

		private static void handle(VisualPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work runs on the main thread and reaches receiveVisual only on the client dist;
			// anywhere else the inner lambda is never called.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MobItemAnimationHandler.receiveVisual(packet.entityId, packet.visual, packet.ticks)));
			context.setPacketHandled(true);
		}
	}
}
