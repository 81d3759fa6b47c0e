/*
 * Builds the stalker's mesh as a tree of named parts. Body, neck, head, both arms and both legs go
 * on the root, the jaw goes under the head, each arm carries a hand with three fingers, and each
 * leg carries a foot. Every part is one CubeListBuilder chain plus one PartPose of six floats. The
 * finished MeshDefinition is wrapped into a LayerDefinition along with the pair 128, 128.
 */
package dev.braberex.client;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

final class StalkerGeometry
{
    /**
     * Each call starts from a new MeshDefinition and keeps no state, so callers share nothing
     * between calls; part names are plain strings that nothing here checks.
     */
    static LayerDefinition layer()
    {
        MeshDefinition root = new MeshDefinition();
        // Top-level parts are all added through this one root part; nested parts go through the
        // PartDefinition their parent's call returned.
        PartDefinition parts = root.m_171576_();

        // The body holds 21 cubes. The eight with .65 as the fifth float all sit at -3.35 in the
        // third, four at -2.5 and four at 1.5 in the first, stepping 2 in the second (-7 to -1,
        // and -6.65 to -.65). Five 1, 2, 1 cubes at -.5 and 3 step by 3 from -10 to 2.
        parts.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(1, 1).m_171481_(-3.5F, -10F, -3F, 7F, 13F, 6F)
                .m_171514_(28, 1).m_171481_(-5.5F, -11F, -.5F, 4F, 5F, 6F)
                .m_171514_(49, 1).m_171481_(1.5F, -12F, 0F, 4F, 6F, 5F)
                .m_171514_(68, 1).m_171481_(-3F, -15F, 1F, 6F, 6F, 5F)
                .m_171514_(91, 1).m_171481_(-2F, 2F, -2F, 4F, 8F, 4F)
                .m_171514_(1, 21).m_171481_(-3F, 8F, -1.5F, 6F, 4F, 4F)
                .m_171514_(22, 21).m_171481_(-2.5F, -7F, -3.35F, 1.5F, .65F, 1.5F)
                .m_171514_(31, 21).m_171481_(-2.5F, -5F, -3.35F, 2F, .65F, 1.5F)
                .m_171514_(40, 21).m_171481_(-2.5F, -3F, -3.35F, 1.5F, .65F, 1.5F)
                .m_171514_(49, 21).m_171481_(-2.5F, -1F, -3.35F, 2F, .65F, 1.5F)
                .m_171514_(58, 21).m_171481_(1.5F, -6.65F, -3.35F, 1.5F, .65F, 1.5F)
                .m_171514_(67, 21).m_171481_(1.5F, -4.65F, -3.35F, 2F, .65F, 1.5F)
                .m_171514_(76, 21).m_171481_(1.5F, -2.65F, -3.35F, 1.5F, .65F, 1.5F)
                .m_171514_(85, 21).m_171481_(1.5F, -.65F, -3.35F, 2F, .65F, 1.5F)
                .m_171514_(94, 21).m_171481_(-.5F, -10F, 3F, 1F, 2F, 1F)
                .m_171514_(99, 21).m_171481_(-.5F, -7F, 3F, 1F, 2F, 1F)
                .m_171514_(104, 21).m_171481_(-.5F, -4F, 3F, 1F, 2F, 1F)
                .m_171514_(109, 21).m_171481_(-.5F, -1F, 3F, 1F, 2F, 1F)
                .m_171514_(114, 21).m_171481_(-.5F, 2F, 3F, 1F, 2F, 1F)
                .m_171514_(119, 21).m_171481_(-4F, 0F, 1F, 1F, 15F, 1F)
                .m_171514_(1, 38).m_171481_(3F, 4F, 1F, 1F, 9F, 1F), PartPose.m_171423_(0F, -7F, 1F, .22F, 0F, -.025F));
        // The fourth PartPose float here, .65, is the largest of any part in the file.
        parts.m_171599_("neck", CubeListBuilder.m_171558_()
                .m_171514_(6, 38).m_171481_(-1.5F, -7F, -2F, 3F, 8F, 3F)
                .m_171514_(19, 38).m_171481_(-.5F, -7F, 1F, 1F, 9F, 1F), PartPose.m_171423_(0F, -17F, -2.5F, .65F, 0F, .05F));
        // The head is kept in a local only because the jaw is added through it rather than through
        // parts.
        PartDefinition head = parts.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(24, 38).m_171481_(-3F, -6F, -3F, 6F, 8F, 5F)
                .m_171514_(47, 38).m_171481_(-2.5F, -5F, 1F, 5F, 7F, 2F)
                .m_171514_(62, 38).m_171481_(-3.5F, -3F, -3.5F, 2F, 5F, 2F)
                .m_171514_(71, 38).m_171481_(1.5F, -4F, -3.5F, 2F, 4F, 2F)
                .m_171514_(80, 38).m_171481_(-2.5F, -6.5F, -3.5F, 5F, 2F, 2F), PartPose.m_171423_(.4F, -19F, -7F, .2F, 0F, .07F));
        // The last four cubes are .7 wide at first floats -1.5, -.5, .5 and 1.5, one unit apart,
        // and alternate 1 and 1.35 in the fifth float; nothing is added under the jaw, so its
        // result is not kept.
        head.m_171599_("jaw", CubeListBuilder.m_171558_()
                .m_171514_(95, 38).m_171481_(-2F, 0F, -2F, 4F, 3F, 3F)
                .m_171514_(110, 38).m_171481_(-1.5F, -1F, -1.5F, 3F, 4F, 1F)
                .m_171514_(119, 38).m_171481_(-1.5F, 0F, -2.5F, .7F, 1F, 1F)
                .m_171514_(1, 52).m_171481_(-.5F, 0F, -2.5F, .7F, 1.35F, 1F)
                .m_171514_(6, 52).m_171481_(.5F, 0F, -2.5F, .7F, 1F, 1F)
                .m_171514_(11, 52).m_171481_(1.5F, 0F, -2.5F, .7F, 1.35F, 1F), PartPose.m_171423_(.35F, 1F, -1.8F, .08F, 0F, .06F));
        // right_arm mirrors this by negating the first and last PartPose floats (5.3 to -5.3, -.09
        // to .09), yet sits at -15 instead of -14 in the second; both arms use identical cube
        // lists, so a change to one side must be copied to the other by hand.
        PartDefinition leftArm = parts.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(16, 52).m_171481_(-1.5F, 0F, -1.5F, 3F, 14F, 3F)
                .m_171514_(29, 52).m_171481_(-1F, 1F, 1F, 2F, 8F, 1F), PartPose.m_171423_(5.3F, -14F, .5F, .05F, 0F, -.09F));
        // Hands share cube lists with their right twins and differ only in the sign of the last
        // PartPose float, .04 against -.04.
        PartDefinition leftHand = leftArm.m_171599_("left_hand", CubeListBuilder.m_171558_()
                .m_171514_(36, 52).m_171481_(-1.5F, 0F, -1.5F, 3F, 12F, 3F)
                .m_171514_(49, 52).m_171481_(-1F, 11F, -1F, 2F, 5F, 2F)
                .m_171514_(58, 52).m_171481_(-2F, 14F, -1.5F, 4F, 4F, 2F), PartPose.m_171423_(0F, 13F, -.2F, -.08F, 0F, .04F));
        // The three fingers sit at second float 17 with first floats -1.7, -.45 and .8, and their
        // fourth floats go -.16, -.24, -.32, each .08 further. Only the last float flips sides:
        // -.1 here and .1 on right_finger_0, while -1.7 stays the same.
        leftHand.m_171599_("left_finger_0", CubeListBuilder.m_171558_()
                .m_171514_(71, 52).m_171481_(-.5F, 0F, -.5F, 1F, 6F, 1F)
                .m_171514_(76, 52).m_171481_(-.5F, 5F, -1F, 1F, 2F, 1F), PartPose.m_171423_(-1.7F, 17F, -.7F, -.16F, 0F, -.1F));
        // The middle finger is one unit longer (7 against 6, tip cube at 6 instead of 5), and its
        // last float is 0, so its pose matches on both sides.
        leftHand.m_171599_("left_finger_1", CubeListBuilder.m_171558_()
                .m_171514_(81, 52).m_171481_(-.5F, 0F, -.5F, 1F, 7F, 1F)
                .m_171514_(86, 52).m_171481_(-.5F, 6F, -1F, 1F, 2F, 1F), PartPose.m_171423_(-.45F, 17F, -.7F, -.24F, 0F, 0F));
        leftHand.m_171599_("left_finger_2", CubeListBuilder.m_171558_()
                .m_171514_(91, 52).m_171481_(-.5F, 0F, -.5F, 1F, 6F, 1F)
                .m_171514_(96, 52).m_171481_(-.5F, 5F, -1F, 1F, 2F, 1F), PartPose.m_171423_(.8F, 17F, -.7F, -.32F, 0F, .1F));
        // Legs mirror by negating the first and last floats: 2.2 and .03 here, -2.2 and -.03 on
        // the right.
        PartDefinition leftLeg = parts.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(101, 52).m_171481_(-1.5F, 0F, -1.5F, 3F, 11F, 4F), PartPose.m_171423_(2.2F, 1F, 1.3F, -.08F, 0F, .03F));
        // Feet match on both sides, pose included; the third cube starts at 11, inside the first
        // cube's length of 12.
        leftLeg.m_171599_("left_foot", CubeListBuilder.m_171558_()
                .m_171514_(116, 52).m_171481_(-1F, 0F, -1.5F, 2F, 12F, 3F)
                .m_171514_(1, 70).m_171481_(-1.5F, -.5F, -2.5F, 3F, 2F, 2F)
                .m_171514_(12, 70).m_171481_(-1.5F, 11F, -3.5F, 3F, 2F, 5F), PartPose.m_171423_(0F, 10F, 1F, .08F, 0F, 0F));
        // See left_arm for how the two sides differ.
        PartDefinition rightArm = parts.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(29, 70).m_171481_(-1.5F, 0F, -1.5F, 3F, 14F, 3F)
                .m_171514_(42, 70).m_171481_(-1F, 1F, 1F, 2F, 8F, 1F), PartPose.m_171423_(-5.3F, -15F, .5F, .05F, 0F, .09F));
        PartDefinition rightHand = rightArm.m_171599_("right_hand", CubeListBuilder.m_171558_()
                .m_171514_(49, 70).m_171481_(-1.5F, 0F, -1.5F, 3F, 12F, 3F)
                .m_171514_(62, 70).m_171481_(-1F, 11F, -1F, 2F, 5F, 2F)
                .m_171514_(71, 70).m_171481_(-2F, 14F, -1.5F, 4F, 4F, 2F), PartPose.m_171423_(0F, 13F, -.2F, -.08F, 0F, -.04F));
        rightHand.m_171599_("right_finger_0", CubeListBuilder.m_171558_()
                .m_171514_(84, 70).m_171481_(-.5F, 0F, -.5F, 1F, 6F, 1F)
                .m_171514_(89, 70).m_171481_(-.5F, 5F, -1F, 1F, 2F, 1F), PartPose.m_171423_(-1.7F, 17F, -.7F, -.16F, 0F, .1F));
        rightHand.m_171599_("right_finger_1", CubeListBuilder.m_171558_()
                .m_171514_(94, 70).m_171481_(-.5F, 0F, -.5F, 1F, 7F, 1F)
                .m_171514_(99, 70).m_171481_(-.5F, 6F, -1F, 1F, 2F, 1F), PartPose.m_171423_(-.45F, 17F, -.7F, -.24F, 0F, 0F));
        rightHand.m_171599_("right_finger_2", CubeListBuilder.m_171558_()
                .m_171514_(104, 70).m_171481_(-.5F, 0F, -.5F, 1F, 6F, 1F)
                .m_171514_(109, 70).m_171481_(-.5F, 5F, -1F, 1F, 2F, 1F), PartPose.m_171423_(.8F, 17F, -.7F, -.32F, 0F, -.1F));
        // Same cube list as left_leg.
        PartDefinition rightLeg = parts.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(1, 88).m_171481_(-1.5F, 0F, -1.5F, 3F, 11F, 4F), PartPose.m_171423_(-2.2F, 1F, 1.3F, -.08F, 0F, -.03F));
        rightLeg.m_171599_("right_foot", CubeListBuilder.m_171558_()
                .m_171514_(16, 88).m_171481_(-1F, 0F, -1.5F, 2F, 12F, 3F)
                .m_171514_(27, 88).m_171481_(-1.5F, -.5F, -2.5F, 3F, 2F, 2F)
                .m_171514_(38, 88).m_171481_(-1.5F, 11F, -3.5F, 3F, 2F, 5F), PartPose.m_171423_(0F, 10F, 1F, .08F, 0F, 0F));
        // The mesh is complete only after every add above; it goes into the LayerDefinition
        // together with the two 128 values.
        return LayerDefinition.m_171565_(root, 128, 128);
    }
}
