/*
 * During client setup, registers a "patting" item property for PAT_PAT_GLOVES whose value comes
 * from the pat frame that PatPatClientState reports for a player. It also registers the client
 * tooltip factory for PatPatNameTooltip.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.client.tooltip.PatPatClientNameTooltip;
import net.mcreator.themangonewadventmod.client.tooltip.PatPatNameTooltip;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class PatPatClientSetup {
	private PatPatClientSetup() {
	}

	@SubscribeEvent
	public static void setup(FMLClientSetupEvent event) {
		// Registration runs as work queued by the setup event, not directly inside the handler.
		event.enqueueWork(() -> ItemProperties.register(TheMangoNewAdventModModItems.PAT_PAT_GLOVES.get(), new ResourceLocation("the_mango_new_advent_mod", "patting"), (stack, level, entity, seed) -> {
			Player player = null;

			// Items without a holder (e.g. in GUIs) fall back to the local player
			if (entity instanceof Player p) {
				player = p;
			} else {
				Minecraft minecraft = Minecraft.m_91087_();
				if (minecraft.f_91074_ != null) {
					player = minecraft.f_91074_;
				}
			}

			// With no holding entity and no local player, the property is 0.
			if (player == null)
				return 0.0F;

			// Frame 1 maps to 0.5 and frame 2 to 1.0. Any other frame value gives 0, the same as
			// not patting.
			int frame = PatPatClientState.getFrameForPatter(player);

			if (frame == 1)
				return 0.5F;
			if (frame == 2)
				return 1.0F;

			return 0.0F;
		}));
	}

	@SubscribeEvent
	public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
		// Each PatPatNameTooltip data object is rendered by a PatPatClientNameTooltip built
		// through its constructor.
		event.register(PatPatNameTooltip.class, PatPatClientNameTooltip::new);
	}
}
