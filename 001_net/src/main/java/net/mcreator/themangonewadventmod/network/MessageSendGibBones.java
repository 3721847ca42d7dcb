package net.mcreator.themangonewadventmod.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The client's answer to MessageRequestGibBones: the model's part names, with the same paths,
 * position and isJava flag. For a Java model the server spawns one GibJavaEntity per part, with
 * geoPath as its entity type id. There is no GeckoLib gib entity, so a GeckoLib answer spawns
 * nothing. Only the answer to a request sent through request is taken, once.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MessageSendGibBones {
	// The requests each player was sent and has not answered yet, by their paths, position and flag.
	private static final Map<ServerPlayer, List<List<Object>>> REQUESTED = new WeakHashMap<>();

	private final String geoPath;
	private final String texPath;
	private final List<String> parts;
	private final double x, y, z;
	private final boolean isJava;

	public MessageSendGibBones(String geoPath, String texPath, List<String> parts, double x, double y, double z, boolean isJava) {
		this.geoPath = geoPath;
		this.texPath = texPath;
		this.parts = parts;
		this.x = x;
		this.y = y;
		this.z = z;
		this.isJava = isJava;
	}

	@SubscribeEvent
	public static void registerMessages(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(MessageRequestGibBones.class, MessageRequestGibBones::encode, MessageRequestGibBones::decode, MessageRequestGibBones::handle);
		TheMangoNewAdventModMod.addNetworkMessage(MessageSendGibBones.class, MessageSendGibBones::encode, MessageSendGibBones::decode, MessageSendGibBones::handle);
	}

	/** Sends the player's client a MessageRequestGibBones and keeps it until the answer comes. */
	public static void request(ServerPlayer player, int entityId, String geoPath, String texPath, double x, double y, double z, boolean isJava) {
		REQUESTED.computeIfAbsent(player, p -> new ArrayList<>()).add(List.of(geoPath, texPath, x, y, z, isJava));
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new MessageRequestGibBones(entityId, geoPath, texPath, x, y, z, isJava));
	}

	public static void encode(MessageSendGibBones msg, FriendlyByteBuf buf) {
		buf.m_130070_(msg.geoPath);
		buf.m_130070_(msg.texPath);
		buf.writeInt(msg.parts.size());
		for (String part : msg.parts)
			buf.m_130070_(part);
		buf.writeDouble(msg.x);
		buf.writeDouble(msg.y);
		buf.writeDouble(msg.z);
		buf.writeBoolean(msg.isJava);
	}

	public static MessageSendGibBones decode(FriendlyByteBuf buf) {
		String geoPath = buf.m_130277_();
		String texPath = buf.m_130277_();
		int count = buf.readInt();
		List<String> parts = new ArrayList<>();
		for (int i = 0; i < count; i++)
			parts.add(buf.m_130277_());
		return new MessageSendGibBones(geoPath, texPath, parts, buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readBoolean());
	}

	public static void handle(MessageSendGibBones msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sender = ctx.get().getSender();
			List<List<Object>> requested = REQUESTED.get(sender);
			if (requested == null || !requested.remove(List.of(msg.geoPath, msg.texPath, msg.x, msg.y, msg.z, msg.isJava)) || !msg.isJava)
				return;
			ServerLevel level = sender.m_284548_();
			for (String part : msg.parts)
				level.m_7967_(new GibJavaEntity(level, msg.geoPath, part, msg.x, msg.y, msg.z));
		});
		ctx.get().setPacketHandled(true);
	}
}
