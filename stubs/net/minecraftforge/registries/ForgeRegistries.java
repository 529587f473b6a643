// Stand-in for Forge.
package net.minecraftforge.registries;

public class ForgeRegistries {
    public static final String ENTITY_TYPES = "minecraft:entity_type";
}
