/*
 * Tidies one player's tracked chests and barrels by gathering each item type onto the container
 * that holds its largest stack. Positions come from ChestTracker, or from an immediate scan when
 * none are tracked. Each item's slots across all containers are grouped, and a group is skipped
 * when its counts already form the packed layout. Otherwise every other occupied slot is emptied
 * at once, and one PendingMove per slot is queued from that slot's container to the target. Each
 * item's moves go to ConsolidationQueue as a single group, and the player's tracked chests are
 * invalidated afterwards.
 */
package com.zensatec.stackrefinery.consolidation;

import com.zensatec.stackrefinery.tracking.ChestTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.Vec3;

public class ConsolidationHandler {

    public static void consolidate(ServerPlayer player) {
        UUID id = player.m_20148_();
        // Returns at once while ConsolidationQueue reports the player busy, so a second request
        // can't queue moves on top of ones still pending.
        if (ConsolidationQueue.isBusy(id)) return;

        List<BlockPos> positions = ChestTracker.getChestsForPlayer(id);
        if (positions.isEmpty()) positions = ChestTracker.scanImmediately(player);
        if (positions.isEmpty()) return;

        ServerLevel level = player.m_284548_();
        List<RandomizableContainerBlockEntity> containers = resolveContainers(level, positions);
        if (containers.isEmpty()) return;

        Map<String, List<StackEntry>> groups = groupItems(containers);

        for (List<StackEntry> stacks : groups.values()) {
            // A single stack has nothing to merge with.
            if (stacks.size() <= 1) continue;

            stacks.sort((a, b) -> Integer.compare(b.stack.m_41613_(), a.stack.m_41613_()));
            int maxStack = stacks.get(0).stack.m_41741_();
            int total = stacks.stream().mapToInt(s -> s.stack.m_41613_()).sum();
            // With maxStack 64 and counts 50, 60 and 40, total is 150, giving fullStacks 2 and
            // remainder 22.
            int fullStacks = total / maxStack;
            int remainder = total % maxStack;

            boolean alreadyConsolidated = true;
            for (int i = 0; i < stacks.size(); i++) {
                // The packed layout is maxStack for the first fullStacks entries, then the
                // remainder if any, then zeros; for the example that is 64, 64, 22.
                int expected = i < fullStacks ? maxStack : (i == fullStacks && remainder > 0 ? remainder : 0);
                if (stacks.get(i).stack.m_41613_() != expected) {
                    alreadyConsolidated = false;
                    break;
                }
            }
            if (alreadyConsolidated) continue;

            // Target is the container holding the largest stack of this item
            BlockPos destPos = stacks.get(0).container.m_58899_();

            // Build the full move sequence for this item type
            List<ConsolidationQueue.PendingMove> pendingGroup = new ArrayList<>();

            // Pull out stacks 1..N-1; stack 0 stays put as the target
            for (int i = 1; i < stacks.size(); i++) {
                StackEntry src = stacks.get(i);
                if (src.stack.m_41613_() == 0) continue;

                // The source slot is emptied before its move is queued, so the items exist only in
                // the queued move until it is delivered.
                src.container.m_6836_(src.slot, ItemStack.f_41583_);
                src.container.m_6596_();

                Vec3 spawnPos = Vec3.m_82512_(src.container.m_58899_()).m_82520_(0.0, 0.5, 0.0);
                // The value moved is the stack recorded in StackEntry at grouping time, taken from
                // m_41777_.
                pendingGroup.add(ConsolidationQueue.makePending(player, spawnPos, destPos, src.stack));
            }

            // Enqueue the whole group
            if (!pendingGroup.isEmpty()) {
                ConsolidationQueue.enqueueGroup(player, pendingGroup);
            }
        }

        // Runs even when every group was skipped.
        ChestTracker.invalidatePlayer(id);
    }

    private static List<RandomizableContainerBlockEntity> resolveContainers(
            ServerLevel level, List<BlockPos> positions) {
        List<RandomizableContainerBlockEntity> result = new ArrayList<>();
        for (BlockPos pos : positions) {
            BlockEntity be = level.m_7702_(pos);
            // Block entities of any other kind at a tracked position are silently left out.
            if (be instanceof ChestBlockEntity || be instanceof BarrelBlockEntity) {
                result.add((RandomizableContainerBlockEntity) be);
            }
        }
        return result;
    }

    private static Map<String, List<StackEntry>> groupItems(
            List<RandomizableContainerBlockEntity> containers) {
        // LinkedHashMap keeps groups in first-seen order, following container order and then slot
        // order, so groups are enqueued in that order.
        Map<String, List<StackEntry>> groups = new LinkedHashMap<>();
        for (RandomizableContainerBlockEntity container : containers) {
            for (int slot = 0; slot < container.m_6643_(); slot++) {
                ItemStack stack = container.m_8020_(slot);
                if (stack.m_41619_()) continue;
                String key = itemKey(stack);
                groups.computeIfAbsent(key, k -> new ArrayList<>())
                      .add(new StackEntry(container, slot, stack.m_41777_()));
            }
        }
        return groups;
    }

    private static String itemKey(ItemStack stack) {
        String base = stack.m_41720_().toString();
        // Appending the tag keeps stacks whose tags differ in separate groups, so they are never
        // merged.
        return stack.m_41782_() ? base + stack.m_41783_() : base;
    }

    private record StackEntry(RandomizableContainerBlockEntity container, int slot, ItemStack stack) {}
}
