// Stand-in for the Forge 47 mod loader (FML): loads the mod on the classpath as the game would.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** Constructs each mod of META-INF/mods.toml on a mod bus, as FML does, keeping what the events hand in. */
public final class ModLoader {
    public final Path root;
    public final Map<ResourceKey<CreativeModeTab>, List<ItemLike>> tabs = new LinkedHashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    private ModLoader(Path root) { this.root = root; }

    public static ModLoader load(Dist dist, Path gameDir) throws Exception {
        Path toml = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI());
        ModLoader loader = new ModLoader(toml.getParent().getParent());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(loader.root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = loader.root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        for (Config mod : TomlFormat.instance().createParser().parse(Files.readString(toml)).<List<Config>>get("mods")) {
            loader.construct(mod.get("modId"), classes, dist, gameDir);
        }
        loader.files("assets", "lang").filter(f -> f.endsWith("en_us.json")).forEach(f -> json(f).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString())));
        return loader;
    }

    /**
     * Takes this one mod through every event before the next mod is constructed, where FML takes
     * all mods through each stage together.
     */
    private void construct(String modId, List<Class<?>> classes, Dist dist, Path gameDir) throws Exception {
        IEventBus bus = new IEventBus();
        new FMLJavaModLoadingContext(bus);
        ModLoadingContext.get().configs.clear();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only mod-bus subscribers naming this exact mod id are registered; FML also registers
            // FORGE-bus subscribers on the Forge event bus.
            if (s != null && s.modid().equals(modId) && s.bus() == Mod.EventBusSubscriber.Bus.MOD && List.of(s.value()).contains(dist)) bus.register(c);
        }
        Path configs = Files.createDirectories(gameDir.resolve("config"));
        // Every config type loads here from the game's config folder; FML loads server configs per
        // world when it starts.
        for (ModConfig config : ModLoadingContext.get().configs) config.spec().load(configs.resolve(config.fileName()));
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) bus.post(new RegisterEvent(registry));
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new SpawnPlacementRegisterEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        setup.work.forEach(Runnable::run);
        // Only these two tabs receive the event; the game posts it for every creative tab.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.f_256731_, CreativeModeTabs.f_256869_)) {
            bus.post(new BuildCreativeModeTabContentsEvent(tab, tabs.computeIfAbsent(tab, t -> new ArrayList<>())));
        }
        if (dist == Dist.CLIENT) {
            bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
            Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
            bus.post(new EntityRenderersEvent.RegisterRenderers(providers));
            providers.forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context(layers))));
        }
    }

    private Stream<Path> files(String top, String folder) throws IOException {
        List<Path> found = new ArrayList<>();
        try (Stream<Path> namespaces = Files.list(root.resolve(top))) {
            for (Path dir : namespaces.map(ns -> ns.resolve(folder)).filter(Files::isDirectory).toList()) {
                try (Stream<Path> files = Files.list(dir)) { found.addAll(files.toList()); }
            }
        }
        return found.stream();
    }

    private static JsonObject json(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Map<ResourceLocation, JsonObject> recipes() throws IOException {
        Map<ResourceLocation, JsonObject> kept = new LinkedHashMap<>();
        // Only files directly inside each recipes folder are read; the game also reads nested
        // folders.
        files("data", "recipes").forEach(f -> {
            JsonObject recipe = json(f);
            String name = f.getFileName().toString();
            ResourceLocation id = new ResourceLocation(f.getParent().getParent().getFileName().toString(), name.substring(0, name.length() - 5));
            if (CraftingHelper.processConditions(recipe, "conditions", ICondition.IContext.EMPTY)) kept.put(id, recipe);
        });
        return kept;
    }

    /** Runs every phase of each biome modifier over each biome. */
    public Map<Holder<Biome>, MobSpawnSettings.Builder> modifyBiomes(List<Holder<Biome>> biomes) throws IOException {
        List<BiomeModifier> modifiers = files("data", "forge/biome_modifier").map(ModLoader::json)
                .<BiomeModifier>map(j -> ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(j.get("type").getAsString())).parse(j)).toList();
        Map<Holder<Biome>, MobSpawnSettings.Builder> spawns = new LinkedHashMap<>();
        for (Holder<Biome> biome : biomes) {
            ModifiableBiomeInfo.BiomeInfo.Builder builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
            for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) modifiers.forEach(m -> m.modify(biome, phase, builder));
            spawns.put(biome, builder.getMobSpawnSettings());
        }
        return spawns;
    }
}
