/*
 * Checks data that the mod gives the loader: the bait recipe follows its config switch; the biome
 * modifier adds one weighted monster entry only to biomes tagged is_overworld, and only while
 * spawning is on with a nonzero weight; and every translation key found in the sources, the
 * registries and sounds.json has a language entry. The config values are changed directly and the
 * loader is asked again, so the asserts show that recipes and biome changes read the config each
 * time they are asked.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class DataTest {
    @Test
    void theBaitRecipeLoadsOnlyWhileItsSwitchIsOn() throws Exception {
        ModLoader loader = TestWorld.load(Dist.DEDICATED_SERVER);
        assertTrue(loader.recipes().containsKey(new ResourceLocation("braberex", "echo_bait")));
        BrabeRexConfig.RECIPE.set(false);
        assertFalse(loader.recipes().containsKey(new ResourceLocation("braberex", "echo_bait")));
    }

    @Test
    void theModifierAddsOneMonsterEntryToOverworldBiomesWhileSpawningIsOnWithAWeight() throws Exception {
        ModLoader loader = TestWorld.load(Dist.DEDICATED_SERVER);
        Holder<Biome> plains = new Holder<>(new Biome(), Set.of(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("is_overworld"))));
        Holder<Biome> nether = new Holder<>(new Biome(), Set.of());
        Map<Holder<Biome>, MobSpawnSettings.Builder> spawns = loader.modifyBiomes(List.of(plains, nether));
        // The expected entry is weight 3 with a group of exactly one, under MONSTER, and there is
        // no other category.
        assertEquals(Map.of(MobCategory.MONSTER, List.of(new MobSpawnSettings.SpawnerData(BrabeRexMod.STALKER.get(), 3, 1, 1))), spawns.get(plains).spawners);
        assertTrue(spawns.get(nether).spawners.isEmpty());
        // A weight of 0 alone removes the entry. The weight is put back to 3 so that the next
        // check tests only the spawning switch.
        BrabeRexConfig.WEIGHT.set(0);
        assertTrue(loader.modifyBiomes(List.of(plains)).get(plains).spawners.isEmpty());
        BrabeRexConfig.WEIGHT.set(3);
        BrabeRexConfig.SPAWNING.set(false);
        assertTrue(loader.modifyBiomes(List.of(plains)).get(plains).spawners.isEmpty());
    }

    @Test
    void everyTranslationKeyHasAnEntry() throws Exception {
        ModLoader loader = TestWorld.load(Dist.CLIENT);
        Set<String> keys = new HashSet<>();
        for (Path file : Files.walk(Path.of("src/main/java")).filter(Files::isRegularFile).toList()) {
            // Collects the string literals passed to m_237115_ or m_237110_ in the main sources;
            // the key is group 2.
            Matcher m = Pattern.compile("m_2371(15|10)_\\(\"([^\"]+)\"").matcher(Files.readString(file));
            while (m.find()) keys.add(m.group(2));
        }
        // Entity and item names follow the entity.braberex.<path> and item.braberex.<path>
        // pattern, which are built here from the registry paths.
        ForgeRegistries.ENTITY_TYPES.getKeys().forEach(id -> keys.add("entity.braberex." + id.m_135815_()));
        ForgeRegistries.ITEMS.getKeys().forEach(id -> keys.add("item.braberex." + id.m_135815_()));
        // Each sound entry must have a subtitle; one without it makes getAsString fail and the
        // test error.
        JsonParser.parseString(Files.readString(loader.root.resolve("assets/braberex/sounds.json"))).getAsJsonObject().entrySet()
                .forEach(e -> keys.add(e.getValue().getAsJsonObject().get("subtitle").getAsString()));
        // A fixed count of 16 distinct keys fails if the regex stops matching a source or if a new
        // key appears, so it has to change whenever keys are added.
        assertEquals(16, keys.size());
        keys.forEach(key -> assertTrue(Component.LANGUAGE.containsKey(key), key));
    }
}
