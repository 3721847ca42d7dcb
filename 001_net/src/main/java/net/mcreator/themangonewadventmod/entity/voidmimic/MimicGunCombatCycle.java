/*
 * Paces a Void Mimic's gun use with a per-entity magazine, a short gap between shots, a reload
 * delay and an optional melee window, all saved in its persistent data. Each deadline is stored as
 * an absolute tick, and `pending` tests it against the current tick count. `mayFire` is the gate
 * checked before a shot, and `fired` must be called after each shot to count rounds and set the
 * next deadlines. Once the magazine empties, a mimic that has copied a melee weapon prefers melee
 * until the melee window runs out.
 */
package net.mcreator.themangonewadventmod.entity.voidmimic;

import net.mcreator.themangonewadventmod.entity.VoidMimicEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class MimicGunCombatCycle {
    private MimicGunCombatCycle() {
    }

    private static final String ITEM = "MangoMimicGunCycleItem";
    private static final String ROUNDS = "MangoMimicGunCycleRounds";
    private static final String NEXT = "MangoMimicGunCycleNext";
    private static final String RELOAD = "MangoMimicGunCycleReload";
    private static final String MELEE = "MangoMimicGunCycleMelee";
    // Longest span any deadline is set ahead of the tick counter (the melee window, 105 + 44).
    private static final int LONGEST_WAIT = 105 + 44;

    // A deadline further ahead than any this class sets was saved under an older tick counter.
    private static boolean pending(VoidMimicEntity mimic, String key) {
        // Ticks remaining until the stored deadline; for example, now 1000 with 1004 stored gives
        // 4. A value of zero or less has expired, and a missing key reads as 0.
        int left = mimic.getPersistentData().m_128451_(key) - mimic.f_19797_;
        return left > 0 && left <= LONGEST_WAIT;
    }

    public static boolean preferMelee(VoidMimicEntity mimic) {
        return pending(mimic, MELEE)
                && VoidMimicLearning.hasCopiedMeleeWeapon(mimic);
    }

    public static boolean mayFire(VoidMimicEntity mimic, ItemStack stack) {
        if (mimic.m_9236_().m_5776_()) {
            return false;
        }
        // String.valueOf turns a missing registry key into the text "null" instead of failing.
        String weapon = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        CompoundTag data = mimic.getPersistentData();
        // Switching guns resets the magazine and all timers
        if (!weapon.equals(data.m_128461_(ITEM))) {
            data.m_128359_(ITEM, weapon);
            data.m_128405_(ROUNDS, 0);
            data.m_128405_(RELOAD, 0);
            data.m_128405_(NEXT, 0);
        }
        // Both the between-shot gap and the reload block firing, and so does an open melee window.
        if (pending(mimic, RELOAD) || pending(mimic, NEXT)) {
            return false;
        }
        return !preferMelee(mimic);
    }

    public static void fired(VoidMimicEntity mimic, ItemStack stack) {
        CompoundTag data = mimic.getPersistentData();
        int rounds = data.m_128451_(ROUNDS) + 1;
        data.m_128405_(ROUNDS, rounds);
        data.m_128405_(NEXT, mimic.f_19797_ + 4);
        // Magazine size is 6, 7 or 8, fixed per entity by its id; for example, id 10 gives 6 + 1 =
        // 7 rounds.
        if (rounds < 6 + Math.floorMod(mimic.m_19879_(), 3)) {
            return;
        }
        // Magazine empty: start a reload and possibly fall back to melee meanwhile
        data.m_128405_(ROUNDS, 0);
        // Reload ends 36 to 50 ticks from now, and the next shot waits 6 ticks beyond that, at
        // most 56 ticks ahead, well inside LONGEST_WAIT.
        data.m_128405_(RELOAD, mimic.f_19797_ + 36 + mimic.m_217043_().m_188503_(15));
        data.m_128405_(NEXT, data.m_128451_(RELOAD) + 6);
        mimic.m_5810_();
        if (VoidMimicLearning.hasCopiedMeleeWeapon(mimic)) {
            // The melee window lasts 105 to 149 ticks, and its upper end is exactly what
            // LONGEST_WAIT allows.
            data.m_128405_(MELEE, mimic.f_19797_ + 105 + mimic.m_217043_().m_188503_(45));
            VoidMimicLearning.reconsiderWeapon(mimic);
        }
        String path = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).toLowerCase();
        ResourceLocation soundId = new ResourceLocation("the_mango_new_advent_mod",
                path.contains("shotgun") ? "pump_action_shotgun_reload_sound"
                        : "revolver_cocked_hammer_sound");
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
        if (sound == null) {
            sound = SoundEvents.f_11843_;
        }
        mimic.m_9236_().m_6263_(null, mimic.m_20185_(), mimic.m_20186_(), mimic.m_20189_(), sound,
                SoundSource.HOSTILE, 0.95F, 0.9F);
    }
}
