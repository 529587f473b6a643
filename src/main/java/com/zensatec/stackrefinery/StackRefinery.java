/*
 * Connects the mod to Forge: the constructor attaches the entity register and this class's static
 * renderer handler to the mod event bus, and this instance's tick handler to the game event bus.
 * The renderer handler maps the conveyor item entity type to ConveyorItemRenderer, and each server
 * tick advances ConsolidationQueue once.
 */
package com.zensatec.stackrefinery;

import com.zensatec.stackrefinery.client.ConveyorItemRenderer;
import com.zensatec.stackrefinery.consolidation.ConsolidationQueue;
import com.zensatec.stackrefinery.registries.ModEntities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(StackRefinery.MODID)
public class StackRefinery {

    public static final String MODID = "stackrefinery";

    public StackRefinery() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITIES.register(modBus);
        modBus.register(StackRefinery.class);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CONVEYOR_ITEM.get(), ConveyorItemRenderer::new);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only END is handled, so the queue advances once per server tick rather than at both
        // phases.
        if (event.phase == TickEvent.Phase.END) ConsolidationQueue.tick();
    }
}
