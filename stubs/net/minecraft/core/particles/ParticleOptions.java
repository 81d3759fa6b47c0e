// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}
