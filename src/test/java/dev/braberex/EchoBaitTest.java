/*
 * Uses the echo bait on a night floor with a survival player at (0.5, 0.5). A use on a block top
 * lures the nearest stalkers that can see the spot, plays the echo, spends one bait and sends an
 * action-bar message. Side faces, covered tops and an immediate repeat fail without cost, and
 * creative players spend nothing. Each test gets a new level and player from the field
 * initializers, reloads the mod in a fresh directory, and gets a new four-bait stack.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

class EchoBaitTest {
    private final ServerLevel level = TestWorld.night();
    private final ServerPlayer player = TestWorld.player(level, 0.5, 0.5);
    private ItemStack baits;

    @BeforeEach
    void load() throws Exception {
        TestWorld.load(Dist.DEDICATED_SERVER);
        baits = new ItemStack(BrabeRexMod.BAIT.get(), 4);
    }

    private InteractionResult use(BlockPos pos, Direction face) { return TestWorld.useOn(player, baits, pos, face); }

    @Test
    void itLuresTheNearestThreeStalkersThatSeeTheSpotAndSpendsOneBait() {
        // Five stalkers on z 8.5 at x 13.5, 4.5, 10.5, 7.5 and -4.5 lie 13, 4, 10, 7 and 5 blocks
        // from the spot's center. The stone at (-2, 2, 8) stands between the spot and -4.5, so the
        // seeing ones ranked by distance are 4, 7, 10, 13, and only the first three are lured.
        List<BrabeRexEntity> stalkers = Stream.of(13.5, 4.5, 10.5, 7.5, -4.5).map(x -> TestWorld.stalker(level, x, 8.5)).toList();
        level.m_46597_(new BlockPos(-2, 2, 8), Blocks.f_50069_);
        assertEquals(InteractionResult.CONSUME, use(new BlockPos(0, 0, 8), Direction.UP));
        assertEquals(List.of(false, true, true, true, false), stalkers.stream().map(BrabeRexEntity::investigating).toList());
        // The echo must play exactly at the top center of the used block, a squared distance of 0.
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == BrabeRexMod.ECHO.get() && s.pos().m_82557_(new Vec3(0.5, 1, 8.5)) == 0));
        assertEquals(3, baits.m_41613_());
        // The message is sent with its flag set to true, the same message Example prints as the
        // action bar.
        assertEquals(new Player.Message(Component.m_237115_("message.braberex.bait"), true), player.messages.get(0));
        // The immediate repeat on the same spot fails and the count stays at 3.
        assertEquals(InteractionResult.FAIL, use(new BlockPos(0, 0, 8), Direction.UP));
        assertEquals(3, baits.m_41613_());
    }

    @Test
    void itFailsAtNoCostOnASideFaceOrUnderABlockAndSpendsNoneInCreative() {
        // This stone sits on top of (0, 0, 4), so the later use on that block's top is blocked.
        level.m_46597_(new BlockPos(0, 1, 4), Blocks.f_50069_);
        // The NORTH face fails even on an open block.
        assertEquals(InteractionResult.FAIL, use(new BlockPos(0, 0, 8), Direction.NORTH));
        assertEquals(InteractionResult.FAIL, use(new BlockPos(0, 0, 4), Direction.UP));
        // Neither failure sets the per-item flag read through m_36335_; in creative the successful
        // use does set it while the count stays at 4.
        assertFalse(player.m_36335_().m_41519_(BrabeRexMod.BAIT.get()));
        player.m_143403_(GameType.CREATIVE);
        assertEquals(InteractionResult.CONSUME, use(new BlockPos(0, 0, 8), Direction.UP));
        assertEquals(4, baits.m_41613_());
        assertTrue(player.m_36335_().m_41519_(BrabeRexMod.BAIT.get()));
    }

    @Test
    void sneakUseSendsTheGuideWithTheConfigValuesAndTheTooltipHoldsItsLine() {
        // The 60 ticks set here appear in the light line as 3.0, which is 60 divided by 20.
        BrabeRexConfig.BRIGHT_TICKS.set(60);
        player.m_21008_(InteractionHand.MAIN_HAND, baits);
        // Without the sneak flag a use in the air passes; with it the use consumes and sends
        // exactly four lines in this order.
        assertEquals(InteractionResult.PASS, BrabeRexMod.BAIT.get().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        player.m_20260_(true);
        assertEquals(InteractionResult.CONSUME, BrabeRexMod.BAIT.get().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(List.of(Component.m_237115_("guide.braberex.title"), Component.m_237110_("guide.braberex.light", 10, 3.0), Component.m_237110_("guide.braberex.bait", 8.0, 12.0),
                Component.m_237115_("guide.braberex.combat")), player.messages.stream().map(Player.Message::text).toList());
        // Neither use in the air spends a bait.
        assertEquals(4, baits.m_41613_());
        List<Component> tooltip = new ArrayList<>();
        BrabeRexMod.BAIT.get().m_7373_(baits, level, tooltip, new TooltipFlag() {});
        assertEquals(List.of(Component.m_237115_("tooltip.braberex.bait")), tooltip);
    }
}
