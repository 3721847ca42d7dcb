package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.client.model.Modelik_test_mob;
import net.mcreator.themangonewadventmod.client.model.Modelmissile;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's model layers. A renderer that bakes a layer not registered here fails when it is made.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class TheMangoNewAdventModModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelik_test_mob.LAYER_LOCATION, Modelik_test_mob::createBodyLayer);
		event.registerLayerDefinition(Modelmissile.LAYER_LOCATION, Modelmissile::createBodyLayer);
	}
}
