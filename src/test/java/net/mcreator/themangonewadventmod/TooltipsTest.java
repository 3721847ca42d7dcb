/*
 * Tests two tooltip features on the client. A [name] token in an item's name becomes an inline
 * icon component, which is drawn as text plus one texture blit only when textures/gui/<name>.png
 * exists. The Piercing Goggles name is drawn as several GuiGraphics strings instead of one plain
 * font line.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.datafixers.util.Either;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.common.MinecraftForge;

/** Tooltips: inline icons for [name] tokens, and the Piercing Goggles' neon name. */
class TooltipsTest {
	static ItemStack named(String name) {
		return new ItemStack(Items.f_42398_).m_41714_(Component.m_237113_(name));
	}

	@Test
	void aTokenInTheNameBecomesAnInlineIconDrawnOnlyWhenItsTextureExists() {
		Font font = TestWorld.host().client.f_91062_;
		ItemStack cloud = named("Cloud [poison_cloud]");
		// Posts GatherComponents with the name as the only text element; a handler must replace it
		// with a TooltipComponent on the right side of the Either.
		List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>(List.of(Either.left(cloud.m_41786_())));
		MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(cloud, elements));
		assertTrue(elements.get(0).right().isPresent());
		// The icon component is as wide as the text before the token plus 10 for the icon.
		assertEquals(font.m_92895_("Cloud ") + 10, ClientTooltipComponentManager.createClientTooltipComponent(elements.get(0).right().get()).m_142069_(font));

		font.drawnInBatch.clear();
		GuiGraphics gui = new GuiGraphics();
		// Rendering draws "Cloud " as batched text first, then exactly one blit from
		// textures/gui/poison_cloud.png.
		gui.m_280153_(font, cloud, 0, 0);
		assertEquals("Cloud ", font.drawnInBatch.get(0).text());
		assertEquals(1, gui.blits.size());
		assertEquals("textures/gui/poison_cloud.png", gui.blits.get(0).texture().m_135815_());

		GuiGraphics missing = new GuiGraphics();
		// No texture exists for no_such_icon, so nothing is blitted.
		missing.m_280153_(font, named("Cloud [no_such_icon]"), 0, 0);
		assertTrue(missing.blits.isEmpty());
	}

	@Test
	void thePiercingGogglesTooltipNameIsDrawnNeonInPlaceOfThePlainLine() {
		Font font = TestWorld.host().client.f_91062_;
		ItemStack goggles = new ItemStack(TheMangoNewAdventModModItems.PIERCING_GOGGLES.get());
		String name = goggles.m_41786_().getString();
		font.drawnInBatch.clear();
		GuiGraphics gui = new GuiGraphics();
		gui.m_280153_(font, goggles, 0, 0);
		// The name never goes through the font batch. Instead at least 5 GuiGraphics strings carry
		// it, and one of them is drawn in 0xFF020402.
		assertTrue(font.drawnInBatch.stream().noneMatch(d -> d.text().equals(name)));
		assertTrue(gui.strings.stream().filter(s -> s.text().equals(name)).count() >= 5);
		assertTrue(gui.strings.stream().anyMatch(s -> s.text().equals(name) && s.color() == 0xFF020402), "the black fill over the green outline");
	}
}
