/*
 * Lets the player pick a colour for the rune in one hand. openRuneScreen reads that stack's
 * current colour through OutlineRuneUseHandler.getRuneColor and shows a RuneScreen seeded with it.
 * RuneScreen splits the colour into three text boxes and repacks them through color() on every
 * frame to paint a swatch. It packs them once more in m_7861_ and sends the result, tagged with
 * the hand, to the server as an OutlineRuneColorMessage.
 */
package net.mcreator.themangonewadventmod.client.outline;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.OutlineRuneColorMessage;
import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;

/**
 * The Outline Rune's client side: its R, G, B screen.
 */
public class OutlineRuneClientHooks {
	public static void openRuneScreen(InteractionHand hand) {
		Minecraft minecraft = Minecraft.m_91087_();
		// If f_91074_ is null there is no stack to read a colour from, so nothing opens.
		if (minecraft.f_91074_ == null) {
			return;
		}
		minecraft.m_91152_(new RuneScreen(hand, OutlineRuneUseHandler.getRuneColor(minecraft.f_91074_.m_21120_(hand))));
	}

	/**
	 * Three boxes, R, G and B (0-255), starting at the rune's colour. Tab or a click picks a box; closing the screen sends
	 * the colour to the server for the rune in that hand.
	 */
	public static class RuneScreen extends Screen {
		private static final String[] LABELS = {"R", "G", "B"};
		private final InteractionHand hand;
		private final int startColor;
		private final EditBox[] channels = new EditBox[3];

		RuneScreen(InteractionHand hand, int color) {
			super(Component.m_237113_("Outline Rune"));
			this.hand = hand;
			this.startColor = color;
		}

		@Override
		protected void m_7856_() {
			for (int i = 0; i < 3; i++) {
				EditBox box = new EditBox(this.f_96547_, this.f_96543_ / 2 - 20, this.f_96544_ / 2 - 34 + i * 24, 40, 16, Component.m_237113_(LABELS[i]));
				box.m_94199_(3);
				// The shift drops by 8 for each box: 16, then 8, then 0. For 0xFF8000 the boxes
				// start at 255, 128 and 0.
				box.m_94144_(String.valueOf((startColor >> (16 - 8 * i)) & 255));
				this.channels[i] = box;
			}
			// The Tab handler treats the focused box as the current one, so focusing the first box
			// here gives Tab a starting point.
			this.channels[0].m_93692_(true);
		}

		// The colour the boxes give, each clamped to 0-255 (empty or non-numeric reads as 0).
		private int color() {
			int color = 0;
			for (EditBox box : this.channels) {
				int value;
				try {
					value = box.m_94155_().isEmpty() ? 0 : Math.max(0, Math.min(255, Integer.parseInt(box.m_94155_())));
				} catch (NumberFormatException e) {
					value = 0;
				}
				// Each value is shifted in after the one before, so the first box ends in the top
				// byte. Boxes reading 300, 128 and "" give 255, 128 and 0, which packs to
				// 0xFF8000.
				color = (color << 8) | value;
			}
			return color;
		}

		@Override
		public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0101010);
			graphics.m_280056_(this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2 - 30, this.f_96544_ / 2 - 54, 0xFFFFFFFF, true);
			for (int i = 0; i < 3; i++) {
				graphics.m_280056_(this.f_96547_, LABELS[i], this.f_96543_ / 2 - 32, this.f_96544_ / 2 - 30 + i * 24, 0xFFFFFFFF, true);
				this.channels[i].m_88315_(graphics, mouseX, mouseY, partialTick);
			}
			// A swatch of the colour as it stands.
			graphics.m_280509_(this.f_96543_ / 2 + 28, this.f_96544_ / 2 - 34, this.f_96543_ / 2 + 64, this.f_96544_ / 2 + 22, 0xFF000000 | color());
		}

		@Override
		public boolean m_6375_(double mouseX, double mouseY, int button) {
			boolean clicked = false;
			for (EditBox box : this.channels) {
				boolean inside = box.m_6375_(mouseX, mouseY, button);
				// Every box is refocused on each click. A click outside all three leaves none
				// focused and returns false.
				box.m_93692_(inside);
				clicked |= inside;
			}
			return clicked;
		}

		@Override
		public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
			// Tab moves to the next box.
			if (keyCode == 258) {
				for (int i = 0; i < 3; i++) {
					if (this.channels[i].m_93696_()) {
						this.channels[i].m_93692_(false);
						this.channels[(i + 1) % 3].m_93692_(true);
						return true;
					}
				}
				// This is reached when no box holds focus, for example after a click outside them,
				// and it starts again from the first box.
				this.channels[0].m_93692_(true);
				return true;
			}
			// Any key other than Tab goes to the boxes first. Only when none of them takes it does
			// the screen's own handling run.
			for (EditBox box : this.channels) {
				if (box.m_7933_(keyCode, scanCode, modifiers)) {
					return true;
				}
			}
			return super.m_7933_(keyCode, scanCode, modifiers);
		}

		@Override
		public boolean m_5534_(char codePoint, int modifiers) {
			// Only digits go into the boxes.
			if (!Character.isDigit(codePoint)) {
				return false;
			}
			for (EditBox box : this.channels) {
				if (box.m_5534_(codePoint, modifiers)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean m_7043_() {
			return false;
		}

		@Override
		public void m_7861_() {
			// The colour is read from the boxes at this moment, so a box left empty sends 0 for
			// its channel.
			TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new OutlineRuneColorMessage(this.hand, color()));
		}
	}
}
