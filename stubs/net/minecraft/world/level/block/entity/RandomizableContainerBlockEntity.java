// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    protected RandomizableContainerBlockEntity(BlockPos pos) { super(pos); Arrays.fill(items, ItemStack.f_41583_); }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    /**
     * No stack-size cap or setChanged, unlike Minecraft.
     */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
