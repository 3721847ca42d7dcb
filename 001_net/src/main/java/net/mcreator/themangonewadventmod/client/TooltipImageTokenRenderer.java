/*
 * Turns bracketed tokens in item tooltip lines into small inline icons. While tooltip components
 * are gathered, any text line containing a known token is split into styled text parts and icon
 * parts and replaced by an InlineTooltipData element. Registration maps that data type to
 * InlineClientTooltip, which lays the parts out left to right. Text is drawn in the text pass and
 * icons in the image pass, and both passes advance the x cursor by the same amounts, so each icon
 * lands in the gap left for it.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class TooltipImageTokenRenderer {

    private static final String MODID = "the_mango_new_advent_mod";
    /**
     * Icon textures are 16 pixels and are drawn at half scale (8 pixels) with a 2-pixel gap after
     * each, so every icon takes 10 pixels of line width.
     */
    private static final int SOURCE_SIZE = 16;
    private static final int DRAW_SIZE = SOURCE_SIZE / 2;
    private static final int ICON_GAP = 2;
    
    /* 
     * Height of one inline tooltip line.
     */
    private static final int LINE_HEIGHT = 5 * 2;

    /* 
     * Tokens -> texture name without extension.
     * Example: [poison_cloud] > poison_cloud.png
     */
    private static final Map<String, String> ICONS = new LinkedHashMap<>();

    static {
        ICONS.put("[void_strike_melee]", "void_strike_melee");
        ICONS.put("[void_strike_ranged]", "void_strike_ranged");
        ICONS.put("[void_touched]", "void_touched");
        ICONS.put("[poison_cloud]", "poison_cloud");
        ICONS.put("[freezing]", "freezing");
        ICONS.put("[ice_pick]", "ice_pick");
    }

    /* 
     * Replaces tooltip lines that contain icon tokens with inline components.
     */
    @SubscribeEvent
    public static void gatherTooltip(RenderTooltipEvent.GatherComponents event) {
        List<Either<FormattedText, TooltipComponent>> elements = event.getTooltipElements();

        // Elements are replaced in place by index; the list size never changes, so the loop bound
        // stays valid.
        for (int i = 0; i < elements.size(); i++) {
            Either<FormattedText, TooltipComponent> either = elements.get(i);

            // Only text elements are examined; elements that are already image components are
            // skipped.
            FormattedText formattedText = either.left().orElse(null);

            if (formattedText == null) {
                continue;
            }

            String fullText = formattedText.getString();

            // A quick check on the flattened string runs before the styled walk below.
            if (!containsToken(fullText)) {
                continue;
            }

            List<InlinePart> parts = new ArrayList<>();

            // Visits each styled run of the line, starting from an empty style; returning an empty
            // Optional continues the walk, so every run gets parsed with its own style.
            formattedText.m_7451_((style, text) -> {
                parseText(text, style, parts);
                return Optional.empty();
            }, Style.f_131099_);

            if (!parts.isEmpty()) {
                elements.set(i, Either.right(new InlineTooltipData(parts)));
            }
        }
    }

    private static boolean containsToken(String text) {
        for (String token : ICONS.keySet()) {
            if (text.contains(token)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Repeatedly finds the earliest token at or after cursor, emits the text before it and an icon
     * part, then jumps past the token. For example, "Deals [freezing] damage" gives text "Deals ",
     * icon freezing, and text " damage". If two tokens start at the same index, the earlier map
     * entry wins, because only a strictly smaller index replaces the best match.
     */
    private static void parseText(String text, Style style, List<InlinePart> output) {
        int cursor = 0;

        while (cursor < text.length()) {
            String bestToken = null;
            String bestIcon = null;
            int bestIndex = Integer.MAX_VALUE;

            for (Map.Entry<String, String> entry : ICONS.entrySet()) {
                int index = text.indexOf(entry.getKey(), cursor);

                if (index >= 0 && index < bestIndex) {
                    bestIndex = index;
                    bestToken = entry.getKey();
                    bestIcon = entry.getValue();
                }
            }

            if (bestToken == null) {
                String tail = text.substring(cursor);

                if (!tail.isEmpty()) {
                    output.add(new TextPart(tail, style));
                }

                break;
            }

            if (bestIndex > cursor) {
                output.add(new TextPart(text.substring(cursor, bestIndex), style));
            }

            output.add(new IconPart(bestIcon));

            cursor = bestIndex + bestToken.length();
        }
    }

    /**
     * Tries four texture folders in a fixed order and returns the first that resolves to a
     * resource; on null, the icon is not drawn but its space is still reserved.
     */
    private static ResourceLocation findTexture(String name) {
        ResourceLocation[] textureVariants = new ResourceLocation[] {
                new ResourceLocation(MODID, "textures/gui/" + name + ".png"),
                new ResourceLocation(MODID, "textures/gui/tooltip/" + name + ".png"),
                new ResourceLocation(MODID, "textures/screens/" + name + ".png"),
                new ResourceLocation(MODID, "textures/item/" + name + ".png")
        };

        for (ResourceLocation texture : textureVariants) {
            if (Minecraft.m_91087_().m_91098_().m_213713_(texture).isPresent()) {
                return texture;
            }
        }

        return null;
    }

    /**
     * Common type for the two kinds of parsed pieces: text and icon.
     */
    public interface InlinePart {
    }

    public record TextPart(String text, Style style) implements InlinePart {
    }

    public record IconPart(String iconName) implements InlinePart {
    }

    /**
     * Tooltip element holding the parsed parts; it is built in gatherTooltip and turned into
     * InlineClientTooltip by the factory registered below.
     */
    public record InlineTooltipData(List<InlinePart> parts) implements TooltipComponent {
    }

    public static class InlineClientTooltip implements ClientTooltipComponent {
        private final InlineTooltipData data;

        public InlineClientTooltip(InlineTooltipData data) {
            this.data = data;
        }

        @Override
        public int m_142103_() {
            return LINE_HEIGHT;
        }

        /**
         * Width is each text part's rendered width in its own style plus 10 per icon, matching how
         * both render passes advance.
         */
        @Override
        public int m_142069_(Font font) {
            int width = 0;

            for (InlinePart part : data.parts()) {
                if (part instanceof TextPart textPart) {
                    Component component = Component.m_237113_(textPart.text()).m_6270_(textPart.style());
                    width += font.m_92852_(component);
                } else if (part instanceof IconPart) {
                    width += DRAW_SIZE + ICON_GAP;
                }
            }

            return width;
        }

        /**
         * Text pass: draws only the text parts, in opaque white with shadow; icon parts only
         * advance the cursor here.
         */
        @Override
        public void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
            int cursorX = x;

            for (InlinePart part : data.parts()) {
                if (part instanceof TextPart textPart) {
                    Component component = Component.m_237113_(textPart.text()).m_6270_(textPart.style());

                    font.m_272077_(
                            component,
                            cursorX,
                            y,
                            0xFFFFFFFF,
                            true,
                            matrix,
                            bufferSource,
                            Font.DisplayMode.NORMAL,
                            0,
                            15728880
                    );

                    cursorX += font.m_92852_(component);
                } else if (part instanceof IconPart) {
                    cursorX += DRAW_SIZE + ICON_GAP;
                }
            }
        }

        /**
         * Image pass: advances the cursor exactly as the text pass does but draws only the icons.
         */
        @Override
        public void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
            int cursorX = x;

            for (InlinePart part : data.parts()) {
                if (part instanceof TextPart textPart) {
                    Component component = Component.m_237113_(textPart.text()).m_6270_(textPart.style());
                    cursorX += font.m_92852_(component);
                } else if (part instanceof IconPart iconPart) {
                    ResourceLocation texture = findTexture(iconPart.iconName());

                    if (texture != null) {
                        // Push, move to the icon's position and halve the scale; the pop after
                        // drawing keeps the change from affecting later tooltip drawing.
                        graphics.m_280168_().m_85836_();
                        graphics.m_280168_().m_252880_(cursorX, y, 0.0F);
                        graphics.m_280168_().m_85841_(0.5F, 0.5F, 1.0F);

                        RenderSystem.enableBlend();
                        RenderSystem.defaultBlendFunc();
                        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

                        /* 
                         * The icon is drawn at SOURCE_SIZE, but occupies 8x8 pixels on the screen
                         * due to the previous scale. It is drawn at (0,0) because the final
                         * coordinates are already applied in the pose matrix above.
                         */
                        graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, SOURCE_SIZE, SOURCE_SIZE, SOURCE_SIZE, SOURCE_SIZE);

                        RenderSystem.disableBlend();

                        graphics.m_280168_().m_85849_();
                    }

                    cursorX += DRAW_SIZE + ICON_GAP;
                }
            }
        }
    }

    /**
     * Listens on the mod bus, apart from the outer class's game-bus listener, because the tooltip
     * factory registration event is posted there.
     */
    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
            event.register(InlineTooltipData.class, InlineClientTooltip::new);
        }
    }
}
