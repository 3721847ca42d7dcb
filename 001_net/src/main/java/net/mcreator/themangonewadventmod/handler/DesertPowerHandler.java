/*
 * Gives revolver bullets extra damage and a fire mark when their shooter carries an item from the
 * desert_power item tag while standing in a biome from the desert_power biome tag. A per-player
 * tick handler keeps the UUIDs of players who currently meet the item-and-biome test in
 * ACTIVE_PLAYERS, so a sound plays only when a player switches to active. The join-level handler
 * flags qualifying bullets in their persistent data. The hurt handler reads that flag and passes
 * FIRE_SECONDS to the hurt entity. Logout removes the player's UUID from the set.
 */
package net.mcreator.themangonewadventmod.handler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class DesertPowerHandler {
    /**
     * Both tags use the same id path, but one is resolved against items and the other against
     * biomes, so their contents are defined separately.
     */
    public static final TagKey<Item> DESERT_POWER_ITEMS =
            ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "desert_power"));
    public static final TagKey<Biome> DESERT_POWER_BIOMES =
            TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("the_mango_new_advent_mod", "desert_power"));

    private static final String POWERED_BULLET = "mangoDesertPowerBullet";
    /**
     * Acts as a floor rather than a bonus: onProjectileSpawn keeps the bullet's existing value
     * when it is higher, so 7.0 stays 7.0 and 3.0 becomes 5.0.
     */
    private static final double POWERED_DAMAGE = 5.0D;
    private static final int FIRE_SECONDS = 4;
    // Players currently standing in a power biome with a desert power item
    private static final Set<UUID> ACTIVE_PLAYERS = new HashSet<>();

    /**
     * Returns false for null before any other check, and runs the tag test only on stacks that
     * pass the middle check.
     */
    public static boolean isDesertPowerItem(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_204117_(DESERT_POWER_ITEMS);
    }

    public static boolean isPowerBiome(Player player) {
        if (player == null) return false;
        Level level = player.m_9236_();
        return level.m_204166_(player.m_20183_()).m_203656_(DESERT_POWER_BIOMES);
    }

    /**
     * The item test runs before the biome lookup, so a stack that does not match never triggers
     * the lookup.
     */
    public static boolean isActive(Player player, ItemStack stack) {
        return player != null && isDesertPowerItem(stack) && isPowerBiome(player);
    }

    /**
     * Walks the container's slots by index from 0 and returns at the first tagged stack, so one
     * match anywhere is enough.
     */
    private static boolean hasDesertPowerItem(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (isDesertPowerItem(player.m_150109_().m_8020_(i))) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player tick events fire in two phases; handling only END evaluates each player once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();
        // hasDesertPowerItem is checked first, so the biome lookup only runs for players who carry
        // a tagged item.
        boolean active = hasDesertPowerItem(player) && isPowerBiome(player);

        // Set.add returns false when the UUID is already present, so the sound plays once per
        // activation; leaving and re-entering the biome plays it again.
        if (active) {
            // Play the sound only when the power switches on
            if (ACTIVE_PLAYERS.add(uuid)) {
                Level level = player.m_9236_();
                level.m_6263_(null,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        SoundEvents.f_11736_,
                        SoundSource.PLAYERS,
                        0.9F,
                        1.25F);
            }
        } else {
            // Removing an absent UUID does nothing, and removing a present one re-arms the sound
            // for the next activation.
            ACTIVE_PLAYERS.remove(uuid);
        }
    }

    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof RevolverBulletProjectileEntity bullet) {
            if (bullet.m_19749_() instanceof Player player) {
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();

                // Either hand qualifies; both stacks are tested against the same shooter's biome.
                boolean powered = isActive(player, mainHand) || isActive(player, offHand);
                if (!powered) return;

                bullet.m_36781_(Math.max(POWERED_DAMAGE, bullet.m_36789_()));
                // The flag travels with the bullet entity, so onLivingHurt can recognise a powered
                // shot without looking up the shooter again.
                bullet.getPersistentData().m_128379_(POWERED_BULLET, true);
            }
            return;
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (event.getSource().m_7640_() instanceof RevolverBulletProjectileEntity bullet) {
            // Bullets that were never flagged read as false here, so unpowered shots return
            // without effect.
            if (!bullet.getPersistentData().m_128471_(POWERED_BULLET)) return;
            event.getEntity().m_20254_(FIRE_SECONDS);
            return;
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this, a player who logs back in while still qualifying would already be in the
        // set, and the activation sound would not play.
        ACTIVE_PLAYERS.remove(event.getEntity().m_20148_());
    }
}
