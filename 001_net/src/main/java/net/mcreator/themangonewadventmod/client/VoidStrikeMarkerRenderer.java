/*
 * Draws a textured square above each living entity in the client level whose id has a stored
 * stage, and picks one of five textures by that stage. Other code writes or removes stages through
 * setStage. onRenderLevel reads the shared STAGES map once per frame in the AFTER_ENTITIES pass,
 * and onWorldUnload empties it. renderMarker emits the vertices for one entity after onRenderLevel
 * has set up that entity's transform.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class VoidStrikeMarkerRenderer {
    /**
     * Maps entity id to stage. An entry stays until setStage receives a stage of zero or less, or
     * until a level unload clears the map.
     */
    private static final Map<Integer, Integer> STAGES = new HashMap<>();
    /**
     * Indexed by stage minus one, so stage 1 draws void_1 and stage 5 draws void_5.
     */
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("the_mango_new_advent_mod", "textures/entity/void_strike/void_1.png"),
            new ResourceLocation("the_mango_new_advent_mod", "textures/entity/void_strike/void_2.png"),
            new ResourceLocation("the_mango_new_advent_mod", "textures/entity/void_strike/void_3.png"),
            new ResourceLocation("the_mango_new_advent_mod", "textures/entity/void_strike/void_4.png"),
            new ResourceLocation("the_mango_new_advent_mod", "textures/entity/void_strike/void_5.png"),
    };

    private VoidStrikeMarkerRenderer() {
    }

    /**
     * A stage of zero or below removes the entry, which is how a marker is stopped. Any higher
     * stage is stored through Mth.m_14045_ with bounds 1 and 5.
     */
    public static void setStage(int entityId, int stage) {
        if (stage <= 0) {
            STAGES.remove(entityId);
        } else {
            STAGES.put(entityId, Mth.m_14045_(stage, 1, 5));
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;

        PoseStack poseStack = event.getPoseStack();
        Vec3 cameraPos = minecraft.f_91063_.m_109153_().m_90583_();
        float partialTick = minecraft.m_91296_();
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();

        boolean renderedAny = false;
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (!(entity instanceof LivingEntity living) || !living.m_6084_() || living.m_213877_()) continue;
            // An id with no entry yields 0 and is skipped, and so is any stage above the texture
            // count, so TEXTURES[stage - 1] stays in range.
            int stage = STAGES.getOrDefault(living.m_19879_(), 0);
            if (stage <= 0 || stage > TEXTURES.length) continue;

            // Each axis combines two position values of the entity with the partial tick, then
            // subtracts the camera position so the translation is relative to the camera. For y,
            // m_20206_() and a further 0.75 are added to lift the marker above the entity.
            double x = Mth.m_14139_(partialTick, living.f_19790_, living.m_20185_()) - cameraPos.f_82479_;
            double y = Mth.m_14139_(partialTick, living.f_19791_, living.m_20186_()) + living.m_20206_() + 0.75D - cameraPos.f_82480_;
            double z = Mth.m_14139_(partialTick, living.f_19792_, living.m_20189_()) - cameraPos.f_82481_;

            // This call and the m_85849_ call after renderMarker bracket one entity's transforms.
            // They must stay paired, or one entity's translation would carry into the next.
            poseStack.m_85836_();
            poseStack.m_85837_(x, y, z);
            poseStack.m_252781_(minecraft.m_91290_().m_253208_());
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
            renderMarker(poseStack, bufferSource, TEXTURES[stage - 1]);
            poseStack.m_85849_();
            renderedAny = true;
        }

        // The buffer-source call runs only if this frame queued at least one marker.
        if (renderedAny) {
            bufferSource.m_109911_();
        }
    }

    /**
     * Emits one quad spanning -10 to 10 on x and y at z 0. Its corners (-10,-10), (-10,10),
     * (10,10) and (10,-10) get texture coordinates (0,0), (0,1), (1,1) and (1,0), with opaque
     * white colour, fixed light 15728880 and normal (0,0,1).
     */
    private static void renderMarker(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture) {
        float size = 10.0F;
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_234338_(texture));
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();

        vertexConsumer.m_252986_(matrix, -size, -size, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, -size, size, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, size, size, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, size, -size, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
    }

    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        // Clearing here keeps ids recorded in one level from matching unrelated entities in the
        // next level.
        if (event.getLevel().m_5776_()) {
            STAGES.clear();
        }
    }
}
