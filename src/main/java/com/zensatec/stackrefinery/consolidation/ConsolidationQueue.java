/*
 * Keeps a first-in, first-out queue of pending item moves per player UUID and releases them at one
 * move per player per tick. Callers build moves with makePending and append them with
 * enqueueGroup. tick spawns a ConveyorItemEntity for each player's next move and removes a queue
 * once it runs empty, so isBusy reports whether a player still holds a queue.
 */
package com.zensatec.stackrefinery.consolidation;

import com.zensatec.stackrefinery.entities.ConveyorItemEntity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ConsolidationQueue {

    public record PendingMove(ServerLevel level, Vec3 spawnPos, BlockPos target, ItemStack stack) {}

    private static final Map<UUID, Deque<PendingMove>> QUEUES = new HashMap<>();

    public static PendingMove makePending(ServerPlayer player, Vec3 spawnPos, BlockPos target, ItemStack stack) {
        // The player's level is captured now, so the move spawns there even if the player changes
        // level before it runs.
        return new PendingMove(player.m_284548_(), spawnPos, target, stack);
    }

    public static void enqueueGroup(ServerPlayer player, List<PendingMove> group) {
        // Appends behind any moves the player already has queued.
        QUEUES.computeIfAbsent(player.m_20148_(), id -> new ArrayDeque<>()).addAll(group);
    }

    public static boolean isBusy(UUID id) {
        return QUEUES.containsKey(id);
    }

    public static void tick() {
        // Each tick, the next move of each player sets off.
        QUEUES.values().removeIf(queue -> {
            PendingMove move = queue.poll();
            move.level().m_7967_(new ConveyorItemEntity(move.level(), move.spawnPos(), move.target(), move.stack()));
            // Returning true removes the emptied deque from the map, which is what clears isBusy.
            return queue.isEmpty();
        });
    }
}
