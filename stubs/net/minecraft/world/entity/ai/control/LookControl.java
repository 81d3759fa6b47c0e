// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;
    private float maxYaw, maxPitch;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24950_(double x, double y, double z, float maxYaw, float maxPitch) {
        wanted = new Vec3(x, y, z);
        this.maxYaw = maxYaw;
        this.maxPitch = maxPitch;
    }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), maxYaw, maxPitch); }

    public void m_8128_() {
        if (wanted == null) return;
        Vec3 d = wanted.m_82546_(mob.m_146892_());
        float yaw = (float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90F;
        float pitch = (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)));
        mob.f_20885_ = turn(mob.f_20885_, yaw, maxYaw);
        mob.m_146926_(turn(mob.m_146909_(), pitch, maxPitch));
        // The target is cleared after one tick here; Minecraft's LookControl keeps it for two
        // ticks and otherwise turns the head back toward the body.
        wanted = null;
    }

    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360F + 540F) % 360F - 180F;
        return from + Math.max(-max, Math.min(max, d));
    }
}
