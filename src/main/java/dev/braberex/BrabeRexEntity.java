/*
 * A hostile mob that watches a player, closes in and strikes, then backs off from light, low
 * health or repeated path failures. A single goal calls think() every tick, which drives a state
 * machine over State. The state, the attack kind and the attack timing are kept in synced entity
 * data as a state ordinal, a start time and a windup end time, so clients can derive ages and
 * countdowns without per-tick updates. Each attack runs beginAttack, then attackTick until
 * finishAttack moves the mob to RECOVER. investigate() lets outside code pull the mob toward a
 * point, which overrides targeting until the bait expires. Saving keeps only the bait immunity
 * time, and loading resets all runtime state to STALK.
 */
package dev.braberex;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BrabeRexEntity extends Monster {
    /**
     * The ordinal is what gets synced, and state() indexes values() by it, so both sides must
     * share this order.
     */
    public enum State { STALK, APPROACH, HUNT, RECOVER, RETREAT }

    /**
     * ATTACK holds 0 for none, 1 for the claw swing or 2 for the dash. FLAGS bit 1 marks a gaze
     * pause and bit 2 marks investigating. SINCE and WINDUP_END are absolute game times, which
     * clients subtract from the current time.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_LENGTH = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> RECENT_ATTACK = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> FLAGS = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Long> SINCE = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_244073_);
    private static final EntityDataAccessor<Long> WINDUP_END = SynchedEntityData.m_135353_(BrabeRexEntity.class, EntityDataSerializers.f_244073_);

    /**
     * Ticks since the last state change or target acquisition; every state timeout in think()
     * compares against it.
     */
    private int age;
    /**
     * Re-rolled to 40..100 ticks on each entry into STALK and on each new target.
     */
    private int stalkDuration = 60;
    /**
     * Consecutive ticks the target has been out of sight; more than 100 drops the target and
     * retreats.
     */
    private int unseen;
    /**
     * Rises by 1 per bright tick up to 400 and falls by 2 per dark tick, so brief light exposure
     * fades quickly.
     */
    private int brightTicks;
    /**
     * Ticks left in the current gaze freeze; gazeCooldown spaces freezes at least 120 ticks apart.
     */
    private int gazePause;
    private int gazeCooldown;
    private int attackCooldown;
    private int dashTicks;
    private double dashTravel;
    /**
     * Path throttling: a new path is requested at most every 12 ticks, and only when the goal
     * point has moved. failedPaths counts consecutive failed requests.
     */
    private Vec3 plannedDestination;
    private long repathAfter;
    private int failedPaths;
    private Vec3 lastSeen;
    /**
     * While non-null, bait overrides all target logic in think().
     */
    private Vec3 bait;
    private Vec3 retreatPoint;
    private Vec3 dashDirection = Vec3.f_82478_;
    private Vec3 dashPrevious;
    /**
     * baitUntil ends the current investigation. nextBait blocks new ones until 200 ticks after
     * that.
     */
    private long baitUntil;
    private long nextBait;
    private long threatUntil;
    private UUID threat;
    /**
     * Ensures a single hit per attack, for both the claw and the dash.
     */
    private boolean struck;

    public BrabeRexEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        this.f_21364_ = 8;
    }

    /**
     * Defaults for registration; on the server they are overwritten from config when the mob
     * enters the world.
     */
    public static AttributeSupplier.Builder attributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 80.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22277_, 24.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All entries start at zero, so a new mob starts in STALK with no attack running.
        this.f_19804_.m_135372_(FLAGS, (byte) 0);
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(ATTACK, 0);
        this.f_19804_.m_135372_(ATTACK_LENGTH, 0);
        this.f_19804_.m_135372_(RECENT_ATTACK, 0);
        this.f_19804_.m_135372_(SINCE, 0L);
        this.f_19804_.m_135372_(WINDUP_END, 0L);
    }

    @Override
    protected void m_8099_() {
        // Priority 0 runs before the stalker goal, which holds every behaviour of this mob.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new StalkerGoal());
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Server only. Attribute bases are reapplied from config on every add, so config changes
        // reach existing mobs.
        if (!this.m_9236_().f_46443_) {
            this.m_21051_(Attributes.f_22276_).m_22100_(BrabeRexConfig.HEALTH.get());
            this.m_21051_(Attributes.f_22279_).m_22100_(BrabeRexConfig.SPEED.get());
            this.m_21051_(Attributes.f_22281_).m_22100_(BrabeRexConfig.DAMAGE.get());
            this.m_21051_(Attributes.f_22277_).m_22100_(BrabeRexConfig.RANGE.get());
            // A persistent flag makes full healing happen only on the first add; later adds just
            // clamp health to a possibly lowered maximum.
            if (!this.getPersistentData().m_128471_("属性已初始化")) {
                this.m_21153_(this.m_21233_());
                this.getPersistentData().m_128379_("属性已初始化", true);
            } else this.m_21153_(Math.min(this.m_21223_(), this.m_21233_()));
        }
    }

    public State state() { return State.values()[this.f_19804_.m_135370_(STATE)]; }
    public int attack() { return this.f_19804_.m_135370_(ATTACK); }
    public int attackWindupTicks() { return this.f_19804_.m_135370_(ATTACK_LENGTH); }
    public int recentAttack() { return this.f_19804_.m_135370_(RECENT_ATTACK); }
    /**
     * Clamped at zero. For example, with SINCE at 1000 and the time at 1030 this returns 30.
     */
    public int stateAge() { return (int) Math.max(0, this.m_9236_().m_46467_() - this.f_19804_.m_135370_(SINCE)); }
    /**
     * WINDUP_END is reset to 0 when an attack ends, so this then returns 0.
     */
    public int windupRemaining() { return (int) Math.max(0, this.f_19804_.m_135370_(WINDUP_END) - this.m_9236_().m_46467_()); }
    public int unseenTicks() { return unseen; }
    /**
     * Clients read the synced bit, while the server checks the bait field directly.
     */
    public boolean investigating() { return this.m_9236_().f_46443_ ? (this.f_19804_.m_135370_(FLAGS) & 2) != 0 : bait != null; }
    public boolean isObservationPaused() { return (this.f_19804_.m_135370_(FLAGS) & 1) != 0; }

    /**
     * Sets or clears the mask bits in the synced byte. For example, flags 3 with mask 1 cleared
     * becomes 2.
     */
    private void flag(int mask, boolean value) {
        byte flags = this.f_19804_.m_135370_(FLAGS);
        this.f_19804_.m_135381_(FLAGS, (byte) (value ? flags | mask : flags & ~mask));
    }

    /**
     * Returns early on the same state, so timers and paths are not restarted by repeated calls.
     */
    private void transition(State next) {
        if (state() == next) return;
        this.f_19804_.m_135381_(STATE, next.ordinal());
        this.f_19804_.m_135381_(SINCE, this.m_9236_().m_46467_());
        age = 0;
        // RECENT_ATTACK survives only into RECOVER, so finishAttack's value reaches clients for
        // the recovery.
        if (next != State.RECOVER) this.f_19804_.m_135381_(RECENT_ATTACK, 0);
        // Stopping navigation and clearing the throttle lets the next moveToward request a fresh
        // path at once.
        this.f_21344_.m_26573_();
        plannedDestination = null;
        repathAfter = 0L;
        failedPaths = 0;
        if (next == State.STALK) stalkDuration = 40 + this.f_19796_.m_188503_(61);
        // Entering RETREAT clears both flags, any attack, the target and the old retreat point, so
        // retreat() samples a new point on its first tick.
        if (next == State.RETREAT) {
            flag(1, false);
            flag(2, false);
            gazePause = 0;
            cancelAttack();
            m_6710_(null);
            retreatPoint = null;
        }
    }

    private void cancelAttack() {
        // A dash in progress loses its horizontal velocity but keeps its vertical velocity.
        if (attack() == 2) this.m_20256_(this.m_20184_().m_82542_(0.0, 1.0, 0.0));
        this.f_19804_.m_135381_(ATTACK, 0);
        this.f_19804_.m_135381_(ATTACK_LENGTH, 0);
        this.f_19804_.m_135381_(RECENT_ATTACK, 0);
        this.f_19804_.m_135381_(WINDUP_END, 0L);
        dashTicks = 0;
        dashPrevious = null;
        struck = false;
    }

    /**
     * A player qualifies only if all three checks pass. The same test gates target choice, target
     * validity and threat recording.
     */
    public static boolean eligible(Player player) {
        return player.m_6084_() && !player.m_7500_() && !player.m_5833_();
    }

    private boolean validTarget() {
        // MAX_RANGE is compared as a squared distance against the squared distance to the player.
        return this.m_5448_() instanceof Player player && eligible(player) && player.m_9236_() == this.m_9236_()
                && this.m_20280_(player) <= Math.pow(BrabeRexConfig.MAX_RANGE.get(), 2);
    }

    /**
     * Returns the eligible, visible player with the lowest score, or null. The score is the
     * squared distance, minus 36 for the recent attacker while the threat window lasts. For
     * example, an attacker 7 blocks away (49 − 36 = 13) beats another player 4 blocks away (16).
     */
    private Player chooseTarget() {
        Player best = null;
        double bestScore = Double.MAX_VALUE;
        // The search radius never exceeds MAX_RANGE, so a found target passes validTarget's range
        // check.
        double range = Math.min(BrabeRexConfig.RANGE.get(), BrabeRexConfig.MAX_RANGE.get());
        for (Player player : ((ServerLevel) this.m_9236_()).m_6907_()) {
            double d = this.m_20280_(player);
            if (!eligible(player) || d > range * range || !this.m_142582_(player)) continue;
            double score = d - (player.m_20148_().equals(threat) && this.m_9236_().m_46467_() < threatUntil ? 36 : 0);
            if (score < bestScore) { bestScore = score; best = player; }
        }
        return best;
    }

    /**
     * Rejects the point when the mob is dead or retreating, when bait immunity is still active, or
     * when the squared distance exceeds 576. The point must then be visible from the eyes through
     * block colliders, raised 0.2 so a point on the floor is not blocked by the floor.
     */
    public boolean canInvestigate(Vec3 point) {
        if (!this.m_6084_() || state() == State.RETREAT || this.m_9236_().m_46467_() < nextBait
                || this.m_20182_().m_82557_(point) > 576) return false;
        return this.m_9236_().m_45547_(new ClipContext(this.m_146892_(), point.m_82520_(0, 0.2, 0),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    /**
     * For example, with BAIT_DURATION 100 at time 5000, baitUntil is 5100 and nextBait is 5300.
     * The target, last sighting, attack and gaze freeze are all cleared before switching to
     * APPROACH.
     */
    public void investigate(Vec3 point) {
        if (this.m_9236_().f_46443_ || !canInvestigate(point)) return;
        bait = point;
        flag(2, true);
        baitUntil = this.m_9236_().m_46467_() + BrabeRexConfig.BAIT_DURATION.get();
        nextBait = baitUntil + 200;
        m_6710_(null);
        lastSeen = null;
        unseen = 0;
        cancelAttack();
        gazePause = 0;
        flag(1, false);
        transition(State.APPROACH);
    }

    /**
     * Null points and points in unloaded blocks are ignored. Within 12 ticks of the last request,
     * nothing happens at all.
     */
    private void moveToward(Vec3 point, double speed) {
        if (point == null || !this.m_9236_().m_46805_(BlockPos.m_274446_(point))) return;
        long now = this.m_9236_().m_46467_();
        if (now < repathAfter) return;
        // A new path is requested only when there is no plan, when navigation has finished, or
        // when the goal has moved by 1 or more. Otherwise only the speed of the current path is
        // updated.
        if (plannedDestination == null || f_21344_.m_26571_() || plannedDestination.m_82557_(point) >= 1.0) {
            repathAfter = now + 12;
            plannedDestination = point;
            // A success resets the failure count. Four failures in a row without bait force a
            // retreat in think().
            if (f_21344_.m_26519_(point.f_82479_, point.f_82480_, point.f_82481_, speed)) failedPaths = 0; else failedPaths++;
        } else f_21344_.m_26517_(speed);
    }

    private int light() { return this.m_9236_().m_46803_(this.m_20183_()); }

    /**
     * The order matters: counters and brightness come first, then the retreat check, bait, target
     * validity, acquisition, visibility, gaze freezing and finally the per-state logic. Each stage
     * may return early and skip the rest.
     */
    void think() {
        age++;
        if (attackCooldown > 0) attackCooldown--;
        if (gazeCooldown > 0) gazeCooldown--;
        // For example, with BRIGHT_TICKS at 60, 60 consecutive bright ticks trigger a retreat, and
        // each dark tick undoes two of them.
        brightTicks = light() >= BrabeRexConfig.BRIGHT.get() ? Math.min(400, brightTicks + 1) : Math.max(0, brightTicks - 2);
        // With 80 max health, the health trigger fires below 17.6.
        if (state() != State.RETREAT && (brightTicks >= BrabeRexConfig.BRIGHT_TICKS.get()
                || this.m_21223_() < this.m_21233_() * 0.22
                || failedPaths >= 4 && bait == null)) {
            bait = null;
            transition(State.RETREAT);
        }
        if (state() == State.RETREAT) { retreat(); return; }
        // Until the bait expires, the mob paths to it every 10 ticks while its squared distance is
        // more than 2, stops once it is within that, and replays an echo at the point every 40
        // ticks.
        if (bait != null) {
            if (this.m_9236_().m_46467_() < baitUntil) {
                if (f_19797_ % 10 == 0 && m_20182_().m_82557_(bait) > 2) moveToward(bait, 0.85);
                if (m_20182_().m_82557_(bait) <= 2) f_21344_.m_26573_();
                if (f_19797_ % 40 == 0) this.m_9236_().m_6263_(null, bait.f_82479_, bait.f_82480_, bait.f_82481_,
                        BrabeRexMod.ECHO.get(), m_5720_(), 0.35f, 1f);
                return;
            }
            // On expiry the mob forgets the player and restarts in STALK.
            bait = null;
            flag(2, false);
            lastSeen = null;
            m_6710_(null);
            transition(State.STALK);
        }
        if (m_5448_() != null && !validTarget()) {
            lastSeen = null;
            cancelAttack();
            transition(State.RETREAT);
            return;
        }
        // A target is searched for only every 20 ticks. On a hit the stalk timers and SINCE
        // restart without calling transition, so the state is kept but its clock restarts for
        // clients.
        if (m_5448_() == null) {
            if (f_19797_ % 20 == 0) {
                Player found = chooseTarget();
                if (found != null) {
                    m_6710_(found);
                    lastSeen = found.m_20182_();
                    unseen = 0;
                    age = 0;
                    stalkDuration = 40 + this.f_19796_.m_188503_(61);
                    this.f_19804_.m_135381_(SINCE, this.m_9236_().m_46467_());
                }
            }
            if (m_5448_() == null) {
                // While idle, the mob wanders to a random nearby land point every 80 ticks, but
                // only after the previous path has finished.
                if (f_19797_ % 80 == 0 && f_21344_.m_26571_()) {
                    Vec3 wander = LandRandomPos.m_148488_(this, 6, 3);
                    if (wander != null && this.m_9236_().m_46805_(BlockPos.m_274446_(wander)))
                        f_21344_.m_26519_(wander.f_82479_, wander.f_82480_, wander.f_82481_, 0.65);
                }
                return;
            }
        }
        Player target = (Player) m_5448_();
        boolean sees = this.m_142582_(target);
        if (sees) { lastSeen = target.m_20182_(); unseen = 0; }
        else if (++unseen > 100) { m_6710_(null); lastSeen = null; cancelAttack(); transition(State.RETREAT); return; }
        // Out of sight, any attack is cancelled and the mob heads for the last sighting in
        // APPROACH.
        if (!sees) {
            cancelAttack();
            if (lastSeen != null && f_19797_ % 10 == 0) moveToward(lastSeen, 0.8);
            if (state() != State.APPROACH) transition(State.APPROACH);
            return;
        }
        // During a dash the mob looks 6 blocks along the dash direction instead of at the player.
        if (attack() == 2) this.m_21563_().m_24950_(this.m_20185_() + dashDirection.f_82479_ * 6, this.m_20188_(),
                this.m_20189_() + dashDirection.f_82481_ * 6, 20, 20);
        else this.m_21563_().m_24960_(target, 25, 25);
        // The gaze check requires a squared distance within 100, the StalkerSpawnRules test and
        // mutual line of sight.
        boolean gazing = this.m_20280_(target) <= 100
                && StalkerSpawnRules.observed(target, this.m_146892_()) && target.m_142582_(this);
        // A freeze lasts 12 ticks and sets flag bit 1 for clients. It never starts during an
        // attack or in RECOVER.
        if (gazing && gazeCooldown == 0 && attack() == 0 && state() != State.RECOVER) {
            gazePause = 12;
            gazeCooldown = 120;
            flag(1, true);
        }
        // A freeze halts movement and skips all state logic until it ends.
        if (gazePause > 0) {
            gazePause--;
            if (gazePause == 0) flag(1, false);
            f_21344_.m_26573_();
            return;
        }
        switch (state()) {
            case STALK -> {
                f_21344_.m_26573_();
                if (age >= stalkDuration) transition(State.APPROACH);
            }
            case APPROACH -> {
                // APPROACH moves at 0.65 in bright light and 0.9 otherwise. It switches to HUNT
                // only in darkness after 20 ticks, once the player is within squared distance 64
                // or 100 ticks have passed.
                if (f_19797_ % 10 == 0) moveToward(lastSeen, light() >= BrabeRexConfig.BRIGHT.get() ? 0.65 : 0.9);
                if (age >= 20 && light() < BrabeRexConfig.BRIGHT.get() && (this.m_20280_(target) < 64 || age >= 100)) transition(State.HUNT);
            }
            case HUNT -> {
                // While an attack is running, HUNT only advances that attack.
                if (attack() != 0) { attackTick(target); return; }
                if (f_19797_ % 8 == 0) moveToward(lastSeen, 1.3);
                double distance = this.m_20280_(target);
                if (attackCooldown == 0) {
                    // For example, with CLAW_REACH 3 the claw starts when the squared distance is
                    // below 3.2² = 10.24. A dash needs a squared distance from 9 up to 49 and at
                    // least 8 ticks in HUNT.
                    if (distance < Math.pow(BrabeRexConfig.CLAW_REACH.get() + 0.2, 2)) beginAttack(1);
                    else if (distance >= 9 && distance < 49 && age >= 8) beginAttack(2);
                }
                // A hunt longer than 240 ticks without an attack falls back to STALK.
                if (age > 240) transition(State.STALK);
            }
            case RECOVER -> {
                f_21344_.m_26573_();
                // After recovery the mob hunts again if the target is still valid, otherwise it
                // goes back to STALK.
                if (age >= BrabeRexConfig.RECOVER.get()) transition(validTarget() ? State.HUNT : State.STALK);
            }
            default -> {}
        }
    }

    // Attack kind 1 melee swing, 2 forward dash. Damage occurs only in the active phase.
    void beginAttack(int kind) {
        f_21344_.m_26573_();
        // The dash direction is the flat unit vector toward the last sighting. Yaw is atan2(−x, z)
        // in degrees, so direction (0,0,1) gives 0 and (−1,0,0) gives 90.
        if (kind == 2 && lastSeen != null) {
            dashDirection = lastSeen.m_82546_(m_20182_()).m_82542_(1, 0, 1).m_82541_();
            float yaw = (float) (Math.atan2(-dashDirection.f_82479_, dashDirection.f_82481_) * 180 / Math.PI);
            this.m_146922_(yaw);
            this.m_5618_(yaw);
        }
        this.f_19804_.m_135381_(ATTACK, kind);
        this.f_19804_.m_135381_(RECENT_ATTACK, 0);
        int length = kind == 1 ? BrabeRexConfig.CLAW_WINDUP.get() : BrabeRexConfig.DASH_WINDUP.get();
        this.f_19804_.m_135381_(ATTACK_LENGTH, length);
        // Windup end is stored as an absolute time, so clients count down with windupRemaining().
        this.f_19804_.m_135381_(WINDUP_END, this.m_9236_().m_46467_() + length);
        struck = false;
        dashTravel = 0;
        dashTicks = 0;
        dashPrevious = null;
        if (kind == 2) this.m_5496_(BrabeRexMod.SCREAM.get(), BrabeRexConfig.SCREAM_VOLUME.get().floatValue(), 1f);
        else this.m_5496_(BrabeRexMod.WARN.get(), 1f, 1.05f);
    }

    /**
     * Does nothing until the windup ends. A claw gets one hit check and then always finishes. A
     * dash is advanced one step per tick.
     */
    private void attackTick(Player target) {
        f_21344_.m_26573_();
        if (windupRemaining() > 0) return;
        if (attack() == 1) {
            this.m_5496_(SoundEvents.f_12317_, 0.65f, 0.7f);
            // The claw hits only within reach, within 1.25 vertically and with line of sight.
            // Otherwise it still finishes, as a miss.
            if (this.m_20280_(target) <= Math.pow(BrabeRexConfig.CLAW_REACH.get(), 2)
                    && Math.abs(target.m_20186_() - this.m_20186_()) <= 1.25 && this.m_142582_(target) && !struck) {
                struck = true;
                this.m_7327_(target);
            }
            finishAttack();
            return;
        }
        // The first active dash tick plays the step sound and, if enabled, particles.
        if (dashTicks == 0) {
            this.m_5496_(BrabeRexMod.STEP.get(), 0.8f, 0.85f);
            if (BrabeRexConfig.PARTICLES.get() && this.m_9236_() instanceof ServerLevel level)
                level.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.12, this.m_20189_(), 8, 0.3, 0.08, 0.3, 0.015);
        }
        // Travel is summed from the position at the previous dash step.
        if (dashPrevious != null) dashTravel += this.m_20182_().m_82554_(dashPrevious);
        // Contact is checked with the mob's box grown by 0.4; a hit ends the dash right away.
        if (!struck && this.m_20191_().m_82400_(0.4).m_82381_(target.m_20191_()) && this.m_142582_(target)) {
            struck = true;
            target.m_6469_(this.m_269291_().m_269333_(this), BrabeRexConfig.DASH_DAMAGE.get().floatValue());
            finishAttack();
            return;
        }
        // The dash continues for at most 10 steps, while the collision field is false, the mob is
        // on the ground, travel is below DASH_DISTANCE, the block ahead is loaded and the block
        // beneath it has a non-empty collision shape.
        if (!f_19862_ && dashTicks < 10 && !(dashTravel >= BrabeRexConfig.DASH_DISTANCE.get()) && this.m_20096_()) {
            BlockPos ahead = BlockPos.m_274446_(m_20182_().m_82549_(dashDirection.m_82490_(0.8)));
            if (this.m_9236_().m_46805_(ahead) && !this.m_9236_().m_8055_(ahead.m_7495_()).m_60812_(this.m_9236_(), ahead.m_7495_()).m_83281_()) {
                dashPrevious = this.m_20182_();
                dashTicks++;
                // The step shrinks near the end. For example, with DASH_DISTANCE 6 and 5.5
                // travelled, the speed is 0.5. Vertical velocity is kept.
                double speed = Math.min(0.95, BrabeRexConfig.DASH_DISTANCE.get() - dashTravel);
                this.m_20256_(dashDirection.m_82490_(speed).m_82520_(0, this.m_20184_().f_82480_, 0));
                return;
            }
            finishAttack();
            return;
        }
        // Any other stop kills horizontal velocity before finishing.
        this.m_20256_(this.m_20184_().m_82542_(0, 1, 0));
        finishAttack();
    }

    private void finishAttack() {
        // The kind is read before cancelAttack zeroes it, then written back as RECENT_ATTACK,
        // which transition keeps for RECOVER.
        int completed = attack();
        cancelAttack();
        this.f_19804_.m_135381_(RECENT_ATTACK, completed);
        attackCooldown = BrabeRexConfig.COOLDOWN.get();
        transition(State.RECOVER);
    }

    /**
     * Every 20 ticks, or whenever no point is held, eight candidates are sampled 6 blocks along
     * the away direction with random offsets of −6..6 horizontally and −2..2 vertically.
     */
    private void retreat() {
        if (f_19797_ % 20 == 0 || retreatPoint == null) {
            // Without a last sighting, the mob flees opposite to its look vector.
            Vec3 away = lastSeen == null ? this.m_20154_().m_82490_(-1)
                    : m_20182_().m_82546_(lastSeen).m_82542_(1, 0, 1).m_82541_();
            Vec3 best = null;
            double bestScore = -Double.MAX_VALUE;
            for (int i = 0; i < 8; i++) {
                Vec3 p = m_20182_().m_82549_(away.m_82490_(6)).m_82520_(this.f_19796_.m_188503_(13) - 6, this.f_19796_.m_188503_(5) - 2, this.f_19796_.m_188503_(13) - 6);
                BlockPos block = BlockPos.m_274446_(p);
                // A candidate is skipped when it is unloaded, when the block below fails the
                // ground check, or when the mob's box moved there would collide.
                if (!this.m_9236_().m_46805_(block) || !this.m_9236_().m_8055_(block.m_7495_()).m_60804_(this.m_9236_(), block.m_7495_()) || !this.m_9236_().m_45756_(this, m_20191_().m_82383_(p.m_82546_(m_20182_())))) continue;
                // Darkness outweighs distance. For example, light 0 and 6 along the away direction
                // scores 6, while light 4 and 8 along scores −4.
                double score = -this.m_9236_().m_46803_(block) * 3 + p.m_82546_(m_20182_()).m_82526_(away);
                if (score > bestScore) { bestScore = score; best = p; }
            }
            // With no valid candidate the point stays null, so the next tick samples again.
            retreatPoint = best;
            if (best != null) f_21344_.m_26519_(best.f_82479_, best.f_82480_, best.f_82481_, 1.1);
        }
        // The mob leaves RETREAT after 80 ticks, once brightness has fully decayed and health is
        // back to at least 22%.
        if (age >= 80 && brightTicks == 0 && this.m_21223_() >= this.m_21233_() * 0.22) {
            lastSeen = null;
            unseen = 0;
            transition(State.STALK);
        }
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // A qualifying attacker becomes the preferred target for 100 ticks through chooseTarget's
        // 36 bonus.
        if (hurt && !this.m_9236_().f_46443_ && source.m_7639_() instanceof Player player && eligible(player)) {
            threat = player.m_20148_();
            threatUntil = this.m_9236_().m_46467_() + 100;
        }
        return hurt;
    }

    @Override protected void m_7625_(DamageSource source, boolean recentlyHit) {
        if (BrabeRexConfig.DROPS.get()) super.m_7625_(source, recentlyHit);
    }
    /**
     * The ambient sound plays only while the mob is stalking a target.
     */
    @Override protected SoundEvent m_7515_() { return m_5448_() != null && state() == State.STALK ? BrabeRexMod.AMBIENT.get() : null; }
    @Override public int m_8100_() { return 180; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return BrabeRexMod.HURT.get(); }
    @Override protected SoundEvent m_5592_() { return BrabeRexMod.DEATH.get(); }
    @Override protected float m_6431_(Pose pose, EntityDimensions size) { return 2.68f; }

    /**
     * Only bait immunity is saved, so reloading cannot be used to clear it.
     */
    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128356_("诱饵免疫结束", nextBait);
    }

    @Override public void m_7378_(CompoundTag tag) {
        // Apply the configured max health before the saved health is loaded.
        this.m_21051_(Attributes.f_22276_).m_22100_(BrabeRexConfig.HEALTH.get());
        super.m_7378_(tag);
        nextBait = tag.m_128454_("诱饵免疫结束");
        // All runtime state is reset. STALK is written directly without transition, so SINCE is
        // not updated.
        m_6710_(null); lastSeen = null; bait = null; failedPaths = 0;
        attackCooldown = 0; gazeCooldown = 0; gazePause = 0; brightTicks = 0; unseen = 0; age = 0;
        plannedDestination = null; repathAfter = 0L; flag(1, false); flag(2, false); cancelAttack();
        this.f_19804_.m_135381_(STATE, State.STALK.ordinal());
    }

    /**
     * Starts and continues unconditionally and claims movement, look and target control, so
     * think() runs every tick below only the float goal. Stopping the goal halts navigation.
     */
    private final class StalkerGoal extends Goal {
        StalkerGoal() { m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET)); }
        @Override public boolean m_8036_() { return true; }
        @Override public boolean m_8045_() { return true; }
        @Override public boolean m_183429_() { return true; }
        @Override public void m_8037_() { think(); }
        @Override public void m_8041_() { f_21344_.m_26573_(); }
    }
}
