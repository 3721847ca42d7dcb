/*
 * Registers client renderers on the mod event bus for two vanilla entity types, using subclasses
 * of the vex and evoker fangs renderers. Each draw asks VoidMimicSummonSync.isMarked about the
 * entity. Marked entities are drawn through a VoidMimicPortalBufferSource built from the original
 * buffers and the entity's texture. Unmarked entities get the original buffers unchanged, so they
 * draw exactly as the parent renderer would.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.network.VoidMimicSummonSync;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EvokerFangsRenderer;
import net.minecraft.client.renderer.entity.VexRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class VoidMimicEvokerSummonRenderers {
	private VoidMimicEvokerSummonRenderers() {}

	@SubscribeEvent
	public static void register(EntityRenderersEvent.RegisterRenderers event) {
		// These renderers replace the ones for every entity of these types, not only summoned
		// ones, which is why every draw checks the mark.
		event.registerEntityRenderer(EntityType.f_20491_, PortalVexRenderer::new);
		event.registerEntityRenderer(EntityType.f_20569_, PortalFangsRenderer::new);
	}

	public static class PortalVexRenderer extends VexRenderer {
		public PortalVexRenderer(EntityRendererProvider.Context context) {
			super(context);
		}

		/**
		 * A new wrapper is built on each call for marked entities and is not kept afterwards.
		 */
		public void render(Vex entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
			boolean marked = VoidMimicSummonSync.isMarked(entity);
			super.m_7392_(entity, yaw, partial, pose,
					marked ? new VoidMimicPortalBufferSource(buffers, m_5478_(entity)) : buffers, light);
		}

		// Every game render call for a vex goes through render above
		@Override
		public void m_7392_(Vex entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
			render(entity, yaw, partial, pose, buffers, light);
		}
	}

	public static class PortalFangsRenderer extends EvokerFangsRenderer {
		public PortalFangsRenderer(EntityRendererProvider.Context context) {
			super(context);
		}

		@Override
		public void m_7392_(EvokerFangs entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
			// Performs the same marking check as the vex renderer, directly inside the override.
			boolean marked = VoidMimicSummonSync.isMarked(entity);
			super.m_7392_(entity, yaw, partial, pose,
					marked ? new VoidMimicPortalBufferSource(buffers, m_5478_(entity)) : buffers, light);
		}
	}
}
