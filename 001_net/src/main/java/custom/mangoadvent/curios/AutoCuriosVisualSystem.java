/*
 * Finds, for each item registered under this mod's namespace, an entity model class by trying
 * class names built from the item's registry path across a few packages, and caches the result. It
 * then registers that model's layer definition and a Curios renderer for the item. On first render
 * the renderer bakes the layer and builds the model, then binds head, body and limb parts by child
 * name or field name. Each frame it copies the player's pose onto those parts, hides one side for
 * indexed hand or leg slots, and draws optional outline and glow passes around the main one. A
 * per-entity timer, cleared whenever the client level object changes, picks an alternate texture
 * for one item.
 */
package custom.mangoadvent.curios;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.mcreator.themangonewadventmod.client.BrimstoneClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

@Mod.EventBusSubscriber(modid = AutoCuriosVisualSystem.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AutoCuriosVisualSystem {

    /**
     * Also filters registry keys: only items whose namespace equals this string are considered by
     * registerLayers and clientSetup.
     */
    public static final String MODID = "the_mango_new_advent_mod";

    /**
     * Searched in this order, with every candidate class name tried per package before moving on;
     * the first class passing all checks in findModel wins.
     */
    private static final String[] MODEL_PACKAGES = {
            "net.mcreator.themangonewadventmod.client.model",
            "net.mcreator.themangonewadventmod.client.model.curios",
            "custom.mangoadvent.curios.model"
    };

    /**
     * Successful lookups keyed by item id, shared by registerLayers and clientSetup so both phases
     * get the same ModelInfo instance and therefore the same layer location.
     */
    private static final Map<ResourceLocation, ModelInfo> MODELS = new HashMap<>();
    /**
     * Negative cache: an item with no model costs one sweep of up to 3 packages × 10 names = 30
     * Class.forName attempts, then is skipped on later calls.
     */
    private static final Set<ResourceLocation> MISSING = new HashSet<>();
    /**
     * Entity id mapped to the m_46467_ value at which the cry ends; expired entries are removed
     * lazily by isIsaacsHeadCrying, not on a timer.
     */
    private static final Map<Integer, Long> ISAACS_HEAD_CRY_UNTIL = new HashMap<>();
    /**
     * Held weakly so the remembered level is not kept alive by this class; compared by identity in
     * syncIsaacsHeadCryLevel.
     */
    private static WeakReference<Object> isaacsHeadCryLevel = new WeakReference<>(null);

    /** A new client level starts with no cries, as its ids and game time are not the old level's. */
    private static void syncIsaacsHeadCryLevel(Object level) {
        // Identity check; a collected level makes get() return null, so the next non-null level
        // also triggers a reset.
        if (isaacsHeadCryLevel.get() != level) {
            ISAACS_HEAD_CRY_UNTIL.clear();
            isaacsHeadCryLevel = new WeakReference<>(level);
        }
    }

    /**
     * Sets the end to the current m_46467_ value plus the duration, replacing any earlier end for
     * that id rather than extending it; does nothing while there is no client level.
     */
    public static void triggerIsaacsHeadCry(int entityId, int durationTicks) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null) {
            return;
        }
        syncIsaacsHeadCryLevel(minecraft.f_91073_);

        // Math.max clamps zero or negative durations to one, e.g. value 1000 with duration 0
        // stores 1001.
        ISAACS_HEAD_CRY_UNTIL.put(entityId, minecraft.f_91073_.m_46467_() + Math.max(1, durationTicks));
    }

    /**
     * True only while the current m_46467_ value is below the stored end; with no client level or
     * no entry it is false.
     */
    private static boolean isIsaacsHeadCrying(LivingEntity entity) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null) {
            return false;
        }
        syncIsaacsHeadCryLevel(minecraft.f_91073_);

        Long endTick = ISAACS_HEAD_CRY_UNTIL.get(entity.m_19879_());

        if (endTick == null) {
            return false;
        }

        // With end 1040, value 1039 still cries, while 1040 removes the entry and returns false.
        if (minecraft.f_91073_.m_46467_() >= endTick) {
            ISAACS_HEAD_CRY_UNTIL.remove(entity.m_19879_());
            return false;
        }

        return true;
    }

    /**
     * Only builds the lookup and hands over info::createLayer; the game calls that supplier later,
     * so a failing reflective call surfaces then as the RuntimeException from createLayer.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!MODID.equals(id.m_135827_())) {
                continue;
            }

            ModelInfo info = findModel(id);

            if (info == null) {
                continue;
            }

            event.registerLayerDefinition(info.layerLocation, info::createLayer);
        }
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The loop is deferred through enqueueWork; findModel normally returns cached entries
        // here, since registerLayers already ran the same lookups.
        event.enqueueWork(() -> {
            for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
                if (!MODID.equals(id.m_135827_())) {
                    continue;
                }

                ModelInfo info = findModel(id);

                if (info == null) {
                    continue;
                }

                Item item = ForgeRegistries.ITEMS.getValue(id);

                // A key from getKeys can still yield null here, in which case the item gets no
                // renderer.
                if (item == null) {
                    continue;
                }

                // Each supplier call builds a fresh UniversalRenderer; all of them share one
                // ModelInfo, so texture-existence flags are shared while the model and part
                // bindings are per renderer.
                CuriosRendererRegistry.register(item, () -> new UniversalRenderer(info));
            }
        });
    }

    /**
     * Returns the cached result or null for a known miss; otherwise returns the first candidate
     * class that extends EntityModel, has a single-ModelPart constructor and a static
     * LayerDefinition method, e.g. path "isaacs_head" yields "IsaacsHead", "isaacsHead",
     * "ModelIsaacsHead", "IsaacsHeadModel" and so on.
     */
    private static ModelInfo findModel(ResourceLocation itemId) {
        if (MODELS.containsKey(itemId)) {
            return MODELS.get(itemId);
        }

        if (MISSING.contains(itemId)) {
            return null;
        }

        String path = itemId.m_135815_();
        String pascal = toPascalCase(path);
        String camel = toCamelCase(path);

        // Candidate model class names derived from the item's registry path
        LinkedHashSet<String> classNames = new LinkedHashSet<>();
        classNames.add("Model" + path);
        classNames.add("Model" + pascal);
        classNames.add("Model" + camel);
        classNames.add(path);
        classNames.add(pascal);
        classNames.add(camel);
        classNames.add(pascal + "Model");
        classNames.add(pascal + "CuriosModel");
        classNames.add(camel + "Model");
        classNames.add(camel + "CuriosModel");

        for (String packageName : MODEL_PACKAGES) {
            for (String className : classNames) {
                String fullName = packageName + "." + className;

                try {
                    // Passing false loads the class without running its static initializers, so
                    // rejected candidates are not initialized.
                    Class<?> clazz = Class.forName(fullName, false, AutoCuriosVisualSystem.class.getClassLoader());

                    if (!EntityModel.class.isAssignableFrom(clazz)) {
                        continue;
                    }

                    Constructor<?> constructor = findConstructor(clazz);

                    if (constructor == null) {
                        continue;
                    }

                    Method layerMethod = findLayerMethod(clazz);

                    if (layerMethod == null) {
                        continue;
                    }

                    // Layer id, base texture and the three optional textures all derive from the
                    // item path in this mod's namespace; their existence is not checked here.
                    ModelLayerLocation layerLocation = new ModelLayerLocation(
                            new ResourceLocation(MODID, "auto_curios/" + path),
                            "main"
                    );

                    ResourceLocation texture = new ResourceLocation(
                            MODID,
                            "textures/entity/curios/" + path + ".png"
                    );

                    ResourceLocation outlineTexture = new ResourceLocation(
                            MODID,
                            "textures/entity/curios/" + path + "_outline.png"
                    );

                    ResourceLocation glowTexture = new ResourceLocation(
                            MODID,
                            "textures/entity/curios/" + path + "_glow.png"
                    );

                    ResourceLocation cryTexture = new ResourceLocation(
                            MODID,
                            "textures/entity/curios/" + path + "_cry.png"
                    );

                    ModelInfo info = new ModelInfo(
                            itemId,
                            clazz,
                            constructor,
                            layerMethod,
                            layerLocation,
                            texture,
                            outlineTexture,
                            glowTexture,
                            cryTexture
                    );

                    // Only success is cached here; a miss is recorded once every package and name
                    // has failed.
                    MODELS.put(itemId, info);
                    return info;
                } catch (ClassNotFoundException ignored) {
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        MISSING.add(itemId);
        return null;
    }

    /**
     * Tries the public (ModelPart) constructor first, then any declared one, including non-public
     * ones, whose single parameter is exactly ModelPart; null if none fits.
     */
    private static Constructor<?> findConstructor(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getConstructor(ModelPart.class);
            constructor.setAccessible(true);
            return constructor;
        } catch (ReflectiveOperationException ignored) {
            for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();

                if (parameters.length == 1 && parameters[0] == ModelPart.class) {
                    constructor.setAccessible(true);
                    return constructor;
                }
            }

            return null;
        }
    }

    /**
     * getDeclaredMethod(name) only finds no-argument methods with that name; the method must be
     * static and return LayerDefinition or a subtype, checked in the listed name order.
     */
    private static Method findLayerMethod(Class<?> clazz) {
        String[] names = {
                "createBodyLayer",
                "createLayerDefinition",
                "createLayer"
        };

        for (String name : names) {
            try {
                Method method = clazz.getDeclaredMethod(name);

                if (Modifier.isStatic(method.getModifiers()) && LayerDefinition.class.isAssignableFrom(method.getReturnType())) {
                    method.setAccessible(true);
                    return method;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }

        // Fall back to any static no-arg method returning a LayerDefinition
        for (Method method : clazz.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0 && LayerDefinition.class.isAssignableFrom(method.getReturnType())) {
                method.setAccessible(true);
                return method;
            }
        }

        return null;
    }

    /**
     * Drops every non-letter-or-digit character and uppercases the character after it, plus the
     * first; other characters keep their case, e.g. "isaacs_head" becomes "IsaacsHead" and
     * "_ring_2x" becomes "Ring2x".
     */
    private static String toPascalCase(String path) {
        StringBuilder result = new StringBuilder();
        boolean upper = true;

        for (int i = 0; i < path.length(); i++) {
            char character = path.charAt(i);

            if (!Character.isLetterOrDigit(character)) {
                upper = true;
                continue;
            }

            if (upper) {
                result.append(Character.toUpperCase(character));
                upper = false;
            } else {
                result.append(character);
            }
        }

        return result.toString();
    }

    /**
     * Lowercases only the first character of the PascalCase form, e.g. "isaacs_head" becomes
     * "isaacsHead"; a path without letters or digits gives an empty string.
     */
    private static String toCamelCase(String path) {
        String pascal = toPascalCase(path);

        if (pascal.isEmpty()) {
            return pascal;
        }

        return Character.toLowerCase(pascal.charAt(0)) + pascal.substring(1);
    }

    /**
     * Lowercases with Locale.ROOT so results do not depend on the default locale, then keeps
     * letters and digits, e.g. "Right Arm", "right_arm" and "rightArm" all become "rightarm".
     */
    private static String normalize(String value) {
        StringBuilder result = new StringBuilder();
        String lower = value.toLowerCase(Locale.ROOT);

        for (int i = 0; i < lower.length(); i++) {
            char character = lower.charAt(i);

            if (Character.isLetterOrDigit(character)) {
                result.append(character);
            }
        }

        return result.toString();
    }

    /**
     * Checks only direct children of root, by exact name with no normalization, which is why
     * callers spell out each spelling; the first name for which m_233562_ is true wins.
     */
    private static ModelPart getRootChild(ModelPart root, String... names) {
        for (String name : names) {
            if (root.m_233562_(name)) {
                return root.m_171324_(name);
            }
        }

        return null;
    }

    /**
     * Walks from the model's class up through superclasses, so subclass fields are checked first;
     * a field must be ModelPart-typed, match by normalized name, and hold a non-null value.
     */
    private static ModelPart findReflectedPart(Object model, String... names) {
        Class<?> type = model.getClass();

        while (type != null && type != Object.class) {
            for (Field field : type.getDeclaredFields()) {
                if (!ModelPart.class.isAssignableFrom(field.getType())) {
                    continue;
                }

                if (!matches(field.getName(), names)) {
                    continue;
                }

                try {
                    field.setAccessible(true);
                    Object value = field.get(model);

                    if (value instanceof ModelPart part) {
                        return part;
                    }
                } catch (ReflectiveOperationException ignored) {
                }
            }

            type = type.getSuperclass();
        }

        return null;
    }

    /**
     * Root children take priority over fields; a field is consulted only when no listed child
     * exists.
     */
    private static ModelPart findPart(Object model, ModelPart root, String[] rootNames, String[] fieldNames) {
        ModelPart part = getRootChild(root, rootNames);

        if (part != null) {
            return part;
        }

        return findReflectedPart(model, fieldNames);
    }

    /**
     * Both sides go through normalize, so any spacing, underscore or case variant of a target
     * matches.
     */
    private static boolean matches(String name, String... targets) {
        String normalized = normalize(name);

        for (String target : targets) {
            if (normalized.equals(normalize(target))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Result of one successful lookup: the reflective handles and derived locations, plus
     * texture-existence flags filled in lazily on first render.
     */
    private static class ModelInfo {

        private final ResourceLocation itemId;
        private final Class<?> modelClass;
        private final Constructor<?> constructor;
        private final Method layerMethod;
        private final ModelLayerLocation layerLocation;
        private final ResourceLocation texture;
        private final ResourceLocation outlineTexture;
        private final ResourceLocation glowTexture;
        private final ResourceLocation cryTexture;
        /**
         * Once set, the flags below are never recomputed by this class, even if resources change
         * later.
         */
        private boolean optionalTexturesResolved;
        private boolean hasOutline;
        private boolean hasGlow;
        private boolean hasCry;

        private ModelInfo(ResourceLocation itemId,
                          Class<?> modelClass,
                          Constructor<?> constructor,
                          Method layerMethod,
                          ModelLayerLocation layerLocation,
                          ResourceLocation texture,
                          ResourceLocation outlineTexture,
                          ResourceLocation glowTexture,
                          ResourceLocation cryTexture) {
            this.itemId = itemId;
            this.modelClass = modelClass;
            this.constructor = constructor;
            this.layerMethod = layerMethod;
            this.layerLocation = layerLocation;
            this.texture = texture;
            this.outlineTexture = outlineTexture;
            this.glowTexture = glowTexture;
            this.cryTexture = cryTexture;
        }

        /**
         * Sets the guard before the lookups, so this runs at most once per ModelInfo; each flag is
         * true only if the resource manager finds that texture.
         */
        private void resolveOptionalTextures() {
            if (optionalTexturesResolved) {
                return;
            }

            optionalTexturesResolved = true;
            hasOutline = Minecraft.m_91087_().m_91098_().m_213713_(outlineTexture).isPresent();
            hasGlow = Minecraft.m_91087_().m_91098_().m_213713_(glowTexture).isPresent();
            hasCry = Minecraft.m_91087_().m_91098_().m_213713_(cryTexture).isPresent();
        }

        /**
         * Calls the static layer method with no receiver; any failure is rethrown with the item id
         * and class name attached.
         */
        private LayerDefinition createLayer() {
            try {
                return (LayerDefinition) layerMethod.invoke(null);
            } catch (Throwable throwable) {
                throw new RuntimeException(
                        "Failed to create automatic Curios model layer for " + itemId + " using " + modelClass.getName(),
                        throwable
                );
            }
        }
    }

    /**
     * Holds one lazily built model and its bound parts; loadFailed stops further attempts after
     * the first failure, so a broken model logs once and then draws nothing.
     */
    private static class UniversalRenderer implements ICurioRenderer {

        private final ModelInfo info;
        private EntityModel<?> model;
        private ModelPart root;
        private ModelPart head;
        private ModelPart body;
        private ModelPart rightArm;
        private ModelPart leftArm;
        private ModelPart rightLeg;
        private ModelPart leftLeg;
        private boolean loadFailed;

        private UniversalRenderer(ModelInfo info) {
            this.info = info;
        }

        /**
         * Draws only when the parent model is a PlayerModel; the order is build model, copy pose,
         * set side visibility, then outline, main and glow passes, so the outline is drawn before
         * the main model.
         */
        @Override
        public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack,
                                                                              SlotContext slotContext,
                                                                              PoseStack poseStack,
                                                                              RenderLayerParent<T, M> renderLayerParent,
                                                                              MultiBufferSource bufferSource,
                                                                              int packedLight,
                                                                              float limbSwing,
                                                                              float limbSwingAmount,
                                                                              float partialTicks,
                                                                              float ageInTicks,
                                                                              float netHeadYaw,
                                                                              float headPitch) {
            EntityModel<T> baseModel = renderLayerParent.m_7200_();

            if (!(baseModel instanceof PlayerModel<?> playerModel)) {
                return;
            }

            if (!ensureModel()) {
                return;
            }

            copyPlayerPose(playerModel);
            applySlotSideVisibility(slotContext);

            info.resolveOptionalTextures();

            // Outline is drawn slightly enlarged behind the main model
            if (info.hasOutline) {
                // Scaling by 1.015 around the current pose origin makes the outline slightly
                // larger than the main model drawn next.
                renderEmissiveLayer(poseStack, bufferSource, info.outlineTexture, 1.015F, 1.0F);
            }

            ResourceLocation activeTexture = info.texture;

            // For this item a BrimstoneClient texture takes priority; the cry texture is used only
            // if it exists and the entity's timer is active.
            if ("isaacs_head".equals(info.itemId.m_135815_())) {
                ResourceLocation brimstoneHeadTexture = BrimstoneClient.getHeadTexture(slotContext.entity());

                if (brimstoneHeadTexture != null) {
                    activeTexture = brimstoneHeadTexture;
                } else if (info.hasCry && isIsaacsHeadCrying(slotContext.entity())) {
                    activeTexture = info.cryTexture;
                }
            } else if ("brimstone".equals(info.itemId.m_135815_())) {
                ResourceLocation brimstoneTexture = BrimstoneClient.getHornTexture(slotContext.entity());

                if (brimstoneTexture != null) {
                    activeTexture = brimstoneTexture;
                }
            }

            // The main pass uses the caller's packedLight, unlike the outline and glow passes.
            VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(activeTexture));
            model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

            if (info.hasGlow) {
                renderEmissiveLayer(poseStack, bufferSource, info.glowTexture, 1.0F, 1.0F);
            }
        }

        /**
         * The push and pop pair keeps the scale from leaking into later passes; the pass uses the
         * m_234338_ render type with the given texture.
         */
        private void renderEmissiveLayer(PoseStack poseStack,
                                         MultiBufferSource bufferSource,
                                         ResourceLocation texture,
                                         float scale,
                                         float alpha) {
            poseStack.m_85836_();

            if (scale != 1.0F) {
                poseStack.m_85841_(scale, scale, scale);
            }

            // The constant below is 0xF000F0, the value 240 in both 16-bit halves of the packed
            // light.
            VertexConsumer emissiveConsumer = bufferSource.m_6299_(RenderType.m_234338_(texture));
            // Full-bright packed light
            model.m_7695_(poseStack, emissiveConsumer, 15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);

            poseStack.m_85849_();
        }

        /**
         * Bakes the layer registered in registerLayers, builds the model from it, then binds the
         * six parts; returns true immediately once a model exists.
         */
        private boolean ensureModel() {
            if (model != null) {
                return true;
            }

            if (loadFailed) {
                return false;
            }

            try {
                root = Minecraft.m_91087_().m_167973_().m_171103_(info.layerLocation);
                model = (EntityModel<?>) info.constructor.newInstance(root);

                // Any of these may stay null when neither a root child nor a field matches;
                // copyPlayerPose and the visibility setters null-check each.
                head = findPart(
                        model,
                        root,
                        new String[]{"Head", "head"},
                        new String[]{"Head", "head"}
                );

                body = findPart(
                        model,
                        root,
                        new String[]{"Body", "body", "Torso", "torso"},
                        new String[]{"Body", "body", "Torso", "torso"}
                );

                // Hand spellings are accepted too, so models naming the limb a hand still bind.
                rightArm = findPart(
                        model,
                        root,
                        new String[]{
                                "Right Arm", "RightArm", "right_arm", "rightArm", "rightarm",
                                "Right Hand", "RightHand", "right_hand", "rightHand", "righthand"
                        },
                        new String[]{
                                "Right Arm", "RightArm", "right_arm", "rightArm", "rightarm",
                                "Right Hand", "RightHand", "right_hand", "rightHand", "righthand"
                        }
                );

                leftArm = findPart(
                        model,
                        root,
                        new String[]{
                                "Left Arm", "LeftArm", "left_arm", "leftArm", "leftarm",
                                "Left Hand", "LeftHand", "left_hand", "leftHand", "lefthand"
                        },
                        new String[]{
                                "Left Arm", "LeftArm", "left_arm", "leftArm", "leftarm",
                                "Left Hand", "LeftHand", "left_hand", "leftHand", "lefthand"
                        }
                );

                rightLeg = findPart(
                        model,
                        root,
                        new String[]{
                                "Right Leg", "RightLeg", "right_leg", "rightLeg", "rightleg",
                                "Right Foot", "RightFoot", "right_foot", "rightFoot", "rightfoot"
                        },
                        new String[]{
                                "Right Leg", "RightLeg", "right_leg", "rightLeg", "rightleg",
                                "Right Foot", "RightFoot", "right_foot", "rightFoot", "rightfoot"
                        }
                );

                leftLeg = findPart(
                        model,
                        root,
                        new String[]{
                                "Left Leg", "LeftLeg", "left_leg", "leftLeg", "leftleg",
                                "Left Foot", "LeftFoot", "left_foot", "leftFoot", "leftfoot"
                        },
                        new String[]{
                                "Left Leg", "LeftLeg", "left_leg", "leftLeg", "leftleg",
                                "Left Foot", "LeftFoot", "left_foot", "leftFoot", "leftfoot"
                        }
                );

                return true;
            } catch (Throwable throwable) {
                // The error is printed and loadFailed is set, so render returns early from now on.
                throwable.printStackTrace();
                loadFailed = true;
                return false;
            }
        }

        /**
         * Runs every frame, copying each bound part's pose from the matching PlayerModel part via
         * m_104315_; unbound parts keep the model's own pose.
         */
        private void copyPlayerPose(PlayerModel<?> playerModel) {
            if (head != null) {
                head.m_104315_(playerModel.f_102808_);
            }

            if (body != null) {
                body.m_104315_(playerModel.f_102810_);
            }

            if (rightArm != null) {
                rightArm.m_104315_(playerModel.f_102811_);
            }

            if (leftArm != null) {
                leftArm.m_104315_(playerModel.f_102812_);
            }

            if (rightLeg != null) {
                rightLeg.m_104315_(playerModel.f_102813_);
            }

            if (leftLeg != null) {
                leftLeg.m_104315_(playerModel.f_102814_);
            }
        }

        // For hand and leg slots, index 0 shows only the right side and index 1 only the left side
        private void applySlotSideVisibility(SlotContext slotContext) {
            // Both sides are reset to visible each call because visibility lives on parts that
            // persist on this renderer; without it, a side hidden for index 0 would stay hidden
            // for index 1.
            setArmVisibility(true, true);
            setLegVisibility(true, true);

            if (slotContext == null) {
                return;
            }

            // Identifiers are normalized first, e.g. "Hands" becomes "hands"; index 2 or higher
            // leaves both sides visible.
            String slotIdentifier = AutoCuriosVisualSystem.normalize(slotContext.identifier());
            int slotIndex = slotContext.index();

            if (isHandSlot(slotIdentifier)) {
                if (slotIndex == 0) {
                    setArmVisibility(true, false);
                } else if (slotIndex == 1) {
                    setArmVisibility(false, true);
                }
            }

            // Not exclusive with the hand check: an identifier containing both kinds of word sets
            // arm and leg visibility.
            if (isLegSlot(slotIdentifier)) {
                if (slotIndex == 0) {
                    setLegVisibility(true, false);
                } else if (slotIndex == 1) {
                    setLegVisibility(false, true);
                }
            }
        }

        private void setArmVisibility(boolean rightVisible, boolean leftVisible) {
            if (rightArm != null) {
                rightArm.f_104207_ = rightVisible;
            }

            if (leftArm != null) {
                leftArm.f_104207_ = leftVisible;
            }
        }

        private void setLegVisibility(boolean rightVisible, boolean leftVisible) {
            if (rightLeg != null) {
                rightLeg.f_104207_ = rightVisible;
            }

            if (leftLeg != null) {
                leftLeg.f_104207_ = leftVisible;
            }
        }

        /**
         * True for any normalized identifier containing "hand" or "glove", e.g. "hands" or
         * "gloves".
         */
        private boolean isHandSlot(String identifier) {
            return identifier.equals("hand")
                    || identifier.equals("hands")
                    || identifier.equals("glove")
                    || identifier.equals("gloves")
                    || identifier.contains("hand")
                    || identifier.contains("glove");
        }

        /**
         * True for any normalized identifier containing "leg", "foot", "feet" or "boot", e.g.
         * "legs" or "boots".
         */
        private boolean isLegSlot(String identifier) {
            return identifier.equals("leg")
                    || identifier.equals("legs")
                    || identifier.equals("foot")
                    || identifier.equals("feet")
                    || identifier.equals("boot")
                    || identifier.equals("boots")
                    || identifier.contains("leg")
                    || identifier.contains("foot")
                    || identifier.contains("feet")
                    || identifier.contains("boot");
        }
    }
}
