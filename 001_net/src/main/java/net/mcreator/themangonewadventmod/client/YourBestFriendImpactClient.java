/*
 * Starts BlurEffect with 10 and 2.2F and ShakeManager with 10 and 0.9 on the local player, and
 * does nothing when there is no player.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class YourBestFriendImpactClient {

    public static void play() {

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null)
            return;

        BlurEffect.start(player, 10, 2.2F);

        ShakeManager.startShake(player, 10, 0.9D);
    }
}
