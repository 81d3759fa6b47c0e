// Stand-in for the Forge 47 API.
package net.minecraftforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tab;
    private final List<ItemLike> entries;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tab, List<ItemLike> entries) { this.tab = tab; this.entries = entries; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tab; }
    public void accept(Supplier<? extends ItemLike> item) { entries.add(item.get()); }
}
