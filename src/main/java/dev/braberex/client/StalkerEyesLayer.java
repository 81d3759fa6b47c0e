package dev.braberex.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.braberex.BrabeRexEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

final class StalkerEyesLayer extends RenderLayer<BrabeRexEntity, StalkerModel>
{
    /**
     * Built once and shared by every layer instance; the texture must exist at this path in the
     * braberex namespace.
     */
    private static final RenderType EYES = RenderType.m_110488_(new ResourceLocation("braberex", "textures/entity/night_stalker_eyes.png"));

    StalkerEyesLayer(RenderLayerParent<BrabeRexEntity, StalkerModel> parent)
    {
        super(parent);
    }

    /**
     * The light value 0xF000F0 packs level 15 as 15 << 4 = 0xF0 into both the low and the high
     * 16-bit halves.
     */
    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, BrabeRexEntity entity, float walk, float amount,
            float partial, float time, float yaw, float pitch)
    {
        // When this check holds, the layer draws nothing for that frame.
        if (entity.m_20145_()) return;
        // eyes are drawn at full brightness regardless of the surrounding light
        m_117386_().m_7695_(pose, buffers.m_6299_(EYES), 0xF000F0, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
    }
}
