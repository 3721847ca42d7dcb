/*
 * Draws a colour outline on the Wild West item by rendering its model a second time, slightly
 * scaled, just before the normal render. The start and return of renderByItem record the current
 * stack and display context in instance fields. The head of actuallyRender reads them, checks
 * DesertPowerHandler for the f_91074_ player and that stack, and, when active, re-enters
 * actuallyRender with a per-texture outline render type. That pass goes through a colour-forcing
 * vertex wrapper on a shared builder and is flushed before returning. A renderingOutline flag
 * blocks re-entry during that pass and makes renderRecursively skip the "left" and "right" bones.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.handler.DesertPowerHandler;
import net.mcreator.themangonewadventmod.item.WildWestItem;
import net.mcreator.themangonewadventmod.item.renderer.WildWestItemRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.model.pipeline.VertexConsumerWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Renders an orange outline around the Wild West item while its desert power is active.
 *
 * It draws a slightly enlarged duplicate of the model in item-render local space, so the outline only appears while
 * the item renderer itself is rendering the Wild West item.
 */
@Mixin(value = WildWestItemRenderer.class, remap = false)
public abstract class WildWestDesertOutlineMixin {

    /**
     * Fixed outline colour sent to the wrapped consumer in place of every colour the model passes;
     * alpha 205 of 255 is about 80 percent.
     */
    @Unique
    private static final int mango$OUTLINE_R = 255;
    @Unique
    private static final int mango$OUTLINE_G = 154;
    @Unique
    private static final int mango$OUTLINE_B = 78;
    @Unique
    private static final int mango$OUTLINE_A = 205;
    /**
     * One outline render type per texture, built on first use by computeIfAbsent and reused
     * afterwards; being static, it is shared by every renderer instance.
     */
    @Unique
    private static final Map<ResourceLocation, RenderType> mango$OUTLINE_TYPES = new HashMap<>();
    /**
     * One builder serves every outline pass of every renderer instance; each pass calls m_109912_
     * on the outline type before returning, so the builder is free for the next.
     */
    @Unique
    private static final BufferBuilder mango$OUTLINE_BUILDER = new BufferBuilder(512);
    /**
     * Holds the stack only between the start and return of renderByItem; otherwise it is
     * ItemStack.f_41583_, which the m_41619_ check rejects, so actuallyRender calls from other
     * paths draw no outline.
     */
    @Unique
    private ItemStack mango$currentStack = ItemStack.f_41583_;
    @Unique
    private ItemDisplayContext mango$displayContext = ItemDisplayContext.NONE;
    /**
     * True only while the extra outline render runs; it keeps the nested actuallyRender from
     * outlining again and enables the arm-bone skip.
     */
    @Unique
    private boolean mango$renderingOutline = false;

    @Inject(method = "renderByItem", at = @At("HEAD"))
    private void mango$beginItemRender(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, CallbackInfo ci) {
        this.mango$currentStack = stack;
        this.mango$displayContext = displayContext;
    }

    @Inject(method = "renderByItem", at = @At("RETURN"))
    private void mango$endItemRender(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, CallbackInfo ci) {
        this.mango$currentStack = ItemStack.f_41583_;
        this.mango$displayContext = ItemDisplayContext.NONE;
    }

