/*
 * While a PiercingGogglesItem is worn in a Curios slot, this client-side Forge handler draws a
 * floating health bar and "max:current" text over nearby living entities. onClientTick runs a
 * small state machine (initialized, gogglesEquipped, displayActive and two tick counters) that
 * switches the display on after a delay and keeps it up for a while after removal. onRenderLevel
 * reads that state every frame and draws only while displayActive is true. It tracks each target
 * by UUID in TARGETS with the time it was first seen, which drives the fade-in and glitch
 * animation. renderHealthBar positions each bar and hands off to renderBar and renderHealthText;
 * both build on drawRegion and on a per-entity jitter from getGlitchOffset that depends only on
 * UUID, time and salt.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.item.PiercingGogglesItem;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * All state is static and shared between the tick handler and the render handler; registration
 * uses the Forge bus on the client dist only.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PiercingGogglesClientHandler {

    /**
     * The background is drawn across the full 128x16 texture, while the five fill textures are
     * sampled only inside the fill rectangle that renderBar uses.
     */
    private static final ResourceLocation BACKGROUND_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_background.png");

    private static final ResourceLocation LOW_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_low.png");

    private static final ResourceLocation MIDDLE_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_middle.png");

    private static final ResourceLocation HIGH_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_high.png");

    private static final ResourceLocation VERYHIGH_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_veryhigh.png");

    private static final ResourceLocation VERY_VERYHIGH_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/gui/piercing_goggles/piercing_health_bar_very_veryhigh.png");

    private static final ResourceLocation DISPLAY_WORKED_SOUND =
            new ResourceLocation("the_mango_new_advent_mod", "display_worked");

    /**
     * Pixel size of the bar textures, used to turn pixel coordinates into UVs, e.g. the fill's top
     * edge at v = 4/16 = 0.25.
     */
    private static final int TEXTURE_WIDTH = 128;
    private static final int TEXTURE_HEIGHT = 16;

    /**
     * Horizontal pixel range of the fill, 100 pixels wide, so each percent of health maps to one
     * pixel.
     */
    private static final int FILL_START = 21;
    private static final int FILL_END = 121;

    /**
     * World size of one texture pixel: the 128-pixel bar is 128 * 0.0125 = 1.6 blocks wide before
     * animation scaling.
     */
    private static final float BAR_SCALE = 0.0125F;

    /**
     * The render loop compares against the squared limit, 48 * 48 = 2304.
     */
    private static final double MAX_DISTANCE = 48.0D;
    private static final double MAX_DISTANCE_SQR = MAX_DISTANCE * MAX_DISTANCE;

    /**
     * Both delays are counted in client ticks; at the usual 20 ticks per second, 40 ticks is two
     * seconds.
     */
    private static final int POWER_ON_DELAY_TICKS = 40;
    private static final int POWER_OFF_DELAY_TICKS = 40;

    /**
     * The fade-out takes up the last 10 ticks of the power-off delay, while APPEAR_DURATION is
     * measured in the same units as the render loop's now timestamps.
     */
    private static final int POWER_OFF_GLITCH_TICKS = 10;
    private static final long APPEAR_DURATION = 300L;

    /**
     * Entries are added only in onRenderLevel while the goggles are worn and are removed only by a
     * full clear. An entity that dies or leaves range keeps its entry until the next clear.
     */
    private static final Map<UUID, TargetState> TARGETS = new HashMap<>();
    /**
     * Keyed by concrete entity class, so hasBossBar's reflective field scan runs at most once per
     * class.
     */
    private static final Map<Class<?>, Boolean> BOSS_BAR_CACHE = new HashMap<>();

    /**
     * While false, the next tick takes a snapshot of the goggles state instead of treating it as a
     * change; reset() sets it back.
     */
    private static boolean initialized = false;
    private static boolean gogglesEquipped = false;

    // Показывает, можно ли уже рисовать полоски и метки.
    private static boolean displayActive = false;

    // При надевании ждём перед показом.
    private static int equipDelayTicks = 0;

    // При снятии какое-то время оставляем отображение включённым,
    // и только потом полностью убираем метки.
    private static int unequipDelayTicks = 0;

    /**
     * Shared by the 100-unit throttle in playAcquireSound and by playPowerSound, so a power sound
     * also holds back acquire sounds right after it.
     */
    private static long lastAcquireSound = 0L;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks are handled once each, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();

        // With no player or level, all state is reset, so rejoining while wearing the goggles goes
        // through the first-tick branch again.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            reset();
            return;
        }

        Player player = minecraft.f_91074_;
        boolean equippedNow = hasGoggles(player);

        // First tick after a reset: if the goggles are already on, the power-on delay starts just
        // as on equipping; otherwise only the snapshot is taken.
        if (!initialized) {
            initialized = true;
            gogglesEquipped = equippedNow;

            if (equippedNow) {
                // Если игрок зашёл уже в очках, включение происходит как при надевании:
                // сначала включается питание, затем показываются полоски.
                displayActive = false;
                equipDelayTicks = POWER_ON_DELAY_TICKS;
                unequipDelayTicks = 0;
                TARGETS.clear();
                playPowerSound(player);
            }

            // Counters set here are not decremented on the same tick, so the display turns on
            // exactly 40 ticks later.
            return;
        }

        // Any change in equipped state restarts the sequence; equipping also clears TARGETS, so
        // every entity gets a fresh fade-in and acquire sound.
        if (equippedNow != gogglesEquipped) {
            gogglesEquipped = equippedNow;

            if (equippedNow) {
                // Надели очки.
                displayActive = false;
                equipDelayTicks = POWER_ON_DELAY_TICKS;
                unequipDelayTicks = 0;
                TARGETS.clear();
                playPowerSound(player);
            } else {
                // Сняли очки.
                equipDelayTicks = 0;

                // Если экран уже был включён, оставляем его на время задержки выключения.
                // Если очки были надеты, но экран ещё не успел включиться,
                // тогда можно сразу спрятать без лишней задержки.
                if (displayActive) {
                    // The display and the existing targets stay for 40 ticks, and onRenderLevel
                    // uses the ticks left to fade them out.
                    unequipDelayTicks = POWER_OFF_DELAY_TICKS;
                } else {
                    // The display never turned on, so there is nothing to fade and targets are
                    // dropped at once.
                    unequipDelayTicks = 0;
                    TARGETS.clear();
                }

                playPowerSound(player);
            }

            return;
        }

        // With the goggles on, equipDelayTicks counts down and turns the display on at 0. With
        // them off, unequipDelayTicks counts down, then turns it off and clears targets. Putting
        // them back on during power-off turns displayActive off right away in the branch above.
        if (gogglesEquipped) {
            if (!displayActive && equipDelayTicks > 0) {
                equipDelayTicks--;

                if (equipDelayTicks == 0) {
                    displayActive = true;
                }
            }
        } else {
            if (displayActive && unequipDelayTicks > 0) {
                unequipDelayTicks--;

                if (unequipDelayTicks == 0) {
                    displayActive = false;
                    TARGETS.clear();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Drawing happens once per frame, at the AFTER_ENTITIES stage only.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;

        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;

        if (player == null || minecraft.f_91073_ == null) return;

        // Пока идёт задержка включения, полоски и метки не рисуем.
        if (!displayActive) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        Vec3 cameraPosition = event.getCamera().m_90583_();
        float partialTick = event.getPartialTick();
        // One timestamp for the whole frame, so appear progress, flicker and jitter agree across
        // all bars drawn in it.
        long now = Util.m_137550_();

        for (Entity rawEntity : minecraft.f_91073_.m_104735_()) {
            if (!(rawEntity instanceof LivingEntity entity)) continue;
            if (entity == player || !entity.m_6084_()) continue;
            // Only living entities other than the player count; m_6084_ must return true, and
            // entities hasBossBar accepts are skipped.
            if (hasBossBar(entity)) continue;

            if (player.m_20280_(entity) > MAX_DISTANCE_SQR) continue;

            UUID id = entity.m_20148_();
            TargetState state = TARGETS.get(id);

            // With the goggles on, an untracked entity is added only when m_142582_ returns true.
            // Once tracked, it stays drawn even if that call later returns false.
            if (gogglesEquipped) {
                if (state == null) {
                    if (!player.m_142582_(entity)) continue;

                    state = new TargetState(now);
                    TARGETS.put(id, state);
                    playAcquireSound(player, now);
                }
            } else {
                // После снятия очков можно доигрывать уже существующие метки,
                // но новые цели не добавлять.
                if (state == null) continue;
            }

            // appearProgress runs from 0 to 1 over 300 units after first sight. For example, 150
            // units in gives 0.5, so alpha = 1 - 0.5^3 = 0.875, glitch = 0.5 and scale = 0.82 +
            // 0.875 * 0.18 = 0.9775.
            float appearProgress = Mth.m_14036_((now - state.appearStart) / (float) APPEAR_DURATION, 0.0F, 1.0F);

            float alpha;
            float glitchStrength;
            float scaleAnimation;

            if (gogglesEquipped) {
                alpha = easeOutCubic(appearProgress);
                glitchStrength = 1.0F - appearProgress;
                scaleAnimation = 0.82F + easeOutCubic(appearProgress) * 0.18F;
            } else {
                // После снятия очков метки плавно гаснут
                // в последние тики задержки выключения.
                float disappearProgress = 0.0F;

                // With 5 ticks left, disappearProgress = 1 - 5/10 = 0.5, giving alpha 0.5, glitch
                // 0.5 and scale 0.96. With more than 10 ticks left, the bar shows fully.
                if (unequipDelayTicks <= POWER_OFF_GLITCH_TICKS) {
                    disappearProgress = 1.0F - Mth.m_14036_(unequipDelayTicks / (float) POWER_OFF_GLITCH_TICKS, 0.0F, 1.0F);
                }

                alpha = 1.0F - disappearProgress;
                glitchStrength = disappearProgress;
                scaleAnimation = 1.0F - disappearProgress * 0.08F;
            }

            // Time in 30-unit frames plus a per-entity offset, taken mod 9, picks one of nine
            // phases: phases 1 and 6 dim to 28%, phase 4 dims to 58%, and the rest are unchanged.
            // floorMod keeps the phase in 0..8 even if the sum is negative.
            if (glitchStrength > 0.05F) {
                long flickerFrame = now / 30L + Math.abs(id.hashCode());
                int flicker = (int) Math.floorMod(flickerFrame, 9L);

                if (flicker == 1 || flicker == 6) {
                    alpha *= 0.28F;
                }

                if (flicker == 4) {
                    alpha *= 0.58F;
                }
            }

            // Nearly invisible bars are skipped before any pose is pushed, so the push and pop
            // below stay paired.
            if (alpha <= 0.02F) continue;

            // The bar is placed at the entity's m_20318_ position minus the camera position, which
            // makes it relative to the camera.
            Vec3 entityPosition = entity.m_20318_(partialTick);

            poseStack.m_85836_();
            poseStack.m_85837_(
                    entityPosition.f_82479_ - cameraPosition.f_82479_,
                    entityPosition.f_82480_ - cameraPosition.f_82480_,
                    entityPosition.f_82481_ - cameraPosition.f_82481_
            );

            renderHealthBar(poseStack, buffers, entity, id, now, alpha, glitchStrength, scaleAnimation);

            poseStack.m_85849_();
        }

        // Submits all the quads and text written into the shared buffer source during the loop in
        // one call.
        buffers.m_109911_();
    }

    private static void renderHealthBar(
            PoseStack poseStack,
            MultiBufferSource buffers,
            LivingEntity entity,
            UUID id,
            long now,
            float alpha,
            float glitchStrength,
            float scaleAnimation
    ) {
        Minecraft minecraft = Minecraft.m_91087_();

        // A max health of at least 1 keeps the divisions below finite, and current health is
        // clamped into 0..max.
        float maxHealth = Math.max(1.0F, entity.m_21233_());
        float health = Mth.m_14036_(entity.m_21223_(), 0.0F, maxHealth);

        float ratio = Mth.m_14036_(health / maxHealth, 0.0F, 1.0F);

        ResourceLocation barTexture;

        // For a max of up to 100, the tier comes from the health percentage (30 of 40 is 75%,
        // giving HIGH); above 100 it comes from raw health, so 120 of 600 gives VERYHIGH.
        if (maxHealth <= 100.0F) {
            barTexture = getBarTexture(ratio * 100.0F);
        } else {
            barTexture = getBarTexture(health);
        }

        // Alpha becomes an int from 0 to 255, shared by vertex colours and text colour.
        int alphaInt = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);

        poseStack.m_85836_();
        // The bar is anchored 0.84 above the entity's m_20206_ value, then rotated by the
        // m_253208_ result.
        poseStack.m_85837_(0.0D, entity.m_20206_() + 0.84D, 0.0D);
        poseStack.m_252781_(minecraft.m_91290_().m_253208_());

        // One pixel here is 0.0125 blocks at full scale, or 0.01025 at the 0.82 scale at the start
        // of the fade-in; X and Y are negated while Z is not.
        float finalScale = BAR_SCALE * scaleAnimation;
        poseStack.m_85841_(-finalScale, -finalScale, finalScale);

        // getGlitchOffset returns -2..2, so at full glitch the whole bar moves up to 1.5 pixels in
        // X and 0.6 in Y, and at zero glitch it doesn't move.
        float globalX = getGlitchOffset(id, now, 90) * glitchStrength * 0.75F;
        float globalY = getGlitchOffset(id, now, 145) * glitchStrength * 0.30F;
        poseStack.m_252880_(globalX, globalY, 0.0F);

        renderBar(poseStack, buffers, id, now, barTexture, ratio, alphaInt, glitchStrength);
        renderHealthText(poseStack, buffers, entity, id, now, alphaInt, glitchStrength);

        poseStack.m_85849_();
    }

    private static void renderBar(
            PoseStack poseStack,
            MultiBufferSource buffers,
            UUID id,
            long now,
            ResourceLocation fillTexture,
            float ratio,
            int alpha,
            float glitchStrength
    ) {
        // Fill end pixel is 21 + round(100 * ratio), clamped to 21..121; a ratio of 0.375 gives 21
        // + 38 = 59.
        int fillEnd = FILL_START + Math.round((FILL_END - FILL_START) * ratio);
        fillEnd = Mth.m_14045_(fillEnd, FILL_START, FILL_END);

        // In the calm path, the background is drawn once and the fill goes on top only when some
        // health remains.
        if (glitchStrength <= 0.05F) {
            drawRegion(
                    poseStack,
                    buffers,
                    BACKGROUND_TEXTURE,
                    -64.0F,
                    0.0F,
                    64.0F,
                    16.0F,
                    0.0F,
                    0.0F,
                    1.0F,
                    1.0F,
                    0.0F,
                    alpha
            );

            if (ratio > 0.0F) {
                // The fill spans x from -43 (pixel 21 minus the 64 centring offset) to fillEnd -
                // 64 and rows 4..12. Its UVs come from the same pixel rectangle, so the texture is
                // cropped, not stretched, and z -0.06 keeps it off the background's plane.
                drawRegion(
                        poseStack,
                        buffers,
                        fillTexture,
                        -43.0F,
                        4.0F,
                        -64.0F + fillEnd,
                        12.0F,
                        21.0F / TEXTURE_WIDTH,
                        4.0F / TEXTURE_HEIGHT,
                        fillEnd / (float) TEXTURE_WIDTH,
                        12.0F / TEXTURE_HEIGHT,
                        -0.06F,
                        alpha
                );
            }

            return;
        }

        // In the glitch path, the background is cut into strips at rows 0-5, 5-11 and 11-16. Each
        // strip has its own offset (salts 3, 60, 117) of up to 2.8 pixels at full glitch.
        int[] slices = new int[]{0, 5, 11, 16};

        for (int i = 0; i < slices.length - 1; i++) {
            int sy0 = slices[i];
            int sy1 = slices[i + 1];

            float offset = getGlitchOffset(id, now, i * 57 + 3) * glitchStrength * 1.4F;
            float v0 = sy0 / (float) TEXTURE_HEIGHT;
            float v1 = sy1 / (float) TEXTURE_HEIGHT;

            drawRegion(
                    poseStack,
                    buffers,
                    BACKGROUND_TEXTURE,
                    -64.0F + offset,
                    sy0,
                    64.0F + offset,
                    sy1,
                    0.0F,
                    v0,
                    1.0F,
                    v1,
                    0.0F,
                    alpha
            );
        }

        if (ratio > 0.0F) {
            // The fill moves as one piece with its own salt, independently of the background
            // strips.
            float fillOffset = getGlitchOffset(id, now, 777) * glitchStrength * 1.4F;

            drawRegion(
                    poseStack,
                    buffers,
                    fillTexture,
                    -43.0F + fillOffset,
                    4.0F,
                    -64.0F + fillEnd + fillOffset,
                    12.0F,
                    21.0F / TEXTURE_WIDTH,
                    4.0F / TEXTURE_HEIGHT,
                    fillEnd / (float) TEXTURE_WIDTH,
                    12.0F / TEXTURE_HEIGHT,
                    -0.06F,
                    alpha
            );
        }
    }

    private static void renderHealthText(
            PoseStack poseStack,
            MultiBufferSource buffers,
            LivingEntity entity,
            UUID id,
            long now,
            int alpha,
            float glitchStrength
    ) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;

        String maxHealth = formatHealth(entity.m_21233_());
        // The text reads max then current, e.g. "20:7.5", with negative current health shown as 0.
        String currentHealth = formatHealth(Math.max(0.0F, entity.m_21223_()));

        String text = maxHealth + ":" + currentHealth;
        // Centred by shifting left half of what m_92895_ returns for the text.
        float x = -font.m_92895_(text) / 2.0F;

        float textGlitchX = getGlitchOffset(id, now, 310) * glitchStrength * 0.70F;
        float textGlitchY = getGlitchOffset(id, now, 401) * glitchStrength * 0.25F;

        // Alpha sits in the top 8 bits over white, so alpha 128 gives 0x80FFFFFF.
        int color = (alpha << 24) | 0xFFFFFF;

        font.m_271703_(
                text,
                x + textGlitchX,
                -10.0F + textGlitchY,
                color,
                true,
                poseStack.m_85850_().m_252922_(),
                buffers,
                Font.DisplayMode.NORMAL,
                0,
                15728880
        );
    }

    /**
     * Thresholds are strictly greater-than: exactly 100 gives HIGH and exactly 25 gives LOW. The
     * percentage path never passes more than 100, so the two top tiers come only from raw health.
     */
    private static ResourceLocation getBarTexture(float health) {
        if (health > 500.0F) {
            return VERY_VERYHIGH_TEXTURE;
        }

        if (health > 100.0F) {
            return VERYHIGH_TEXTURE;
        }

        if (health > 50.0F) {
            return HIGH_TEXTURE;
        }

        if (health > 25.0F) {
            return MIDDLE_TEXTURE;
        }

        return LOW_TEXTURE;
    }

    /**
     * Emits one quad as four vertices in the order (x0,y1), (x1,y1), (x1,y0), (x0,y0), each white
     * tinted by alpha. Each call gets its consumer from the RenderType for its own texture.
     */
    private static void drawRegion(
            PoseStack poseStack,
            MultiBufferSource buffers,
            ResourceLocation texture,
            float x0,
            float y0,
            float x1,
            float y1,
            float u0,
            float v0,
            float u1,
            float v1,
            float z,
            int alpha
    ) {
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110497_(texture));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        consumer.m_252986_(matrix, x0, y1, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u0, v1)
                .m_85969_(15728880)
                .m_5752_();

        consumer.m_252986_(matrix, x1, y1, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u1, v1)
                .m_85969_(15728880)
                .m_5752_();

        consumer.m_252986_(matrix, x1, y0, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u1, v0)
                .m_85969_(15728880)
                .m_5752_();

        consumer.m_252986_(matrix, x0, y0, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u0, v0)
                .m_85969_(15728880)
                .m_5752_();
    }

    /**
     * The dragon and the wither are matched directly. Other classes are scanned up to Object for
     * any declared field whose type is BossEvent or a subtype; only the declared type counts, not
     * the field's value, and the result is cached per concrete class.
     */
    private static boolean hasBossBar(LivingEntity entity) {
        if (entity instanceof EnderDragon) return true;
        if (entity instanceof WitherBoss) return true;

        Class<?> entityClass = entity.getClass();
        Boolean cached = BOSS_BAR_CACHE.get(entityClass);

        if (cached != null) {
            return cached;
        }

        for (Class<?> current = entityClass; current != null && current != Object.class; current = current.getSuperclass()) {
            Field[] fields = current.getDeclaredFields();

            for (Field field : fields) {
                Class<?> fieldType = field.getType();

                if (BossEvent.class.isAssignableFrom(fieldType)) {
                    BOSS_BAR_CACHE.put(entityClass, true);
                    return true;
                }
            }
        }

        BOSS_BAR_CACHE.put(entityClass, false);
        return false;
    }

    private static boolean hasGoggles(Player player) {
        // True only when the Curios inventory resolves and some curio stack's m_41720_ is a
        // PiercingGogglesItem; with no inventory the result is false.
        return CuriosApi.getCuriosInventory(player)
                .resolve()
                .map(handler -> handler.findFirstCurio((Predicate<ItemStack>) stack -> stack.m_41720_() instanceof PiercingGogglesItem).isPresent())
                .orElse(false);
    }

    private static void playAcquireSound(Player player, long now) {
        // Plays at most one acquire sound per 100 units, so several targets found in the same
        // frame produce a single sound.
        if (now - lastAcquireSound < 100L) return;

        lastAcquireSound = now;
        playDisplayWorkedSound(player);
    }

    /**
     * The power sound always plays and moves the throttle window forward.
     */
    private static void playPowerSound(Player player) {
        lastAcquireSound = Util.m_137550_();
        playDisplayWorkedSound(player);
    }

    private static void playDisplayWorkedSound(Player player) {
        // The sound is looked up by registry id on every call, and nothing plays if it isn't
        // registered.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(DISPLAY_WORKED_SOUND);

        if (sound == null) return;

        // Plays at the player's coordinates in the NEUTRAL category with volume 0.6 and pitch 1.0.
        player.m_9236_().m_7785_(
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                sound,
                SoundSource.NEUTRAL,
                0.6F,
                1.0F,
                false
        );
    }

    private static float getGlitchOffset(UUID id, long now, int salt) {
        // The two UUID halves are XORed, then 17 is added per 32-unit time step and 131 per unit
        // of salt. floorMod by 5 minus 2 gives a whole number in -2..2 that changes every 32
        // units, e.g. a seed of 12 gives 2 - 2 = 0.
        long seed = id.getMostSignificantBits() ^ id.getLeastSignificantBits();
        seed += (now / 32L) * 17L;
        seed += salt * 131L;

        return Math.floorMod(seed, 5L) - 2L;
    }

    /**
     * Maps 0 to 0, 0.5 to 0.875 and 1 to 1: fast at the start, slowing near the end.
     */
    private static float easeOutCubic(float value) {
        float inverse = 1.0F - value;
        return 1.0F - inverse * inverse * inverse;
    }

    private static String formatHealth(float value) {
        // Rounds to one decimal and prints whole values without one, so 20.0 gives "20" and 7.46
        // gives "7.5"; Locale.ROOT keeps the decimal point a dot.
        float rounded = Math.round(value * 10.0F) / 10.0F;

        if (Math.abs(rounded - Math.round(rounded)) < 0.01F) {
            return Integer.toString(Math.round(rounded));
        }

        return String.format(Locale.ROOT, "%.1f", rounded);
    }

    /**
     * Returns everything, the targets and sound throttle included, to the state before the first
     * tick.
     */
    private static void reset() {
        initialized = false;
        gogglesEquipped = false;
        displayActive = false;
        equipDelayTicks = 0;
        unequipDelayTicks = 0;
        lastAcquireSound = 0L;
        TARGETS.clear();
    }

    /**
     * Holds only the first-seen timestamp that the fade-in progress is measured from.
     */
    private static class TargetState {
        private final long appearStart;

        private TargetState(long now) {
            this.appearStart = now;
        }
    }
}
