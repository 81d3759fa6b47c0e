// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;
    private final boolean miss;

    /**
     * Location and inside are dropped here; Minecraft's hit result keeps both.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(direction, pos, false); }
    private BlockHitResult(Direction direction, BlockPos pos, boolean miss) { this.direction = direction; this.pos = pos; this.miss = miss; }
    /** miss */
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(direction, pos, true); }
    public Direction m_82434_() { return direction; }
    public BlockPos m_82425_() { return pos; }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
