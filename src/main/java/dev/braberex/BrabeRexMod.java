/*
 * Mod entry point. The constructor hooks the four deferred registers, the common config and
 * several listeners onto the mod event bus. Forge then fills the registries and fires the
 * attribute, spawn placement, setup and creative tab events handled here. The static
 * RegistryObjects are the handles the rest of the mod uses, such as STALKER in the spawn rules and
 * EGG and BAIT in the tabs; they only resolve after their registry has been filled.
 */
package dev.braberex;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(BrabeRexMod.ID)
public final class BrabeRexMod
{
    /**
     * Namespace for every registered id, the recipe condition id, the sound ids and the
     * config-related ids built elsewhere in the mod.
     */
    public static final String ID = "braberex";
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);
    public static final DeferredRegister<Codec<? extends BiomeModifier>> MODIFIERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, ID);
    /**
     * The type is built inside the supplier, so BrabeRexEntity::new is only bound when the entity
     * registry fires. Its MONSTER category matches the category StalkerSpawnRules.Modifier uses
     * for its spawner entry.
     */
    public static final RegistryObject<EntityType<BrabeRexEntity>> STALKER = ENTITIES.register("night_stalker", () -> EntityType.Builder.<BrabeRexEntity>m_20704_(BrabeRexEntity::new, MobCategory.MONSTER)
        .m_20699_(1.05F, 3.15F).m_20702_(8).m_20717_(3).m_20712_("braberex:night_stalker"));
    public static final RegistryObject<Item> BAIT = ITEMS.register("echo_bait", () -> new EchoBaitItem(new Item.Properties().m_41487_(16)));
    /**
     * STALKER is passed as an unresolved supplier, so the egg looks up the entity type later
     * instead of needing it at item construction.
     */
    public static final RegistryObject<Item> EGG = ITEMS.register("night_stalker_spawn_egg", () -> new ForgeSpawnEggItem(STALKER, 0x302B29, 0x8E8977, new Item.Properties()));
    public static final RegistryObject<SoundEvent> WARN = sound("warning");
    public static final RegistryObject<SoundEvent> STEP = sound("shadow_step");
    public static final RegistryObject<SoundEvent> AMBIENT = sound("stalk");
    public static final RegistryObject<SoundEvent> HURT = sound("hurt");
    public static final RegistryObject<SoundEvent> DEATH = sound("death");
    public static final RegistryObject<SoundEvent> ECHO = sound("echo");
    public static final RegistryObject<SoundEvent> SCREAM = sound("scream");
    /**
     * Codec.unit fits because Modifier has no fields. Biome modifier JSON refers to this codec as
     * braberex:spawns.
     */
    public static final RegistryObject<Codec<StalkerSpawnRules.Modifier>> SPAWN_CODEC = MODIFIERS.register("spawns", () -> Codec.unit(StalkerSpawnRules.Modifier::new));

    /**
     * Registers a sound whose registry name and ResourceLocation are both the mod ID plus the
     * given name; for example, sound("scream") gives braberex:scream.
     */
    private static RegistryObject<SoundEvent> sound(String name)
    {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(ID, name)));
    }

    public BrabeRexMod()
    {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        SOUNDS.register(bus);
        MODIFIERS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BrabeRexConfig.SPEC, "braberex-common.toml");
        bus.addListener(this::attributes);
        bus.addListener(this::placements);
        // enqueueWork runs the registration on the main thread rather than the parallel setup
        // thread. The serializer has to be in place before any recipe using braberex:bait_enabled
        // is parsed.
        bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(() -> CraftingHelper.register(new BaitRecipeCondition.Serializer())));
        bus.addListener((BuildCreativeModeTabContentsEvent event) ->
        {
            // The egg and the bait go into two different creative tabs, matched by key identity;
            // events for any other tab add nothing.
            if (event.getTabKey() == CreativeModeTabs.f_256731_)
            {
                event.accept(EGG);
            }
            if (event.getTabKey() == CreativeModeTabs.f_256869_)
            {
                event.accept(BAIT);
            }
        });
    }

    private void attributes(EntityAttributeCreationEvent event)
    {
        event.put(STALKER.get(), BrabeRexEntity.attributes().m_22265_());
    }

    private void placements(SpawnPlacementRegisterEvent event)
    {
        // REPLACE discards any predicate registered earlier for this type, so
        // StalkerSpawnRules.canSpawn alone decides whether a ground placement is allowed.
        event.register(STALKER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, StalkerSpawnRules::canSpawn, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
