/*
 * Turns a main-hand right-click on a mature CropBlock, made with an item in the big_scythe tag,
 * into a timed area harvest. The click event is cancelled whenever those checks pass. A swing
 * state is recorded in STATES only for a ServerPlayer where f_46443_ is false, and
 * BigScytheCombatHandler supplies the speed, the mirroring and the animation. Each END-phase
 * player tick advances the state's animationTick by its speed, plays the slash sound when tick 8
 * is crossed and harvests the surrounding box when tick 9 is crossed. The state is dropped at tick
 * 30, on an item change, when the m_6084_ check fails, or on logout.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FrozenScytheHarvestHandler {
    /**
     * The radii are the offsets given to m_7918_ in harvestArea. HORIZONTAL_RADIUS is used for the
     * first and third arguments and VERTICAL_RADIUS for the middle one, so the min and max corners
     * lie 4 and 1 away from the center on each side.
     */
    private static final int HORIZONTAL_RADIUS = 4;
    private static final int VERTICAL_RADIUS = 1;
    /**
     * These marks use the same units as animationTick. The sound mark comes before the harvest
     * mark, and the state is removed once the end mark is reached.
     */
    private static final double SLASH_SOUND_TICK = 8.0D;
    private static final double HARVEST_HIT_TICK = 9.0D;
    private static final double ANIMATION_END_TICK = 30.0D;
    private static final TagKey<Item> BIG_SCYTHE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_scythe"));

    /**
     * Holds the swing state for each player UUID. An entry exists only while a swing runs;
     * finishing, an item change, a failed m_6084_ check and logout all remove it.
     */
    private static final Map<UUID, HarvestSwingState> STATES = new HashMap<>();

    private FrozenScytheHarvestHandler() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only main-hand events are handled, so off-hand events are ignored.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        ItemStack scythe = event.getItemStack();
        if (!isBigScythe(scythe)) {
            return;
        }

        Level level = event.getLevel();
        BlockPos center = event.getPos();
        // A click on anything other than a CropBlock that passes m_52307_ returns without
        // cancelling, so normal handling goes on.
        if (!isMatureCrop(level.m_8055_(center))) {
            return;
        }

        Player player = event.getEntity();
        // State is created only for a ServerPlayer where f_46443_ is false. The cancel below still
        // runs in every case where the checks passed.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            startHarvestSwing(serverPlayer, center, scythe);
        }

        event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
        event.setCanceled(true);
    }

    private static void startHarvestSwing(ServerPlayer player, BlockPos center, ItemStack scythe) {
        UUID playerId = player.m_20148_();
        HarvestSwingState existing = STATES.get(playerId);
        // A click during a running swing is ignored rather than restarting the timing, so each
        // swing harvests at most once.
        if (existing != null && existing.active) {
            return;
        }

        float animationSpeed = BigScytheCombatHandler.getAnimationSpeed(player);
        // The speed and mirror value are stored in the state and also sent with the animation, so
        // the tick timing and the visible swing use the same numbers.
        boolean mirrored = BigScytheCombatHandler.takeNextMirrored(player);
        HarvestSwingState state = new HarvestSwingState();
        state.active = true;
        state.center = center.m_7949_();
        // Only the Item is kept, not the stack. Switching to a different item ends the swing, but
        // switching to another stack of the same item does not.
        state.item = scythe.m_41720_();
        state.animationSpeed = animationSpeed;
        state.mirrored = mirrored;
        STATES.put(playerId, state);

        BigScytheCombatHandler.sendSwingAnimation(player, mirrored, animationSpeed);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        HarvestSwingState state = STATES.get(player.m_20148_());
        if (state == null || !state.active) {
            return;
        }

        ItemStack scythe = player.m_21205_();
        // The swing is dropped without harvesting if the m_6084_ check fails, the main-hand stack
        // leaves the tag, or it holds a different Item than at the start.
        if (!player.m_6084_() || !isBigScythe(scythe) || scythe.m_41720_() != state.item) {
            STATES.remove(player.m_20148_());
            return;
        }

        double previousTick = state.animationTick;
        // Example at speed 1.5: the ticks run 0, 1.5, 3, 4.5, 6, 7.5, 9. The step from 7.5 to 9
        // crosses both 8 and 9, so the sound and the harvest happen on the same tick, with the
        // sound first.
        double nextTick = previousTick + (double)state.animationSpeed;

        // The crossing test plus the flag fires each mark exactly once, even when a large speed
        // jumps past it.
        if (!state.slashSoundPlayed && previousTick < SLASH_SOUND_TICK && nextTick >= SLASH_SOUND_TICK) {
            BigScytheCombatHandler.playScytheSlashSound(player, state.animationSpeed);
            state.slashSoundPlayed = true;
        }

        if (!state.harvested && previousTick < HARVEST_HIT_TICK && nextTick >= HARVEST_HIT_TICK) {
            performHarvestHit(player, state, scythe);
            state.harvested = true;
        }

        state.animationTick = nextTick;
        // At speed 1.0 a swing lasts 30 ticks. The state is removed rather than reset, so the next
        // click builds a fresh one.
        if (state.animationTick >= ANIMATION_END_TICK) {
            STATES.remove(player.m_20148_());
        }
    }

    private static void performHarvestHit(ServerPlayer player, HarvestSwingState state, ItemStack scythe) {
        Level level = player.m_9236_();
        // The center state is read before harvestArea replaces the crop, so the sound comes from
        // the block as it was before the harvest.
        BlockState centerState = level.m_8055_(state.center);
        int harvested = harvestArea(level, state.center, player, scythe);

        // If nothing was mature at hit time, for example because the crop changed between the
        // click and tick 9, no durability is used and no sound plays.
        if (harvested <= 0) {
            return;
        }

        // Each swing costs one durability point, however many crops it harvests. The callback
        // passes MAIN_HAND to m_21190_.
        scythe.m_41622_(1, player, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
        // Volume starts at 0.8 and rises 0.02 per crop, capped at 1.4. For example, 10 crops give
        // 1.0, and 30 or more give 1.4.
        float volume = Math.min(1.4F, 0.8F + harvested * 0.02F);
        if (!centerState.m_60795_()) {
            level.m_5594_(null, state.center, centerState.m_60827_().m_56775_(), SoundSource.BLOCKS, volume, 1.0F);
        }
    }

    private static int harvestArea(Level level, BlockPos center, Player player, ItemStack scythe) {
        int harvested = 0;
        BlockPos min = center.m_7918_(-HORIZONTAL_RADIUS, -VERTICAL_RADIUS, -HORIZONTAL_RADIUS);
        BlockPos max = center.m_7918_(HORIZONTAL_RADIUS, VERTICAL_RADIUS, HORIZONTAL_RADIUS);

        // Each CropBlock in the box that passes m_52307_ gets m_49881_ with the player and scythe.
        // It is then set to crop.m_52289_(0) with flag 3 instead of being removed.
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = level.m_8055_(pos);
            if (!(state.m_60734_() instanceof CropBlock crop) || !crop.m_52307_(state)) {
                continue;
            }

            Block.m_49881_(state, level, pos, null, player, scythe);
            level.m_7731_(pos, crop.m_52289_(0), 3);
            harvested++;
        }

        return harvested;
    }

    /**
     * The same maturity test that harvestArea applies to each block, used here on the clicked
     * block only.
     */
    private static boolean isMatureCrop(BlockState state) {
        if (!(state.m_60734_() instanceof CropBlock crop)) {
            return false;
        }
        return crop.m_52307_(state);
    }

    private static boolean isBigScythe(ItemStack stack) {
        // Empty stacks are rejected before the tag check.
        return !stack.m_41619_() && stack.m_204117_(BIG_SCYTHE_TAG);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATES.remove(event.getEntity().m_20148_());
    }

    /**
     * Holds the state of one swing. The harvested and slashSoundPlayed flags make each tick mark
     * fire once.
     */
    private static final class HarvestSwingState {
        private boolean active;
        private boolean harvested;
        private boolean slashSoundPlayed;
        private boolean mirrored;
        private double animationTick;
        private float animationSpeed;
        private BlockPos center;
        private Item item;
    }
}
