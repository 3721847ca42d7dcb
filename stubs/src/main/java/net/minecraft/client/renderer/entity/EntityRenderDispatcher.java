// Stand-in for Minecraft's EntityRenderDispatcher (not the real class): holds a renderer per entity type, made from the
// registered providers, and the two player renderers (skins default and slim), and draws an entity with its type's
// renderer (a client player with its skin's); drawing a type that has none fails.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.monster.Zombie;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	/** The game's own renderer providers (of the vanilla types the mod's jobs show), beside those the mods register. */
	private static final Map<EntityType<?>, EntityRendererProvider<?>> VANILLA = Map.of(EntityType.f_20501_, (EntityRendererProvider<Zombie>) ZombieRenderer::new, EntityType.f_20496_,
			(EntityRendererProvider<net.minecraft.world.entity.boss.wither.WitherBoss>) WitherBossRenderer::new);
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private final Map<String, EntityRenderer<? extends Player>> playerRenderers = new LinkedHashMap<>();
	private final ItemRenderer itemRenderer;
	private final ItemInHandRenderer itemInHandRenderer;
	private final ModelManager modelManager;
	private final Quaternionf cameraOrientation = new Quaternionf();
	private EntityModelSet models;
	public Camera camera;

	public EntityRenderDispatcher(ItemRenderer itemRenderer, ItemInHandRenderer itemInHandRenderer, ModelManager modelManager) {
		this.itemRenderer = itemRenderer;
		this.itemInHandRenderer = itemInHandRenderer;
		this.modelManager = modelManager;
	}

	/** Makes every type's renderer from its provider, baking from the model set (as a resource reload does). */
	public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityModelSet models) {
		this.models = models;
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemRenderer, itemInHandRenderer, modelManager, models);
		renderers.clear();
		Map<EntityType<?>, EntityRendererProvider<?>> all = new HashMap<>(VANILLA);
		all.putAll(providers);
		all.forEach((type, provider) -> {
			try {
				renderers.put(type, provider.create(context));
			} catch (Exception e) {
				throw new IllegalStateException("Failed to create renderer for " + type, e);
			}
		});
		playerRenderers.clear();
		playerRenderers.put("default", new PlayerRenderer(context, false));
		playerRenderers.put("slim", new PlayerRenderer(context, true));
	}

	/** The model set the renderers were baked from. */
	public EntityModelSet entityModels() {
		return models;
	}

	/** getSkinMap: the player renderer of each skin model. */
	public Map<String, EntityRenderer<? extends Player>> getSkinMap() {
		return playerRenderers;
	}

	/** getItemInHandRenderer */
	public ItemInHandRenderer m_234586_() {
		return itemInHandRenderer;
	}

	/** prepare: the frame's camera. */
	public void prepare(Camera camera) {
		this.camera = camera;
		this.cameraOrientation.set(camera.m_253121_());
	}

	/** cameraOrientation */
	public Quaternionf m_253208_() {
		return cameraOrientation;
	}

	/** getRenderer */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		if (entity instanceof AbstractClientPlayer player)
			return (EntityRenderer<? super T>) playerRenderers.get(player.getModelName());
		return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
	}

	/** render: the entity at (x, y, z) from the camera, by its type's renderer. */
	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		EntityRenderer<? super E> renderer = m_114382_(entity);
		if (renderer == null)
			throw new IllegalStateException("No renderer for entity type " + entity.m_6095_());
		poseStack.m_85836_();
		poseStack.m_85837_(x, y, z);
		renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
		poseStack.m_85849_();
	}
}
