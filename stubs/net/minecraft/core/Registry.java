// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.core;

public interface Registry<T> {}
