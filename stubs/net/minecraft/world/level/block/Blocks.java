// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final BlockState f_50016_ = new BlockState("air", false, 0);
    public static final BlockState f_50069_ = new BlockState("stone", true, 0);
    public static final BlockState f_50141_ = new BlockState("glowstone", true, 15);
}
