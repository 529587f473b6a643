/*
 * Declares the mod's entity types on a Forge deferred register keyed by the mod id, which
 * StackRefinery's constructor attaches to the mod bus. Its single type, conveyor_item, is a
 * MISC-category entity created through ConveyorItemEntity's (type, level) constructor, with 0.25
 * passed as both builder dimensions.
 */
package com.zensatec.stackrefinery.registries;

import com.zensatec.stackrefinery.StackRefinery;
import com.zensatec.stackrefinery.entities.ConveyorItemEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, StackRefinery.MODID);

    public static final RegistryObject<EntityType<ConveyorItemEntity>> CONVEYOR_ITEM =
            ENTITIES.register("conveyor_item", () -> EntityType.Builder
                    .<ConveyorItemEntity>m_20704_(ConveyorItemEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f).m_20712_("conveyor_item"));
}
