// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) { m_7021_(EnumSet.of(Flag.JUMP)); }

    /** It swims; the plain world has no water. */
    @Override public boolean m_8036_() { return false; }
}
