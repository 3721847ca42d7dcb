/*
 * Makes a player who holds a HeartBusterItem in the main hand while the DEPLETED_KEY flag is set
 * in their persistent data take damage well beyond their maximum health. It only acts on hurt
 * events with a positive amount. Setting the flag is left to other code, which uses the public
 * key.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.HeartBusterItem;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 主手持通晓之心且已打空时，玩家受到的伤害被提升到足以致命的数值。
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class HeartBusterEmptyDamageHandler {
    public static final String DEPLETED_KEY = "HeartBusterDepleted";

    /** 在最大生命值之上追加的伤害量。 */
    private static final float EMPTY_BOOST = 2048.0F;

    private HeartBusterEmptyDamageHandler() {
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(player.m_21205_().m_41720_() instanceof HeartBusterItem)) return;
        // 通过持久化数据中的标记识别已打空状态
        if (!player.getPersistentData().m_128471_(DEPLETED_KEY)) return;
        // Zero or negative damage is left alone, so harmless hurt events are not turned into
        // lethal ones.
        if (event.getAmount() <= 0.0F) return;
        // 清空伤害吸收，并把伤害提升到至少 最大生命值 + EMPTY_BOOST
        player.m_7911_(0.0F);
        // Example: with 20 maximum health any positive hit becomes at least 2068; a larger
        // original amount is kept.
        event.setAmount(Math.max(event.getAmount(), player.m_21233_() + EMPTY_BOOST));
    }
}
