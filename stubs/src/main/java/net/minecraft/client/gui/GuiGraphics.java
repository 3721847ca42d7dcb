// Stand-in for Minecraft's GuiGraphics (not the real class): draws nothing, but records what was drawn (strings,
// textures, items, fills, scissor areas) under the present pose.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public record DrawnString(String text, int x, int y, int color, boolean shadow) {
	}

	public record Blit(ResourceLocation texture, int x, int y, int width, int height) {
	}

	public record Fill(int x1, int y1, int x2, int y2, int color) {
	}

	private final PoseStack pose = new PoseStack();
	public final List<DrawnString> strings = new ArrayList<>();
	public final List<Blit> blits = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();
	/** The scissor areas in force, innermost first. */
	public final Deque<int[]> scissors = new ArrayDeque<>();
	public int flushes;

	/** pose */
	public PoseStack m_280168_() {
		return pose;
	}

	/** flush */
	public void m_280262_() {
		flushes++;
	}

	/** fill */
	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		fills.add(new Fill(x1, y1, x2, y2, color));
	}

	/** drawString; returns the x after the text. */
	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		strings.add(new DrawnString(text, x, y, color, shadow));
		return x + font.m_92895_(text) + (shadow ? 1 : 0);
	}

	/** drawString */
	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return m_280056_(font, text.getString(), x, y, color, shadow);
	}

	/** drawCenteredString */
	public void m_280137_(Font font, String text, int centerX, int y, int color) {
		m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
	}

	/** blit: a region of a texture of the given size, at its own size. */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blits.add(new Blit(texture, x, y, width, height));
	}

	/** blit: a region of a texture, stretched to the given size. */
	public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		blits.add(new Blit(texture, x, y, width, height));
	}

	/** renderItem */
	public void m_280480_(ItemStack stack, int x, int y) {
		items.add(stack);
	}

	/** enableScissor */
	public void m_280588_(int x1, int y1, int x2, int y2) {
		scissors.push(new int[] {x1, y1, x2, y2});
	}

	/** disableScissor */
	public void m_280618_() {
		scissors.poll();
	}
}
