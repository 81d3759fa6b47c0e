// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound);

    static RandomSource m_216327_() { return new Random()::nextInt; }
}
