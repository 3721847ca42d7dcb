/*
 * Replaces the first tooltip line of a PiercingGogglesItem stack with a custom component that
 * draws the name with glow, scanlines and timed glitches. ModEvents registers NameClientTooltip as
 * the renderer for NameTooltipData. ForgeEvents then swaps the plain name line for a
 * NameTooltipData holding the name. NameClientTooltip redraws the text in layers on each render,
 * using the clock value to pick glitch frames and scanline offsets.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.mcreator.themangonewadventmod.item.PiercingGogglesItem;
import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class PiercingGogglesTooltipHandler {

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class ModEvents {
		@SubscribeEvent
		public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
			// Without this factory the NameTooltipData inserted below would have no client
			// component to render it.
			event.register(NameTooltipData.class, NameClientTooltip::new);
		}
	}

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class ForgeEvents {
		@SubscribeEvent
		public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
			ItemStack stack = event.getItemStack();
			if (!(stack.m_41720_() instanceof PiercingGogglesItem))
				return;
			List<Either<FormattedText, TooltipComponent>> elements = event.getTooltipElements();
			// Guards remove(0), which would throw on an empty list.
			if (elements.isEmpty())
				return;
			// Replace the plain name line with the custom rendered one
			Component name = stack.m_41786_().m_6881_();
			// Removing and then inserting at index 0 keeps every other tooltip line in its place.
			elements.remove(0);
			elements.add(0, Either.right(new NameTooltipData(name)));
		}
	}

	public static final class NameTooltipData implements TooltipComponent {
		private final Component name;

		public NameTooltipData(Component name) {
			this.name = name;
		}

		public Component getName() {
			return name;
		}
	}

	public static final class NameClientTooltip implements ClientTooltipComponent {
		private final NameTooltipData data;

		public NameClientTooltip(NameTooltipData data) {
			this.data = data;
		}

		@Override
		public int m_142103_() {
			return 12;
		}

		@Override
		public int m_142069_(Font font) {
			// Measured text width plus 8, leaving room for the 3-pixel left inset, the 2-pixel
			// glow and the jitter.
			return font.m_92852_(data.getName()) + 8;
		}

		@Override
		public void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
			Component text = data.getName();
			long now = Util.m_137550_();
			int width = font.m_92852_(text);
			int drawX = x + 3;
			int drawY = y + 1;
			// Steps through frames 0 to 22, one step per 45 of the clock value. Four frames are
			// strong glitches and two are small. For example, frame 3 gives jitterX -2 and jitterY
			// 1, while frame 2 gives jitterX 2 and jitterY 0.
			int glitchFrame = (int) ((now / 45L) % 23L);
			boolean strongGlitch = glitchFrame == 2 || glitchFrame == 3 || glitchFrame == 11 || glitchFrame == 18;
			boolean smallGlitch = glitchFrame == 6 || glitchFrame == 15;
			int jitterX = 0;
			int jitterY = 0;
			if (strongGlitch) {
				jitterX = glitchFrame % 2 == 0 ? 2 : -2;
				jitterY = glitchFrame % 3 == 0 ? 1 : 0;
			} else if (smallGlitch) {
				jitterX = glitchFrame % 2 == 0 ? 1 : -1;
			}
			drawX += jitterX;
			drawY += jitterY;
			int glowSoft = 0x5539FF14;
			int glow = 0xFF39FF14;
			int black = 0xFF020402;
			int grid = 0xB8A8FFB0;
			int gridBright = 0xD8C8FFD0;
			int ghost = 0x806AFF72;
			// Later draws cover earlier ones: the soft glow 2 pixels out, optional ghosts, the
			// 1-pixel outline, then black text on top.
			graphics.m_280614_(font, text, drawX - 2, drawY, glowSoft, false);
			graphics.m_280614_(font, text, drawX + 2, drawY, glowSoft, false);
			graphics.m_280614_(font, text, drawX, drawY - 2, glowSoft, false);
			graphics.m_280614_(font, text, drawX, drawY + 2, glowSoft, false);
			if (strongGlitch) {
				int ghostOffset = glitchFrame % 2 == 0 ? 4 : -4;
				graphics.m_280614_(font, text, drawX + ghostOffset, drawY, ghost, false);
				graphics.m_280614_(font, text, drawX - ghostOffset / 2, drawY + 1, 0x5040FF60, false);
			}
			drawOutline(graphics, font, text, drawX, drawY, glow);
			graphics.m_280614_(font, text, drawX, drawY, black, false);

			// Horizontal scanlines: redraw the text clipped to one-pixel rows
			int horizontalOffset = (int) ((now / 85L) % 4L);
			// Offset 0 draws rows 0, 4 and 8; offset 1 draws only rows 1 and 5, since the loop
			// stops before row 9.
			for (int yy = drawY + horizontalOffset; yy < drawY + 9; yy += 4) {
				graphics.m_280588_(drawX, yy, drawX + width, yy + 1);
				graphics.m_280614_(font, text, drawX, drawY, grid, false);
				// Each clip is closed straight after its draw, so the next clip replaces it rather
				// than stacking.
				graphics.m_280618_();
			}

			// Vertical scanlines: redraw the text clipped to one-pixel columns
			int verticalOffset = (int) ((now / 70L) % 5L);
			// One column in every five across the measured width, shifted by 0 to 4 over time.
			for (int xx = drawX + verticalOffset; xx < drawX + width; xx += 5) {
				graphics.m_280588_(xx, drawY, xx + 1, drawY + 9);
				graphics.m_280614_(font, text, drawX, drawY, gridBright, false);
				graphics.m_280618_();
			}

			if (strongGlitch) {
				int sliceShiftA = glitchFrame % 2 == 0 ? 3 : -3;
				// The clips run 5 pixels past both ends so the text shifted by 3 is not cut off.
				// Rows 2–3 and rows 6–7 move in opposite directions.
				graphics.m_280588_(drawX - 5, drawY + 2, drawX + width + 5, drawY + 4);
				graphics.m_280614_(font, text, drawX + sliceShiftA, drawY, 0xB039FF58, false);
				graphics.m_280618_();
				graphics.m_280588_(drawX - 5, drawY + 6, drawX + width + 5, drawY + 8);
				graphics.m_280614_(font, text, drawX - sliceShiftA, drawY, 0x9039FF58, false);
				graphics.m_280618_();
			}
		}

		/**
		 * The eight neighbours at 1 pixel form a solid border once the text is drawn over them.
		 */
		private static void drawOutline(GuiGraphics graphics, Font font, Component text, int x, int y, int color) {
			graphics.m_280614_(font, text, x - 1, y, color, false);
			graphics.m_280614_(font, text, x + 1, y, color, false);
			graphics.m_280614_(font, text, x, y - 1, color, false);
			graphics.m_280614_(font, text, x, y + 1, color, false);
			graphics.m_280614_(font, text, x - 1, y - 1, color, false);
			graphics.m_280614_(font, text, x + 1, y - 1, color, false);
			graphics.m_280614_(font, text, x - 1, y + 1, color, false);
			graphics.m_280614_(font, text, x + 1, y + 1, color, false);
		}
	}
}
