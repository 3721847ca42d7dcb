/*
 * Replaces the player's heart row with tetanus heart textures while the TETANUS check on the
 * player passes, cancelling vanilla renderHearts at its start. Normal hearts are laid out first
 * and absorption hearts after them. Each slot gets an empty background, then a full or half
 * texture chosen from the points left for that slot. Without the effect the method returns before
 * cancelling, so vanilla drawing runs unchanged.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class TetanusHeartGuiMixin {

    private static final ResourceLocation TETANUS_HEART_FULL = new ResourceLocation(
        "the_mango_new_advent_mod",
        "textures/gui/tetanus_heart_full.png"
    );
    private static final ResourceLocation TETANUS_HEART_HALF = new ResourceLocation(
        "the_mango_new_advent_mod",
        "textures/gui/tetanus_heart_half.png"
    );
    private static final ResourceLocation TETANUS_HEART_EMPTY = new ResourceLocation(
        "the_mango_new_advent_mod",
        "textures/gui/tetanus_heart_empty.png"
    );

    @Inject(
        method = "renderHearts",
        at = @At("HEAD"),
        cancellable = true
    )
    private void mango$renderTetanusHearts(
        GuiGraphics graphics,
        Player player,
        int left,
        int top,
        int rowHeight,
        int regenerationHeart,
        float maxHealth,
        int health,
        int lastHealth,
        int absorption,
        boolean blinking,
        CallbackInfo ci
    ) {
        if (!player.m_21023_(TheMangoNewAdventModModMobEffects.TETANUS.get())) {
            return;
        }

        // Cancelling here stops all vanilla heart drawing, so every slot below must be drawn by
        // this loop.
        ci.cancel();

        int normalHeartCount = Mth.m_14167_(maxHealth / 2.0F);
        int absorptionHeartCount = Mth.m_14167_(absorption / 2.0F);
        int totalHeartCount = normalHeartCount + absorptionHeartCount;

        // Slots run ten per row, and each row sits rowHeight higher than the last; for example i =
        // 12 gives row 1, column 2, so x = left + 16 and y = top - rowHeight.
        for (int i = totalHeartCount - 1; i >= 0; i--) {
            int row = i / 10;
            int column = i % 10;
            int x = left + column * 8;
            int y = top - row * rowHeight;

            // Only the slot whose index equals regenerationHeart is lifted 2 pixels; an index
            // outside the loop range lifts nothing.
            if (i == regenerationHeart) {
                y -= 2;
            }

            drawHeart(graphics, TETANUS_HEART_EMPTY, x, y);

            if (i < normalHeartCount) {
                // Each heart covers two points: with health 7, slot 2 gets 3 (full), slot 3 gets 1
                // (half) and slot 4 gets -1, so it keeps only the empty texture.
                int heartHealth = health - (i * 2);

                if (heartHealth >= 2) {
                    drawHeart(graphics, TETANUS_HEART_FULL, x, y);
                } else if (heartHealth == 1) {
                    drawHeart(graphics, TETANUS_HEART_HALF, x, y);
                }
            } else {
                // Absorption slots count from zero again, so absorptionIndex 0 takes the first two
                // absorption points.
                int absorptionIndex = i - normalHeartCount;
                int absorptionHealth = absorption - (absorptionIndex * 2);

                if (absorptionHealth >= 2) {
                    drawHeart(graphics, TETANUS_HEART_FULL, x, y);
                } else if (absorptionHealth == 1) {
                    drawHeart(graphics, TETANUS_HEART_HALF, x, y);
                }
            }
        }
    }

    /**
     * Uses offsets 0 and sizes 9 while slots are 8 pixels apart, so neighbouring hearts overlap by
     * one pixel.
     */
    private static void drawHeart(GuiGraphics graphics, ResourceLocation texture, int x, int y) {
        graphics.m_280163_(
            texture,
            x,
            y,
            0.0F,
            0.0F,
            9,
            9,
            9,
            9
        );
    }
}
