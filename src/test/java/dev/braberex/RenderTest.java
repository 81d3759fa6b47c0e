/*
 * Renders the stalker through the client renderer with a buffer source that records the packed
 * light used for each texture. It then reads back the six pose values of every model part, root
 * first. It checks that the body uses the light passed in while the eyes use 0xF000F0, that
 * nothing is drawn while invisible, that the dash and claw attacks pose the right arm and head,
 * and that drawing the same state twice gives identical poses.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.braberex.client.StalkerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

class RenderTest {
    /**
     * Texture name to the last light it was drawn at; cleared at the start of each frame.
     */
    private final Map<String, Integer> drawn = new HashMap<>();
    private LivingEntityRenderer<BrabeRexEntity, StalkerModel> renderer;

    @SuppressWarnings("unchecked")
    private void load() throws Exception {
        renderer = (LivingEntityRenderer<BrabeRexEntity, StalkerModel>) TestWorld.load(Dist.CLIENT).renderers.get(BrabeRexMod.STALKER.get());
    }

    /** Renders a frame and gives every part's pose, root first. */
    private List<List<Float>> render(BrabeRexEntity stalker) {
        drawn.clear();
        // The vertex consumer ignores every value except the light; 0x40 is the light passed to
        // the frame.
        renderer.m_7392_(stalker, 0F, 0.5F, new PoseStack(), type -> (cube, light, overlay, r, g, b, a) -> drawn.put(type.texture().toString(), light), 0x40);
        return renderer.m_7200_().m_142109_().m_171331_().map(p -> List.of(p.f_104200_, p.f_104201_, p.f_104202_, p.f_104203_, p.f_104204_, p.f_104205_)).toList();
    }

    @Test
    void itDrawsTheBodyAndFullBrightEyesButNoEyesWhenInvisible() throws Exception {
        load();
        BrabeRexEntity stalker = TestWorld.stalker(TestWorld.night(), 0.5, 0.5);
        render(stalker);
        // The body takes the 0x40 passed in, while the eyes take 0xF000F0 whatever light is
        // passed.
        assertEquals(Map.of("braberex:textures/entity/night_stalker.png", 0x40, "braberex:textures/entity/night_stalker_eyes.png", 0xF000F0), drawn);
        stalker.m_6842_(true);
        render(stalker);
        assertTrue(drawn.isEmpty());
    }

    @Test
    void theModelTakesTheAttackPosesAndEachFrameStartsFromTheBakedPose() throws Exception {
        load();
        // A dash distance of 6 with the player placed 6.5 blocks ahead on z is the setup under
        // which StalkerTest sees attack 2.
        BrabeRexConfig.DASH_DISTANCE.set(6D);
        ServerLevel level = TestWorld.night();
        ServerPlayer player = TestWorld.player(level, 0.5, 0.5);
        BrabeRexEntity stalker = TestWorld.hunting(level, player, new ArrayList<>());
        ModelPart rightArm = renderer.m_7200_().m_142109_().m_171324_("right_arm");
        player.m_6034_(stalker.m_20185_(), 1, stalker.m_20189_() + 6.5);
        // Waits for attack 2 with its windup used up, so the frame shows the pose at the strike.
        assertTrue(TestWorld.tickUntil(level, 100, () -> stalker.attack() == 2 && stalker.windupRemaining() == 0));
        render(stalker);
        assertEquals(List.of(-1.65F, -10.5F), List.of(rightArm.f_104203_, renderer.m_7200_().m_142109_().m_171324_("head").f_104202_));
        // After RECOVER the player is moved to 1.5 blocks ahead, which brings on attack 1, the one
        // with the raised right arm.
        assertTrue(TestWorld.tickUntil(level, 100, () -> stalker.state() == BrabeRexEntity.State.RECOVER));
        player.m_6034_(stalker.m_20185_(), 1, stalker.m_20189_() + 1.5);
        assertTrue(TestWorld.tickUntil(level, 100, () -> stalker.attack() == 1));
        List<List<Float>> frame = render(stalker);
        assertTrue(rightArm.f_104203_ < -1.5F, "the right arm is raised");
        // A second render of the same state must give exactly the same values, so a frame's pose
        // does not build on the pose left by the one before.
        assertEquals(frame, render(stalker));
    }
}
