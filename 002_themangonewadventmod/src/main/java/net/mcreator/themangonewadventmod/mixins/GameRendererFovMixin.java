/*
 * Stops GameRenderer.loadEffect before it does anything whenever the entity from m_91288_ is a
 * MountaineerEntity, ExpertMountaineerEntity or MountaineerCaptainEntity. For any other entity,
 * including null, the method runs as usual.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererFovMixin {

    @Inject(method = "loadEffect", at = @At("HEAD"), cancellable = true)
    private void onLoadEffect(ResourceLocation resourcelocation, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        Entity entity = mc.m_91288_();

        if (entity instanceof MountaineerEntity
                || entity instanceof ExpertMountaineerEntity
                || entity instanceof MountaineerCaptainEntity) {
            // Cancelling at HEAD skips the whole body, so the requested effect is never loaded
            // while one of these three types is that entity.
            ci.cancel();
        }
    }
}
