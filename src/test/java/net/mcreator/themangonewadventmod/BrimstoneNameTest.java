/*
 * Checks that a brimstone stack's tooltip name is swapped for a drawn component. A
 * GatherComponents event is posted with the name and one text line, and the first entry must come
 * back as a BrimstoneNameTooltip. The client component made from it is rendered into a Font whose
 * drawnInBatch list records each text and color drawn. A second event with another item checks
 * that that item's name line stays text.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import com.mojang.datafixers.util.Either;

import net.mcreator.themangonewadventmod.client.BrimstoneNameTooltipEffect;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.common.MinecraftForge;

class BrimstoneNameTest {
	@Test
	void brimstonesTooltipNameIsDrawnOnceWithItsBaseNameOutlinedEightTimesAndFilledOnce() {
		TestWorld.host();
		ItemStack brimstone = new ItemStack(TheMangoNewAdventModModItems.BRIMSTONE.get());
		// The host gathers the tooltip's lines: the name first, then the item's own lines.
		List<Either<FormattedText, TooltipComponent>> lines = new ArrayList<>();
		lines.add(Either.left(brimstone.m_41786_()));
		lines.add(Either.left(Component.m_237113_("Blood laser barrage")));
		// The event edits the passed list in place, so lines is read again afterwards.
		MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(brimstone, lines));
		TooltipComponent name = lines.get(0).right().orElseThrow();
		assertInstanceOf(BrimstoneNameTooltipEffect.BrimstoneNameTooltip.class, name);
		assertTrue(lines.get(1).left().isPresent());
		Font font = new Font();
		ClientTooltipComponent client = ClientTooltipComponentManager.createClientTooltipComponent(name);
		client.m_142440_(font, 0, 0, new Matrix4f(), new MultiBufferSource.BufferSource());
		String full = brimstone.m_41786_().getString();
		String base = Component.m_237115_(brimstone.m_41778_()).getString();
		// The full display name and the plain translated base name must differ, or the counts
		// below could not tell them apart.
		assertNotEquals(full, base);
		List<String> drawn = font.drawnInBatch.stream().map(Font.Drawn::text).toList();
		// Ten draws in all: the full name once and the base name nine times.
		assertEquals(1, Collections.frequency(drawn, full));
		assertEquals(9, Collections.frequency(drawn, base));
		// Eight draws in 0xFFE11919 form the outline, leaving one base-name draw as the fill.
		assertEquals(8, font.drawnInBatch.stream().filter(b -> b.color() == 0xFFE11919).count());
		assertEquals(10, drawn.size());
		// Other items keep their name line.
		List<Either<FormattedText, TooltipComponent>> other = new ArrayList<>(List.of(Either.left(Component.m_237113_("Stone"))));
		MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(new ItemStack(TheMangoNewAdventModModItems.ISAACS_HEAD.get()), other));
		// The other item's name entry must still be plain text after the event.
		assertTrue(other.get(0).left().isPresent());
	}
}
