// Stand-in for Forge and the game: starts the mod, an example.
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zensatec.stackrefinery.StackRefinery;
import com.zensatec.stackrefinery.consolidation.ConsolidationHandler;
import com.zensatec.stackrefinery.entities.ConveyorItemEntity;
import com.zensatec.stackrefinery.registries.ModEntities;
import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class StandInServer {
    public static final ItemRenderer ITEMS = new ItemRenderer();
    public static final EntityRenderer RENDERER;
    public static ServerLevel level;
    public static ServerPlayer player;

    static {
        new StackRefinery();
        var event = new EntityRenderersEvent.RegisterRenderers();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        RENDERER = event.renderers.get(ModEntities.CONVEYOR_ITEM.get()).m_174009_(new EntityRendererProvider.Context(ITEMS));
    }

    public static List<RandomizableContainerBlockEntity> world(String... containers) {
        level = new ServerLevel();
        player = new ServerPlayer(level);
        List<RandomizableContainerBlockEntity> built = new ArrayList<>();
        for (String container : containers) {
            var pos = new BlockPos(built.size() + 1, 0, 0);
            var block = container.startsWith("chest") ? new ChestBlockEntity(pos) : new BarrelBlockEntity(pos);
            var slots = container.split("[=,*]");
            for (int i = 1; i < slots.length; i += 2)
                block.m_6836_(i / 2, new ItemStack(new Item("minecraft:" + slots[i], 64), Integer.parseInt(slots[i + 1])));
            level.blocks.put(pos, block);
            built.add(block);
        }
        return built;
    }

    /**
     * Posts only the END phase, and before the level ticks; Forge's server tick posts START too
     * and posts END after levels have ticked.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            level.tick();
        }
    }

    public static void main(String[] args) {
        var containers = world(args);
        ConsolidationHandler.consolidate(player);
        tick(3);
        for (var entity : level.entities) if (entity instanceof ConveyorItemEntity) RENDERER.m_7392_(entity, 0, 0, new PoseStack(), null, 0);
        tick(300);
        ITEMS.drawn.forEach(System.out::println);
        for (var c : containers)
            for (int slot = 0; slot < c.m_6643_(); slot++) if (!c.m_8020_(slot).m_41619_()) System.out.println("x=" + c.m_58899_().m_123341_() + " slot " + slot + ": " + c.m_8020_(slot));
        for (var entity : level.entities) if (entity instanceof ItemEntity item) System.out.println("dropped: " + item.stack);
    }
}
