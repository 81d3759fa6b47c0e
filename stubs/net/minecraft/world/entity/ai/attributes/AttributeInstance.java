// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }
    public void m_22100_(double value) { baseValue = value; }
    /**
     * Gives the base value alone; Minecraft adds modifiers and clamps to the attribute's range.
     */
    public double m_22135_() { return baseValue; }
}
