/*
 * Runs the mod against the stub server: consolidation across containers, conveyor delivery with
 * overflow, and the saving, loading and drawing of the conveyor entity. Each test begins with
 * world, which replaces the static level and player.
 */
package com.zensatec.stackrefinery.entities;

import static host.StandInServer.*;
import static org.junit.Assert.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zensatec.stackrefinery.consolidation.ConsolidationHandler;
import com.zensatec.stackrefinery.registries.ModEntities;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.junit.Test;

public class StackRefineryTest {

    private static final Item STONE = new Item("minecraft:stone", 64);

    @Test
    public void consolidatesIntoTheLargestStackOnce() {
        var c = world("chest=stone*10,stone*1", "barrel=stone*50", "chest=stone*30");
        // The tag makes this single stone differ from the untagged ones, and it is expected to
        // stay where it is.
        c.get(0).m_8020_(1).m_41751_(new CompoundTag());
        ConsolidationHandler.consolidate(player);
        tick(100);
        // Untagged stone totals 10 + 50 + 30 = 90, expected as 64 and 26 in the barrel, which held
        // the largest stack; emptied slots print as 0 null.
        assertEquals("[0 null, 1 minecraft:stone, 0 null, 64 minecraft:stone, 26 minecraft:stone]", List.of(c.get(0).m_8020_(0),
                c.get(0).m_8020_(1), c.get(2).m_8020_(0), c.get(1).m_8020_(0), c.get(1).m_8020_(1)).toString());
        ConsolidationHandler.consolidate(player);
        tick(1);
        // A second run over containers that are already consolidated is expected to spawn nothing.
        assertTrue(level.entities.isEmpty());
    }

    @Test
    public void deliveryTopsUpAndDropsTheRest() {
        // All 27 slots are filled, so only 4 stone fit onto the 60 and no slot is free for more.
        var chest = world("chest=stone*60" + ",dirt*1".repeat(26)).get(0);
        BlockPos pos = chest.m_58899_(), gone = new BlockPos(0, 5, 0);
        level.m_7967_(new ConveyorItemEntity(level, Vec3.m_82512_(pos), pos, new ItemStack(STONE, 10)));
        // No container stands at this position, so all 7 are expected to drop.
        level.m_7967_(new ConveyorItemEntity(level, Vec3.m_82512_(gone), gone, new ItemStack(STONE, 7)));
        tick(1);
        assertEquals(64, chest.m_8020_(0).m_41613_());
        // 10 − 4 = 6 dropped from the first delivery, then the undelivered 7, in spawn order.
        assertEquals("[6 minecraft:stone, 7 minecraft:stone]", level.entities.stream().map(e -> ((ItemEntity) e).stack).toList().toString());
    }

    @Test
    public void savesLoadsAndDraws() {
        world();
        var entity = new ConveyorItemEntity(level, new Vec3(0, 0, 0), new BlockPos(1, 2, 3), new ItemStack(STONE, 5));
        var fresh = new ConveyorItemEntity(ModEntities.CONVEYOR_ITEM.get(), level);
        var pose = new PoseStack();
        RENDERER.m_7392_(entity, 0, 0, pose, null, 0);
        RENDERER.m_7392_(fresh, 0, 0, pose, null, 0);
        // The entity built from the type alone is expected to draw nothing.
        assertEquals(1, ITEMS.drawn.size());
        assertTrue(ITEMS.drawn.get(0).startsWith("5 minecraft:stone GROUND"));
        // Pushes and pops in the renderer must balance.
        assertEquals(new PoseStack().poses.toString(), pose.poses.toString());
        CompoundTag saved = new CompoundTag(), again = new CompoundTag();
        entity.m_7380_(saved);
        fresh.m_7378_(saved);
        fresh.m_7380_(again);
        assertEquals(3, again.m_128451_("TargetZ"));
        // Loading and saving again must reproduce the first saved tag exactly.
        assertEquals(saved, again);
    }
}
