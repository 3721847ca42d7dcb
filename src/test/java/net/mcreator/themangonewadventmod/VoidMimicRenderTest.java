/*
 * Checks on the client how a mimic's copy is drawn, by counting vertices per render type and
 * texture in one frame. drawMorphing gives a client mimic a zombie's appearance and ages the
 * morph. At 5 ticks, the mimic's own body still shows and nothing goes through the portal. At 22
 * ticks, the copy is drawn only through the portal type, one zombie body's worth. Entities
 * carrying the summon tag, a zombie and a vex, are drawn through the portal too, not plainly.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;

class VoidMimicRenderTest {
	static final ResourceLocation ZOMBIE = new ResourceLocation("textures/entity/zombie/zombie.png");
	static final ResourceLocation MIMIC = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/void_mimic.png");

	/** The vertices drawn through the portal render type of this texture. */
	static int portal(MultiBufferSource.BufferSource frame, ResourceLocation texture) {
		// The portal render type is named mimic_portal_ followed by the texture location, and the
		// count looks it up with a null texture argument.
		return frame.vertexCount("mimic_portal_" + texture, null);
	}

	/** A client mimic that began copying the zombie (as the server's morph syncs it) the given ticks ago, drawn in a frame. */
	static MultiBufferSource.BufferSource drawMorphing(Zombie copied, int ticks) {
		VoidMimicEntity mimic = EntityRenderersTest.make(TheMangoNewAdventModModEntities.VOID_MIMIC.get());
		mimic.rememberAppearance(copied);
		// The tick count is pushed forward, so the renderer sees the morph as that many ticks old.
		mimic.f_19797_ += ticks;
		return EntityRenderersTest.draw(71000.5, mimic);
	}

	@Test
	void afterTheMorphTheMimicDrawsItsCopyThroughThePortalAsMarkedSummonsAreOthersPlainly() {
		Zombie zombie = EntityRenderersTest.make(EntityType.f_20501_);
		zombie.m_6034_(71001.5, 64, 3.5);
		// The real zombie is added to the client level beside the mimic, so it is drawn in the
		// same frame.
		TestWorld.host().client.f_91073_.m_7967_(zombie);
		MultiBufferSource.BufferSource frame = drawMorphing(zombie, 5);
		// This is one plainly drawn zombie body's vertex count, the unit for the later checks.
		int body = frame.vertexCount("entity_cutout_no_cull", ZOMBIE);
		assertTrue(body > 0, "the zombie itself, plainly");
		assertTrue(frame.vertexCount("entity_cutout_no_cull", MIMIC) > 0, "mid-morph, its own body");
		assertEquals(0, portal(frame, ZOMBIE));

		frame = drawMorphing(zombie, 22);
		// At 22 ticks, the copy adds exactly one zombie body through the portal, the real zombie
		// still draws once plainly, and the mimic's own texture is gone.
		assertEquals(body, portal(frame, ZOMBIE));
		assertEquals(body, frame.vertexCount("entity_cutout_no_cull", ZOMBIE));
		assertEquals(0, frame.vertexCount("entity_cutout_no_cull", MIMIC));
		zombie.m_146870_();

		Zombie summoned = EntityRenderersTest.make(EntityType.f_20501_);
		// Marked by the summon tag, a lone zombie is drawn only through the portal, one body's
		// worth, and never plainly.
		summoned.m_20049_("mango_void_mimic_summon");
		frame = EntityRenderersTest.draw(71000.5, summoned);
		assertEquals(body, portal(frame, ZOMBIE));
		assertEquals(0, frame.vertexCount("entity_cutout_no_cull", ZOMBIE));
		Vex vex = EntityRenderersTest.make(EntityType.f_20491_);
		vex.m_20049_("mango_void_mimic_summon");
		assertTrue(portal(EntityRenderersTest.draw(71000.5, vex), new ResourceLocation("textures/entity/illager/vex.png")) > 0);
	}
}
