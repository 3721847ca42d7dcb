/*
 * Replaces the on-screen held-item name for four mod items with animated text. A client tick
 * handler watches the slot index and the stack from m_21205_, and when either changes it starts a
 * 40-tick countdown in displayTicks. Both render handlers read that countdown to decide whether to
 * draw and how opaque the text is. The Pre handler cancels the vanilla ITEM_NAME overlay for the
 * frost fist, nightfarer pendant and piercing goggles and draws its own text, while the soul
 * lantern keeps its vanilla name and the Post handler paints a soul-count flame over it. All state
 * is static and is read and written only by these handlers and the helpers they call.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.List;

import net.mcreator.themangonewadventmod.item.FrostFistItem;
import net.mcreator.themangonewadventmod.item.NightfarersPendantItem;
import net.mcreator.themangonewadventmod.item.PiercingGogglesItem;
import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpecialHotbarItemNameRenderer {

    /**
     * Countdown of ticks left to show the custom name; 40 when a tracked item is selected, 0
     * otherwise, and it never goes below 0.
     */
    private static int displayTicks = 0;
    /**
     * Starts at -1, which no slot index matches, so the first tick with a player always counts as
     * a change.
     */
    private static int lastSlot = -1;
    private static ItemStack lastStack = ItemStack.f_41583_;

    /**
     * Which custom renderer applies to a stack; getType picks it and NONE means the vanilla name
     * is left untouched.
     */
    private enum Type {
        NONE,
        FROST_FIST,
        NIGHTFARER,
        SOUL_LANTERN,
        PIERCING_GOGGLES
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only, so the countdown drops by one per tick and
        // not twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;

        // Without a player the state is reset, so the first tick after a player appears is treated
        // as a change.
        if (player == null) {
            displayTicks = 0;
            lastSlot = -1;
            lastStack = ItemStack.f_41583_;
            return;
        }

        ItemStack stack = player.m_21205_();
        int slot = player.m_150109_().f_35977_;

        // A new slot index or a failed m_150942_ comparison against the stored stack both restart
        // the display.
        boolean changed = slot != lastSlot || !ItemStack.m_150942_(stack, lastStack);

        // The tick that detects a change returns before the decrement, so a tracked item shows for
        // the full 40 ticks after this one.
        if (changed) {
            if (getType(stack) != Type.NONE) {
                displayTicks = 40;
            } else {
                displayTicks = 0;
            }

            lastSlot = slot;
            lastStack = stack.m_41777_();
            return;
        }

        if (displayTicks > 0) {
            displayTicks--;
        }
    }

    @SubscribeEvent
    public static void onRenderItemNamePre(RenderGuiOverlayEvent.Pre event) {
        // Only the ITEM_NAME overlay is replaced; every other overlay passes through unchanged.
        if (event.getOverlay() != VanillaGuiOverlay.ITEM_NAME.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;

        if (player == null) {
            return;
        }

        ItemStack stack = player.m_21205_();
        Type type = getType(stack);

        if (type == Type.NONE) {
            return;
        }

        // The soul lantern keeps the vanilla name and is overdrawn in the post event
        if (type == Type.SOUL_LANTERN) {
            return;
        }

        // The vanilla name is cancelled even when displayTicks is 0, so it never shows for these
        // three types; once the countdown ends, nothing is drawn at all.
        event.setCanceled(true);

        if (displayTicks <= 0) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = minecraft.f_91062_;

        int screenWidth = event.getWindow().m_85445_();
        int y = getExactItemNameY(minecraft, event.getWindow().m_85446_());

        graphics.m_280168_().m_85836_();
        // The z translation of 300 lifts the custom text above other GUI layers; it is undone by
        // the pop at the end of this method.
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 300.0F);

        if (type == Type.NIGHTFARER) {
            renderOriginalNightfarer(graphics, font, screenWidth, y);
        } else if (type == Type.FROST_FIST) {
            renderFrostFist(graphics, font, player, stack, screenWidth, y);
        } else if (type == Type.PIERCING_GOGGLES) {
            renderPiercingGoggles(graphics, font, player, stack, screenWidth, y);
        }

        graphics.m_280262_();
        graphics.m_280168_().m_85849_();
    }

    @SubscribeEvent
    public static void onRenderItemNamePost(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.ITEM_NAME.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;

        if (player == null) {
            return;
        }

        ItemStack stack = player.m_21205_();

        // Only soul lantern stacks reach the flame overdraw; the name drawn underneath is the
        // vanilla one the Pre handler left in place.
        if (!(stack.m_41720_() instanceof SoulLantenItem)) {
            return;
        }

        if (displayTicks <= 0) {
            return;
        }

        int souls = SoulLantenItem.getSouls(stack);
        // The soul count is clamped to 0..20 because renderSoulFireName derives its fill fraction
        // as souls / 20.
        souls = Mth.m_14045_(souls, 0, 20);

        if (souls <= 0) {
            return;
        }

        // Opacity stays at 255 while displayTicks is 10 or more and then fades in the last ticks:
        // at 40 the value is 1024 and is clamped to 255, at 5 it is 128, and at 1 it is 25.
        int alpha = Mth.m_14045_((int) ((displayTicks * 256.0F) / 10.0F), 0, 255);

        if (alpha <= 0) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = minecraft.f_91062_;

        String text = stack.m_41786_().getString();
        int width = font.m_92895_(text);

        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        // Centred with the same width the flame pass measures, so the clipped copies line up with
        // the vanilla glyphs underneath.
        int x = (screenWidth - width) / 2;
        int y = getExactItemNameY(minecraft, screenHeight);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 400.0F);

        graphics.m_280262_();

        renderSoulFireName(graphics, font, text, x, y, souls, alpha);

        graphics.m_280262_();

        graphics.m_280168_().m_85849_();
    }

    // Same vertical position the vanilla selected-item name uses
    private static int getExactItemNameY(Minecraft minecraft, int screenHeight) {
        // Starts at 39 and takes the taller of ForgeGui's left and right stacked heights when that
        // GUI is in use; the result is never less than 59. For example, with a screen height of
        // 240 and a leftHeight of 69 the name sits at 171, and with heights of 49 and 39 it sits
        // at 181.
        int yShift = 39;

        if (minecraft.f_91065_ instanceof ForgeGui forgeGui) {
            yShift = Math.max(forgeGui.leftHeight, forgeGui.rightHeight);
        }

        int y = screenHeight - Math.max(yShift, 59);

        // When f_91072_ is set and m_105205_ returns false, the name moves 14 pixels lower.
        if (minecraft.f_91072_ != null && !minecraft.f_91072_.m_105205_()) {
            y += 14;
        }

        return y;
    }

    private static void renderSoulFireName(
            GuiGraphics graphics,
            Font font,
            String text,
            int x,
            int y,
            int soulCount,
            int alpha
    ) {
        if (text.isEmpty()) {
            return;
        }

        soulCount = Mth.m_14045_(soulCount, 0, 20);

        if (soulCount <= 0) {
            return;
        }

        // With 10 souls fill is 0.5; time is seconds taken modulo 1000, so the wave phases wrap
        // every 1000 seconds.
        float fill = soulCount / 20.0F;
        float time = (System.currentTimeMillis() % 1000000L) / 1000.0F;

        int textWidth = font.m_92895_(text);
        int lineTop = y;
        int lineBottom = y + font.f_92710_ + 1;

        // Each pixel column gets its own flame height, drawn as clipped copies of the text
        for (int px = 0; px < textWidth; px++) {
            float wave1 = Mth.m_14031_(time * 5.2F + px * 0.72F);
            float wave2 = Mth.m_14031_(time * 8.8F - px * 0.41F);
            float wave3 = Mth.m_14031_(time * 3.1F + px * 1.31F);
            float wave4 = Mth.m_14031_(time * 12.5F + px * 0.19F);

            // The four weights add up to 1.0, so combinedWave stays within -1..1.
            float combinedWave = wave1 * 0.48F + wave2 * 0.27F + wave3 * 0.17F + wave4 * 0.08F;

            float baseHeight = fill * (font.f_92710_ + 1.0F);
            float waveAmount = 0.65F + fill * 1.75F;

            // For example, with 10 souls and an f_92710_ of 9, baseHeight is 5 and waveAmount is
            // 1.525, so the column height swings between 3 and 7 pixels.
            int flameHeight = Math.round(baseHeight + combinedWave * waveAmount);

            if (soulCount == 20) {
                // At the full 20 souls each column is at least f_92710_ - 1 high, so the whole
                // name stays lit even at a wave trough.
                flameHeight = Math.max(flameHeight, font.f_92710_ - 1);
            }

            flameHeight = Mth.m_14045_(flameHeight, 0, font.f_92710_ + 4);

            if (flameHeight <= 0) {
                continue;
            }

            int flameTop = lineBottom - flameHeight;

            // Four bands share lineBottom and start lower each time, so each later, deeper colour
            // covers the bottom of the one before it. With a height of 7 and a lineBottom of y+10,
            // the bands start at y+3, y+5, y+7 and y+8.
            int paleTop = flameTop;
            int lightTop = flameTop + Math.max(1, Math.round(flameHeight * 0.22F));
            int middleTop = flameTop + Math.max(1, Math.round(flameHeight * 0.50F));
            int deepTop = flameTop + Math.max(1, Math.round(flameHeight * 0.76F));

            int left = x + px;
            int right = left + 1;

            drawSoulMask(graphics, font, text, x, y, left, right, paleTop, lineBottom, withAlpha(0x00E9FFFF, alpha));
            drawSoulMask(graphics, font, text, x, y, left, right, lightTop, lineBottom, withAlpha(0x0092FFFF, alpha));
            drawSoulMask(graphics, font, text, x, y, left, right, middleTop, lineBottom, withAlpha(0x0033E6FF, alpha));
            drawSoulMask(graphics, font, text, x, y, left, right, deepTop, lineBottom, withAlpha(0x00009FD1, alpha));

            if (soulCount >= 5) {
                float tongue = Mth.m_14031_(time * 11.0F + px * 1.63F);
                float tongue2 = Mth.m_14031_(time * 7.4F - px * 0.91F);

                // A tongue appears only where both extra sine waves line up; it rises 1, 2 or 3
                // pixels above the flame at 5, 10 or 18 souls, clipped so it never goes above
                // lineTop.
                if (tongue > 0.58F && tongue2 > -0.15F) {
                    int extra = 1;

                    if (soulCount >= 10) {
                        extra = 2;
                    }

                    if (soulCount >= 18) {
                        extra = 3;
                    }

                    int tongueTop = Math.max(lineTop, flameTop - extra);
                    int tongueBottom = Math.min(lineBottom, flameTop + 1);

                    drawSoulMask(
                            graphics,
                            font,
                            text,
                            x,
                            y,
                            left,
                            right,
                            tongueTop,
                            tongueBottom,
                            withAlpha(0x00E9FFFF, alpha)
                    );
                }
            }
        }
    }

    private static void drawSoulMask(
            GuiGraphics graphics,
            Font font,
            String text,
            int textX,
            int textY,
            int left,
            int right,
            int top,
            int bottom,
            int color
    ) {
        // An empty or inverted rectangle is skipped, so zero-height bands and tongues draw
        // nothing.
        if (right <= left || bottom <= top) {
            return;
        }

        // The full string is drawn at its normal position, but only the part inside the rectangle
        // between m_280588_ and m_280618_ shows; these calls must stay paired for the next draw to
        // be unclipped.
        graphics.m_280588_(left, top, right, bottom);
        graphics.m_280056_(font, text, textX, textY, color, false);
        graphics.m_280262_();
        graphics.m_280618_();
    }

    private static void renderOriginalNightfarer(GuiGraphics graphics, Font font, int screenWidth, int y) {
        NightfarersPendantTooltipEffect.NightfarerNameTooltip logical =
                new NightfarersPendantTooltipEffect.NightfarerNameTooltip();

        NightfarersPendantTooltipEffect.NightfarerNameClientTooltip renderer =
                new NightfarersPendantTooltipEffect.NightfarerNameClientTooltip(logical);

        // Centred with the width m_142069_ reports, then m_142440_ and m_183452_ are both given
        // the same x and y.
        int width = renderer.m_142069_(font);
        int x = (screenWidth - width) / 2;

        renderer.m_142440_(font, x, y, graphics.m_280168_().m_85850_().m_252922_(), graphics.m_280091_());

        graphics.m_280262_();

        renderer.m_183452_(font, x, y, graphics);
    }

    private static void renderFrostFist(GuiGraphics graphics, Font font, Player player, ItemStack stack, int screenWidth, int y) {
        Component name = getTooltipName(player, stack);

        int width = font.m_92852_(name);
        int x = (screenWidth - width) / 2;

        // The frame number changes every 35 units of m_137550_. X and Y use different seeds, so
        // each axis picks its own -1, 0 or +1 offset for the frame and the text shakes in place.
        long frame = Util.m_137550_() / 35L;

        int shakeX = noise(frame * 31L + 17L);
        int shakeY = noise(frame * 47L + 73L);

        graphics.m_280614_(font, name, x + shakeX, y + shakeY, getComponentColor(name), true);
    }

    private static void renderPiercingGoggles(
            GuiGraphics graphics,
            Font font,
            Player player,
            ItemStack stack,
            int screenWidth,
            int y
    ) {
        Component name = getTooltipName(player, stack);
        String text = name.getString();

        if (text.isEmpty()) {
            return;
        }

        int width = font.m_92895_(text);
        int x = (screenWidth - width) / 2;

        long now = Util.m_137550_();
        long frame = now / 42L;

        // The glitch pattern repeats every 29 frames of 42 units each; floorMod keeps the phase
        // within 0..28 even if the cast to int is negative.
        int glitchPhase = Math.floorMod((int) frame, 29);

        boolean strongGlitch =
                glitchPhase == 2
                        || glitchPhase == 3
                        || glitchPhase == 12
                        || glitchPhase == 21;

        boolean smallGlitch =
                glitchPhase == 7
                        || glitchPhase == 17
                        || glitchPhase == 25;

        int jitterX = 0;
        int jitterY = 0;

        // Worked offsets: phase 2 gives (2, -1); phase 3 gives (-2, 1); phases 12 and 21 give (2,
        // 1) and (-2, 1). Every small-glitch phase is odd, so small glitches always shift x by -1.
        if (strongGlitch) {
            jitterX = glitchPhase % 2 == 0 ? 2 : -2;
            jitterY = glitchPhase % 3 == 0 ? 1 : -1;
        } else if (smallGlitch) {
            jitterX = glitchPhase % 2 == 0 ? 1 : -1;
        }

        x += jitterX;
        y += jitterY;

        // The same fade as the soul flame but scaled by 255 / 10, so full opacity holds until the
        // last 10 ticks.
        int alpha = Mth.m_14045_((int) ((displayTicks * 255.0F) / 10.0F), 0, 255);

        if (alpha <= 0) {
            return;
        }

        int softGlow = withAlpha(0x0039FF14, Math.round(alpha * 0.30F));
        int neonGreen = withAlpha(0x0039FF14, alpha);
        int black = withAlpha(0x00010501, alpha);
        int paleGreen = withAlpha(0x00A8FFB0, Math.round(alpha * 0.82F));
        int brightGrid = withAlpha(0x00D9FFE0, Math.round(alpha * 0.68F));

        // Layers are drawn in order: a faint glow copy 2 pixels out on each side, an optional
        // ghost copy, the neon outline, then black text on top that leaves only the outline ring
        // showing green.
        graphics.m_280056_(font, text, x - 2, y, softGlow, false);
        graphics.m_280056_(font, text, x + 2, y, softGlow, false);
        graphics.m_280056_(font, text, x, y - 2, softGlow, false);
        graphics.m_280056_(font, text, x, y + 2, softGlow, false);

        if (strongGlitch || smallGlitch) {
            int ghostOffset = strongGlitch
                    ? (glitchPhase % 2 == 0 ? 4 : -4)
                    : (glitchPhase % 2 == 0 ? 2 : -2);

            graphics.m_280056_(
                    font,
                    text,
                    x + ghostOffset,
                    y,
                    withAlpha(0x0066FF77, Math.round(alpha * (strongGlitch ? 0.55F : 0.30F))),
                    false
            );
        }

        drawPiercingOutline(graphics, font, text, x, y, neonGreen);

        graphics.m_280056_(font, text, x, y, black, false);

        int lineHeight = font.f_92710_;

        // Scrolling scanlines: one-pixel clipped strips of the text
        int horizontalPhase = Math.floorMod((int) (now / 75L), 4);

        // A pale-green horizontal line every fourth row; its starting row moves by one every 75
        // units of m_137550_, so the lines scroll down and wrap.
        for (int yy = y + horizontalPhase; yy < y + lineHeight; yy += 4) {
            graphics.m_280588_(x, yy, x + width, yy + 1);
            graphics.m_280056_(font, text, x, y, paleGreen, false);
            graphics.m_280262_();
            graphics.m_280618_();
        }

        int verticalPhase = Math.floorMod((int) (now / 58L), 5);

        // Bright vertical lines every fifth column, whose start shifts every 58 units, laid over
        // the horizontal lines.
        for (int xx = x + verticalPhase; xx < x + width; xx += 5) {
            graphics.m_280588_(xx, y, xx + 1, y + lineHeight);
            graphics.m_280056_(font, text, x, y, brightGrid, false);
            graphics.m_280262_();
            graphics.m_280618_();
        }

        if (strongGlitch) {
            // During strong glitches, two horizontal bands of the name are redrawn shifted 3
            // pixels in opposite directions, tearing the text sideways.
            int slice = glitchPhase % 2 == 0 ? 3 : -3;

            graphics.m_280588_(x - 5, y + 1, x + width + 5, y + 3);
            graphics.m_280056_(font, text, x + slice, y, withAlpha(0x0063FF74, Math.round(alpha * 0.78F)), false);
            graphics.m_280262_();
            graphics.m_280618_();

            graphics.m_280588_(x - 5, y + 5, x + width + 5, y + 8);
            graphics.m_280056_(font, text, x - slice, y, withAlpha(0x0039FF14, Math.round(alpha * 0.70F)), false);
            graphics.m_280262_();
            graphics.m_280618_();
        }
    }

    private static void drawPiercingOutline(GuiGraphics graphics, Font font, String text, int x, int y, int color) {
        // Copies at all eight one-pixel neighbours form a 1-pixel ring once the centre copy is
        // drawn over them.
        graphics.m_280056_(font, text, x - 1, y, color, false);
        graphics.m_280056_(font, text, x + 1, y, color, false);
        graphics.m_280056_(font, text, x, y - 1, color, false);
        graphics.m_280056_(font, text, x, y + 1, color, false);

        graphics.m_280056_(font, text, x - 1, y - 1, color, false);
        graphics.m_280056_(font, text, x + 1, y - 1, color, false);
        graphics.m_280056_(font, text, x - 1, y + 1, color, false);
        graphics.m_280056_(font, text, x + 1, y + 1, color, false);
    }

    // First tooltip line keeps any custom name styling; falls back to the hover name
    private static Component getTooltipName(Player player, ItemStack stack) {
        try {
            // Any Throwable from building the tooltip is swallowed, and an empty tooltip also
            // falls back to m_41786_.
            List<Component> lines = stack.m_41651_(player, TooltipFlag.Default.f_256752_);

            if (!lines.isEmpty()) {
                return lines.get(0);
            }
        } catch (Throwable ignored) {
        }

        return stack.m_41786_();
    }

    private static int getComponentColor(Component component) {
        // A style colour gets a forced full alpha, so 0x55FFFF becomes 0xFF55FFFF; with no colour
        // the result is -1, which is 0xFFFFFFFF.
        if (component.m_7383_().m_131135_() != null) {
            return 0xFF000000 | (component.m_7383_().m_131135_().m_131265_() & 0x00FFFFFF);
        }

        return -1;
    }

    private static int withAlpha(int rgb, int alpha) {
        // The clamped alpha goes into the top byte and the low 24 bits of rgb are kept, so
        // withAlpha(0x0039FF14, 128) gives 0x8039FF14.
        return (Mth.m_14045_(alpha, 0, 255) << 24) | (rgb & 0x00FFFFFF);
    }

    // Hashes the value and maps it to -1, 0 or 1
    private static int noise(long value) {
        // The shifts and multiplications scatter nearby frame numbers, so neighbouring frames
        // rarely share the same offset.
        value ^= value >>> 33;
        value *= -49064778989728563L;
        value ^= value >>> 33;
        value *= -4265267296055464877L;
        value ^= value >>> 33;

        // Casting keeps the low 32 bits; floorMod gives 0..2 even for negative values, and
        // subtracting 1 yields -1, 0 or 1.
        return Math.floorMod((int) value, 3) - 1;
    }

    private static Type getType(ItemStack stack) {
        // Empty stacks are ruled out first. Each check after that returns on its first match, so
        // the order only matters if an item matched more than one class.
        if (stack.m_41619_()) {
            return Type.NONE;
        }

        if (stack.m_41720_() instanceof FrostFistItem) {
            return Type.FROST_FIST;
        }

        if (stack.m_41720_() instanceof NightfarersPendantItem) {
            return Type.NIGHTFARER;
        }

        if (stack.m_41720_() instanceof SoulLantenItem) {
            return Type.SOUL_LANTERN;
        }

        if (stack.m_41720_() instanceof PiercingGogglesItem) {
            return Type.PIERCING_GOGGLES;
        }

        return Type.NONE;
    }
}
