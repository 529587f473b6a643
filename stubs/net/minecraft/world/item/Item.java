// Stand-in for Minecraft.
package net.minecraft.world.item;

/**
 * Compared by value here, unlike Minecraft.
 */
public record Item(String id, int m_41459_) {
    public String toString() { return id; }
}
