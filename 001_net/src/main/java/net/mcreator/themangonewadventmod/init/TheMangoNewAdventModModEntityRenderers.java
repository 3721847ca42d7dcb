/*
 * Registers, on the client's mod event bus, how each of the mod's entity types is drawn: a
 * do-nothing default for every registered type, then specific renderers for the types listed. The
 * game calls each factory later, when it builds renderers, so nothing here constructs a renderer
 * itself.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.client.renderer.FrostbiteRenderer;
import net.mcreator.themangonewadventmod.client.renderer.GibJavaRenderer;
import net.mcreator.themangonewadventmod.client.renderer.IktestmobRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MangoWormBodyTestRenderer;
import net.mcreator.themangonewadventmod.client.renderer.MissileRenderer;
import net.mcreator.themangonewadventmod.client.renderer.ReturningThrowingAxeProjectileEntityRenderer;
import net.mcreator.themangonewadventmod.client.renderer.VoidMimicRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A renderer for every mod entity type, as drawing an entity with none fails. Each type first gets
 * one that draws nothing (the animated mobs' and the cardboard box's art is not in the tree); the
 * renderers below, and those the black-hole bomb and Isaac's tear register after this, replace it.
 * Projectiles with no renderer of their own show their item; the boomerang, which shows none, draws nothing.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModEntityRenderers {
	/**
	 * HIGHEST priority makes this run before other listeners of the same event, so a renderer they
	 * register for a type comes after the default given here and takes its place.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The default must come first: placed after the lines below, it would put the do-nothing
		// renderer back over every specific one. Every type in the registry gets it, including
		// types with no line below.
		TheMangoNewAdventModModEntities.REGISTRY.getEntries().forEach(entry -> event.registerEntityRenderer(entry.get(), NoopRenderer::new));
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.FROSTBITE.get(), FrostbiteRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.GIB_JAVA.get(), GibJavaRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.IKTESTMOB.get(), IktestmobRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(), ReturningThrowingAxeProjectileEntityRenderer::new);
		// Repeats the default given above, so removing this line alone leaves the boomerang drawn
		// the same way.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BOOMERANG.get(), NoopRenderer::new);
		// ThrownItemRenderer takes only entity types whose class also supplies an item to show, so
		// each projectile given it here needs that; it draws that item as a flat sprite facing the
		// camera.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BLAZE_ROD_SHOOT.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.ICEBALL_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.HEART_BULLET_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.BLOOD_SHURIKEN_PROJECTILE.get(), ThrownItemRenderer::new);
		// The missile is the one projectile here with its own renderer rather than the item
		// sprite.
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MISSILE.get(), MissileRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.FROZEN_BULLET_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.VOID_MIMIC.get(), VoidMimicRenderer::new);
		event.registerEntityRenderer(TheMangoNewAdventModModEntities.MANGO_WORM_BODY_TEST.get(), MangoWormBodyTestRenderer::new);
	}
}
