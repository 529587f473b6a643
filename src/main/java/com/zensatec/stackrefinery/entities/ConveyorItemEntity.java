/*
 * Carries one item stack as an entity toward a target block position, both held in synced entity
 * data. Each tick moves it in a straight line toward a point 0.25 above m_82512_ of the target.
 * Once within ARRIVAL_THRESHOLD, and only where m_5776_ is false, it puts the stack into the
 * target container and removes itself. The stack first tops up matching stacks and then fills
 * empty slots. Any leftover, or the whole stack when the target is not a
 * RandomizableContainerBlockEntity, drops as a plain ItemEntity. Item and target are written to
 * and read from NBT.
 */
package com.zensatec.stackrefinery.entities;

import com.zensatec.stackrefinery.registries.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.Vec3;

public class ConveyorItemEntity extends Entity {

    private static final double SPEED = 0.08;
    private static final double ARRIVAL_THRESHOLD = 0.5;

    /**
     * Until the second constructor overwrites them, m_8097_ defaults these to ItemStack.f_41583_
     * and BlockPos.f_121853_.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.m_135353_(ConveyorItemEntity.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<BlockPos> DATA_TARGET =
            SynchedEntityData.m_135353_(ConveyorItemEntity.class, EntityDataSerializers.f_135038_);

    public ConveyorItemEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    public ConveyorItemEntity(Level level, Vec3 spawnPos, BlockPos target, ItemStack stack) {
        this(ModEntities.CONVEYOR_ITEM.get(), level);
        this.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
        this.f_19804_.m_135381_(DATA_ITEM, stack.m_41777_());
        this.f_19804_.m_135381_(DATA_TARGET, target);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
        this.f_19804_.m_135372_(DATA_TARGET, BlockPos.f_121853_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        BlockPos target = this.f_19804_.m_135370_(DATA_TARGET);
        Vec3 dest = Vec3.m_82512_(target).m_82520_(0.0, 0.25, 0.0);
        Vec3 current = this.m_20182_();
        Vec3 diff = dest.m_82546_(current);
        double dist = diff.m_82553_();

        // The threshold is well above SPEED, so once an entity comes within 0.5 it stops moving;
        // from a distance of 0.55, one 0.08 step brings it to 0.47, and it arrives on the next
        // tick.
        if (dist <= ARRIVAL_THRESHOLD) {
            // Where m_5776_ is true the entity just stops here each tick, and delivery and removal
            // happen only on the other side.
            if (!this.m_9236_().m_5776_()) {
                this.deliverItem(target);
                this.m_146870_();
            }
            return;
        }

        // Step the position directly toward the target, without velocity
        Vec3 step = diff.m_82541_().m_82490_(Math.min(SPEED, dist));
        this.m_6034_(current.f_82479_ + step.f_82479_,
                     current.f_82480_ + step.f_82480_,
                     current.f_82481_ + step.f_82481_);
    }

    private void deliverItem(BlockPos target) {
        ItemStack stack = this.f_19804_.m_135370_(DATA_ITEM).m_41777_();
        if (stack.m_41619_()) return;

        if (this.m_9236_().m_7702_(target) instanceof RandomizableContainerBlockEntity container) {
            // First pass: with an existing matching stack of 50, a limit of 64 and 20 incoming,
            // space is 14, so 14 move and 6 remain for the next pass.
            for (int i = 0; i < container.m_6643_() && !stack.m_41619_(); i++) {
                ItemStack existing = container.m_8020_(i);
                if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                    int space = existing.m_41741_() - existing.m_41613_();
                    if (space > 0) {
                        int transfer = Math.min(space, stack.m_41613_());
                        existing.m_41769_(transfer);
                        container.m_6836_(i, existing);
                        stack.m_41774_(transfer);
                    }
                }
            }
            // Second pass: each empty slot receives up to one m_41741_ worth, and the loop stops
            // once the carried stack is used up.
            for (int i = 0; i < container.m_6643_() && !stack.m_41619_(); i++) {
                if (container.m_8020_(i).m_41619_()) {
                    container.m_6836_(i, stack.m_255036_(Math.min(stack.m_41613_(), stack.m_41741_())));
                    stack.m_41774_(stack.m_41613_());
                }
            }
            container.m_6596_();
            // Leftovers drop at the entity's own position, near the target.
            if (!stack.m_41619_()) this.dropAsItem(stack);
        } else {
            this.dropAsItem(stack);
        }
    }

    private void dropAsItem(ItemStack stack) {
        this.m_9236_().m_7967_(new ItemEntity(this.m_9236_(),
                this.m_20185_(), this.m_20186_(), this.m_20189_(), stack));
    }

    @Override public void m_6123_(Player player) {}
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_6063_() { return false; }
    @Override
    public boolean m_6783_(double distanceSqr) { return distanceSqr < 64.0 * 64.0; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // These keys must match the ones read back in m_7378_.
        tag.m_128365_("Item", this.f_19804_.m_135370_(DATA_ITEM).m_41739_(new CompoundTag()));
        BlockPos t = this.f_19804_.m_135370_(DATA_TARGET);
        tag.m_128405_("TargetX", t.m_123341_());
        tag.m_128405_("TargetY", t.m_123342_());
        tag.m_128405_("TargetZ", t.m_123343_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_19804_.m_135381_(DATA_ITEM, ItemStack.m_41712_(tag.m_128469_("Item")));
        this.f_19804_.m_135381_(DATA_TARGET, new BlockPos(
                tag.m_128451_("TargetX"), tag.m_128451_("TargetY"), tag.m_128451_("TargetZ")));
    }

    /**
     * Read by ConveyorItemRenderer to decide what to draw.
     */
    public ItemStack getItemStack() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }
}
