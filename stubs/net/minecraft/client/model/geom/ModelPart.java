// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {}

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        initialPose = pose;
        m_233569_();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public Stream<ModelPart> m_171331_() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_)); }

    public void m_233569_() {
        f_104200_ = initialPose.x(); f_104201_ = initialPose.y(); f_104202_ = initialPose.z();
        f_104203_ = initialPose.xRot(); f_104204_ = initialPose.yRot(); f_104205_ = initialPose.zRot();
    }

    /**
     * Ignores the pose stack and this part's offset and rotation fields, unlike the game, where
     * render pushes the pose and applies them before drawing cubes and children.
     */
    public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        cubes.forEach(cube -> consumer.cube(cube, light, overlay, r, g, b, a));
        children.values().forEach(child -> child.m_104306_(pose, consumer, light, overlay, r, g, b, a));
    }
}
