/*
 * Drives stalker behavior by ticking night floor levels: the choice of target, the STALK, APPROACH
 * and HUNT sequence into dash and claw attacks, retreat under light or low health, pausing while
 * watched, preference for a recent attacker, what a save and load keeps, and drops on death. The
 * mod is reloaded in a fresh directory before each test. Sounds are checked through the level's
 * record of played sounds, matching both the event and the exact volume.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import dev.braberex.BrabeRexEntity.State;

class StalkerTest {
    private final ServerLevel level = TestWorld.night();

    @BeforeEach
    void load() throws Exception {
        TestWorld.load(Dist.DEDICATED_SERVER);
    }

    /**
     * The volume is compared with ==, so the expected float must match exactly, for example 0.5F
     * for a scream volume set to 0.5.
     */
    private boolean played(SoundEvent sound, float volume) {
        return level.sounds.stream().anyMatch(s -> s.sound().equals(sound) && s.volume() == volume);
    }

    @Test
    void itStalksApproachesHuntsThenDashesAndClawsASurvivalPlayerButNeverChoosesACreativeOne() {
        BrabeRexConfig.SCREAM_VOLUME.set(0.5D);
        BrabeRexConfig.DASH_DISTANCE.set(6D);
        ServerLevel other = TestWorld.night();
        // A creative player in a separate level with a stalker 5 blocks away; after 100 ticks the
        // stalker still has no target.
        TestWorld.player(other, 0.5, 0.5).m_143403_(GameType.CREATIVE);
        BrabeRexEntity ignoring = TestWorld.stalker(other, 0.5, -4.5);
        assertFalse(TestWorld.tickUntil(other, 100, () -> ignoring.m_5448_() != null));
        ServerPlayer player = TestWorld.player(level, 0.5, 0.5);
        List<State> seen = new ArrayList<>();
        BrabeRexEntity stalker = TestWorld.hunting(level, player, seen);
        // distinct() keeps the order of first appearance, so the states must first appear in
        // exactly this order.
        assertEquals(List.of(State.STALK, State.APPROACH, State.HUNT), seen.stream().distinct().toList());
        // Placing the player 6.5 blocks ahead, just past the dash distance of 6, brings on the
        // dash: attack 2 plays the scream at 0.5 and the step sound at 0.8, and leaves health at
        // 15.
        player.m_6034_(stalker.m_20185_(), 1, stalker.m_20189_() + 6.5);
        assertTrue(TestWorld.tickUntil(level, 100, () -> stalker.state() == State.RECOVER));
        assertEquals(2, stalker.recentAttack());
        assertTrue(played(BrabeRexMod.SCREAM.get(), 0.5F) && played(BrabeRexMod.STEP.get(), 0.8F));
        assertEquals(15F, player.m_21223_());
        // At 1.5 blocks ahead the claw lands next: another 5 off, down to 10, with the warning
        // sound at volume 1 and attack 1 recorded.
        player.m_6034_(stalker.m_20185_(), 1, stalker.m_20189_() + 1.5);
        assertTrue(TestWorld.tickUntil(level, 100, () -> player.m_21223_() < 15F));
        assertEquals(10F, player.m_21223_());
        assertTrue(played(BrabeRexMod.WARN.get(), 1F) && stalker.recentAttack() == 1);
        // Once the player is dead, one more tick is needed before the stalker drops its target and
        // switches to RETREAT.
        assertTrue(TestWorld.tickUntil(level, 400, () -> !player.m_6084_()));
        TestWorld.tickUntil(level, 1, () -> false);
        assertTrue(stalker.state() == State.RETREAT && stalker.m_5448_() == null);
    }

    @Test
    void brightLightOrLowHealthSendsItIntoRetreat() {
        BrabeRexEntity stalker = TestWorld.stalker(level, 0.5, 0.5);
        // The light block two blocks away leaves the stalker in STALK through 39 ticks and puts it
        // in RETREAT on the 40th.
        level.m_46597_(new BlockPos(2, 1, 0), Blocks.f_50141_);
        TestWorld.tickUntil(level, 39, () -> false);
        assertEquals(State.STALK, stalker.state());
        TestWorld.tickUntil(level, 1, () -> false);
        assertEquals(State.RETREAT, stalker.state());
        BrabeRexEntity hurt = TestWorld.stalker(level, -10.5, -10.5);
        BrabeRexEntity healthy = TestWorld.stalker(level, -10.5, 10.5);
        // At health 17 it retreats after one tick, while at 18 it stays in STALK.
        hurt.m_21153_(17F);
        healthy.m_21153_(18F);
        TestWorld.tickUntil(level, 1, () -> false);
        assertEquals(List.of(State.RETREAT, State.STALK), List.of(hurt.state(), healthy.state()));
    }

    @Test
    void itPausesForTwelveTicksWhenItsTargetLooksAtItFromWithin10Blocks() {
        // The player is turned by m_146922_(180F) toward the stalker 6 blocks away on -z. The
        // pause must begin within 21 ticks and end within the next 12, with the target and STALK
        // kept.
        TestWorld.player(level, 0.5, 0.5).m_146922_(180F);
        BrabeRexEntity stalker = TestWorld.stalker(level, 0.5, -5.5);
        assertTrue(TestWorld.tickUntil(level, 21, stalker::isObservationPaused));
        assertTrue(TestWorld.tickUntil(level, 12, () -> !stalker.isObservationPaused()));
        assertTrue(stalker.m_5448_() != null && stalker.state() == State.STALK);
    }

    @Test
    void aPlayerWhoHitItWithin100TicksIsChosenOverANearerOne() {
        // Runs twice on new levels. Without a hit the nearer player, 6 blocks away, is chosen;
        // after 1 damage from the player 8 blocks away, that player is chosen instead.
        for (boolean hit : new boolean[] { false, true }) {
            ServerLevel level = TestWorld.night();
            BrabeRexEntity stalker = TestWorld.stalker(level, 0.5, 0.5);
            ServerPlayer near = TestWorld.player(level, 0.5, 6.5), far = TestWorld.player(level, 0.5, 8.5);
            if (hit) stalker.m_6469_(far.m_269291_().m_269333_(far), 1F);
            assertTrue(TestWorld.tickUntil(level, 21, () -> stalker.m_5448_() != null));
            assertSame(hit ? far : near, stalker.m_5448_());
        }
    }

    @Test
    void aSavedStalkerComesBackInStalkWithItsBaitImmunityAndIsHealedOnlyOnItsFirstAdd() {
        ServerPlayer player = TestWorld.player(level, 0.5, 0.5);
        BrabeRexEntity stalker = TestWorld.stalker(level, 0.5, -5.5);
        player.m_146922_(180F);
        assertTrue(TestWorld.tickUntil(level, 21, stalker::isObservationPaused));
        // Bait on the block at (0, 0, -2) while the stalker is paused sets it investigating and
        // ends the pause.
        TestWorld.useOn(player, new ItemStack(BrabeRexMod.BAIT.get(), 1), new BlockPos(0, 0, -2), Direction.UP);
        assertTrue(stalker.investigating() && !stalker.isObservationPaused());
        stalker.m_21153_(30F);
        CompoundTag saved = stalker.m_20240_(new CompoundTag());
        stalker.m_146870_();
        BrabeRexEntity loaded = BrabeRexMod.STALKER.get().m_20615_(level);
        // The loaded copy returns in STALK with no target, does not investigate and cannot be
        // lured to the old spot again, and keeps the 30 health it was saved with.
        loaded.m_20258_(saved);
        level.m_7967_(loaded);
        assertEquals(State.STALK, loaded.state());
        assertNull(loaded.m_5448_());
        assertFalse(loaded.investigating() || loaded.canInvestigate(stalker.m_20182_()));
        assertEquals(30F, loaded.m_21223_());
        // With HEALTH set to 20 and health set to 80, adding the same entity again reads back 20.
        BrabeRexConfig.HEALTH.set(20D);
        loaded.m_21153_(80F);
        level.m_7967_(loaded);
        assertEquals(20F, loaded.m_21223_());
    }

    @Test
    void killingItDropsTheBaitOnlyWhileDropsAreAllowed() {
        ServerPlayer player = TestWorld.player(level, 0.5, 0.5);
        // Two stalkers are killed, the first with drops on and the second with them off, so
        // exactly one bait item should lie within 9 blocks.
        for (boolean drops : new boolean[] { true, false }) {
            BrabeRexConfig.DROPS.set(drops);
            TestWorld.stalker(level, 0.5, -5.5).m_6469_(player.m_269291_().m_269333_(player), 100F);
        }
        assertTrue(played(BrabeRexMod.HURT.get(), 1F) && played(BrabeRexMod.DEATH.get(), 1F));
        assertEquals(List.of(BrabeRexMod.BAIT.get()), level.m_6443_(ItemEntity.class, player.m_20191_().m_82400_(9), e -> true).stream().map(e -> e.m_32055_().m_41720_()).toList());
    }
}
