/*
 * Poses a jointed humanoid body for BrabeRexEntity on each frame from the walk cycle, the look
 * angles, the entity's behaviour state, its attack counters and its f_20916_ counter. The
 * constructor looks up each named part once and keeps references to them. The animation method
 * first resets all parts and then layers offsets in a fixed order: gait, idle sway, the state
 * pose, the observation pause, investigation, the active attack and finally the f_20916_ wobble.
 * Later blocks that assign with = instead of += override what earlier blocks set on the same part,
 * so this order decides which pose wins.
 */
package dev.braberex.client;

import dev.braberex.BrabeRexEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.util.Mth;

public final class StalkerModel extends HierarchicalModel<BrabeRexEntity> {
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftHand;
    private final ModelPart rightHand;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final ModelPart leftFoot;
    private final ModelPart rightFoot;
    // Indices 0-2 are the left hand's fingers, 3-5 the right hand's.
    private final ModelPart[] fingers = new ModelPart[6];

    /**
     * Each name is looked up under its parent part, so hands, feet and the jaw are nested under
     * their arm, leg or head and move with it.
     */
    public StalkerModel(ModelPart root) {
        this.root = root;
        body = root.m_171324_("body");
        neck = root.m_171324_("neck");
        head = root.m_171324_("head");
        jaw = head.m_171324_("jaw");
        leftArm = root.m_171324_("left_arm");
        rightArm = root.m_171324_("right_arm");
        leftHand = leftArm.m_171324_("left_hand");
        rightHand = rightArm.m_171324_("right_hand");
        leftLeg = root.m_171324_("left_leg");
        rightLeg = root.m_171324_("right_leg");
        leftFoot = leftLeg.m_171324_("left_foot");
        rightFoot = rightLeg.m_171324_("right_foot");
        // Fills the fingers array in the layout noted above: left_finger_i goes to index i and
        // right_finger_i to index 3 + i.
        for (int i = 0; i < 3; i++) {
            fingers[i] = leftHand.m_171324_("left_finger_" + i);
            fingers[3 + i] = rightHand.m_171324_("right_finger_" + i);
        }
    }

