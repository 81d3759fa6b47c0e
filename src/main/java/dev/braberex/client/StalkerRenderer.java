/*
 * Draws BrabeRexEntity: the constructor bakes StalkerModel from the LAYER location, adds a
 * StalkerEyesLayer on top, and every entity gets the same texture.
 */
package dev.braberex.client;

import dev.braberex.BrabeRexEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class StalkerRenderer extends MobRenderer<BrabeRexEntity, StalkerModel> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("braberex", "stalker"), "main");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("braberex", "textures/entity/night_stalker.png");

    public StalkerRenderer(EntityRendererProvider.Context context) {
        // 0.65F is the shadow radius passed to MobRenderer.
        super(context, new StalkerModel(context.m_174023_(LAYER)), 0.65F);
        m_115326_(new StalkerEyesLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(BrabeRexEntity entity) {
        return TEXTURE;
    }
}
