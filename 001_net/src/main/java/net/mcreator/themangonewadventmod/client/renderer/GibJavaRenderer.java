/*
 * Draws a single flying body part taken from another mob's model. Each frame it resolves the gib's
 * entityId to an entity type and creates a throwaway entity of that type only to fetch its
 * renderer. It then takes the living model and texture from that renderer. Parts are gathered by
 * reflection, the one matching partName is chosen, and other gathered parts that are not its
 * ancestors are hidden. After the pose is spun, flipped and scaled, the chosen part is rendered
 * and the hidden flags are set back.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 飛散部位実体レンダラー
 *
 * 【アプローチ】
 * entityId からレジストリ経由で即席エンティティを生成し、
 * renderer 経由でモデルとテクスチャを取得する。
 * モデルのフィールド階層は Map ベースで再帰探索する。
 */
public class GibJavaRenderer extends EntityRenderer<GibJavaEntity> {

	private static final Logger LOGGER = LogManager.getLogger();

	public GibJavaRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0.0F;
	}

	@Override
	public void m_7392_(GibJavaEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		String entityId = entity.getEntityId();
		String partName = entity.getPartName();
		// An empty id or part name leaves before the try, so nothing is drawn and super is not
		// called for that frame.
		if (entityId.isEmpty() || partName.isEmpty())
			return;

		try {
			// entityId → EntityType → 即席エンティティ → renderer → model + texture
			ResourceLocation typeRL = new ResourceLocation(entityId);
			// Checking containsKey first means an unregistered id ends the draw instead of being
			// handed to getValue.
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.containsKey(typeRL) ? ForgeRegistries.ENTITY_TYPES.getValue(typeRL) : null;
			if (entityType == null)
				return;

			// A new entity is made every frame; it is needed only as the argument for the renderer
			// lookup and the texture call below.
			Entity tempEntity = entityType.m_20615_(Minecraft.m_91087_().f_91073_);
			if (tempEntity == null)
				return;

			@SuppressWarnings({"unchecked", "rawtypes"})
			EntityRenderer<Entity> rawRenderer = (EntityRenderer<Entity>) Minecraft.m_91087_().m_91290_().m_114382_(tempEntity);
			tempEntity.m_146870_();

			// LivingEntityRenderer でないとモデルが取れない
			if (!(rawRenderer instanceof LivingEntityRenderer<?, ?> livingRenderer))
				return;

			// The model belongs to the looked-up renderer, so the visibility flags changed below
			// are seen by any other draw through that renderer until they are set back.
			EntityModel<?> livingModel = livingRenderer.m_7200_();
			ResourceLocation texture = rawRenderer.m_5478_(tempEntity);

			// モデルのフィールドから ModelPart を収集
			IdentityHashMap<ModelPart, String> allParts = collectAllParts(livingModel);

			// partName に一致する ModelPart を検索
			ModelPart targetPart = findPart(livingModel, partName, allParts);
			if (targetPart == null) {
				LOGGER.info("[GibJava] part not found: {}", partName);
				return;
			}
			if (!allParts.containsKey(targetPart))
				allParts.put(targetPart, partName);
			LOGGER.info("[GibJava] targetPart={} allPartsSize={} ancestors={}", partName, allParts.size(),
					allParts.keySet().stream().filter(p -> isAncestorOf(p, targetPart)).map(p -> allParts.get(p)).collect(Collectors.toList()));

			// === targetPart とその祖先以外を全て非表示 ===
			Set<ModelPart> ancestors = new HashSet<>();
			// A part counts as an ancestor only if targetPart is reachable through its children
			// maps; the target is not its own ancestor, so it lands in neither set.
			for (ModelPart p : allParts.keySet()) {
				if (isAncestorOf(p, targetPart)) {
					ancestors.add(p);
				}
			}
			List<ModelPart> hiddenParts = new ArrayList<>();
			for (ModelPart p : allParts.keySet()) {
				// Gathered parts below the target are hidden too, so a child that is also a model
				// field drops out of the drawn part, while children known only through the maps
				// stay drawn.
				if (p != targetPart && !ancestors.contains(p)) {
					hiddenParts.add(p);
					p.f_104207_ = false;
				}
			}

			// === 描画 ===
			poseStack.m_85836_();

			// 飛散回転（中心で rotX・rotY・rotX×0.5 を適用）
			poseStack.m_252880_(0, entity.m_20206_() / 2.0f, 0);
			// These rotations turn about a point half the gib's own height above its origin; the
			// translate before them sets that point and the one after undoes it.
			poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getRenderRotX(partialTick)));
			poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRenderRotY(partialTick)));
			poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getRenderRotX(partialTick) * 0.5f));
			poseStack.m_252880_(0, -entity.m_20206_() / 2.0f, 0);

			// モデルのフリップ + エンティティサイズに応じたスケール（大=Giant/Ghast、小=Bat/Rabbit 等）
			float scale = getScaleForEntity(entityId);
			// Negative x and y flip the model. Because y is flipped, the following translate of
			// -1.5 moves the part 1.5 times the scale along the rotated pose's positive y, e.g.
			// 1.5 for most mobs and 9 for a giant at 6.0.
			poseStack.m_85841_(-scale, -scale, scale);
			poseStack.m_252880_(0, -1.5f, 0); // MC座標系補正（スケール後に適用）

			// The buffer uses the source mob's texture; this renderer's own m_5478_ result plays
			// no part here.
			VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(texture));

			// targetPart 描画
			targetPart.m_104306_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

			poseStack.m_85849_();

			// === 非表示にした part の visible を復元 ===
			for (ModelPart p : hiddenParts) {
				// Each hidden part is set to true, whatever its flag was before hiding.
				p.f_104207_ = true;
			}
		} catch (Exception ex) {
			// Only the exception message is logged, and control then falls through to super.
			LOGGER.error("[GibJava] render error: {}", ex.getMessage());
		}

		// Reached after the try finishes or throws; the early returns inside it skip this call.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	/** partName に一致する ModelPart を探す */
	private ModelPart findPart(EntityModel<?> model, String partName, IdentityHashMap<ModelPart, String> allParts) {
		// 1) リフレクションで見つかった ModelPart の名前で完全一致（大文字小文字区別なし）
		for (Map.Entry<ModelPart, String> entry : allParts.entrySet()) {
			// Field names are compared ignoring case, so a partName of HEAD matches a field named
			// head; among equal names the map's iteration order decides.
			if (entry.getValue().equalsIgnoreCase(partName))
				return entry.getKey();
		}

		// 2) Map ブランチ内の Child エントリを辿る（名前が一致するキーを探す）
		for (Map.Entry<ModelPart, String> entry : allParts.entrySet()) {
			// The second pass searches each gathered part's children maps depth-first, and the hit
			// is stored under the requested name.
			ModelPart found = findInChildren(entry.getKey(), partName);
			if (found != null) {
				allParts.put(found, partName);
				return found;
			}
		}
		return null;
	}

	/** target が ancestor の子孫（再帰的に含む）かどうか */
	private boolean isAncestorOf(ModelPart ancestor, ModelPart target) {
		// Compares by identity and recurses into every child ModelPart; a part with no readable
		// map is nobody's ancestor.
		Map<?, ?> children = getChildren(ancestor);
		if (children == null)
			return false;
		for (Object child : children.values()) {
			if (child == target)
				return true;
			if (child instanceof ModelPart childPart && isAncestorOf(childPart, target))
				return true;
		}
		return false;
	}

	/** part の children Map から key 名一致を再帰探索 */
	private ModelPart findInChildren(ModelPart part, String name) {
		Map<?, ?> children = getChildren(part);
		if (children == null)
			return null;

		for (Map.Entry<?, ?> entry : children.entrySet()) {
			// Keys are compared via toString ignoring case; a matching key is checked before its
			// value's own children are searched, and the first match in iteration order wins.
			if (entry.getKey().toString().equalsIgnoreCase(name) && entry.getValue() instanceof ModelPart mp)
				return mp;

			if (entry.getValue() instanceof ModelPart child) {
				ModelPart found = findInChildren(child, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** ModelPart のフィールドから children Map を探して返す */
	private Map<?, ?> getChildren(ModelPart part) {
		Class<?> cls = part.getClass();
		while (cls != null) {
			// Walks from the part's class up through its superclasses and returns the value of the
			// first Map-typed field that can be read; an unreadable field is skipped, and null
			// means none was found.
			for (Field f : cls.getDeclaredFields()) {
				if (Map.class.isAssignableFrom(f.getType())) {
					try {
						f.setAccessible(true);
						return (Map<?, ?>) f.get(part);
					} catch (Exception ignored) {
					}
				}
			}
			cls = cls.getSuperclass();
		}
		return null;
	}

	/** モデル（親クラス含む）の field から ModelPart を field 名付きで収集 */
	private IdentityHashMap<ModelPart, String> collectAllParts(EntityModel<?> model) {
		IdentityHashMap<ModelPart, String> result = new IdentityHashMap<>();
		Class<?> cls = model.getClass();
		while (cls != null && cls != Object.class) {
			for (Field field : cls.getDeclaredFields()) {
				if (!field.getType().equals(ModelPart.class))
					continue;
				try {
					field.setAccessible(true);
					ModelPart part = (ModelPart) field.get(model);
					// Only fields declared exactly as ModelPart count. Subclass fields are scanned
					// before superclass ones, and when two fields hold the same instance the first
					// name seen is kept.
					if (!result.containsKey(part))
						result.put(part, field.getName());
				} catch (Exception ignored) {
				}
			}
			cls = cls.getSuperclass();
		}
		return result;
	}

	/** エンティティ種別ごとの部位スケール */
	private float getScaleForEntity(String entityId) {
		// Matches the exact full id only; any other id, including other namespaces, scales by 1.0.
		return switch (entityId) {
			case "minecraft:giant" -> 6.0f;
			case "minecraft:ghast" -> 4.0f;
			case "minecraft:horse" -> 1.2f;
			case "minecraft:cow" -> 1.2f;
			case "minecraft:iron_golem" -> 1.2f;
			case "minecraft:polar_bear" -> 1.2f;
			case "minecraft:camel" -> 1.2f;
			case "minecraft:chicken" -> 0.7f;
			case "minecraft:frog" -> 0.7f;
			case "minecraft:armadillo" -> 0.7f;
			case "minecraft:rabbit" -> 0.6f;
			case "minecraft:cat" -> 0.6f;
			case "minecraft:ocelot" -> 0.6f;
			case "minecraft:parrot" -> 0.6f;
			case "minecraft:bat" -> 0.4f;
			case "minecraft:silverfish" -> 0.4f;
			case "minecraft:endermite" -> 0.4f;
			default -> 1.0f; // 一般モブ等はそのまま
		};
	}

	/**
	 * A fixed texture; the part drawing above does not read it.
	 */
	@Override
	public ResourceLocation m_5478_(GibJavaEntity entity) {
		return new ResourceLocation("minecraft:textures/entity/zombie/zombie.png");
	}
}
