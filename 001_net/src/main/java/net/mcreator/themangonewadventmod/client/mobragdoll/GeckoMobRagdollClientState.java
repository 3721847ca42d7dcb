package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollPosePacket;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client store of the mob ragdoll poses, keyed by entity UUID, in the manner of
 * RagdollClientState: the last two received poses are blended by the partial tick, and an entry
 * with no packet for 100 ticks is dropped.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public final class GeckoMobRagdollClientState {
	private static final Map<UUID, Entry> STATES = new HashMap<>();

	private GeckoMobRagdollClientState() {
	}

	public static void accept(GeckoMobRagdollPosePacket packet) {
		if (!packet.active) {
			STATES.remove(packet.entityId);
			return;
		}
		Entry entry = STATES.computeIfAbsent(packet.entityId, unused -> new Entry());
		entry.accept(packet.positions);
		entry.missingTicks = 0;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			tick();
	}

	public static void tick() {
		Iterator<Map.Entry<UUID, Entry>> iterator = STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = iterator.next().getValue();
			entry.previous = entry.displayed;
			entry.displayed = entry.target;
			if (++entry.missingTicks > 100)
				iterator.remove();
		}
	}

	public static boolean isActive(UUID entityId) {
		return STATES.containsKey(entityId);
	}

	/**
	 * The 11 nodes blended between the previous and the displayed pose, or null without a pose.
	 */
	public static Vec3[] pose(UUID entityId, float partialTick) {
		Entry entry = STATES.get(entityId);
		if (entry == null)
			return null;
		float progress = Mth.m_14036_(partialTick, 0.0F, 1.0F);
		Vec3[] nodes = new Vec3[entry.displayed.length];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = entry.previous[i].m_165921_(entry.displayed[i], progress);
		return nodes;
	}

	private static final class Entry {
		private Vec3[] previous;
		private Vec3[] displayed;
		private Vec3[] target;
		private int missingTicks;

		private void accept(Vec3[] nodes) {
			target = nodes.clone();
			// The first pose seeds both snapshots, so it is shown at once.
			if (displayed == null) {
				displayed = target;
				previous = target;
			}
		}
	}
}
