// Stand-in for Minecraft's GuiGraphics (not the real class): draws nothing, but records what was drawn (strings,
// textures, items, fills, scissor areas) under the present pose.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;

import com.mojang.datafixers.util.Either;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.common.MinecraftForge;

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
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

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

	/** bufferSource: where text drawn in batches goes until the next flush. */
	public MultiBufferSource.BufferSource m_280091_() {
		return bufferSource;
	}

	/**
	 * renderTooltip: the stack's tooltip as a screen shows it. Its lines are gathered, RenderTooltipEvent.GatherComponents is
	 * posted (canceled: nothing is shown), each element is made a drawn component (a line of text, or by its kind's
	 * factory), and each is drawn below the last: its text pass, then its image pass.
	 */
	public void m_280153_(Font font, ItemStack stack, int x, int y) {
		List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
		for (Component line : stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.Default.f_256752_))
			elements.add(Either.left(line));
		if (MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements)))
			return;
		int lineY = y;
		for (Either<FormattedText, TooltipComponent> element : elements) {
			ClientTooltipComponent component = element.left().<ClientTooltipComponent>map(ClientTextTooltip::new)
					.orElseGet(() -> ClientTooltipComponentManager.createClientTooltipComponent(element.right().get()));
			component.m_142440_(font, x, lineY, m_280168_().m_85850_().m_252922_(), bufferSource);
			component.m_183452_(font, x, lineY, this);
			lineY += component.m_142103_();
		}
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
