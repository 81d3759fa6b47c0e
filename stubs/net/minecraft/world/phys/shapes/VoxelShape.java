// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean m_83281_) {}
