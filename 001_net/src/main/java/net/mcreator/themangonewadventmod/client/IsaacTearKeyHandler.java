/*
 * While the C key is held with no screen open and a world loaded, sends a TearShootMessage to the
 * server every client tick, carrying how many consecutive ticks the key has been down. Releasing
 * the key, opening a screen or leaving the world resets the count.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.TearShootMessage;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class IsaacTearKeyHandler {

private static int pressedTicks = 0;

@SubscribeEvent
public static void onClientTick(TickEvent.ClientTickEvent event) {
if (event.phase != TickEvent.Phase.END)
return;

Minecraft minecraft = Minecraft.m_91087_();
if (minecraft.f_91074_ == null || minecraft.f_91073_ == null)
{
pressedTicks = 0;
return;
}

if (minecraft.f_91080_ != null)
{
pressedTicks = 0;
return;
}

// The key is polled directly through GLFW on the window handle, so it stays C rather than
// following a configurable binding.
boolean down = InputConstants.m_84830_(minecraft.m_91268_().m_85439_(), GLFW.GLFW_KEY_C);

if (!down)
{
pressedTicks = 0;
return;
}

// The count is incremented before sending, so the first held tick sends 1, then 2, 3 and so on.
pressedTicks++;

TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(
new TearShootMessage(0, pressedTicks)
);
}
}
