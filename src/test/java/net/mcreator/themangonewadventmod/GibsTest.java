package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.mcreator.themangonewadventmod.network.MessageSendGibBones;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;

class GibsTest {
	@Test
	void theClientNamesAFrostbitesPartsAndTheServerSpawnsAGibForEach() {
		ServerPlayer player = TestWorld.host().player();
		String type = "the_mango_new_advent_mod:frostbite";
		MessageSendGibBones.request(player, 7, type, "", 60000.5D, 70.0D, 0.5D, true);
		List<GibJavaEntity> gibs = TestWorld.level().m_45976_(GibJavaEntity.class, new AABB(59990, 60, -10, 60010, 80, 10));
		// The Drowned-shaped model's seven parts, by their field names.
		assertEquals(7, gibs.size());
		assertTrue(gibs.stream().allMatch(g -> g.getEntityId().equals(type)));
		assertEquals(gibs.size(), gibs.stream().map(GibJavaEntity::getPartName).distinct().count());
		// A gib falls and tumbles in the air, and is gone after 200 ticks.
		GibJavaEntity gib = gibs.get(0);
		TestWorld.host().tick(5);
		assertTrue(gib.m_20186_() != 70.0D);
		assertNotEquals(0.0F, gib.getRenderRotX(1.0F));
		TestWorld.host().tick(200);
		assertTrue(gib.m_213877_());

		// Drawn, a gib shows only its own part: one box.
		GibJavaEntity shown = new GibJavaEntity(TestWorld.host().client.f_91073_, type, gibs.get(0).getPartName(), 60100.5D, 64.0D, 3.5D);
		MultiBufferSource.BufferSource frame = EntityRenderersTest.draw(60100.5D, shown);
		assertEquals(24, frame.vertexCount("entity_cutout_no_cull", new ResourceLocation("the_mango_new_advent_mod", "textures/entities/frostbite.png")));
	}

	@Test
	void anAnswerTheServerDidNotAskForSpawnsNoGibs() {
		ServerPlayer player = TestWorld.host().player();
		String type = "the_mango_new_advent_mod:frostbite";
		MessageSendGibBones answer = new MessageSendGibBones(type, "", List.of("head", "body"), 61000.5D, 70.0D, 0.5D, true);
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(answer);
		assertTrue(TestWorld.level().m_45976_(GibJavaEntity.class, new AABB(60990, 60, -10, 61010, 80, 10)).isEmpty());

		// The client answers a request with the model's seven parts; an answer to it sent again spawns none.
		MessageSendGibBones.request(player, 7, type, "", 61000.5D, 70.0D, 0.5D, true);
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(answer);
		assertEquals(7, TestWorld.level().m_45976_(GibJavaEntity.class, new AABB(60990, 60, -10, 61010, 80, 10)).size());
	}
}
