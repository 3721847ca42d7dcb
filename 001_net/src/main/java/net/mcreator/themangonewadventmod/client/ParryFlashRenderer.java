/*
 * After each GUI render, fills the whole screen with white whose alpha follows the local player's
 * parryFlashIntensity capability value. Nothing is drawn when the value is at or below 0.01 or
 * when the capability is absent.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class ParryFlashRenderer {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // There is no local player before a world is joined, so there is nothing to read.
        if (player == null) return;

        // 1. 获取玩家数据
        player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {

            // 2. 检查数值：如果为 0 或非常小，不渲染
            if (cap.parryFlashIntensity <= 0.01) return;

            GuiGraphics guiGraphics = event.getGuiGraphics();
            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();

            // 3. 将 0.0-1.0 的数值映射到 0-100 的透明度 (Alpha)
            // Math.max/min 限制在 0-100 范围内
            int alpha = Math.max(0, Math.min(100, (int)(cap.parryFlashIntensity * 100)));

            // 4. 渲染设置
            RenderSystem.enableBlend(); // 开启混合
            // Alpha stays between 1 and 100 out of 255, so the flash is never opaque. For example,
            // an intensity of 0.5 gives alpha 50 and colour 0x32FFFFFF, and 2.0 is clamped to 100.
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableDepthTest(); // 关闭深度测试，覆盖在最上方

            // 构造颜色: Alpha值左移24位 | 白色RGB(FFFFFF)
            int color = (alpha << 24) | 0xFFFFFF;
            // 5. 绘制全屏矩形
            // fill(x1, y1, x2, y2, color)
            guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, color);

            // 6. 恢复渲染设置
            RenderSystem.enableDepthTest();
            // Depth test is left enabled and blending disabled after drawing, regardless of their
            // state before this handler ran.
            RenderSystem.disableBlend();
        });
    }
}
