/*
 * Calls the stalker's registered spawn placement check at chosen spots in night floor levels. It
 * covers light, being seen by a player, height, dimension, the spawning switch, the time of day,
 * peaceful difficulty and two population caps. Spawner spawns pass when the switch is off, when
 * the spot is in view and in the day, but not on peaceful; natural spawns need every condition.
 * The mod is reloaded before each test in a fresh directory.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

class SpawnRulesTest {
    /**
     * Ten blocks behind the player that sits at the origin facing +z.
     */
    private static final BlockPos BEHIND = new BlockPos(0, 1, -10);
    private final ServerLevel level = TestWorld.night();

    @BeforeEach
    void load() throws Exception {
        TestWorld.load(Dist.DEDICATED_SERVER);
    }

    private static boolean canSpawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        return SpawnPlacements.m_217074_(BrabeRexMod.STALKER.get(), level, reason, pos, RandomSource.m_216327_());
    }

    @Test
    void itSpawnsOnlyAtADarkUnseenSpotAtNightInAnAllowedDimension() {
        TestWorld.player(level, 0.5, 0.5);
        assertTrue(canSpawn(level, BEHIND, MobSpawnType.NATURAL));
        // The same distance in front of the player is refused, and so is a spot one block higher
        // than the floor top.
        assertFalse(canSpawn(level, new BlockPos(0, 1, 10), MobSpawnType.NATURAL));
        assertFalse(canSpawn(level, new BlockPos(0, 2, -10), MobSpawnType.NATURAL));
        // With this light block at z -20, the spot at -13 (7 blocks away) is refused and the spot
        // at -9 (11 blocks away) is allowed.
        level.m_46597_(new BlockPos(0, 1, -20), Blocks.f_50141_);
        assertEquals(List.of(false, true), List.of(canSpawn(level, new BlockPos(0, 1, -13), MobSpawnType.NATURAL), canSpawn(level, new BlockPos(0, 1, -9), MobSpawnType.NATURAL)));
        // The same night spot in a floor built on a level made from f_46429_ is refused.
        assertFalse(canSpawn(TestWorld.floor(new ServerLevel(Level.f_46429_)), BEHIND, MobSpawnType.NATURAL));
        BrabeRexConfig.SPAWNING.set(false);
        assertFalse(canSpawn(level, BEHIND, MobSpawnType.NATURAL));
        // A spawner spawn passes with the switch off, in view, and at time 1000.
        assertTrue(canSpawn(level, new BlockPos(0, 1, 10), MobSpawnType.SPAWNER));
        level.m_8615_(1000);
        assertTrue(canSpawn(level, BEHIND, MobSpawnType.SPAWNER));
        BrabeRexConfig.SPAWNING.set(true);
        assertFalse(canSpawn(level, BEHIND, MobSpawnType.NATURAL));
        level.m_8615_(18000);
        // Peaceful refuses both kinds of spawn at a spot that otherwise passes.
        level.difficulty = Difficulty.PEACEFUL;
        assertFalse(canSpawn(level, BEHIND, MobSpawnType.NATURAL) || canSpawn(level, BEHIND, MobSpawnType.SPAWNER));
    }

    @Test
    void itStopsAtTheAreaCapAndAtTheCapNearAPlayer() {
        // With no player in the level, one other stalker still lets a spawn through but a second
        // one blocks it.
        TestWorld.stalker(level, 10.5, 0.5);
        assertTrue(canSpawn(level, BEHIND, MobSpawnType.NATURAL));
        TestWorld.stalker(level, -10.5, 0.5);
        assertFalse(canSpawn(level, BEHIND, MobSpawnType.NATURAL));
        ServerLevel near = TestWorld.night();
        TestWorld.player(near, 0.5, 0.5);
        // One stalker at (20.5, 20.5) near the player already blocks a spawn under the default
        // player cap; raising PLAYER_CAP to 2 lets it through.
        TestWorld.stalker(near, 20.5, 20.5);
        assertFalse(canSpawn(near, BEHIND, MobSpawnType.NATURAL));
        BrabeRexConfig.PLAYER_CAP.set(2);
        assertTrue(canSpawn(near, BEHIND, MobSpawnType.NATURAL));
    }
}
