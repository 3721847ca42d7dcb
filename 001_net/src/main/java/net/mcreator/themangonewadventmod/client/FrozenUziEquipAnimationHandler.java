/*
 * Drives a client-side equip animation for the Frozen Uzi by writing a "geckoAnim" string into the
 * held stack's tag. Each END-phase client tick compares the main-hand item, the selected slot and
 * the off-hand item with the values remembered from the previous tick. A newly held uzi gets
 * "equip" and a per-hand deadline, and once now reaches that deadline the tag is set back to
 * "empty". The remembered values and deadlines are static and shared across ticks, and reset()
 * clears them whenever there is no local player.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.FrozenUziItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 给 Frozen Uzi 拿出来时的 equip 动画计时用（主手、副手各自计时）：
 * - 拿出时写入 equip
 * - 到时后改回 empty
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FrozenUziEquipAnimationHandler {
    /**
     * Length of the equip window, added to now in startEquip; for example, an equip at now = 1000
     * ends once now reaches 1040.
     */
    private static final int EQUIP_TICKS = 40; // 约 2 秒

    private static int lastSelectedSlot = -1;
    private static Item lastMainItem = null;
    private static Item lastOffItem = null;

    /**
     * -1 means no window is running for that hand; any value of 0 or more is the absolute time at
     * which the window ends.
     */
    private static long mainEquipEnd = -1L;
    private static long offEquipEnd = -1L;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase runs the logic once per tick instead of once per phase.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // After a reset, an uzi already in hand counts as newly equipped once a player exists
        // again, because -1 and null never match a real slot and item.
        if (player == null) {
            reset();
            return;
        }

        long now = player.m_9236_().m_46467_();

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        Item mainItem = main.m_41619_() ? null : main.m_41720_();
        Item offItem = off.m_41619_() ? null : off.m_41720_();

        boolean mainIsFrozen = mainItem instanceof FrozenUziItem;
        boolean offIsFrozen = offItem instanceof FrozenUziItem;

        // Items are compared by reference, so switching between two uzi slots is only caught by
        // the slot change, which restarts the main-hand animation.
        int currentSlot = player.m_150109_().f_35977_;

        // “换枪”的条件：
        // - 主手：槽位变化或物品变化
        // - 副手：物品变化
        boolean mainJustEquipped =
                mainIsFrozen && (currentSlot != lastSelectedSlot || lastMainItem != mainItem);
        boolean offJustEquipped =
                offIsFrozen && (lastOffItem != offItem);

        // Starting runs before the finish checks, so re-equipping during a running window pushes
        // its end forward instead of finishing it.
        if (mainJustEquipped) {
            startEquip(main, now, true);
        }
        if (offJustEquipped) {
            startEquip(off, now, false);
        }

        // 检查动画是否该结束
        if (mainIsFrozen && mainEquipEnd >= 0L && now >= mainEquipEnd) {
            finishEquip(main);
            mainEquipEnd = -1L;
        }
        if (offIsFrozen && offEquipEnd >= 0L && now >= offEquipEnd) {
            finishEquip(off);
            offEquipEnd = -1L;
        }

        // Dropping the deadline when the hand no longer holds an uzi keeps an old window from
        // carrying over to whatever is held next.
        if (!mainIsFrozen) mainEquipEnd = -1L;
        if (!offIsFrozen) offEquipEnd = -1L;

        lastSelectedSlot = currentSlot;
        lastMainItem = mainItem;
        lastOffItem = offItem;
    }

    private static void startEquip(ItemStack stack, long now, boolean isMain) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof FrozenUziItem)) return;
        stack.m_41784_().m_128359_("geckoAnim", "equip");

        if (isMain) {
            mainEquipEnd = now + EQUIP_TICKS;
        } else {
            offEquipEnd = now + EQUIP_TICKS;
        }
    }

    private static void finishEquip(ItemStack stack) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof FrozenUziItem)) return;
        var tag = stack.m_41784_();
        // Only an "equip" value is reset, so any other animation value written in the meantime is
        // left in place.
        if ("equip".equals(tag.m_128461_("geckoAnim"))) {
            tag.m_128359_("geckoAnim", "empty");
        }
    }

    private static void reset() {
        lastSelectedSlot = -1;
        lastMainItem = null;
        lastOffItem = null;
        mainEquipEnd = -1L;
        offEquipEnd = -1L;
    }
}
