// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Always returns true; the game returns false for an unchanged mode.
     */
    public boolean m_143403_(GameType mode) {
        gameMode = mode;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        return true;
    }

    @Override public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
}
