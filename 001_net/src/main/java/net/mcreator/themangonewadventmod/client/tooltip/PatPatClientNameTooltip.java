/*
 * Draws a tooltip line made of an animated glove icon that switches between two frames every 150
 * milliseconds, followed by the name with each character bobbing on its own sine wave. Height is
 * the fixed icon size, and width is the icon area plus the measured name width.
 */
package net.mcreator.themangonewadventmod.client.tooltip;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public final class PatPatClientNameTooltip implements ClientTooltipComponent {

    private static final ResourceLocation PAT_1 = new ResourceLocation("the_mango_new_advent_mod",
            "textures/gui/pat_pat_gloves_pating_1.png");

    private static final ResourceLocation PAT_2 = new ResourceLocation("the_mango_new_advent_mod",
            "textures/gui/pat_pat_gloves_pating_2.png");

    private static final int ICON_SIZE = 16;
    private static final int TEXT_X = 18;
    private static final int TEXT_Y = 4;

    private final PatPatNameTooltip tooltip;

    public PatPatClientNameTooltip(PatPatNameTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int m_142103_() {
        return ICON_SIZE;
    }

    @Override
    public int m_142069_(Font font) {
        // Text starts 18 pixels from the left edge, so a name 40 pixels wide gives a width of 58.
        return TEXT_X + font.m_92895_(tooltip.name());
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
        long now = Util.m_137550_();
        // Milliseconds divided by 150, taken modulo 2: 0 to 149 shows PAT_1 at rest, and 150 to
        // 299 shows PAT_2 shifted down 2 pixels.
        boolean down = now / 150L % 2L != 0L;

        ResourceLocation texture = down ? PAT_2 : PAT_1;
        int yOffset = down ? 2 : 0;

        guiGraphics.m_280163_(texture, x, y + yOffset, 0.0F, 0.0F,
                ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
    }

    @Override
    public void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource bufferSource) {
        String text = tooltip.name();
        float cursorX = x + TEXT_X;
        double timeSeconds = Util.m_137550_() / 1000.0D;

        for (int i = 0; i < text.length(); i++) {
            String character = String.valueOf(text.charAt(i));
            // Each character is drawn separately so it can have its own offset. The phase advances
            // 10 radians per second plus 0.72 per character index, giving a swing of up to 2
            // pixels either way, and the cursor then moves by that character's width.
            float offsetY = (float) Math.sin(timeSeconds * 10.0D + i * 0.72D) * 2.0F;

            font.m_271703_(
                    character,
                    cursorX,
                    y + TEXT_Y + offsetY,
                    0xFFFFFFFF,
                    true,
                    pose,
                    bufferSource,
                    Font.DisplayMode.NORMAL,
                    0,
                    15728880
            );

            cursorX += font.m_92895_(character);
        }
    }
}
