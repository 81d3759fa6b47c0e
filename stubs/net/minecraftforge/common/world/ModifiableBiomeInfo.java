// Stand-in for the Forge 47 API.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.MobSpawnSettings;

public class ModifiableBiomeInfo {
    public static class BiomeInfo {
        public static class Builder {
            private final MobSpawnSettings.Builder spawns = new MobSpawnSettings.Builder();

            public MobSpawnSettings.Builder getMobSpawnSettings() { return spawns; }
        }
    }
}
