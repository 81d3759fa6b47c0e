/*
 * Shared setup for the tests. Each load gets its own temporary game directory. Levels are stone
 * floors set to time 18000, and players and stalkers are placed at y 1 on that floor and added to
 * the level. tickUntil and useOn drive time and item use, and hunting combines them to take a
 * stalker hatched from the egg up to HUNT.
 */
package dev.braberex;

import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod through the stand-in loader and builds the plain world the tests play in. */
final class TestWorld {
    /**
     * A new empty directory per call means there is no config file yet, so each load starts from
     * the default values.
     */
    static ModLoader load(Dist dist) throws Exception { return ModLoader.load(dist, Files.createTempDirectory("game")); }

    /** A stone floor at y 0 from -24 to 24, at midnight. */
    static ServerLevel night() { return floor(new ServerLevel(Level.f_46428_)); }

    /**
     * Also called directly on other kinds of level, as SpawnRulesTest does. The 49 by 49 floor
     * from -24 to 24 covers every spot the tests use.
     */
    static ServerLevel floor(ServerLevel level) {
        level.m_8615_(18000);
        for (int x = -24; x <= 24; x++) for (int z = -24; z <= 24; z++) level.m_46597_(new BlockPos(x, 0, z), Blocks.f_50069_);
        return level;
    }

    /** A survival player standing on the floor, looking toward +z. */
    static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        // y 1 is the top of the floor blocks at y 0, so the entity stands on stone.
        player.m_6034_(x, 1, z);
        level.m_7967_(player);
        return player;
    }

    static BrabeRexEntity stalker(ServerLevel level, double x, double z) {
        BrabeRexEntity stalker = BrabeRexMod.STALKER.get().m_20615_(level);
        stalker.m_6034_(x, 1, z);
        level.m_7967_(stalker);
        return stalker;
    }

    /**
     * The condition is checked before each tick, so the loop ticks nothing if it already holds;
     * the final check tells the caller whether it held within max ticks. For example, max 0 only
     * evaluates it.
     */
    static boolean tickUntil(ServerLevel level, int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) level.m_8793_(() -> true);
        return done.getAsBoolean();
    }

    /**
     * The hit is at pos on the given face; the tests pass UP for a top-surface use and other faces
     * to test refusal.
     */
    static InteractionResult useOn(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false)));
    }

    /** A stalker hatched from the spawn egg 8 blocks behind a survival player, let run until it hunts them. */
    static BrabeRexEntity hunting(ServerLevel level, ServerPlayer player, List<BrabeRexEntity.State> seen) {
        // The egg hatches at (0, 0, -8), which lies within the 10-block search below. The lookup
        // takes the first stalker found and throws if there is none.
        useOn(player, new ItemStack(BrabeRexMod.EGG.get(), 1), new BlockPos(0, 0, -8), Direction.UP);
        BrabeRexEntity stalker = level.m_6443_(BrabeRexEntity.class, player.m_20191_().m_82400_(10), e -> true).get(0);
        // ArrayList.add always returns true, so the condition reduces to the HUNT check while
        // recording the state at every check, including the one before the first tick. After 400
        // ticks the stalker is returned even if it never reached HUNT.
        tickUntil(level, 400, () -> seen.add(stalker.state()) && stalker.state() == BrabeRexEntity.State.HUNT);
        return stalker;
    }
}
