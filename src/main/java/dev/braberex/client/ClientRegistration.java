/*
 * Hooks two client-only events on the mod bus: one pairs the stalker layer key with its geometry
 * supplier, the other binds the stalker entity type to its renderer constructor.
 */
package dev.braberex.client;

import dev.braberex.BrabeRexMod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "braberex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientRegistration
{
    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event)
    {
        // The key and the supplier are paired here, so whatever StalkerModel::layer returns is
        // stored under StalkerRenderer.LAYER.
        event.registerLayerDefinition(StalkerRenderer.LAYER, StalkerModel::layer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event)
    {
        event.registerEntityRenderer(BrabeRexMod.STALKER.get(), StalkerRenderer::new);
    }
}
