/*
 * Attaches a JaronaPlayerLayer to the "default" and "slim" player renderers during the mod-bus
 * AddLayers event. Each renderer gets its own layer instance, and a skin type the event does not
 * return is skipped by the null checks.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class JaronaPlayerLayerRegister {
	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		PlayerRenderer defaultRenderer = event.getSkin("default");
		if (defaultRenderer != null) {
			defaultRenderer.m_115326_(new JaronaPlayerLayer(defaultRenderer));
		}

		PlayerRenderer slimRenderer = event.getSkin("slim");
		if (slimRenderer != null) {
			slimRenderer.m_115326_(new JaronaPlayerLayer(slimRenderer));
		}
	}
}
