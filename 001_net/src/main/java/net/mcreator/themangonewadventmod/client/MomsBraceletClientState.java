/*
 * Client-side record of which block each player is carrying, keyed by player UUID and stored as a
 * numeric block state id. A negative id clears the entry; presence of an entry alone counts as
 * carrying, and the stored id is turned back into a block state only when read.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class MomsBraceletClientState {

    /**
     * A missing key means not carrying; ids are kept as given and resolved on read.
     */
    private static final Map<UUID, Integer> CARRIED_BLOCKS = new HashMap<>();

    private MomsBraceletClientState() {
    }

    public static void set(UUID playerUUID, int blockStateId) {
        // Any negative id removes the player, so senders can use one value to signal that the
        // player stopped carrying.
        if (blockStateId < 0) {
            CARRIED_BLOCKS.remove(playerUUID);
            return;
        }

        CARRIED_BLOCKS.put(playerUUID, blockStateId);
    }

    public static boolean isCarrying(UUID playerUUID) {
        return CARRIED_BLOCKS.containsKey(playerUUID);
    }

    public static BlockState getState(UUID playerUUID) {
        Integer id = CARRIED_BLOCKS.get(playerUUID);
        // Returns null when no entry exists; otherwise the id is resolved through the global block
        // state registry.
        return id == null ? null : Block.m_49803_(id);
    }
}