    /**
     * Supplies the part tree from StalkerGeometry, whose part names the constructor relies on.
     */
    public static LayerDefinition layer() {
        return StalkerGeometry.layer();
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(BrabeRexEntity entity, float walk, float amount, float time, float yaw, float pitch) {
        // Resets every part to its default pose first, because most lines below add with += and
        // would otherwise pile up across frames.
        root.m_171331_().forEach(ModelPart::m_233569_);
        // Head look angles, clamped and converted from degrees to radians.
        head.f_104204_ = Mth.m_14036_(yaw, -48.0F, 48.0F) * 0.017453292F;
        // Pitch is clamped unevenly to -20..48 degrees, scaled by 0.8 and added to the default
        // tilt; for example, pitch 60 clamps to 48 and adds about 0.67 radians.
        head.f_104203_ += Mth.m_14036_(pitch, -20.0F, 48.0F) * 0.017453292F * 0.8F;

        // step and delayed are the same walk wave, with delayed shifted back by 0.65 in phase, and
        // each is capped by amount (0.65 and 0.5), so at rest amount is zero and the limbs keep
        // their reset pose.
        float step = Mth.m_14089_(walk * 0.62F) * Math.min(0.65F, amount);
        float delayed = Mth.m_14089_(walk * 0.62F - 0.65F) * Math.min(0.5F, amount);
        // Legs swing in opposition, and each foot bends only on the half of the cycle where step
        // has the matching sign, because the max with zero cuts off the other half.
        leftLeg.f_104203_ += step * 0.7F;
        rightLeg.f_104203_ -= step * 0.7F;
        leftFoot.f_104203_ += Math.max(0.0F, -step) * 0.6F;
        rightFoot.f_104203_ += Math.max(0.0F, step) * 0.6F;
        leftArm.f_104203_ -= delayed * 0.22F;
        rightArm.f_104203_ += delayed * 0.18F;
        // Hands keep a constant curl (0.10 and 0.16) plus a swing-dependent extra, so they stay
        // slightly bent when standing.
        leftHand.f_104203_ -= 0.10F + Math.max(0.0F, step) * 0.13F;
        rightHand.f_104203_ -= 0.16F + Math.max(0.0F, -step) * 0.10F;

        // weight is a second wave of the same walk phase, capped at 0.60, and drives side-to-side
        // sway of the body, the arms and the head.
        float weight = Mth.m_14031_(walk * 0.62F) * Math.min(0.60F, amount);
        body.f_104205_ += weight * 0.045F;
        leftArm.f_104201_ += weight * 0.30F;
        rightArm.f_104201_ -= weight * 0.30F;
        leftArm.f_104205_ += weight * 0.035F;
        rightArm.f_104205_ += weight * 0.025F;
        leftHand.f_104204_ += 0.09F;
        rightHand.f_104204_ -= 0.14F;
        head.f_104205_ -= weight * 0.018F;
        body.f_104204_ += step * 0.055F;
        // Driven by time alone, so this slow bob runs even when the entity stands still.
        body.f_104203_ += Mth.m_14031_(time * 0.045F) * 0.012F;

        jaw.f_104203_ += 0.10F;
        for (int i = 0; i < fingers.length; i++) {
            // Each finger is offset by 1.7 in phase per index, so the six move out of step.
            fingers[i].f_104203_ += Mth.m_14031_(time * 0.037F + i * 1.7F) * 0.035F;
        }

        switch (entity.state()) {
            case STALK -> {
                neck.f_104203_ += 0.10F;
                // Cubing listen keeps its sign and flattens small values, so the tilt stays near
                // 0.055 most of the time with brief stronger swings, and m_19879_ offsets the
                // phase per entity.
                float listen = Mth.m_14031_(time * 0.017F + entity.m_19879_() * 0.7F);
                head.f_104205_ -= 0.055F + listen * listen * listen * 0.065F;
            }
            case APPROACH -> {
                body.f_104203_ += 0.06F;
                neck.f_104203_ += 0.13F;
                rightArm.f_104205_ -= 0.04F;
            }
            case HUNT -> {
                body.f_104203_ += 0.12F;
                head.f_104201_ += 0.7F;
                jaw.f_104203_ += 0.12F;
            }
            case RECOVER -> {
                // elapsed adds the fraction of the current tick, clamped to 0..1, so recovery
                // advances smoothly between ticks.
                float elapsed = entity.stateAge() + Mth.m_14036_(time - entity.f_19797_, 0.0F, 1.0F);
                // settle stays 0 for the first 3 units and then ramps to 1 over the next 11; for
                // example, elapsed 8.5 gives 0.5, which the smoothstep leaves at 0.5.
                float settle = Mth.m_14036_((elapsed - 3.0F) / 11.0F, 0.0F, 1.0F);
                // Smoothstep easing.
                settle = settle * settle * (3.0F - 2.0F * settle);
                // During the first 3 units the right arm, its roll and the body twist are
                // interpolated by cut from the full wind-up pose of attack 1 (-2.05, -0.42, -0.37)
                // to a follow-through (0.85, 0.30, 0.45), and then settle eases them back.
                if (entity.recentAttack() == 1) {
                    float cut = Mth.m_14036_(elapsed / 3.0F, 0.0F, 1.0F);
                    rightArm.f_104203_ = elapsed < 3.0F
                            ? Mth.m_14179_(cut, -2.05F, 0.85F)
                            : Mth.m_14179_(settle, 0.85F, 0.15F);
                    rightArm.f_104205_ = elapsed < 3.0F
                            ? Mth.m_14179_(cut, -0.42F, 0.30F)
                            : 0.30F * (1.0F - settle);
                    rightHand.f_104203_ = -0.65F * (1.0F - settle);
                    body.f_104204_ = elapsed < 3.0F
                            ? Mth.m_14179_(cut, -0.37F, 0.45F)
                            : 0.45F * (1.0F - settle);
                    leftArm.f_104203_ -= 0.35F * (1.0F - settle);
                    head.f_104202_ -= 1.2F * (1.0F - settle);
                    jaw.f_104203_ += 0.45F * (1.0F - settle);
                } else if (entity.recentAttack() == 2) {
                    // recoil falls linearly from 1 to 0 over 12 units, unwinding the lunge pose
                    // that attack 2 sets below.
                    float recoil = 1.0F - Mth.m_14036_(elapsed / 12.0F, 0.0F, 1.0F);
                    body.f_104203_ += 0.38F * recoil;
                    neck.f_104202_ -= 1.8F * recoil;
                    head.f_104202_ -= 3.5F * recoil;
                    head.f_104203_ += 0.22F * recoil;
                    leftArm.f_104203_ = -1.5F * recoil;
                    rightArm.f_104203_ = -1.65F * recoil;
                    leftHand.f_104203_ = rightHand.f_104203_ = -0.5F * recoil;
                    jaw.f_104203_ += 1.0F * recoil;
                }
            }
            case RETREAT -> {
                body.f_104203_ += 0.04F;
                // Scales down the look yaw set earlier, so the head turns less while retreating.
                head.f_104204_ *= 0.7F;
            }
            default -> {
            }
        }

        // These assignments discard the gait and state offsets for the arms and hands, though an
        // active attack below can still override them.
        if (entity.isObservationPaused()) {
            leftArm.f_104203_ = 0.015F;
            rightArm.f_104203_ = -0.05F;
            leftHand.f_104203_ = -0.12F;
            rightHand.f_104203_ = -0.20F;
            head.f_104205_ -= 0.10F;
        }

        if (entity.investigating()) {
            neck.f_104203_ += 0.20F;
            head.f_104203_ += 0.35F;
            head.f_104204_ += Mth.m_14031_(time * 0.04F) * 0.08F;
        }

        // Drawn after the state and pause blocks, so its assignments win for the right arm, right
        // hand, body twist and right-hand fingers.
        if (entity.attack() == 1) {
            float partial = Mth.m_14036_(time - entity.f_19797_, 0.0F, 1.0F);
            // anticipation rises from 0 to 1 as the wind-up counts down, and the divisor is kept
            // at least 1; for example, 10 wind-up ticks with 5 remaining and partial 0 give 0.5.
            float anticipation = Mth.m_14036_(
                    1.0F - Math.max(0.0F, entity.windupRemaining() - partial) / Math.max(1.0F, entity.attackWindupTicks()),
                    0.0F,
                    1.0F
            );
            rightArm.f_104203_ = -1.50F - anticipation * 0.55F;
            rightArm.f_104205_ = -0.42F;
            rightHand.f_104203_ = -0.65F;
            body.f_104204_ = -0.25F - anticipation * 0.12F;
            head.f_104205_ -= 0.13F;
            jaw.f_104203_ += 0.45F;
            for (int i = 3; i < 6; i++) {
                fingers[i].f_104203_ = -0.55F;
            }
        } else if (entity.attack() == 2) {
            // Two fixed poses rather than a blend: a crouch while windupRemaining is positive, and
            // a lunge once it reaches zero, whose values RECOVER then unwinds.
            boolean windup = entity.windupRemaining() > 0;
            body.f_104203_ += windup ? 0.28F : 0.38F;
            head.f_104201_ += windup ? 2.0F : 1.0F;
            head.f_104202_ += windup ? 0.5F : -3.5F;
            head.f_104203_ += windup ? -0.18F : 0.22F;
            neck.f_104202_ += windup ? 0.0F : -1.8F;
            neck.f_104203_ += 0.18F;
            leftArm.f_104203_ = windup ? 0.35F : -1.5F;
            rightArm.f_104203_ = windup ? 0.48F : -1.65F;
            leftHand.f_104203_ = rightHand.f_104203_ = windup ? -0.25F : -0.5F;
            leftLeg.f_104203_ += windup ? -0.2F : -0.65F;
            rightLeg.f_104203_ += windup ? -0.28F : 0.55F;
            jaw.f_104203_ += windup ? 0.85F : 1.0F;
        }

        // While f_20916_ is positive the body rolls by a wave of it and the head dips.
        if (entity.f_20916_ > 0) {
            body.f_104205_ += Mth.m_14031_(entity.f_20916_ * 0.8F) * 0.065F;
            head.f_104203_ -= 0.08F;
        }
    }
}
