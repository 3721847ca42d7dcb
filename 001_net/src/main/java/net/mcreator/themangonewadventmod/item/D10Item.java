/*
 * Implements a Curios-equippable item that, when tryActivate is called for a player, replaces
 * qualifying mobs within a cube around the wearer with randomly chosen other mob types, at most
 * once per in-game day. tryActivate checks the player, finds the worn D10 through findEquippedD10,
 * compares a day stamp stored in that stack's tag, and then calls rerollNearbyMobs. The stamp is
 * written only if at least one mob was changed. rerollNearbyMobs filters candidates with
 * canReroll, draws a replacement with createRandomMob, runs finalizeMob and isAllowedReplacement,
 * copies the name and persistence, spawns the new mob and only then discards the old one.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.util.ItemTierNameHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class D10Item extends Item implements ICurioItem {

    /**
     * NBT key on the equipped stack that holds the day index of the last successful use; it is
     * absent until the first reroll that changes at least one mob.
     */
    private static final String TAG_LAST_USED_DAY = "D10LastUsedDay";

    /**
     * Half-width of the search cube, so the box spans 10 blocks on each axis and is centred on the
     * wearer's position.
     */
    private static final double RANGE = 5.0D;

    // Mobs above this max health are neither rerolled nor spawned.
    private static final float INTERNAL_MAX_HEALTH = 60.0F;

    /**
     * Upper bound on random registry draws per mob in createRandomMob; if none of the 120 draws
     * gives an allowed Mob, that mob is left unchanged.
     */
    private static final int RANDOM_TRIES = 120;

    /**
     * Entity-type tag read by isBlacklisted; types in it are never rerolled and never chosen as
     * replacements.
     */
    private static final TagKey<EntityType<?>> D10_BLACKLIST = TagKey.m_203882_(
            Registries.f_256939_,
            new ResourceLocation("the_mango_new_advent_mod", "d10_blacklist"));

    /**
     * Passing 1 to m_41487_ keeps the item in stacks of one.
     */
    public D10Item() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The display name is passed through ItemTierNameHelper.withTier with tier 1.
        return ItemTierNameHelper.withTier(Component.m_237115_(m_5671_(stack)), 1);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(Component.m_237113_("Rerolls nearby creatures.")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Empty-hand Right Click")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Once per day")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // No ambient effect.
    }

    /**
     * Returns without feedback for a null player, when m_6084_ is false, or when the stack from
     * m_21205_ is not empty, which matches the empty-hand rule in the tooltip.
     */
    public static void tryActivate(ServerPlayer player) {
        if (player == null) {
            return;
        }

        if (!player.m_6084_()) {
            return;
        }

        if (!player.m_21205_().m_41619_()) {
            return;
        }

        // Only a copy found in an equipped Curios slot counts; a D10 held anywhere else is not
        // searched.
        ItemStack d10Stack = findEquippedD10(player);
        if (d10Stack.m_41619_()) {
            return;
        }

        ServerLevel level = player.m_284548_();
        // Integer division by 24000 turns the level time into a day index, e.g. 50000 gives day 2,
        // so the charge returns when the time crosses the next multiple of 24000, not 24000 ticks
        // after use.
        long currentDay = level.m_46468_() / 24000L;

        CompoundTag tag = d10Stack.m_41784_();

        if (tag.m_128441_(TAG_LAST_USED_DAY)) {
            long lastUsedDay = tag.m_128454_(TAG_LAST_USED_DAY);

            // Only an exact match blocks use, so any other stored day, including a later one,
            // allows another use.
            if (lastUsedDay == currentDay) {
                player.m_5661_(Component.m_237113_("D10 is spent for today.")
                        .m_130940_(ChatFormatting.GRAY), true);
                return;
            }
        }

        // The reroll runs before the stamp is written, so an attempt that changes nothing leaves
        // the daily charge available.
        int transformed = rerollNearbyMobs(level, player);

        if (transformed <= 0) {
            player.m_5661_(Component.m_237113_("Nothing can be rerolled.")
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }

        // The stamp is stored on this stack only, so each D10 stack tracks its own daily use.
        tag.m_128356_(TAG_LAST_USED_DAY, currentDay);

        // The sound plays only after a reroll that changed at least one mob, at the player's
        // position with null as the player argument.
        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12049_,
                SoundSource.PLAYERS,
                0.85F,
                1.15F);
    }

    /**
     * Returns the number of mobs actually replaced. The query result is copied into a list first,
     * so spawning and discarding entities inside the loop does not change the list being walked.
     */
    private static int rerollNearbyMobs(ServerLevel level, LivingEntity wearer) {
        AABB area = new AABB(
                wearer.m_20185_() - RANGE,
                wearer.m_20186_() - RANGE,
                wearer.m_20189_() - RANGE,
                wearer.m_20185_() + RANGE,
                wearer.m_20186_() + RANGE,
                wearer.m_20189_() + RANGE);

        List<Mob> targets = new ArrayList<>(level.m_6443_(
                Mob.class,
                area,
                mob -> canReroll(mob, wearer)));

        if (targets.isEmpty()) {
            return 0;
        }

        int changed = 0;

        for (Mob oldMob : targets) {
            // Repeats the state checks from query time and skips any mob that no longer passes
            // them.
            if (!oldMob.m_6084_() || oldMob.m_213877_()) {
                continue;
            }

            Mob newMob = createRandomMob(level, oldMob);

            if (newMob == null) {
                continue;
            }

            double x = oldMob.m_20185_();
            double y = oldMob.m_20186_();
            double z = oldMob.m_20189_();
            float yaw = oldMob.m_146908_();
            float pitch = oldMob.m_146909_();

            // Smoke appears at the old mob's mid-height before the replacement is checked, so it
            // shows even when that replacement is later dropped.
            spawnSmoke(level, x, y + oldMob.m_20206_() * 0.5D, z);

            // Position and rotation are set before finalizeMob, which reads the difficulty at the
            // new mob's block position.
            newMob.m_7678_(x, y, z, yaw, pitch);

            if (!finalizeMob(level, newMob)) {
                newMob.m_146870_();
                continue;
            }

            // The replacement is checked again after finalizeMob so that the health, blacklist and
            // tame rules are applied to its state after that call.
            if (!isAllowedReplacement(newMob)) {
                newMob.m_146870_();
                continue;
            }

            // The custom name and its visibility flag carry over only when the old mob has a name.
            if (oldMob.m_8077_()) {
                newMob.m_6593_(oldMob.m_7770_());
                newMob.m_20340_(oldMob.m_20151_());
            }

            // Persistence is copied only one way; a non-persistent old mob leaves the new mob's
            // default unchanged.
            if (oldMob.m_21532_()) {
                newMob.m_21530_();
            }

            boolean spawned;

            // Any Throwable from adding the mob to the level is caught, and the new mob is
            // discarded so the loop moves on to the next candidate.
            try {
                spawned = level.m_7967_(newMob);
            } catch (Throwable ignored) {
                newMob.m_146870_();
                continue;
            }

            if (!spawned) {
                newMob.m_146870_();
                continue;
            }

            // The old mob is discarded only after its replacement has been added, so a failed
            // spawn leaves the original in place.
            oldMob.m_146870_();

            spawnSmoke(
                    level,
                    newMob.m_20185_(),
                    newMob.m_20186_() + newMob.m_20206_() * 0.5D,
                    newMob.m_20189_());

            changed++;
        }

        return changed;
    }

    /**
     * Filter for the area query. It rejects null, mobs failing m_6084_ or flagged by m_213877_,
     * the wearer itself, mobs whose m_21233_ is above 60 (exactly 60 passes), blacklisted types
     * and tamed TamableAnimal instances.
     */
    private static boolean canReroll(Mob mob, LivingEntity wearer) {
        if (mob == null) {
            return false;
        }

        if (!mob.m_6084_()) {
            return false;
        }

        if (mob.m_213877_()) {
            return false;
        }

        if (mob == wearer) {
            return false;
        }

        if (mob.m_21233_() > INTERNAL_MAX_HEALTH) {
            return false;
        }

        if (isBlacklisted(mob.m_6095_())) {
            return false;
        }

        // Avoid rerolling nearby tamed pets.
        return !isTamedPet(mob);
    }

    /**
     * Draws random types from the whole entity registry, with repeats allowed, skipping the old
     * mob's own type and blacklisted types. It keeps the first instance that is a Mob and passes
     * isAllowedReplacement, and discards every rejected instance. Returns null when the registry
     * is empty or all 120 tries fail.
     */
    private static Mob createRandomMob(ServerLevel level, Mob oldMob) {
        // Copied into a list on every call so that an entry can be picked by a random index.
        List<EntityType<?>> types = new ArrayList<>(ForgeRegistries.ENTITY_TYPES.getValues());

        if (types.isEmpty()) {
            return null;
        }

        for (int attempt = 0; attempt < RANDOM_TRIES; attempt++) {
            // The index is drawn from the level's random source in the range 0 to size minus 1.
            EntityType<?> type = types.get(level.f_46441_.m_188503_(types.size()));

            if (type == oldMob.m_6095_()) {
                continue;
            }

            if (isBlacklisted(type)) {
                continue;
            }

            Entity entity;

            try {
                entity = type.m_20615_(level);
            } catch (Throwable ignored) {
                continue;
            }

            if (entity instanceof Mob mob) {
                if (isAllowedReplacement(mob)) {
                    return mob;
                }

                mob.m_146870_();
            } else if (entity != null) {
                entity.m_146870_();
            }
        }

        return null;
    }

    /**
     * Applies the same health, blacklist and tame rules as canReroll but without the liveness and
     * wearer checks, and is used both in createRandomMob and again after finalizeMob.
     */
    private static boolean isAllowedReplacement(Mob mob) {
        if (mob == null) {
            return false;
        }

        if (mob.m_21233_() > INTERNAL_MAX_HEALTH) {
            return false;
        }

        if (isBlacklisted(mob.m_6095_())) {
            return false;
        }

        return !isTamedPet(mob);
    }

    /**
     * Calls m_6518_ with MobSpawnType.EVENT, the difficulty at the mob's block position and null
     * group data. Any Throwable gives false, and the caller then discards the mob.
     */
    private static boolean finalizeMob(ServerLevel level, Mob mob) {
        try {
            BlockPos pos = BlockPos.m_274561_(
                    mob.m_20185_(),
                    mob.m_20186_(),
                    mob.m_20189_());

            DifficultyInstance difficulty = level.m_6436_(pos);

            mob.m_6518_(
                    level,
                    difficulty,
                    MobSpawnType.EVENT,
                    (SpawnGroupData) null,
                    null);

            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * A null type counts as blacklisted, while an exception during the tag check counts as not
     * blacklisted.
     */
    private static boolean isBlacklisted(EntityType<?> type) {
        if (type == null) {
            return true;
        }

        try {
            return type.m_204039_(D10_BLACKLIST);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * True only for a TamableAnimal whose m_21824_ is true; a mob of any other class always gives
     * false.
     */
    private static boolean isTamedPet(Mob mob) {
        return mob instanceof TamableAnimal tamable
                && tamable.m_21824_();
    }

    /**
     * Sends two particle bursts to the same point, 28 and then 18 particles, with the per-axis
     * spreads and speeds given in the arguments.
     */
    private static void spawnSmoke(ServerLevel level, double x, double y, double z) {
        level.m_8767_(
                ParticleTypes.f_123759_,
                x,
                y,
                z,
                28,
                0.40D,
                0.50D,
                0.40D,
                0.045D);

        level.m_8767_(
                ParticleTypes.f_123762_,
                x,
                y,
                z,
                18,
                0.35D,
                0.40D,
                0.35D,
                0.025D);
    }

    /**
     * Boolean form of findEquippedD10 for callers that only need to know whether one is worn.
     */
    public static boolean hasD10Equipped(LivingEntity entity) {
        return !findEquippedD10(entity).m_41619_();
    }

    /**
     * Returns the first D10 among the entity's equipped curios. It returns the empty stack for a
     * null entity, when no curios inventory is present, or when no slot holds one.
     */
    public static ItemStack findEquippedD10(LivingEntity entity) {
        if (entity == null) {
            return ItemStack.f_41583_;
        }

        return CuriosApi.getCuriosInventory(entity)
                .map((ICuriosItemHandler handler) -> findD10(handler.getEquippedCurios()))
                .orElse(ItemStack.f_41583_);
    }

    private static ItemStack findD10(IItemHandler handler) {
        // Slots are scanned in index order and the first match wins.
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack stack = handler.getStackInSlot(slot);

            if (!stack.m_41619_() && stack.m_41720_() instanceof D10Item) {
                return stack;
            }
        }

        return ItemStack.f_41583_;
    }
}
