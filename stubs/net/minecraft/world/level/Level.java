// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public final Map<BlockPos, BlockEntity> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    /**
     * Server-ness comes from the class here; Minecraft reads a stored flag.
     */
    public boolean m_5776_() { return !(this instanceof ServerLevel); }
    public BlockEntity m_7702_(BlockPos pos) { return blocks.get(pos); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public void tick() { new ArrayList<>(entities).forEach(Entity::m_8119_); entities.removeIf(entity -> entity.removed); }
}
