/*
 * Registers an operator command, mango_ragdoll, that reads and changes three server-wide ragdoll
 * corpse settings, and offers static getters so other code can read them. Every path, command or
 * getter, goes through getSettings, which fetches the one SettingsData instance under DATA_NAME
 * and passes load and the no-argument constructor as the two ways to build it. Each setter changes
 * one field, calls m_77762_ on the instance and reports back to the command source. m_7176_ writes
 * the fields under the same keys that load reads.
 */
package net.mcreator.themangonewadventmod.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class RagdollCorpseCommand {
    private static final String DATA_NAME = "universal_ragdoll_corpse_settings";
    private static final boolean DEFAULT_ENABLED = true;
    /**
     * 200 ticks is 10 seconds at the 20 ticks per second that setCorpseTime and showStatus use for
     * their conversions.
     */
    private static final int DEFAULT_CORPSE_TICKS = 200;
    private static final int DEFAULT_CORPSE_LIMIT = 30;

    private RagdollCorpseCommand() {
    }

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The integer bounds here (1 to 600 seconds, 1 to 500 corpses) match the ranges load
        // clamps stored values to, so command input and loaded data share one range.
        event.getDispatcher()
                .register(Commands.m_82127_("mango_ragdoll")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("corpses")
                                .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                                        .executes(context -> setEnabled(context.getSource(), BoolArgumentType.getBool(context, "enabled")))))
                        .then(Commands.m_82127_("corpse_time")
                                .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 600))
                                        .executes(context -> setCorpseTime(context.getSource(), IntegerArgumentType.getInteger(context, "seconds")))))
                        .then(Commands.m_82127_("corpse_limit")
                                .then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 500))
                                        .executes(context -> setCorpseLimit(context.getSource(), IntegerArgumentType.getInteger(context, "count")))))
                        .then(Commands.m_82127_("status")
                                .executes(context -> showStatus(context.getSource()))));
    }

    /**
     * These getters fetch the settings again on every call, so the next read sees a change made by
     * the command; this class keeps no copy of its own.
     */
    public static boolean isEnabled(MinecraftServer server) {
        return getSettings(server).enabled;
    }

    public static int getCorpseTicks(MinecraftServer server) {
        return getSettings(server).corpseTicks;
    }

    public static int getCorpseLimit(MinecraftServer server) {
        return getSettings(server).corpseLimit;
    }

    private static int setEnabled(CommandSourceStack source, boolean enabled) {
        SettingsData settings = getSettings(source.m_81377_());
        settings.enabled = enabled;
        settings.m_77762_();
        source.m_288197_(() -> Component.m_237113_("Ragdoll corpses: " + (enabled ? "ON" : "OFF")), true);
        return 1;
    }

    private static int setCorpseTime(CommandSourceStack source, int seconds) {
        SettingsData settings = getSettings(source.m_81377_());
        // Seconds become ticks at 20 per second, so the allowed 1 to 600 seconds gives 20 to 12000
        // ticks; for example, 30 seconds stores 600.
        settings.corpseTicks = seconds * 20;
        settings.m_77762_();
        source.m_288197_(() -> Component.m_237113_("Ragdoll corpse time: " + seconds + " seconds"), true);
        // The command result is the stored tick count, for example 600 for 30 seconds, while
        // setCorpseLimit returns the count itself.
        return settings.corpseTicks;
    }

    private static int setCorpseLimit(CommandSourceStack source, int count) {
        SettingsData settings = getSettings(source.m_81377_());
        settings.corpseLimit = count;
        settings.m_77762_();
        source.m_288197_(() -> Component.m_237113_("Ragdoll corpse limit: " + count), true);
        return count;
    }

    private static int showStatus(CommandSourceStack source) {
        SettingsData settings = getSettings(source.m_81377_());
        // Ticks are divided by 20.0F and shown as float seconds, so the default 200 prints as
        // 10.0s.
        source.m_288197_(() -> Component.m_237113_("Ragdoll corpses: " + (settings.enabled ? "ON" : "OFF")
                + ", time: " + settings.corpseTicks / 20.0F + "s, limit: " + settings.corpseLimit), false);
        // The result is 1 when corpses are enabled and 0 when they are disabled, so the status
        // command's numeric result carries the flag.
        return settings.enabled ? 1 : 0;
    }

    // Settings are stored with the overworld's saved data so they apply server-wide
    private static SettingsData getSettings(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(SettingsData::load, SettingsData::new, DATA_NAME);
    }

    private static final class SettingsData extends SavedData {
        private boolean enabled = DEFAULT_ENABLED;
        private int corpseTicks = DEFAULT_CORPSE_TICKS;
        private int corpseLimit = DEFAULT_CORPSE_LIMIT;

        /**
         * Starts from a fresh instance that holds the defaults and overwrites only the keys whose
         * m_128441_ check passes.
         */
        private static SettingsData load(CompoundTag tag) {
            SettingsData settings = new SettingsData();
            if (tag.m_128441_("Enabled"))
                settings.enabled = tag.m_128471_("Enabled");
            // Stored values are clamped to the ranges the command accepts
            if (tag.m_128441_("CorpseTicks"))
                settings.corpseTicks = Math.max(20, Math.min(12000, tag.m_128451_("CorpseTicks")));
            if (tag.m_128441_("CorpseLimit"))
                settings.corpseLimit = Math.max(1, Math.min(500, tag.m_128451_("CorpseLimit")));
            return settings;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("Enabled", this.enabled);
            tag.m_128405_("CorpseTicks", this.corpseTicks);
            tag.m_128405_("CorpseLimit", this.corpseLimit);
            return tag;
        }
    }
}
