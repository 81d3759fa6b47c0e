// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }
    @Override public M m_7200_() { return model; }

    /**
     * Unlike the game, applies no pose transforms, angle interpolation or hurt overlay and draws
     * no name tag; layers run even for spectators.
     */
    @Override public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {
        float time = entity.f_19797_ + partialTicks, headYaw = entity.f_20885_ - entity.f_20883_, pitch = entity.m_146909_();
        model.m_6973_(entity, entity.walkPosition, entity.walkSpeed, time, headYaw, pitch);
        if (!entity.m_20145_()) model.m_7695_(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(pose, buffers, light, entity, entity.walkPosition, entity.walkSpeed, partialTicks, time, headYaw, pitch);
    }
}