    @Inject(method = "actuallyRender", at = @At("HEAD"))
    private void mango$renderDesertOutline(PoseStack poseStack, WildWestItem animatable, BakedGeoModel model, RenderType type, MultiBufferSource originalBuffer, VertexConsumer originalConsumer, boolean isRenderer, float partialTicks, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, CallbackInfo ci) {
        // The nested actuallyRender call below enters this handler again; the flag makes that
        // inner entry return at once.
        if (this.mango$renderingOutline) return;

        Minecraft minecraft = Minecraft.m_91087_();
        // No outline without the f_91074_ player, since DesertPowerHandler.isActive needs it
        // together with the current stack.
        if (minecraft.f_91074_ == null) return;
        if (this.mango$currentStack.m_41619_()) return;
        if (!DesertPowerHandler.isActive(minecraft.f_91074_, this.mango$currentStack)) return;

        WildWestItemRenderer renderer = (WildWestItemRenderer) (Object) this;
        ResourceLocation texture = renderer.getTextureLocation(animatable);
        RenderType outlineType = mango$OUTLINE_TYPES.computeIfAbsent(texture, MangoDesertOutlineRenderType::create);

        BufferBuilder builder = mango$OUTLINE_BUILDER;
        MultiBufferSource.BufferSource immediate = MultiBufferSource.m_109898_(builder);
        // Every colour call on this consumer is replaced by the fixed outline colour before
        // reaching the buffer for outlineType.
        VertexConsumer outlineConsumer = new MangoOrangeVertexConsumer(immediate.m_6299_(outlineType));

        poseStack.m_85836_();
        // Slightly enlarge the model so the outline shows around its edges.
        float scale = this.mango$getScale();
        // Scaling happens about the current local origin; in GUI context the factor 1.065 makes
        // the copy 6.5 percent larger.
        poseStack.m_85841_(scale, scale, scale);
        this.mango$renderingOutline = true;
        try {
            // Draw the model again with the outline render type, the orange vertex colour and full-bright light.
            renderer.actuallyRender(poseStack, animatable, model, outlineType, immediate, outlineConsumer, isRenderer, partialTicks, 15728880, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
            // Ends the outline type's batch on the shared builder before the normal render
            // continues with the original buffers.
            immediate.m_109912_(outlineType);
        } finally {
            // The finally block clears the flag and pops the pose even if the nested render
            // throws, keeping the pose stack balanced for the caller.
            this.mango$renderingOutline = false;
            poseStack.m_85849_();
        }
    }

    @Inject(method = "renderRecursively", at = @At("HEAD"), cancellable = true)
    private void mango$skipArmsDuringOutline(PoseStack poseStack, WildWestItem animatable, GeoBone bone, RenderType type, MultiBufferSource buffer, VertexConsumer consumer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, CallbackInfo ci) {
        if (!this.mango$renderingOutline) return;
        String name = bone.getName();
        // Only bones named exactly "left" or "right" are cancelled, and only during the outline
        // pass; cancelling at the start skips the whole call for that bone.
        if ("left".equals(name) || "right".equals(name)) ci.cancel();
    }

    @Unique
    private float mango$getScale() {
        // Per-context enlargement; for example THIRD_PERSON_RIGHT_HAND gives 1.060, and any
        // context not listed, such as NONE, gives 1.055.
        if (this.mango$displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || this.mango$displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) return 1.040f;
        if (this.mango$displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || this.mango$displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) return 1.060f;
        if (this.mango$displayContext == ItemDisplayContext.GUI) return 1.065f;
        if (this.mango$displayContext == ItemDisplayContext.GROUND) return 1.070f;
        if (this.mango$displayContext == ItemDisplayContext.FIXED) return 1.065f;
        return 1.055f;
    }

    @Unique
    private static class MangoOrangeVertexConsumer extends VertexConsumerWrapper {
        private MangoOrangeVertexConsumer(VertexConsumer parent) { super(parent); }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            // Ignores the incoming channels and returns this wrapper, so chained vertex calls keep
            // going through it.
            this.parent.m_6122_(mango$OUTLINE_R, mango$OUTLINE_G, mango$OUTLINE_B, mango$OUTLINE_A);
            return this;
        }

        @Override
        public void m_7404_(int red, int green, int blue, int alpha) {
            // Replaces the default colour as well, so vertices that rely on it also take the
            // outline colour.
            this.parent.m_7404_(mango$OUTLINE_R, mango$OUTLINE_G, mango$OUTLINE_B, mango$OUTLINE_A);
        }
    }

    @Unique
    private static class MangoDesertOutlineRenderType extends RenderType {
        private MangoDesertOutlineRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }

        private static RenderType create(ResourceLocation texture) {
            // Builds a composite type bound to this one texture, with QUADS, buffer size 256 and
            // the listed state shards; the texture shard is fixed here, hence one type per texture
            // in the cache.
            RenderType base = RenderType.m_173215_(
                    "mango_wild_west_desert_outline_base",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    false,
                    true,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(f_173077_)
                            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_110663_(f_110113_)
                            .m_110687_(f_110115_)
                            .m_110691_(false)
            );
            // Wrap the composite type's setup and clear state under the outline's own name.
            return new MangoDesertOutlineRenderType(
                    "mango_wild_west_desert_outline",
                    base.m_110508_(),
                    base.m_173186_(),
                    base.m_110507_(),
                    false,
                    true,
                    base::m_110185_,
                    base::m_110188_
            );
        }
    }
}
