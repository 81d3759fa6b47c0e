// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123758_ = new ParticleOptions("note");
    public static final ParticleOptions f_123762_ = new ParticleOptions("smoke");
}
