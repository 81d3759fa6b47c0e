// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Straight steps toward the goal at speed times MOVEMENT_SPEED a tick; no path into a solid block. */
public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        BlockPos pos = BlockPos.m_274446_(new Vec3(x, y, z));
        if (!mob.m_9236_().m_46805_(pos) || !mob.m_9236_().m_8055_(pos).m_60812_(mob.m_9236_(), pos).m_83281_()) return false;
        goal = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_26517_(double speed) { this.speed = speed; }
    public boolean m_26571_() { return goal == null; }
    public void m_26573_() { goal = null; }

    public void m_7638_() {
        if (goal == null) return;
        Vec3 d = goal.m_82546_(mob.m_20182_()).m_82542_(1, 0, 1);
        double distance = Math.sqrt(d.m_82556_());
        if (distance < 0.1) { goal = null; return; }
        Vec3 step = d.m_82490_(Math.min(distance, speed * mob.m_21051_(Attributes.f_22279_).m_22135_()) / distance);
        // Sets the velocity directly, where Minecraft's navigation hands each step to the mob's
        // move control.
        mob.m_20256_(step.m_82520_(0, mob.m_20184_().f_82480_, 0));
        float yaw = (float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90F;
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
    }
}
