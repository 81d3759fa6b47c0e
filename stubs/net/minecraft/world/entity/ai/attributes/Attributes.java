// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.attributes;

/**
 * Bare objects with no default value or range, unlike Minecraft's ranged attributes.
 */
public final class Attributes {
    public static final Attribute f_22276_ = new Attribute();
    public static final Attribute f_22277_ = new Attribute();
    public static final Attribute f_22279_ = new Attribute();
    public static final Attribute f_22281_ = new Attribute();
}
