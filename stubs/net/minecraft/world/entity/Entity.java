// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int lastId;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public boolean f_19862_;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final float eyeHeight;
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, shiftKeyDown, invisible, removed;
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
        eyeHeight = m_6431_(Pose.STANDING, type.m_20680_());
    }

    /**
     * Empty here and no base entries are defined, so a subclass's first data id is 0; in the game
     * this is abstract and Entity defines its own entries first.
     */
    protected void m_8097_() {}
    public void onAddedToWorld() {}
    public CompoundTag getPersistentData() { return persistentData; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double m_20188_() { return position.f_82480_ + eyeHeight; }
    public Vec3 m_146892_() { return position.m_82520_(0, eyeHeight, 0); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public AABB m_20191_() {
        double w = type.m_20680_().f_20377_ / 2;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.m_20680_().f_20378_, m_20189_() + w);
    }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public Vec3 m_20154_() {
        float pitch = xRot * 0.017453292F, yaw = -yRot * 0.017453292F;
        return new Vec3(Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
    }
    public RandomSource m_217043_() { return f_19796_; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean value) { invisible = value; }
    public boolean m_5833_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean value) { shiftKeyDown = value; }
    public boolean m_20096_() { return onGround; }
    public double m_20280_(Entity other) { return position.m_82557_(other.position); }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return new DamageSources(); }
    protected float m_6431_(Pose pose, EntityDimensions size) { return size.f_20378_ * 0.85F; }

    /**
     * Writes position as separate X, Y and Z doubles and no motion, rotation or UUID, unlike the
     * game, which writes a Pos list and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    public void m_8119_() {
        f_19797_++;
        m_6140_();
        move();
    }

    protected void m_6140_() {}

    /** Moves axis by axis, stopping at solid blocks, with ground friction. */
    private void move() {
        double dx = deltaMovement.f_82479_, dy = deltaMovement.f_82480_, dz = deltaMovement.f_82481_;
        AABB box = m_20191_();
        if (!level.m_45772_(box.m_82383_(new Vec3(0, dy, 0)))) dy = 0;
        box = box.m_82383_(new Vec3(0, dy, 0));
        if (!level.m_45772_(box.m_82383_(new Vec3(dx, 0, 0)))) dx = 0;
        box = box.m_82383_(new Vec3(dx, 0, 0));
        if (!level.m_45772_(box.m_82383_(new Vec3(0, 0, dz)))) dz = 0;
        f_19862_ = dx != deltaMovement.f_82479_ || dz != deltaMovement.f_82481_;
        position = position.m_82520_(dx, dy, dz);
        onGround = !level.m_45772_(m_20191_().m_82383_(new Vec3(0, -0.01, 0)));
        // Damps horizontal motion by 0.546 every tick, grounded or not; the game's Entity.move
        // applies no such factor.
        deltaMovement = new Vec3(dx * 0.546, dy, dz * 0.546);
    }
}
