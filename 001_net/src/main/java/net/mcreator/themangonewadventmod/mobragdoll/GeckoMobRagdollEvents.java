/*
 * Forwards Forge game events to GeckoMobRagdollServerManager, which holds the ragdoll state. The
 * end of each server level tick drives the manager, and entities joining or leaving a level resume
 * or drop their entries. Damage and explosions push ragdolls. A death starts a corpse when
 * RagdollCorpseCommand has the feature enabled on the server. A player who begins tracking an
 * entity is sent that entity's state. Players are excluded from the damage and death paths, and
 * each handler checks the level before calling the manager.
 */
package net.mcreator.themangonewadventmod.mobragdoll;

import net.mcreator.themangonewadventmod.command.RagdollCorpseCommand;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class GeckoMobRagdollEvents {
    private GeckoMobRagdollEvents() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase passes, so the manager runs once per tick after the level has moved
        // its entities; the instanceof check skips client levels.
        if (event.phase == TickEvent.Phase.END && (event.level instanceof ServerLevel)) {
            ServerLevel level = (ServerLevel) event.level;
            GeckoMobRagdollServerManager.tickLevel(level);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!event.getLevel().f_46443_) {
            GeckoMobRagdollServerManager.resume(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (!event.getLevel().f_46443_) {
            GeckoMobRagdollServerManager.remove(event.getEntity());
        }
    }

    /**
     * LOWEST priority runs after every higher-priority listener, so the amount seen is the one
     * they left; with receiveCanceled at its default, a canceled event never reaches here.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        // Only entities the manager already reports as active receive an impact; all others return
        // untouched.
        if ((entity instanceof Player) || entity.m_9236_().f_46443_ || !GeckoMobRagdollServerManager.isActive(entity)) {
            return;
        }
        GeckoMobRagdollServerManager.applyDamageImpact(entity, event.getSource(), event.getAmount());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // The chain returns for players, for the level's f_46443_ flag, for an entity where
        // m_213877_ is true, and for any level that is not a ServerLevel, so the cast below cannot
        // fail.
        if ((entity instanceof Player) || entity.m_9236_().f_46443_ || entity.m_213877_() || !(entity.m_9236_() instanceof ServerLevel)) {
            return;
        }
        ServerLevel level = (ServerLevel) entity.m_9236_();
        MinecraftServer server = level.m_7654_();
        if (server == null || !RagdollCorpseCommand.isEnabled(server)) {
            return;
        }
        // A false result from startCorpse skips both the impact and the trim, so trimming happens
        // only after a corpse was actually added.
        if (!GeckoMobRagdollServerManager.startCorpse(entity, RagdollCorpseCommand.getCorpseTicks(server))) {
            return;
        }
        GeckoMobRagdollServerManager.applyDeathImpact(entity, event.getSource());
        // The impact is applied to the new corpse first, then the per-level limit from the command
        // settings is enforced across the level's corpses.
        GeckoMobRagdollServerManager.trimCorpses(level, RagdollCorpseCommand.getCorpseLimit(server));
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (event.getLevel() instanceof ServerLevel) {
            ServerLevel level = (ServerLevel) event.getLevel();
            GeckoMobRagdollServerManager.applyExplosion(level, event.getExplosion().getPosition());
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only server-side players are synced; the target is whatever entity the player just began
        // tracking.
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            GeckoMobRagdollServerManager.syncTo(player, event.getTarget());
        }
    }
}
