// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256731_ = tab("spawn_eggs");
    public static final ResourceKey<CreativeModeTab> f_256869_ = tab("tools_and_utilities");

    private static ResourceKey<CreativeModeTab> tab(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab")), new ResourceLocation(name));
    }
}
