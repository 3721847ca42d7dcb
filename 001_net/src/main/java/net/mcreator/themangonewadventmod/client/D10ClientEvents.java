/*
 * On a main-hand right click at nothing, if the m_9236_ level's m_5776_ check passes, the m_21205_
 * stack is empty and D10Item.hasD10Equipped is true, sends a D10UsePacket to the server over
 * D10Network.CHANNEL.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.D10Item;
import net.mcreator.themangonewadventmod.network.D10Network;
import net.mcreator.themangonewadventmod.network.D10UsePacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class D10ClientEvents {
	@SubscribeEvent
	public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
		// Only the main-hand event passes, so an off-hand event sends nothing.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		Player player = event.getEntity();
		if (!player.m_9236_().m_5776_() || !player.m_21205_().m_41619_())
			return;

		if (!D10Item.hasD10Equipped(player)) {
			return;
		}
		D10Network.CHANNEL.sendToServer(new D10UsePacket());
	}
}
