// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.level;

public interface ItemLike {}
