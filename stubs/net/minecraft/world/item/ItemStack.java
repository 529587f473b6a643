// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41613_() { return count; }
    public int m_41741_() { return item.m_41459_(); }
    /**
     * Copies empty stacks too; Minecraft's copy returns EMPTY.
     */
    public ItemStack m_41777_() { return m_255036_(count); }
    public Item m_41720_() { return item; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return Objects.equals(a.item, b.item) && Objects.equals(a.tag, b.tag); }
    public void m_41769_(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public ItemStack m_255036_(int count) { ItemStack copy = new ItemStack(item, count); copy.tag = tag; return copy; }
    /**
     * Stores the Item object, not Minecraft's id string, and a tag key even when null.
     */
    public CompoundTag m_41739_(CompoundTag saved) { saved.put("id", item); saved.m_128405_("Count", count); saved.put("tag", tag); return saved; }
    public static ItemStack m_41712_(CompoundTag saved) { ItemStack stack = new ItemStack((Item) saved.get("id"), saved.m_128451_("Count")); stack.tag = (CompoundTag) saved.get("tag"); return stack; }
    public String toString() { return count + " " + item; }
}
