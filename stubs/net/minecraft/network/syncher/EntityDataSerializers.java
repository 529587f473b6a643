// Stand-in for Minecraft.
package net.minecraft.network.syncher;

public enum EntityDataSerializers { f_135033_, f_135038_ }
