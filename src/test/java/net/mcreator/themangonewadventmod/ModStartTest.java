/*
 * Checks the mod's start-up wiring through the example host. Boot fills the Forge sound and
 * particle registries with the mod's entries, and a message registered with addNetworkMessage is
 * handled in both directions. queueServerWork runs a task once, after the given number of ticks.
 * @Order makes the registry test run first, before any boot, and tests without an order run after
 * it.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import example.ExampleHost;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModStartTest {
	static final String MODID = "the_mango_new_advent_mod";

	@Test
	@Order(1)
	void bootRegistersSoundsAndParticleTypes() {
		// Before boot, the registry object has no value yet, so get throws.
		assertThrows(NullPointerException.class, () -> TheMangoNewAdventModModSounds.MONEY_SHOOT.get());
		ExampleHost.boot();
		// Counts only the keys in the mod's own namespace.
		assertEquals(319, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.m_135827_().equals(MODID)).count());
		assertEquals(59, ForgeRegistries.PARTICLE_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals(MODID)).count());
		assertSame(TheMangoNewAdventModModSounds.DEATH_CAP_MUSHROOM_PLACE.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(MODID, "death_cap_mushroom_place")));
		assertSame(TheMangoNewAdventModModParticleTypes.POISON_CLOUD.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(MODID, "poison_cloud")));
	}

	/**
	 * Each handle call appends the message's text, direction and sender to HANDLED. That static
	 * list is shared by every call, so the test reads the calls back in order.
	 */
	record Ping(String text) {
		static final List<Object[]> HANDLED = new ArrayList<>();

		static void handle(Ping message, Supplier<NetworkEvent.Context> context) {
			HANDLED.add(new Object[] {message.text(), context.get().getDirection(), context.get().getSender()});
			// Marks the packet as handled on its context.
			context.get().setPacketHandled(true);
		}
	}

	@Test
	void networkMessageGoesBothWays() {
		ExampleHost host = ExampleHost.boot();
		// Encodes the text as a string and decodes it back into a new Ping on the receiving side.
		TheMangoNewAdventModMod.addNetworkMessage(Ping.class, (m, buf) -> buf.m_130070_(m.text()), (FriendlyByteBuf buf) -> new Ping(buf.m_130277_()), Ping::handle);
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new Ping("up"));
		ServerPlayer player = host.player();
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new Ping("down"));
		assertEquals(2, Ping.HANDLED.size());
		assertArrayEquals(new Object[] {"up", net.minecraftforge.network.NetworkDirection.PLAY_TO_SERVER, player}, Ping.HANDLED.get(0));
		// A message sent to the client has no sending player, so the recorded sender is null.
		assertArrayEquals(new Object[] {"down", net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT, null}, Ping.HANDLED.get(1));
	}

	@Test
	void queuedServerWorkRunsOnTheNthTick() {
		ExampleHost host = ExampleHost.boot();
		int[] ran = {0};
		// With a delay of 3, nothing runs after 2 ticks, the third tick runs the task, and five
		// more ticks leave the count at 1.
		TheMangoNewAdventModMod.queueServerWork(3, () -> ran[0]++);
		host.tick(2);
		assertEquals(0, ran[0]);
		host.tick();
		assertEquals(1, ran[0]);
		host.tick(5);
		assertEquals(1, ran[0]);
	}
}
