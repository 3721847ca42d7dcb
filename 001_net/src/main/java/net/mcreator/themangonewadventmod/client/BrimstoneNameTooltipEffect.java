/*
 * Replaces the first tooltip line of a BrimstoneItem stack with a custom component that draws the
 * full item name, then redraws the part matching the item's base name with a coloured outline.
 * onGatherTooltip puts in a BrimstoneNameTooltip, which only carries the two names.
 * BrimstoneNameClientTooltip, registered for it in BrimstoneTooltipClientRegistration, measures
 * and draws the line.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.mcreator.themangonewadventmod.item.BrimstoneItem;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * 툴팁 첫 줄의 아이템 이름을 직접 렌더링하고, 그 안의 기본 이름 부분만
 * 외곽선을 두른 채 다시 그린다.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BrimstoneNameTooltipEffect {
    /**
     * Colour of the eight shifted copies that form the outline; INNER_COLOR text is drawn on top
     * of them.
     */
    private static final int OUTLINE_COLOR = 0xFFE11919;
    private static final int INNER_COLOR = 0xFF000000;

    private BrimstoneNameTooltipEffect() {
    }

    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        // Tooltips for other items are left unchanged.
        if (!(stack.m_41720_() instanceof BrimstoneItem)) {
            return;
        }

        List<Either<FormattedText, TooltipComponent>> elements = event.getTooltipElements();
        // An empty tooltip has no name line to replace.
        if (elements.isEmpty()) {
            return;
        }

        // fullName comes from m_41786_ and may carry extra text and styling. baseName is the plain
        // string of the translatable component for m_41778_, and it is the part that gets
        // outlined.
        Component fullName = stack.m_41786_().m_6881_();
        String baseName = Component.m_237115_(stack.m_41778_()).getString();
        // Element 0 is the name line; putting it on the right side of Either makes it a component
        // rather than text.
        elements.set(0, Either.right(new BrimstoneNameTooltip(fullName, baseName)));
    }

    public static final class BrimstoneNameTooltip implements TooltipComponent {
        private final Component fullName;
        private final String baseName;

        public BrimstoneNameTooltip(Component fullName, String baseName) {
            this.fullName = fullName;
            this.baseName = baseName;
        }

        public Component fullName() {
            return fullName;
        }

        public String baseName() {
            return baseName;
        }
    }

    public static final class BrimstoneNameClientTooltip implements ClientTooltipComponent {
        private final BrimstoneNameTooltip tooltip;

        public BrimstoneNameClientTooltip(BrimstoneNameTooltip tooltip) {
            this.tooltip = tooltip;
        }

        @Override
        public int m_142103_() {
            return 10;
        }

        @Override
        public int m_142069_(Font font) {
            // The 2 extra pixels cover the 1 pixel left inset used when drawing, plus 1 pixel on
            // the right.
            return font.m_92852_(tooltip.fullName()) + 2;
        }

        @Override
        public void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffers) {
            Component fullName = tooltip.fullName();
            String fullPlain = fullName.getString();
            String baseName = tooltip.baseName();
            // First occurrence of the plain base name within the plain full name, or -1 when it is
            // absent.
            int baseStart = fullPlain.indexOf(baseName);

            float startX = x + 1.0F;
            // The full name is drawn first with its own styles and white as the default colour, so
            // the outline and inner text later overdraw the base part.
            font.m_272191_(
                    fullName.m_7532_(),
                    startX,
                    y,
                    0xFFFFFFFF,
                    false,
                    matrix,
                    buffers,
                    Font.DisplayMode.NORMAL,
                    0,
                    15728880
            );

            if (baseStart < 0) {
                return;
            }

            String beforeBase = fullPlain.substring(0, baseStart);
            // The base part starts after the width of the text before it. For example, with full
            // text "[A] B" and base "B", baseX is startX plus the width of "[A] ".
            float baseX = startX + font.m_92895_(beforeBase);

            drawOutline(font, baseName, baseX, y, matrix, buffers);
            draw(font, baseName, baseX, y, INNER_COLOR, matrix, buffers);
        }

        /**
         * Eight copies shifted by one pixel in every direction, diagonals included, form a
         * one-pixel border behind the inner text.
         */
        private static void drawOutline(Font font, String text, float x, float y, Matrix4f matrix, MultiBufferSource.BufferSource buffers) {
            draw(font, text, x - 1.0F, y, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x + 1.0F, y, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x, y - 1.0F, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x, y + 1.0F, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x - 1.0F, y - 1.0F, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x + 1.0F, y - 1.0F, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x - 1.0F, y + 1.0F, OUTLINE_COLOR, matrix, buffers);
            draw(font, text, x + 1.0F, y + 1.0F, OUTLINE_COLOR, matrix, buffers);
        }

        /**
         * Draws a plain string without shadow in the given colour; used for each outline copy and
         * for the inner text.
         */
        private static void draw(
                Font font,
                String text,
                float x,
                float y,
                int color,
                Matrix4f matrix,
                MultiBufferSource.BufferSource buffers
        ) {
            font.m_271703_(
                    text,
                    x,
                    y,
                    color,
                    false,
                    matrix,
                    buffers,
                    Font.DisplayMode.NORMAL,
                    0,
                    15728880
            );
        }
    }
}
