// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.sounds;

public enum SoundSource { HOSTILE, NEUTRAL, PLAYERS }
