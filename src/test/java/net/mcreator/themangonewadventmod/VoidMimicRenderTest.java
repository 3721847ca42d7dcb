package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;

class VoidMimicRenderTest {
	static final ResourceLocation ZOMBIE = new ResourceLocation("textures/entity/zombie/zombie.png");

	/** The vertices drawn through the portal render type of this texture. */
	static int portal(MultiBufferSource.BufferSource frame, ResourceLocation texture) {
		return frame.vertexCount("mimic_portal_" + texture, null);
	}

	@Test
	void markedSummonsAreDrawnThroughThePortalOthersPlainly() {
		Zombie plain = EntityRenderersTest.make(EntityType.f_20501_);
		MultiBufferSource.BufferSource frame = EntityRenderersTest.draw(71000.5, plain);
		int body = frame.vertexCount("entity_cutout_no_cull", ZOMBIE);
		assertTrue(body > 0);
		assertEquals(0, portal(frame, ZOMBIE));

		Zombie summoned = EntityRenderersTest.make(EntityType.f_20501_);
		summoned.m_20049_("mango_void_mimic_summon");
		frame = EntityRenderersTest.draw(71000.5, summoned);
		assertEquals(body, portal(frame, ZOMBIE));
		assertEquals(0, frame.vertexCount("entity_cutout_no_cull", ZOMBIE));

		Vex vex = EntityRenderersTest.make(EntityType.f_20491_);
		vex.m_20049_("mango_void_mimic_summon");
		frame = EntityRenderersTest.draw(71000.5, vex);
		assertTrue(portal(frame, new ResourceLocation("textures/entity/illager/vex.png")) > 0);
	}
}
