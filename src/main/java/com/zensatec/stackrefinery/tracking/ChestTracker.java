/*
 * Finds chest and barrel block entities in a cube around a player and remembers their positions
 * per player UUID. scanImmediately rebuilds and stores the list, getChestsForPlayer returns the
 * last stored list, and invalidatePlayer forgets it.
 */
package com.zensatec.stackrefinery.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class ChestTracker {

    /**
     * Offsets run from -8 to 8 on each axis, so a scan probes 17 × 17 × 17 = 4913 positions.
     */
    private static final int RADIUS = 8;
    private static final Map<UUID, List<BlockPos>> TRACKED = new HashMap<>();

    public static List<BlockPos> getChestsForPlayer(UUID id) {
        // Gives the stored list itself, or an immutable empty list when no scan is on record.
        return TRACKED.getOrDefault(id, List.of());
    }

    public static List<BlockPos> scanImmediately(ServerPlayer player) {
        BlockPos center = player.m_20183_();
        List<BlockPos> found = new ArrayList<>();
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int y = -RADIUS; y <= RADIUS; y++) {
                for (int z = -RADIUS; z <= RADIUS; z++) {
                    BlockPos pos = new BlockPos(center.m_123341_() + x, center.m_123342_() + y, center.m_123343_() + z);
                    BlockEntity be = player.m_284548_().m_7702_(pos);
                    // A position with no block entity yields null, which fails both instanceof
                    // tests.
                    if (be instanceof ChestBlockEntity || be instanceof BarrelBlockEntity) found.add(pos);
                }
            }
        }
        // Replaces any earlier scan rather than merging with it.
        TRACKED.put(player.m_20148_(), found);
        return found;
    }

    public static void invalidatePlayer(UUID id) {
        TRACKED.remove(id);
    }
}
