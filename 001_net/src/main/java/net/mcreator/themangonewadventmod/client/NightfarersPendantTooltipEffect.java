/*
 * The tooltip data object holds a fixed, styled name. The client component wraps one of those
 * objects, reports a fixed 10-pixel height and the font-measured width of the name, and draws the
 * name in its own style colour.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

import org.joml.Matrix4f;

/**
 * The Nightfarer's Pendant's name as a tooltip element: the pendant's own name in aqua.
 */
public final class NightfarersPendantTooltipEffect {
	private NightfarersPendantTooltipEffect() {
	}

	public static final class NightfarerNameTooltip implements TooltipComponent {
		/**
		 * The name is built once per instance as literal text with the aqua colour, which the draw
		 * call below reads back.
		 */
		private final Component name = Component.m_237113_("Nightfarer's Pendant").m_130940_(ChatFormatting.AQUA);

		public Component name() {
			return name;
		}
	}

	public static final class NightfarerNameClientTooltip implements ClientTooltipComponent {
		private final NightfarerNameTooltip tooltip;

		public NightfarerNameClientTooltip(NightfarerNameTooltip tooltip) {
			this.tooltip = tooltip;
		}

		@Override
		public int m_142103_() {
			return 10;
		}

		@Override
		public int m_142069_(Font font) {
			// The width is the font's measure of the styled name, so the tooltip box fits it
			// exactly.
			return font.m_92852_(tooltip.name());
		}

		@Override
		public void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffers) {
			// getString drops the style, so the aqua colour is passed in separately, with
			// 0xFF000000 forcing it opaque. The text is drawn without a shadow.
			font.m_271703_(tooltip.name().getString(), x, y, 0xFF000000 | tooltip.name().m_7383_().m_131135_().m_131265_(), false, matrix, buffers, Font.DisplayMode.NORMAL, 0, 15728880);
		}
	}
}
