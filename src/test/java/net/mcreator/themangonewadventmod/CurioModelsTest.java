package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.CameraType;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** The curio models through the example: each found at setup, its layer baked, drawn on the player in third person. */
class CurioModelsTest {
	static ResourceLocation texture(String name) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entity/curios/" + name + ".png");
	}

	/** The vertices the last frame sent in this texture as entity_translucent; -1 if it never bound it. */
	static int drawn(String name) {
		var buffer = TestWorld.host().lastFrame.buffers().get(RenderType.m_110473_(texture(name)));
		return buffer == null ? -1 : buffer.vertexCount();
	}

	@Test
	void isaacsHeadIsDrawnOnThePlayerInItsTextureOrBrimstonesChargeHeadAndAGloveInHandSlotZeroOnTheRightArmOnly() {
		ModelLayerLocation layer = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "auto_curios/isaacs_head"), "main");
		assertTrue(TestWorld.host().client.m_167973_().m_171103_(layer).m_233562_("main"));
		assertTrue(CuriosRendererRegistry.getRenderer(TheMangoNewAdventModModItems.ISAACS_HEAD.get()).isPresent());
		ServerPlayer player = IsaacsHeadTest.stand(7200.5);
		TestWorld.host().client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		try {
			IsaacsHeadTest.wear(player, "head", TheMangoNewAdventModModItems.ISAACS_HEAD);
			TestWorld.host().tick();
			// The blank placeholder has no boxes: its texture is bound, no vertex sent.
			assertEquals(0, drawn("isaacs_head"));
			IsaacsHeadTest.wear(player, "curio", TheMangoNewAdventModModItems.BRIMSTONE);
			IsaacsHeadTest.holdC(true);
			TestWorld.host().tick(8);
			assertEquals(-1, drawn("isaacs_head"));
			assertTrue(IsaacsHeadTest.headTexture().startsWith("isaacs_brimstone_head"));
			assertEquals(0, drawn(IsaacsHeadTest.headTexture().replace(".png", "")));
			IsaacsHeadTest.holdC(false);
			IsaacsHeadTest.wear(player, "head", null);
			IsaacsHeadTest.wear(player, "curio", null);

			CurioGearTest.slot(player, "hands").setStackInSlot(0, new ItemStack(TheMangoNewAdventModModItems.GUNNERS_GLOVE.get()));
			TestWorld.host().tick();
			// The test's glove model has one box on the right arm, two on the left.
			assertEquals(24, drawn("gunners_glove"), "the right arm's box alone");
			CurioGearTest.slot(player, "hands").setStackInSlot(0, ItemStack.f_41583_);
		} finally {
			TestWorld.host().client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
			TestWorld.host().tick(20);
		}
	}
}
