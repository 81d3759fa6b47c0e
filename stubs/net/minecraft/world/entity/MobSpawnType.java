// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWNER, SPAWN_EGG }
