// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player m_43723_, InteractionHand hand, BlockHitResult hit) {
    public Direction m_43719_() { return hit.m_82434_(); }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    /**
     * Read through the player; the game stores the level itself.
     */
    public Level m_43725_() { return m_43723_.m_9236_(); }
    public ItemStack m_43722_() { return m_43723_.m_21120_(hand); }
}
