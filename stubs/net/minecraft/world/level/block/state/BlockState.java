// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(String name, boolean solid, int m_60791_) {
    /**
     * All three ignore level, position and face; only solid decides.
     */
    public boolean m_60783_(LevelAccessor level, BlockPos pos, Direction face) { return solid; }
    public boolean m_60804_(LevelAccessor level, BlockPos pos) { return solid; }
    public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) { return new VoxelShape(!solid); }
}
