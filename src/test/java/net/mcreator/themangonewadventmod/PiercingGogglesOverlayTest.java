/*
 * Spawns three creatures near the client player and puts the goggles in the client's curio head
 * slot. It then renders frames through the host to read the text and bar vertices the overlay
 * draws. The test checks the power-on sound, the 40-tick delay before any label appears, the
 * single label with its fully opaque bar, and the 40 ticks of drawing after the goggles come off.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.CuriosApi;

/** The Piercing Goggles, worn, show each non-boss creature's health over it once their display has powered on. */
class PiercingGogglesOverlayTest {
	/**
	 * Texture of the bar's middle piece; the frame's buffers are looked up by the render type made
	 * from it.
	 */
	static final ResourceLocation MIDDLE = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_middle.png");

	static LivingEntity near(EntityType<? extends LivingEntity> type, double dx, float health) {
		Level level = TestWorld.host().client.f_91073_;
		LocalPlayer player = TestWorld.host().client.f_91074_;
		LivingEntity entity = type.m_20615_(level);
		// Offset sideways by dx and placed 4 blocks ahead in z.
		entity.m_6034_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_() + 4);
		entity.m_21153_(health);
		level.m_7967_(entity);
		return entity;
	}

	static void wear(ItemStack stack) {
		CuriosApi.getCuriosInventory(TestWorld.host().client.f_91074_).resolve().orElseThrow().getStacksHandler("head").orElseThrow().getStacks().setStackInSlot(0, stack);
	}

	static List<String> texts() {
		Font font = TestWorld.host().client.f_91062_;
		// Cleared so only text from this frame is returned.
		font.drawnInBatch.clear();
		TestWorld.host().renderFrame(1.0F);
		return font.drawnInBatch.stream().map(Font.Drawn::text).toList();
	}

	@Test
	void wornTheyPowerOnThenShowTheHealthOfNearbyNonBossCreatures() {
		// The third creature stands 60 blocks aside, beyond the 48-block reach the message names.
		List<LivingEntity> targets = List.of(near(EntityType.f_20501_, 2, 6.0F), near(EntityType.f_20496_, -2, 5.0F), near(EntityType.f_20501_, 60, 7.0F));
		Level level = TestWorld.host().client.f_91073_;
		try {
			level.sounds.clear();
			wear(new ItemStack(TheMangoNewAdventModModItems.PIERCING_GOGGLES.get()));
			TestWorld.host().tick();
			assertEquals("the_mango_new_advent_mod:display_worked", level.sounds.get(0).sound().m_11660_().toString());
			// Thirty-nine more ticks make 40 since wearing, and nothing is drawn yet.
			TestWorld.host().tick(39);
			assertTrue(texts().isEmpty(), "still powering on");
			TestWorld.host().tick();
			// The first frame after power-on starts the fade, and 300 ms later the bar is fully
			// opaque.
			texts();
			Util.advanceMillis(300);
			// Only one label: the nearby 6-health creature's.
			assertEquals(List.of("20:6"), texts(), "not over the Wither nor beyond 48 blocks");
			List<BufferBuilder.Vertex> bar = TestWorld.host().lastFrame.buffers().get(RenderType.m_110497_(MIDDLE)).vertices();
			assertEquals(4, bar.size());
			assertTrue(bar.stream().allMatch(v -> v.alpha() == 255), "faded in");
			wear(ItemStack.f_41583_);
			// After removal the overlay keeps drawing for 40 ticks and stops on the 41st.
			TestWorld.host().tick(40);
			assertFalse(texts().isEmpty(), "powering off");
			TestWorld.host().tick();
			assertTrue(texts().isEmpty());
		} finally {
			// Runs even on failure, clearing the slot and removing all three creatures.
			wear(ItemStack.f_41583_);
			targets.forEach(e -> e.m_146870_());
		}
	}
}
