// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LandRandomPos {
    public static Vec3 m_148488_(Mob mob, int horizontal, int vertical) {
        Level level = mob.m_9236_();
        BlockPos at = mob.m_20183_();
        for (int i = 0; i < 10; i++) {
            BlockPos p = new BlockPos(at.m_123341_() + mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal,
                    at.m_123342_() + mob.m_217043_().m_188503_(2 * vertical + 1) - vertical, at.m_123343_() + mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal);
            // Takes the first air block over a solid one; Minecraft's version keeps the best
            // candidate by walk-target value.
            if (level.m_8055_(p).m_60812_(level, p).m_83281_() && !level.m_8055_(p.m_7495_()).m_60812_(level, p.m_7495_()).m_83281_()) return Vec3.m_82539_(p);
        }
        return null;
    }
}
