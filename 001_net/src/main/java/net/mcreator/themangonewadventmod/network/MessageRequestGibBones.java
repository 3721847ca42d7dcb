/*
 * Answers a server request on the client with the names of the parts of a model that carry
 * geometry. The request holds a model path, a texture path, a position and an isJava flag. The
 * reply is a MessageSendGibBones carrying the same paths, the same position and the same flag.
 * handle queues handleOnClient, which runs on the client dist only. With isJava set, extractParts
 * treats geoPath as an entity type id and either takes a HARDCODED_PARTS entry or walks the living
 * renderer's ModelPart trees by reflection. Otherwise collectBonesWithCubes walks GeckoLib's baked
 * model. An empty result sends no reply.
 */
package net.mcreator.themangonewadventmod.network;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class MessageRequestGibBones {

    // 排除标准模型里不需要爆头的骨骼
    private static final Set<String> EXCLUDE_PARTS = Set.of(
            "ear", "rightEar", "leftEar",
            "cloak", "leftSleeve", "rightSleeve",
            "leftPants", "rightPants", "jacket", "hat"
    );

    private static final Logger LOGGER = LogManager.getLogger();

    private final int entityId;
    private final String geoPath;
    private final String texPath;
    /**
     * The position is not used on the client. It is copied unchanged into the reply so the server
     * gets it back with the part list.
     */
    private final double x, y, z;
    private final boolean isJava;

    public MessageRequestGibBones(int entityId, String geoPath, String texPath, double x, double y, double z, boolean isJava) {
        this.entityId = entityId;
        this.geoPath = geoPath;
        this.texPath = texPath;
        this.x = x;
        this.y = y;
        this.z = z;
        this.isJava = isJava;
    }

    /**
     * Writes an int, the two path strings, three doubles and then the boolean. decode reads them
     * in the same order, so changing one side alone misreads every field after the change.
     */
    public static void encode(MessageRequestGibBones msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.geoPath);
        buf.m_130070_(msg.texPath);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeBoolean(msg.isJava);
    }

    /**
     * Java evaluates constructor arguments left to right, so the reads follow the order encode
     * wrote them. The first string becomes geoPath and the second becomes texPath.
     */
    public static MessageRequestGibBones decode(FriendlyByteBuf buf) {
        return new MessageRequestGibBones(
                buf.readInt(), buf.m_130277_(), buf.m_130277_(),
                buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readBoolean());
    }

    /**
     * enqueueWork defers the body to the main thread, and DistExecutor runs handleOnClient only on
     * the client dist, so on a dedicated server the queued task does nothing. The packet is marked
     * handled either way.
     */
    public static void handle(MessageRequestGibBones msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleOnClient(msg))
        );
        ctx.get().setPacketHandled(true);
    }

    private static void handleOnClient(MessageRequestGibBones msg) {
        LOGGER.info("[GibClient] handleOnClient isJava={} geo={}", msg.isJava, msg.geoPath);

        // With isJava set, geoPath is an entity type id such as minecraft:guardian. That id hits
        // HARDCODED_PARTS, so the reply carries its 15 names with the flag true.
        if (msg.isJava) {
            // 动态提取实体的骨骼树
            List<String> parts = extractParts(msg.geoPath);
            LOGGER.info("[GibClient] extracted parts: {}", parts);
            // An empty list sends nothing, so the server gets no reply for this request. The list
            // is empty for an unknown id, a non-living renderer or a failure.
            if (!parts.isEmpty()) {
                TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(
                        new MessageSendGibBones(msg.geoPath, msg.texPath, parts, msg.x, msg.y, msg.z, true));
            }
        } else {
            // 从 GeoModel 读取骨骼树
            List<String> bones = new ArrayList<>();
            // An invalid path makes the ResourceLocation constructor throw, and the exception is
            // swallowed. A path missing from the baked model cache gives null. In both cases bones
            // stays empty and no reply is sent.
            try {
                ResourceLocation geoLoc = new ResourceLocation(msg.geoPath);
                BakedGeoModel model = GeckoLibCache.getBakedModels().get(geoLoc);
                if (model != null) {
                    collectBonesWithCubes(model.topLevelBones(), bones);
                }
            } catch (Exception ignored) {
            }
            LOGGER.info("[GibClient] bones found: {}", bones);
            if (!bones.isEmpty()) {
                TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(
                        new MessageSendGibBones(msg.geoPath, msg.texPath, bones, msg.x, msg.y, msg.z, false));
            }
        }
    }

    // 部分模型直接硬编码骨骼名
    private static final Map<String, List<String>> HARDCODED_PARTS = new HashMap<>();
    static {
        List<String> guardianParts = List.of("body", "eye",
                "spike0", "spike1", "spike2", "spike3", "spike4", "spike5",
                "spike6", "spike7", "spike8", "spike9", "spike10", "spike11",
                "tail0");
        HARDCODED_PARTS.put("minecraft:guardian", guardianParts);
        HARDCODED_PARTS.put("minecraft:elder_guardian", guardianParts);
    }

    // 调试用：打印模型结构
    private static void debugPrintModelTree(String entityId) {
        try {
            ResourceLocation entityLoc = new ResourceLocation(entityId);
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityLoc);
            if (entityType == null) return;
            Entity tempEntity = entityType.m_20615_(Minecraft.m_91087_().f_91073_);
            if (tempEntity == null) return;
            EntityRenderer<? super Entity> renderer = Minecraft.m_91087_().m_91290_().m_114382_(tempEntity);
            tempEntity.m_146870_();
            // Only a LivingEntityRenderer exposes the single EntityModel this method reads, so any
            // other renderer ends the dump.
            if (!(renderer instanceof LivingEntityRenderer<?, ?> lr)) return;
            EntityModel<?> model = lr.m_7200_();
            LOGGER.info("[GibDebug] Model class: {}", model.getClass().getName());
            // getDeclaredFields returns only one class's own fields. The loop therefore climbs
            // superclasses, stopping before Object, to reach ModelPart fields inherited from a
            // base model.
            for (Class<?> cls = model.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field f : cls.getDeclaredFields()) {
                    if (f.getType().equals(ModelPart.class)) {
                        f.setAccessible(true);
                        ModelPart part = (ModelPart) f.get(model);
                        LOGGER.info("[GibDebug] field: {} hasCubes: {}", f.getName(), hasCubes(part));
                        Map<?, ?> children = getChildrenMap(part);
                        if (children != null) {
                            for (Object k : children.keySet()) {
                                Object child = children.get(k);
                                boolean cc = child instanceof ModelPart cp ? hasCubes(cp) : false;
                                LOGGER.info("[GibDebug]   child: {} hasCubes: {}", k, cc);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("[GibDebug] error: {}", e.getMessage());
        }
    }

    /**
     * 将任意 LivingEntity 的骨骼树里带有 cube 的骨骼名提取出来。
     * 在客户端调用才有效（需要 Minecraft 渲染系统）。
     */
    private static List<String> extractParts(String entityId) {
        // 1. 硬编码骨骼名
        if (HARDCODED_PARTS.containsKey(entityId)) {
            // A mutable copy is returned because the stored list is immutable and shared by two
            // keys.
            return new ArrayList<>(HARDCODED_PARTS.get(entityId));
        }

        // 调试输出
        if (entityId.contains("guardian")) {
            debugPrintModelTree(entityId);
        }

        // 2. 直接遍历模型对象的所有 ModelPart 字段
        List<String> parts = new ArrayList<>();
        try {
            ResourceLocation entityLoc = new ResourceLocation(entityId);
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityLoc);
            // An id with no registered type returns the empty list, which handleOnClient turns
            // into no reply.
            if (entityType == null) return parts;

            Entity tempEntity = entityType.m_20615_(Minecraft.m_91087_().f_91073_);
            if (tempEntity == null) return parts;

            EntityRenderer<? super Entity> renderer = Minecraft.m_91087_().m_91290_()
                    .m_114382_(tempEntity);
            tempEntity.m_146870_();

            if (!(renderer instanceof LivingEntityRenderer<?, ?> livingRenderer)) return parts;

            EntityModel<?> model = livingRenderer.m_7200_();

            // 把模型所有 ModelPart 引用收集起来（用对象映射去重，避免重复遍历）
            IdentityHashMap<ModelPart, String> allParts = new IdentityHashMap<>();
            for (Class<?> cls = model.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    if (field.getType().equals(ModelPart.class)) {
                        // A field that cannot be made accessible or read is skipped without
                        // stopping the scan.
                        try {
                            field.setAccessible(true);
                            ModelPart part = (ModelPart) field.get(model);
                            if (!allParts.containsKey(part)) {
                                allParts.put(part, field.getName());
                            }
                        } catch (Exception ignored) {}
                    }
                }
            }

            // 递归遍历每个根部件的 children 树
            IdentityHashMap<ModelPart, Boolean> visited = new IdentityHashMap<>();
            for (Map.Entry<ModelPart, String> entry : allParts.entrySet()) {
                collectPartsWithCubes(entry.getKey(), entry.getValue(), parts, visited);
            }

        } catch (Exception e) {
            LOGGER.error("[GibClient] extractParts error: {}", e.getMessage());
        }
        return parts;
    }

    /**
     * 递归遍历 ModelPart 树，收集带有 cube 的骨骼名。
     * @param part 当前遍历到的部件
     * @param path 当前部件的名称（字段名或子节点键）
     * @param result 收集结果列表
     * @param visited 已访问的引用（IdentityHashMap，防循环）
     */
    private static void collectPartsWithCubes(
            ModelPart part,
            String path,
            List<String> result,
            IdentityHashMap<ModelPart, Boolean> visited) {

        if (visited.containsKey(part)) return;
        visited.put(part, true);

        // 检查当前部件是否包含 cube
        if (hasCubes(part)) {
            if (!result.contains(path) && !EXCLUDE_PARTS.contains(path)) {
                result.add(path);
            }
        } else {
            // 当前部件无 cube，向下递归所有子节点
            Map<?, ?> children = getChildrenMap(part);
            // A null map is handled like an empty one. It comes back when getChildrenMap finds no
            // Map field.
            if (children != null && !children.isEmpty()) {
                for (Map.Entry<?, ?> entry : children.entrySet()) {
                    // Entries whose value is not a ModelPart are skipped. The key's toString
                    // becomes the child's name.
                    if (entry.getValue() instanceof ModelPart child) {
                        String childPath = entry.getKey().toString();
                        collectPartsWithCubes(child, childPath, result, visited);
                    }
                }
            } else {
                // 叶子节点且无 cube，也加入结果（它可能是空骨骼，但也值得记录）
                if (!EXCLUDE_PARTS.contains(path) && !result.contains(path)) {
                    result.add(path);
                }
            }
        }
    }

    /**
     * 判断 ModelPart 是否包含 cube。
     */
    private static boolean hasCubes(ModelPart part) {
        // Reads the first field named f_104212_ (cubes), searching from the runtime class upward. No
        // such field, a null list or any reflection error all give false. The walk then treats the
        // part as cubeless and descends into it.
        try {
            for (Class<?> cls = part.getClass(); cls != null; cls = cls.getSuperclass()) {
                for (Field f : cls.getDeclaredFields()) {
                    if (f.getName().equals("f_104212_")) {
                        f.setAccessible(true);
                        List<?> cubes = (List<?>) f.get(part);
                        return cubes != null && !cubes.isEmpty();
                    }
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * 尝试获取 ModelPart 的 children Map，无论字段名是什么。
     * 遍历对象的所有字段，找到 Map 类型的字段。
     */
    private static Map<?, ?> getChildrenMap(ModelPart part) {
        for (Class<?> cls = part.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Field f : cls.getDeclaredFields()) {
                if (Map.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        return (Map<?, ?>) f.get(part);
                    } catch (Exception ignored) {}
                }
            }
        }
        return null;
    }

    /**
     * 收集 GeoModel 骨骼树中带有 cube 的骨骼名。
     */
    private static void collectBonesWithCubes(List<GeoBone> bones, List<String> result) {
        for (GeoBone bone : bones) {
            if (!bone.getCubes().isEmpty()) {
                result.add(bone.getName());
            }
            collectBonesWithCubes(bone.getChildBones(), result);
        }
    }
}
