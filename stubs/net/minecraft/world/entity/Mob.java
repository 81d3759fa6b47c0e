// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final PathNavigation f_21344_;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl;
    private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21344_ = new PathNavigation(this);
        lookControl = new LookControl(this);
        m_8099_();
    }

    protected void m_8099_() {}
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public LookControl m_21563_() { return lookControl; }
    protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 80; }

    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21051_(Attributes.f_22281_).m_22135_());
    }

    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return !level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_();
    }

    @Override protected void m_6140_() {
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        lookControl.m_8128_();
        // Plays the ambient sound every m_8100_ ticks exactly, whereas Minecraft's Mob plays it at
        // a random moment once the timer passes that interval.
        if (++ambientSoundTime >= m_8100_()) {
            ambientSoundTime = 0;
            SoundEvent sound = m_7515_();
            if (sound != null) m_5496_(sound, 1F, 1F);
        }
    }
}
