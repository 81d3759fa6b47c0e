// Stand-in for the Minecraft 1.20.1 API.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

/** Takes whole cubes: the renderer itself is not rebuilt. */
public interface VertexConsumer {
    void cube(ModelPart.Cube cube, int light, int overlay, float red, float green, float blue, float alpha);
}
