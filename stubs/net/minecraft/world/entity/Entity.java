// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int ids;
    private final int id = ids++;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private Vec3 pos = new Vec3(0, 0, 0);
    public boolean removed, f_19794_, f_19811_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) { this.level = level; m_8097_(); }
    protected void m_8097_() {}
    public void m_8119_() { f_19797_++; }
    /**
     * Sets only the position; Minecraft's also moves the bounding box.
     */
    public void m_6034_(double x, double y, double z) { pos = new Vec3(x, y, z); }
    public Vec3 m_20182_() { return pos; }
    public double m_20185_() { return pos.f_82479_; }
    public double m_20186_() { return pos.f_82480_; }
    public double m_20189_() { return pos.f_82481_; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_)); }
    public Level m_9236_() { return level; }
    public void m_146870_() { removed = true; }
    public UUID m_20148_() { return uuid; }
    public int m_19879_() { return id; }
    public void m_6123_(Player player) {}
    public boolean m_6087_() { return false; }
    public boolean m_6063_() { return true; }
    public boolean m_6783_(double distanceSqr) { return true; }
    /**
     * Empty defaults; Minecraft declares these abstract.
     */
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
}
