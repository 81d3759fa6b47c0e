/*
 * Checks what loading the mod produces and how its config file is handled. One test loads a
 * dedicated server and then a client, comparing registries, an attribute, the spawn predicate, the
 * recipe condition, the creative tab contents, and the renderer and layer maps, which are empty on
 * the server. Another writes a partial config into a temporary game directory, then deletes it and
 * loads again to see the full file rewritten. The last drives the dimension filter through its
 * allow and deny lists.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void loadingRegistersEveryPartAndTheClientPartsOnlyOnTheClient() throws Exception {
        ModLoader server = TestWorld.load(Dist.DEDICATED_SERVER);
        assertEquals(BrabeRexMod.STALKER.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("braberex:night_stalker")));
        // Key order is part of the expected string, so registering the same items or sounds in
        // another order fails this.
        assertEquals("[braberex:echo_bait, braberex:night_stalker_spawn_egg][braberex:warning, braberex:shadow_step, braberex:stalk, braberex:hurt, braberex:death, braberex:echo, braberex:scream]",
                ForgeRegistries.ITEMS.getKeys().toString() + ForgeRegistries.SOUND_EVENTS.getKeys());
        assertEquals(BrabeRexMod.SPAWN_CODEC.get(), ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("braberex:spawns")));
        assertEquals(24D, TestWorld.stalker(TestWorld.night(), 0, 0).m_21051_(Attributes.f_22277_).m_22135_());
        assertTrue(SpawnPlacements.PREDICATES.containsKey(BrabeRexMod.STALKER.get()));
        // With default config the bait_enabled condition holds.
        assertTrue(CraftingHelper.processConditions(JsonParser.parseString("{\"c\": [{\"type\": \"braberex:bait_enabled\"}]}").getAsJsonObject(), "c", ICondition.IContext.EMPTY));
        assertEquals(List.of(BrabeRexMod.EGG.get()), server.tabs.get(CreativeModeTabs.f_256731_));
        assertEquals(List.of(BrabeRexMod.BAIT.get()), server.tabs.get(CreativeModeTabs.f_256869_));
        // The server load leaves both client maps empty, while the client load below fills one
        // layer and the stalker renderer.
        assertTrue(server.layers.isEmpty() && server.renderers.isEmpty());
        ModLoader client = TestWorld.load(Dist.CLIENT);
        assertTrue(client.layers.size() == 1 && client.renderers.containsKey(BrabeRexMod.STALKER.get()));
    }

    @Test
    void configIsReadBackRepairedAndWrittenWithEveryKey(@TempDir Path game) throws Exception {
        Path file = Files.createDirectories(game.resolve("config")).resolve("braberex-common.toml");
        // The file sets weight 0, an empty allow list and health 900. After loading, the first two
        // are kept and 900 is replaced with 80, the value the rewritten file shows for that key.
        Files.writeString(file, "\"生成权重\" = 0\n\"维度白名单\" = []\n\"生命\" = 900.0\n");
        ModLoader.load(Dist.DEDICATED_SERVER, game);
        assertEquals(0, BrabeRexConfig.WEIGHT.get());
        assertEquals(List.of(), BrabeRexConfig.ALLOW.get());
        assertEquals(80D, BrabeRexConfig.HEALTH.get());
        Files.delete(file);
        ModLoader.load(Dist.DEDICATED_SERVER, game);
        // With the file deleted, loading writes it again: 27 lines start with a quote, one per
        // key. The allow list also returns to minecraft:overworld.
        assertEquals(27, Files.readAllLines(file).stream().filter(line -> line.startsWith("\"")).count());
        assertTrue(Files.readString(file).contains("\"生命\" = 80.0") && BrabeRexConfig.ALLOW.get().equals(List.of("minecraft:overworld")));
    }

    @Test
    void theDenyListWinsAndAnEmptyAllowListLetsEveryOtherIdThrough() throws Exception {
        TestWorld.load(Dist.DEDICATED_SERVER);
        // With the defaults, the overworld passes and the end does not.
        assertTrue(BrabeRexConfig.dimension("minecraft:overworld"));
        assertFalse(BrabeRexConfig.dimension("minecraft:the_end"));
        BrabeRexConfig.ALLOW.set(List.of());
        BrabeRexConfig.DENY.set(List.of("minecraft:the_nether"));
        // An empty allow list lets any id through unless it is denied.
        assertTrue(BrabeRexConfig.dimension("minecraft:the_end"));
        assertFalse(BrabeRexConfig.dimension("minecraft:the_nether"));
        BrabeRexConfig.ALLOW.set(List.of("minecraft:the_nether"));
        // An id on both lists is refused, so the deny list wins.
        assertFalse(BrabeRexConfig.dimension("minecraft:the_nether"));
    }
}
